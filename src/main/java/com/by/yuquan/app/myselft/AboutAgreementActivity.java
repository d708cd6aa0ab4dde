/*
 * Shows one agreement's title and text, fetched from the server for the intent's "type" extra. A
 * title chosen from the type is shown at once, then the server's title and content replace it when
 * the reply arrives. The reply is applied through a handler posted from the activity's thread.
 */
package com.by.yuquan.app.myselft;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.ConfigService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * An agreement's text from the server; extra type "1" privacy policy, "2" user agreement, "3"
 * transaction agreement.
 */
public class AboutAgreementActivity extends BaseActivity {
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutagreementactivity_layout);
        String type = getIntent().getStringExtra("type");
        // Any type other than "2" or "3", including a missing extra, gets the privacy-policy
        // title, though the request still sends that type.
        setTitleName("2".equals(type) ? "用户协议" : "3".equals(type) ? "交易协议" : "隐私政策");
        ConfigService.getInstance(this).getAgreement(type, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The reply's "data" is expected to be a map; a missing "title" or
                        // "content" shows as the text "null".
                        HashMap data = (HashMap) msg.get("data");
                        setTitleName(String.valueOf(data.get("title")));
                        ((TextView) findViewById(R.id.agreement_content)).setText(String.valueOf(data.get("content")));
                    }
                });
            }

            // A failed load keeps the title picked from the type and leaves the content empty.
            @Override
            public void fail(HashMap msg) {

            }
        }, this));
    }

    @Override
    public void onClick(View v) {

    }
}
