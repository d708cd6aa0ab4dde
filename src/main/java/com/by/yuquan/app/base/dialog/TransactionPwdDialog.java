/*
 * Puts the title and amount from the constructor into dialog_transaction_pwd and wires its two
 * buttons. The amount is shown exactly as given with ￥ in front, so "12.50" becomes ￥12.50.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * Asks for the transaction password before an amount is paid out: 确定 hands the typed password to
 * the listener; 取消, back or a touch outside close it without calling.
 */
public class TransactionPwdDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, String password);
    }

    private final String title;
    private final String amount;
    private final OnCloseListener listener;

    public TransactionPwdDialog(Context context, int themeResId, String title, String amount, OnCloseListener listener) {
        super(context, themeResId);
        this.title = title;
        this.amount = amount;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_transaction_pwd);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_amount)).setText("￥" + amount);
        // The field is read when confirm is tapped, not here, so the listener gets the latest
        // input.
        EditText password = findViewById(R.id.dialog_password);
        findViewById(R.id.dialog_cancel).setOnClickListener(view -> dismiss());
        // Confirm passes the password as typed, untrimmed and possibly empty, with confirm true.
        // It does not dismiss, so the listener decides whether to close the dialog through its
        // dialog argument.
        findViewById(R.id.dialog_confirm).setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(this, true, password.getText().toString());
            }
        });
    }
}
