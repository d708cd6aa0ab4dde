/*
 * Shows the weighted dividend rules text, fetched once in onCreate. The content of the reply's
 * data is handed to a handler, which puts it in the text view. A reply without data, or a failed
 * request, leaves the view empty.
 */
package com.by.yuquan.app.myselft.jiaquan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 加权分红规则: the rules text from the server.
 */
public class JiaquanGuizeActivity extends BaseActivity {
    private TextView content;
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaquanguizeactivity_layout);
        setTitleName("加权分红规则");
        content = findViewById(R.id.guize_content);
        // Created before the request is sent, so the callback always finds it.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // String.valueOf shows "null" when data has no "content".
                content.setText(String.valueOf(msg.obj));
                return false;
            }
        });
        MySelfService.getInstance(this).getJiaquanRule(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                HashMap data = (HashMap) result.get("data");
                if (data != null) {
                    handler.sendMessage(handler.obtainMessage(0, data.get("content")));
                }
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    @Override
    public void onClick(View v) {

    }
}
