package com.by.yuquan.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat delivers its answers here (the SDK calls onResp). The answer is kept for the screen that
 * asked (the login screen reads resp and code on resume), then this screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static BaseResp resp;
    /** The authorization code of the last SendAuth answer; "" once used. */
    public static String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ShareUtils.getInstance(this).getWxapi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!ShareUtils.getInstance(this).getWxapi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
        if (baseResp instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) baseResp).code == null ? "" : ((SendAuth.Resp) baseResp).code;
        }
        finish();
    }
}
