/*
 * Starts the app from the package's launch intent and follows it screen by screen until the main
 * tabs. Each pass of the loop moves the virtual clock one second and, if a new activity was
 * started, builds it with show. show runs the activity half a second, then prints its class name
 * and every visible text found by collect. The loop length comes from the start.seconds system
 * property, 10 if unset.
 */
package com.by.yuquan.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

/**
 * The app's start, as the README's start command runs it: the manifest's launcher activity against
 * the stand-in server, printing each screen the app moves to with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends AppTestSupport {

    @Test
    public void launcherLeadsToTheMainTabs() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(launch);
        assertEquals(SplashAdvertisementActivity.class.getName(), screen.getClass().getName());
        // the splash's loading dialog stays up until the server's ad answer is in
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        int seconds = Integer.getInteger("start.seconds", 10);
        for (int i = 0; i < seconds; i++) {
            waitFor(() -> true);
            advance(Duration.ofSeconds(1));
            Intent next = nextStarted();
            // Only one started intent is taken per second; whichever screen was shown last must be
            // the main tabs.
            if (next != null) {
                screen = show(next);
            }
        }
        assertEquals(MainTabAcitivity.class.getName(), screen.getClass().getName());
    }

    private Activity show(Intent intent) {
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        waitFor(() -> true);
        // The half second lets work posted during setup run before the texts are read.
        advance(Duration.ofMillis(500));
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getSimpleName() + " " + texts);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class the intent names but the test can't load fails the test here.
            throw new RuntimeException(e);
        }
    }

    /**
     * Walks the view tree depth first, skipping a hidden view together with all its children, and
     * TextViews with empty text; visible texts "A" then "B" append " | A | B".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
