/*
 * Shows a withdrawal screen for one of two balances, lets the user pick a payout channel, checks
 * the typed amount and sends the withdrawal request. onViewCreated reads the islaxin extra, builds
 * the handler and wires the two checkboxes, and each onResume normally calls initData. initData's
 * service callbacks post messages to the handler, which fills tixianData, the balances,
 * withdraw_size and withdraw_multiple, and then lays out the channel rows from those settings and
 * the USERINFO cache. tixian checks the input against those same fields before post_tixian runs.
 * After a WeChat bind the row is updated in onActivityResult instead of by a reload.
 */
package com.by.yuquan.app.myselft.extract.jifenbao.tixian;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.base.dialog.TransactionPwdDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.model.UserInfoUtils;
import com.by.yuquan.app.myselft.setting.BindUnbindWxActivity;
import com.by.yuquan.app.myselft.setting.BindingZfbActivity;
import com.by.yuquan.app.myselft.transactionpassword.MySmsTransactionPasswordActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * fragmentType picks the balance everywhere in this class: "money" works on credit6, and anything
 * else works on credit3.
 */
public class ExtractCash_tx_Fragment extends BaseFragment {

    /**
     * tixian maps "0" to alipay and "1" to wxpay and refuses any other value. The checkbox
     * listeners set it, and so does initPaytypeView when it hides one channel's row.
     */
    private String TIXIAN_TYPE = "0";   //默认选择支付宝为提现方式

    /**
     * Used only by the log call in initDataView's catch.
     */
    private String TAG = "ExtractCash_tx_Activity";
    /**
     * check_wx and check_zfb act as a pair: checking one unchecks the other (see initView).
     */
    @BindView(R.id.check_wx)
    public CheckBox check_wx;//微信勾选框
    @BindView(R.id.check_zfb)
    public CheckBox check_zfb;

    /**
     * Shown in place of check_wx when WeChat payout is enabled but unbound. When both channels are
     * closed it reads 未开启 and is not clickable.
     */
    @BindView(R.id.gobing_wx)
    public TextView gobing_wx;//未绑定微信

    @BindView(R.id.gobing_zfb)
    public TextView gobing_zfb;//未绑定支付宝

