/*
 * Lets the user edit a stored text value, save it on the server, and then hand the saved value
 * back to the screen that opened this one. initView reads the cached USERINFO JSON from shared
 * preferences, pre-fills the edit field, and shows the clear button only while there is text.
 * submit sends the text through MySelfService, and success posts to a handler that updates the
 * cached JSON, records the value, and closes the screen. finish always returns result code 2 with
 * the last saved value, which is empty if no submit succeeded.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * 微信
 */
public class WeixNumberActivity extends BaseActivity {
    /**
     * Created in onCreate on the UI thread; submit's success callback posts to it so that the
     * toast, the preference write and finish run on that thread.
     */
    private Handler handler;
    @BindView(R.id.weixNumber)
    public EditText weixNumber;
    @BindView(R.id.clearEdit)
    public LinearLayout clearEdit;
    private JsonObject USERINFO;
    /**
     * Starts empty and is set only after a successful save, so leaving by back returns an empty
     * wx_number.
     */
    private String backWeiXinNumber = "";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weixnumberactivity_layout);
        // Binding has to come before initView, which reads weixNumber and clearEdit.
        unbinder = ButterKnife.bind(this);
        initView();
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ToastUtils.showCenter(WeixNumberActivity.this,"微信号修改成功");
                // Overwrites wx_number with the trimmed text, then saves the whole object back
                // under USERINFO so that initView sees it next time.
                USERINFO.remove("wx_number");
                USERINFO.addProperty("wx_number",weixNumber.getText().toString().trim());
                SharedPreferencesUtils.put(WeixNumberActivity.this,"USERINFO",new Gson().toJson(USERINFO));

                backWeiXinNumber = weixNumber.getText().toString().trim();
                finish();
                return false;
            }
        });
    }

    private void initView() {
        String userInfoString = String.valueOf(SharedPreferencesUtils.get(WeixNumberActivity.this, "USERINFO", ""));
        try {
            USERINFO = new Gson().fromJson(userInfoString, JsonObject.class);
            // No USERINFO saved yet parses to null: start from an empty object.
            if (USERINFO == null) {
                USERINFO = new JsonObject();
            }
        } catch (Exception e) {
            return;
        }
        setTitleName("微信号");
        // get returns a JSON element whose text keeps its quotes, so a stored "abc" becomes
        // "\"abc\"" and then abc. A missing key gives the text null, which the check below skips.
        String wxNumber = String.valueOf(USERINFO.get("wx_number")).replace("\"","");
        if (!"null".equals(wxNumber)){//先前已经填写过 则将其填入并显示
            weixNumber.setText(wxNumber);
        }
        // The watcher is added after the pre-fill, so setting the saved number does not run it and
        // clearEdit keeps its layout visibility until the user types.
        weixNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    clearEdit.setVisibility(View.VISIBLE);
                } else {
                    clearEdit.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick(R.id.clearEdit)
    public void clearEdit(){
        weixNumber.setText("");
    }

    @OnClick(R.id.submit)
    public void submit() {
        String wxNumber = weixNumber.getText().toString();
        // Only an empty string is rejected; the check runs on the untrimmed text, while the value
        // saved on success is trimmed.
        if (TextUtils.isEmpty(wxNumber)) {
            Toast.makeText(WeixNumberActivity.this, "微信号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the sixth argument carries the new value; the other fields go out as empty strings.
        MySelfService.getInstance(WeixNumberActivity.this).changeUserInfo("", "", "", "","",wxNumber,
                new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap result) {
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void fail(HashMap result) {
                    }
                },WeixNumberActivity.this));
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("wx_number",backWeiXinNumber);
        // Result code 2 and the wx_number extra are sent on every exit, including back navigation.
        setResult(2,intent);
        super.finish();
    }

    @Override
    public void onClick(View view) {

    }
}
