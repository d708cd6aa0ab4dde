/*
 * Shared steps for the settings-area tests: filling and confirming the newest dialog, taking the
 * next started Intent, checking which screen a row opens, and reading one field back from the
 * USERINFO JSON kept in shared preferences. The dialog and Intent helpers act on whatever was
 * produced most recently, so each must be called right after the click that creates it.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.by.yuquan.app.AppTestSupport;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** Helpers of the about, settings and account tests: dialogs, started screens, saved USERINFO. */
public abstract class SettingsTestSupport extends AppTestSupport {

    /**
     * Writes into the input_edit field of the latest AlertDialog and presses its positive button,
     * so that dialog must already be showing.
     */
    public static void enter(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input_edit)).setText(text);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    public static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit));
    }

    public static Intent started() {
        AtomicReference<Intent> next = new AtomicReference<>();
        // next keeps the first non-null Intent across polls, so an Intent taken on one attempt is
        // not lost when the condition is checked again.
        waitFor(() -> next.updateAndGet(i -> i != null ? i : nextStarted()) != null);
        return next.get();
    }

    public static Intent assertOpens(Activity screen, int row, Class<?> target) {
        click(screen.findViewById(row));
        Intent intent = nextStarted();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static void type(android.app.Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    protected String saved(String field) {
        // A missing USERINFO falls back to "", which Gson parses to null, so saved returns null
        // both when nothing is stored and when the field is absent.
        JsonObject info = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(app, "USERINFO", "")), JsonObject.class);
        return info == null || info.get(field) == null ? null : info.get(field).getAsString();
    }
}
