/*
 * Shows a message and a button label, both passed to the constructor, in the layout
 * dialog_no_transaction_pwd; the strings are held in fields until onCreate puts them into the
 * views.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * A message with one button: the button calls the listener, then the dialog closes. Back or a
 * touch outside closes it without calling.
 */
public class NoTransactionPwdDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final String content;
    private final String confirmText;
    private final OnCloseListener listener;

    /**
     * listener may be null; the button then only closes the dialog.
     */
    public NoTransactionPwdDialog(Context context, int themeResId, String content, String confirmText, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_transaction_pwd);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        TextView confirm = findViewById(R.id.dialog_confirm);
        confirm.setText(confirmText);
        // The listener always gets confirm as true, since this button is the only path that calls
        // it; dismiss comes after the call, so the listener still sees the dialog open.
        confirm.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(this, true);
            }
            dismiss();
        });
    }
}
