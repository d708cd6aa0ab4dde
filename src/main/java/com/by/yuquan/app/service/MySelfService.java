package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * The signed-in user's own data on the server.
 */
public class MySelfService extends BaseService {
    private static MySelfService instance;

    public static synchronized MySelfService getInstance(Context context) {
        if (instance == null) {
            instance = new MySelfService();
        }
        instance.attach(context);
        return instance;
    }

    public void user_service_qrcode(OnLoadListener<HashMap> listener) {
        post("/api/user/service_qrcode", listener);
    }

    // ---- issue 3: login ----

    // ---- issue 4: settings, account ----

    // ---- issue 5: earnings, withdrawal ----
    /** Withdrawal rules and the credit3 balance. */
    public void getWithDrawInfo(int type, OnLoadListener<HashMap> listener) {
        post("/api/money/withdraw_info", listener, "type", type, "credit_type", "credit3");
    }

    /** Withdrawal rules and the balance named by creditType (credit6 for commission). */
    public void getWithDrawInfo(int type, String creditType, OnLoadListener<HashMap> listener) {
        post("/api/money/withdraw_info", listener, "type", type, "credit_type", creditType);
    }

    /** The new-user (laxin) balance and its prospect. */
    public void getUser_usernewInfo(OnLoadListener<HashMap> listener) {
        post("/api/money/usernew_info", listener);
    }

    /** Withdraws cashNum from the balance named by creditType to payType (alipay/wxpay). */
    public void alipayCash(String cashNum, String payType, String creditType, String tradepassword, OnLoadListener<HashMap> listener) {
        post("/api/money/alipay_cash", listener, "cash_num", cashNum, "pay_type", payType, "credit_type", creditType,
                "tradepassword", tradepassword);
    }

    /** Withdraws from the new-user balance when isLaxin, else from credit3. */
    public void alipayCash(String cashNum, String payType, boolean isLaxin, String tradepassword, OnLoadListener<HashMap> listener) {
        alipayCash(cashNum, payType, isLaxin ? "laxin" : "credit3", tradepassword, listener);
    }

    /** One page (from 1) of the user's withdrawal rows, newest first. */
    public void withdrawList_userMoney(int page, OnLoadListener<HashMap> listener) {
        post("/api/money/withdraw_list", listener, "page", page);
    }

    /** One page (from 1) of the operator's commission rows. */
    public void fanyongList(int page, OnLoadListener<HashMap> listener) {
        post("/api/money/fanyong_list", listener, "page", page);
    }

    /** Earnings figures for platform tb/jd/pdd, with the balance named by creditType. */
    public void getProfitInfo(String platform, String creditType, OnLoadListener<HashMap> listener) {
        post("/api/money/profit_info", listener, "platform", platform, "credit_type", creditType);
    }

    /** 集分宝 balance, withdrawable and pending amounts, and the rule texts. */
    public void getJifenbaoInfo(OnLoadListener<HashMap> listener) {
        post("/api/money/jifenbao_info", listener);
    }

    /** Withdraws num 集分宝 to the bound Alipay account. */
    public void jifenbaoCash(String num, OnLoadListener<HashMap> listener) {
        post("/api/money/jifenbao_cash", listener, "num", num);
    }

    /** This month's weighted-dividend figures. */
    public void getJiaquanInfo(OnLoadListener<HashMap> listener) {
        post("/api/money/jiaquan_info", listener);
    }

    /** The weighted-dividend rules text. */
    public void getJiaquanRule(OnLoadListener<HashMap> listener) {
        post("/api/money/jiaquan_rule", listener);
    }

    // ---- issue 6: fans, favourites ----

    // ---- issue 7: goods ----

    // ---- issue 8: share ----
}