    @BindView(R.id.right_text)
    public TextView right_text;//右一文字

    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.tixian_guize)
    public TextView tixian_guize;//提现规则
    /**
     * Parsed with Double.valueOf in tixian, and filled by tiquAll_layout.
     */
    @BindView(R.id.cash_number)
    public EditText cash_number;//提现金额
    /**
     * Shows credit3 or credit6 behind a ￥ sign, depending on fragmentType and ISLAXIN.
     */
    @BindView(R.id.ketixian)
    public TextView ketixian;//可提现金额
    @BindView(R.id.submit)
    public Button submit;//提现按钮
    @BindView(R.id.weixin_layout)
    public RelativeLayout weixin_layout;//微信支付
    @BindView(R.id.zhifubao_layout)
    public RelativeLayout zhifubao_layout;//支付宝支付
    @BindView(R.id.zhifubao_num_txt)
    public TextView zhifubao_num_txt;//绑定支付宝账号
    @BindView(R.id.weixin_num_txt)
    public TextView weixin_num_txt;//绑定微信账号
    /**
     * Relabelled by initLaXinView when ISLAXIN is set.
     */
    @BindView(R.id.tixian_name)
    public TextView tixian_name;//可提现


    /**
     * The "data" map from getWithDrawInfo, stored by message 0. initPaytypeView reads it again for
     * the alipay and wxpay flags. It stays null until the first message 0.
     */
    private HashMap tixianData;
    /**
     * Service callbacks send or post to this handler, so view updates run on the thread that
     * created it in onViewCreated.
     */
    private Handler handler;
    private LoadingDialog loadingDialog;

    /**
     * Null until a withdrawal reply carries "remark"; showGuizeClick passes it to the dialog as it
     * is.
     */
    private String txgz;//提现规则
    private String wx_number;//绑定的微信号码
    private String nickname;//昵称
    /**
     * tixian shows it when the button reads 未开启, and fills in a default text first if it is empty.
     */
    private String close_remark;//关闭接口状态说明

    //肚兜
    private boolean ISLAXIN = false;
    /**
     * When true, onResume skips initData, so coming back from the WeChat bind screen does not
     * reload. onActivityResult updates the row instead. onResume sets it back to false after that
     * one skip.
     */
    private boolean isWxBindOperation = false;//记录是否是微信绑定跳转的标识。
    /**
     * Set in initView from getFragmentTag. initData reads it on resume, so initView must run
     * first.
     */
    private String fragmentType = "";//默认为肚兜
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable  ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        mView = inflater.inflate(R.layout.extractcash_tx_fragment_layout,null);
        // Fills the @BindView fields and wires the @OnClick methods. Every later view access
        // depends on this having run.
        unbinder = ButterKnife.bind(this,mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //肚兜类型
        ISLAXIN = getActivity().getIntent().getBooleanExtra("islaxin",false);


        // Changes only the balance label. The laxin balance itself arrives later through message
        // 5.
        if(ISLAXIN)initLaXinView();
        loadingDialog = new LoadingDialog(getActivity(),R.style.common_dialog);
        // Must come before onResume, whose initData callbacks send messages to this handler.
        initHandler();
        // Also sets fragmentType, which the initData call from onResume reads.
        initView();
    }


    private void initView(){
        setTitleName("提现");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("明细");

        // Hides the 明细 link, so right_text_layout's click cannot be reached from this screen.
        right_text_layout.setVisibility(View.GONE);

        // Only a check acts here. Unchecking leaves TIXIAN_TYPE as it was.
        check_wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true){
                    // This fires check_zfb's listener with false, which does nothing, so the two
                    // listeners do not loop.
                    check_zfb.setChecked(false);
                    TIXIAN_TYPE = "1";
                }
            }
        });
        check_zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true){
                    check_wx.setChecked(false);
                    TIXIAN_TYPE = "0";
                }
            }
        });

        // Any tag other than "money", including null, takes the credit3 path.
        if ("money".equals(getFragmentTag())){
            fragmentType = "money";
        }else{
           fragmentType = "";
        }

    }




    private void initLaXinView(){
        tixian_name.setText("可提现收益(元)");
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        if(!isWxBindOperation){
            // Runs on every other resume, so coming back from the Alipay bind, phone bind or
            // password screens reloads the settings and redraws the rows.
            initData();
        }
        isWxBindOperation = false;
        super.onResume();
    }


    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Codes 0, 1 and 5 are sent by this fragment's own callbacks: 0 is withdrawal
                // settings, 1 is a successful withdrawal and 5 is laxin balance data.
                switch (msg.what) {
                    case 0:
                        //获取提现信息
                        tixianData = (HashMap) msg.obj;
                        initDataView(tixianData);
                        break;
                    case 1:
                        //提现
                        HashMap applyData = (HashMap) msg.obj;
                        // A reply without "msg" shows the text "null", because String.valueOf
                        // turns null into that string.
                        String alertContent = String.valueOf(applyData.get("msg"));
                        ToastUtils.showCenter(getContext(),alertContent);
                        // Closes the host activity after a successful withdrawal, so the user
                        // cannot submit the same amount twice from this screen.
                        getActivity().finish();
                        break;
                    case 2:
                        //获取用户信息   这里可以更新用户信息了。
                        HashMap userInfoData = (HashMap) msg.obj;
                        // initPaytypeView reads this JSON back to decide which accounts are bound.
                        SharedPreferencesUtils.put(getContext(), "USERINFO", new Gson().toJson(userInfoData));
                        SharedPreferencesUtils.put(getContext(), "TOKEN", String.valueOf(userInfoData.get("token")));
                        SharedPreferencesUtils.put(getContext(), "USERID", String.valueOf(userInfoData.get("uid")));
                        break;
                    case 3:
                        //重新登录
                        Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                        startActivity(intent);
                        break;
                    case 5:
                        //获取拉新礼包提现用户数据详情
                        try {
                            HashMap userData = (HashMap) msg.obj;
                            initLaxinDataView(userData);
                        } catch (Exception e) {
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // for a plain Handler.
                return false;
            }
        });
    }



    private void initDataView(HashMap tixianData) {
        try {
            // Each key is optional. A missing key keeps the value from the last reply, or null
            // before any reply.
            if (tixianData.get("withdraw_password") != null){
                withdraw_password = String.valueOf(tixianData.get("withdraw_password"));//提现时是否需要密码
            }
            if (tixianData.get("remark") != null){
                txgz = String.valueOf(tixianData.get("remark"));//提现规则
            }
            if (tixianData.get("close_remark") != null){
                close_remark = String.valueOf(tixianData.get("close_remark"));//关闭接口状态说明
            }

            // Under ISLAXIN, credit3 comes from message 5 instead, so skipping it here keeps the
            // laxin balance whichever reply arrives first.
            if (!ISLAXIN) {
                if ("money".equals(fragmentType)) {
                    // A missing key becomes "null", and Double.valueOf throws on it. Control then
                    // jumps to the outer catch, which skips the rule text and initPaytypeView.
                    credit6 = Double.valueOf(String.valueOf(tixianData.get("credit6")));    //可提现余额
                    ketixian.setText("￥" + String.valueOf(credit6));
                } else {
                    credit3 = Double.valueOf(String.valueOf(tixianData.get("credit3")));    //可提现余额
                    ketixian.setText("￥" + String.valueOf(credit3));
                }

            }
            String withdraw_charge = String.valueOf(tixianData.get("withdraw_charge"));     //提现手续费 ---前端暂未处理这个功能
            // A value that is not a plain integer string, such as "10.0", fails the parse and
            // leaves the previous multiple. That starts at 0, which turns the multiple checks off.
            try {//提现倍数
                 withdraw_multiple = Integer.valueOf(String.valueOf(tixianData.get("withdraw_multiple")));
            } catch (Exception e) {
            }

            // A missing or unparsable value keeps the previous minimum, 0 at first, so no minimum
            // applies.
            try {//最小提现余额
                withdraw_size = Double.valueOf(String.valueOf(tixianData.get("withdraw_size")));
            } catch (Exception e) {
            }



            StringBuffer sb = new StringBuffer();
            // The double is appended as-is, so a minimum of 10 reads 最小提现金额为10.0元.
            sb.append("最小提现金额为").append(withdraw_size).append("元");
            tixian_guize.setText(sb.toString());
            //显示提现方式
            initPaytypeView();
        } catch (Exception e) {
            // Any failure above lands here, so the views can be left partly updated.
            Log.e(TAG, "------------------");
        }
    }


    @OnClick(R.id.txgz)
    public void showGuizeClick(){
        new NoTransactionPwdDialog(getContext(), R.style.common_dialog,txgz, "确定",
                new NoTransactionPwdDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 获取拉新用户数据
     *
     * @param laxinData
     */
    private void initLaxinDataView(HashMap laxinData) {
        // Message 5 shares credit3 with the ordinary balance, so tixian and tiquAll_layout check
        // laxin withdrawals against this value.
        if (ISLAXIN) {
            Double prospect = Double.valueOf(String.valueOf(laxinData.get("prospect")));
            credit3 = Double.valueOf(String.valueOf(laxinData.get("laxin_balance")));    //可提现余额
            ketixian.setText("￥" + String.valueOf(credit3));
        }
    }

    /**
     * Both are 0 until a reply arrives. With a positive withdraw_size, tiquAll_layout then reports
     * an insufficient balance.
     */
    private double credit3 = 0, credit6 = 0;
    /**
     * "1" means the channel is enabled and "0" means it is closed. A missing server value becomes
     * the string "null", which matches neither.
     */
    private String alipay = "", wxpay = "";
    /**
     * "1" makes tixian ask for the trade password and makes checkIsSetTransactionPassword require
     * PAY_PASSWORD to be set.
     */
    private String withdraw_password;//提现时是否需要密码


    private void initPaytypeView() {
        HashMap userData = null;
        // An empty cache gives "", which Gson parses to null, so the method returns and leaves
        // both rows as they were.
        String userInfoJson = String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", ""));
        try {
            userData = new Gson().fromJson(userInfoJson, HashMap.class);
            if (userData == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        // Reset on every call, so an unbinding since the last run does not leave a stale account
        // shown.
        wx_number = "";
        nickname = "";
        String withdraw_to = "";
        String withdraw_to_name = "";
        String wechat_openid = "";
        try {
            // If tixianData lacks "alipay", the value is "null". The alipay row is then hidden and
            // TIXIAN_TYPE becomes "1", unless wxpay is also "0".
            alipay = String.valueOf(tixianData.get("alipay"));
            wxpay = String.valueOf(tixianData.get("wxpay"));    //0 关闭，1开启

            //  支付宝账号、微信号为空表示没有绑定
            if (userData.get("wechat_openid") != null)
                wechat_openid = String.valueOf(userData.get("wechat_openid"));
            nickname = String.valueOf(userData.get("nickname"));
            if (userData.get("wx_number") != null)
                wx_number = String.valueOf(userData.get("wx_number"));
            if (userData.get("withdraw_to") != null)
                withdraw_to = String.valueOf(userData.get("withdraw_to"));
            if (userData.get("withdraw_to_name") != null)
                withdraw_to_name = String.valueOf(userData.get("withdraw_to_name"));

        } catch (Exception e) {
            System.out.print("=======无绑定相关支付信息=========");
        }

        //记得重置一下
        submit.setBackground(getResources().getDrawable(R.drawable.tixian_btn_shape));
        // A previous run may have left 未开启 here. tixian compares the button text with 未开启 to
        // detect the closed state.
        submit.setText("提现");

        //如果微信和支付宝都属于关闭状态  禁用提现之间修改为未开启
        if ("1".equals(alipay)) {
            try {
                zhifubao_num_txt.setVisibility(View.VISIBLE);
                // The account counts as bound when either the account or its holder name is
                // present.
                if (TextUtils.isEmpty(withdraw_to) && TextUtils.isEmpty(withdraw_to_name)) {
                    zhifubao_num_txt.setText("(未绑定)");
                    gobing_zfb.setClickable(true);
                    gobing_zfb.setVisibility(View.VISIBLE);
                    check_zfb.setVisibility(View.GONE);
                } else {
                    // When only withdraw_to is set, the label keeps whatever text it already had.
                    if (!TextUtils.isEmpty(withdraw_to_name)) {
                        zhifubao_num_txt.setText("(" + withdraw_to_name + ")");
                    }
                    gobing_zfb.setVisibility(View.GONE);
                    check_zfb.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                zhifubao_num_txt.setText("");
            }
        } else {
            // With both channels at "0", submit is darkened and relabelled 未开启, which makes tixian
            // stop with close_remark. gobing_zfb becomes a disabled 未开启 label.
            if ("0".equals(alipay) && "0".equals(wxpay)){
                submit.setBackground(getResources().getDrawable(R.drawable.tixian_btn_shape_dark));
                submit.setText("未开启");

                zhifubao_num_txt.setVisibility(View.GONE);
                gobing_zfb.setText("未开启");
                gobing_zfb.setTextColor(Color.DKGRAY);
                gobing_zfb.setClickable(false);
            }else {
                // Only Alipay is off here, so its whole row goes and the payout type defaults to
                // WeChat.
                zhifubao_layout.setVisibility(View.GONE);
                zhifubao_num_txt.setVisibility(View.VISIBLE);
                TIXIAN_TYPE = "1";
            }
        }

        if ("1".equals(wxpay)) {
            try {
                weixin_num_txt.setVisibility(View.VISIBLE);
                // The text "null" is treated the same as an empty openid.
                if (TextUtils.isEmpty(wechat_openid) || "null".equals(wechat_openid)) {
                    weixin_num_txt.setText("(未绑定)");
                    gobing_wx.setClickable(true);
                    gobing_wx.setTextColor(Color.parseColor("#ffd92121"));
                    gobing_wx.setVisibility(View.VISIBLE);
                    check_wx.setVisibility(View.GONE);
                } else {
                    // The label prefers wx_number, then nickname.
                    String name = "";
                    if (!TextUtils.isEmpty(wx_number)) {
                        name = wx_number;
                    } else if (!TextUtils.isEmpty(nickname)) {
                        name = nickname;
                    } else {
                        weixin_num_txt.setText("");
                    }
                    weixin_num_txt.setText("(" + name + ")");
                    gobing_wx.setVisibility(View.GONE);
                    check_wx.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                weixin_num_txt.setText("");
            }
        } else {
            // The same closed state as in the alipay branch, applied to the WeChat row's views.
            if ("0".equals(alipay) && "0".equals(wxpay)){
                submit.setBackground(getResources().getDrawable(R.drawable.tixian_btn_shape_dark));
                submit.setText("未开启");

                weixin_num_txt.setVisibility(View.GONE);
                gobing_wx.setText("未开启");
                gobing_wx.setTextColor(Color.DKGRAY);
                gobing_wx.setClickable(false);
            }else{
                // Only WeChat is off, so its row goes and the payout type falls back to Alipay.
                // When both channels are on, TIXIAN_TYPE keeps the last checkbox choice, or "0".
                weixin_layout.setVisibility(View.GONE);
                weixin_num_txt.setVisibility(View.VISIBLE);
                TIXIAN_TYPE = "0";
            }
        }


    }


    /**
     * 0 means no multiple rule applies.
     */
    private int withdraw_multiple = 0;//提现金额倍数---整数
    private double withdraw_size = 0;//最小金额
    @OnClick(R.id.tiquAll_layout)
    public void tiquAll_layout() {


        if ("money".equals(fragmentType)) {    //使用佣金返佣
            // Compares the minimum with the whole balance. A balance below the minimum only gets a
            // toast, and the field is left as it was.
            if ( withdraw_size > credit6) {
                Toast toast = Toast.makeText(getContext(), "提现金额不足", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (withdraw_multiple != 0){
                // Rounds down to a whole multiple. For example, a balance of 123.45 with a
                // multiple of 10 gives floor(12.345) × 10, shown as 120.0.
                cash_number.setText(String.valueOf(Math.floor(credit6 / withdraw_multiple) * withdraw_multiple));
            }else {
                cash_number.setText(String.valueOf(credit6));
            }

        } else {
            // Same logic as the money branch, applied to credit3.
            if ( withdraw_size > credit3) {
                Toast toast = Toast.makeText(getContext(), "提现金额不足", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else if (withdraw_multiple != 0){
                cash_number.setText(String.valueOf(Math.floor(credit3 / withdraw_multiple) * withdraw_multiple));
            }else {
                cash_number.setText(String.valueOf(credit3));
            }
        }
    }


    @OnClick(R.id.tixian)
    public void tixian() {
        // Goes on only when ClickUtils.isFastClick returns true.
        if (ClickUtils.isFastClick()==false)return;
        // The closed state is read from the button text that initPaytypeView set.
        if("未开启".equals(submit.getText().toString().trim())){

            if(TextUtils.isEmpty(close_remark)){
                // The default is stored in the field, so later taps reuse it.
                close_remark = "未配置提现通道，请联系管理员";
            }
            ToastUtils.showCenter(getContext(),close_remark);
            return;
        }

        try {
            String cashNum = String.valueOf(cash_number.getText());
            if (TextUtils.isEmpty(cashNum)) {
                Toast toast = Toast.makeText(getContext(), "提现金额不能为空", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // Non-numeric input such as "." throws, and the catch at the end says so.
            double cashNum_double = Double.valueOf(cashNum);

            //判断提现金额是否小于可用金额
            if("money".equals(fragmentType)){
                // An amount equal to the balance passes; for example, with 50 available, 50 is
                // accepted and 50.01 is refused.
                if(cashNum_double > credit6){
                    ToastUtils.showCenter(getContext(),"提现金额必须小于余额");

                    return;
                }
            }else {
                if(cashNum_double > credit3){
                    ToastUtils.showCenter(getContext(),"提现金额必须小于余额");

                    return;
                }
            }

            //最小提现额
            if (withdraw_size > cashNum_double) {
                // An amount equal to withdraw_size passes; only smaller amounts are refused.
                Toast toast = Toast.makeText(getContext(), "提现金额必须大于最小提现额度", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            //整倍数
            if (withdraw_multiple != 0 && cashNum_double % withdraw_multiple != 0) {
                // The remainder is taken on doubles. With a multiple of 10, 120.0 % 10 is 0 and
                // passes, while 125.0 % 10 is 5 and is refused.
                Toast toast = Toast.makeText(getContext(), "提现金额必须是" + withdraw_multiple + "倍数", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            String payType = "";
            if ("0".equals(TIXIAN_TYPE)) {//支付宝
                payType = "alipay";
            } else if ("1".equals(TIXIAN_TYPE)) {//微信
                payType = "wxpay";
            }
            // Reached only if TIXIAN_TYPE holds something other than "0" or "1".
            if (TextUtils.isEmpty(payType)) {
                Toast.makeText(getContext(), "请选择收款类型", Toast.LENGTH_SHORT).show();
                return;
            }


            //判断用户手机号是否绑定、交易密码是否设置
            if(!checkIsSetTransactionPassword()) return;


            // Checks run in this order: amount, channel, phone binding, password set, then the
            // password prompt if needed.
            if("1".equals(withdraw_password)){
                // payType is reassigned above, so it is not effectively final. The anonymous
                // listener can only capture this final copy.
                String finalPayType = payType;
                new TransactionPwdDialog(getContext(), R.style.common_dialog,"提现",String.valueOf(cashNum_double),
                        new TransactionPwdDialog.OnCloseListener() {

                            @Override
                            public void onClick(Dialog dialog, boolean confirm,String password) {
                                dialog.dismiss();
                                // The password typed in the dialog goes straight into the request.
                                // cashNum_double is captured as-is because it is never reassigned.
                                post_tixian(String.valueOf(cashNum_double), finalPayType,password);
                            }
                        }).show();
            }else {
                // No password is required, so an empty trade password is sent.
                post_tixian(String.valueOf(cashNum_double),payType,"");
            }

        } catch (NumberFormatException e) {
            // Other exceptions are swallowed, so such a tap does nothing visible.
            ToastUtils.showCenter(getContext(), "请输入正确的提现金额");
        } catch (Exception e) {
        }
    }

    /**
     * 判断用户是否绑定了手机号、是否设置了交易密码
     */
    private boolean checkIsSetTransactionPassword() {
        String mobile = "";
        try {
            // Any failure leaves mobile empty, which is treated as no phone bound.
            mobile = UserInfoUtils.getInstance(getContext()).getMobile();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(mobile)) {
            Toast toast = Toast.makeText(getContext(), "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();


            // Takes the SDK bind flow only when verification is available and PHONE_LOGIN_MODE is
            // "1" or "2". Otherwise the login screen opens in bind mode with isAllowJump false.
            if (JVerificationInterface.checkVerifyEnable(getContext()) && AppApplication.USER_CONFIG != null
                    && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) ||
                    "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {  //手机号
                JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("", UserInfoUtils.getInstance(getContext()).getToken());
            } else {
                Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump", false);
                intent.putExtra("isBind", true);
                startActivity(intent);
            }
            // Stops tixian, so the user has to tap again after binding.
            return false;
        }

        //判断是否设置了交易密码
        if("1".equals(withdraw_password) && "0".equals(String.valueOf(SharedPreferencesUtils.get(getContext(), "PAY_PASSWORD","0")))){
            // A PAY_PASSWORD that was never stored defaults to "0", so it counts as not set.
            // Confirming opens the SMS password screen.
            new NoTransactionPwdDialog(getContext(), R.style.common_dialog,
                    "还未设置交易密码，快去设置吧~", "去设置",
                    new NoTransactionPwdDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            Intent intent = new Intent(getContext(), MySmsTransactionPasswordActivity.class);
                            startActivity(intent);
                        }
                    }).show();
        return false;
        }

        return true;
    }

    /**
     * "money" withdraws from the credit6 account. The other call passes the laxin flag instead.
     * Only code "0" goes on to message 1. A refusal's msg is shown by the service, and a request
     * that got no answer shows a message here.
     */
    private void post_tixian(String cashNum, String payType,String tradepassword) {
        //支付宝提现
        if ("money".equals(fragmentType)) {//佣金提现
            // The request is tied to this fragment through OnLoadLifefulListener's second
            // argument. A success whose code is not "0" sends nothing, and the screen stays open.
            MySelfService.getInstance(getContext()).alipayCash(cashNum, payType,"credit6",tradepassword, new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap alipayCash) {
                    String code_no = String.valueOf(alipayCash.get("code"));
                    if ("0".equals(code_no)) {
                        Message msg = new Message();
                        msg.obj = alipayCash;
                        msg.what = 1;//提现
                        // Handled by message 1, which shows the reply's msg and closes the
                        // activity on the handler's thread.
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void fail(HashMap alipayCash) {
                    tellNoAnswer(alipayCash);
                }
            }, this));
        } else {

            // Same flow as the money branch, except the ISLAXIN flag is passed instead of
            // "credit6".
            MySelfService.getInstance(getContext()).alipayCash(cashNum, payType, ISLAXIN,tradepassword, new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap alipayCash) {
                    String code_no = String.valueOf(alipayCash.get("code"));
                    if ("0".equals(code_no)) {
                        Message msg = new Message();
                        msg.obj = alipayCash;
                        msg.what = 1;//提现
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void fail(HashMap alipayCash) {
                    tellNoAnswer(alipayCash);
                }
            }, this));
        }

    }

    /** A refusal's msg is already shown by the service; with no answer (code -1) the user is told here. */
    private void tellNoAnswer(HashMap alipayCash) {
        // Only code "-1" gets a message here. Other failure codes show nothing from this method.
        if ("-1".equals(String.valueOf(alipayCash.get("code")))) {
            // post puts the toast on the handler's thread.
            handler.post(() -> ToastUtils.showCenter(getContext(), "提现失败，请稍后再试"));
        }
    }

    private void initData() {

        //只有肚兜才走这里
        if(ISLAXIN){
            // Only under ISLAXIN; its reply arrives as message 5.
            MySelfService.getInstance(getContext()).getUser_usernewInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap hashMap) {
                    // A reply without "data" is dropped, and the views keep their old values.
                    HashMap data = (HashMap) hashMap.get("data");
                    if (data != null) {
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = data;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void fail(HashMap hashMap) {
                }
            },this));
        }


        // Runs for laxin screens too, so they get both message 0 and message 5. Their replies can
        // arrive in either order.
        if ("money".equals(fragmentType)) {
            // The first argument is 1 in both calls. Only this branch names the credit6 account.
            MySelfService.getInstance(getContext()).getWithDrawInfo(1, "credit6", new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap drawInfo) {
                    HashMap data = (HashMap) drawInfo.get("data");
                    if (data != null) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = data;
                        handler.sendMessage(msg);
                    }
                }
                // A failed load leaves the screen as it was, and initPaytypeView does not run.
                @Override
                public void fail(HashMap drawInfo) {
                }
            }, this));

        } else {
            MySelfService.getInstance(getContext()).getWithDrawInfo(1, new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap drawInfo) {
                            HashMap data = (HashMap) drawInfo.get("data");
                            if (data != null) {
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = data;
                                handler.sendMessage(msg);
                            }
                        }
                        @Override
                        public void fail(HashMap drawInfo) {
                        }
                    }, this));
        }

    }


    //点击绑定微信
    @OnClick(R.id.gobing_wx)
    public void gobing_wxClick(){
        // Returns before the flag is set, so a refused tap still lets the next resume reload.
        if (!ShareUtils.getInstance(getContext()).isWeiXinAppInstall()){
            Toast.makeText(getContext(),"未安装微信",Toast.LENGTH_SHORT).show();
            return;
        }
        // onActivityResult is delivered before onResume, so the flag is still set when onResume
        // checks it. A cancelled bind also skips that one reload.
        isWxBindOperation = true;
        // onActivityResult matches request code 6.
        startActivityForResult(new Intent(getContext(),BindUnbindWxActivity.class),6);
    }

    //点击绑定支付宝
    @OnClick(R.id.gobing_zfb)
    public void gobing_zfbClick(){
        // Clearing the flag lets the return from Alipay binding reload the settings through
        // onResume.
        isWxBindOperation = false;
        startActivity(new Intent(getContext(), BindingZfbActivity.class));
    }

    //提现明细
    @OnClick(R.id.right_text_layout)
    public void right_text_layout(){
        startActivity(new Intent(getContext(), ExtractcashDetailed_tx_Activity.class));
    }




    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label uses wx_number and nickname from the last initPaytypeView run. getuserInfo
        // then refreshes the USERINFO cache so the next load sees the new binding.
        if(requestCode ==  6 && resultCode == Activity.RESULT_OK) {
            //刷新微信
            String name = "";
            if (!TextUtils.isEmpty(wx_number)) {
                name = wx_number;
            } else if (!TextUtils.isEmpty(nickname)) {
                name = nickname;
            } else {
                weixin_num_txt.setText("");
            }
            weixin_num_txt.setText("("+name+")");
            // Treats the account as bound without rereading the server, swapping the bind link for
            // the checkbox.
            gobing_wx.setVisibility(View.GONE);
            check_wx.setVisibility(View.VISIBLE);

            // Updates only the cache; the labels change on the next initPaytypeView run.
            getuserInfo();
        }
    }

    /**
     * 获取用户信息
     */
    private void getuserInfo() {
        LoginService.getInstance(getContext()).getUserInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {

            @Override
            public void success(HashMap msg) {
                // The cache write runs on the handler's thread. A reply without "data" leaves the
                // cache as it was.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap userInfo = (HashMap) msg.get("data");
                        if (userInfo != null) {
                            SharedPreferencesUtils.put(getContext(), "USERINFO", new Gson().toJson(userInfo));
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap msg) {

            }
        }, this));
    }

}
