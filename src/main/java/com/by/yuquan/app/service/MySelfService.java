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

    /** Confirms the invitation relation of a user who has just signed in. */
    public void postInvitationData(OnLoadListener<HashMap> listener) {
        post("/api/user/invitation", listener);
    }

    public void getPrivacySettings(OnLoadListener<HashMap> listener) {
        post("/api/settings/privacy", listener);
    }

    /** Every outcome reaches success: the caller reads "code" and puts its switch back itself. */
    public void setPrivacySettings(String type, boolean close, final OnLoadListener<HashMap> listener) {
        post("/api/settings/set_privacy", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                listener.success(map);
            }

            @Override
            public void fail(HashMap map) {
                listener.success(map);
            }
        }, "type", type, "close", close ? "1" : "0");
    }

    /** Empty fields stay as they are on the server. */
    public void changeUserInfo(String nickname, String avatar, String realname, String sex, String birthday, String wx_number, OnLoadListener<HashMap> listener) {
        post("/api/settings/change_userinfo", listener, "nickname", nickname, "avatar", avatar, "realname", realname,
                "sex", sex, "birthday", birthday, "wx_number", wx_number);
    }

    public void bindAlipay(String account, String name, OnLoadListener<HashMap> listener) {
        post("/api/settings/bind_alipay", listener, "account", account, "name", name);
    }

    /** code: the WeChat authorisation code. */
    public void bindWx(String code, OnLoadListener<HashMap> listener) {
        post("/api/settings/bind_wx", listener, "code", code);
    }

    public void unbindWx(OnLoadListener<HashMap> listener) {
        post("/api/settings/unbind_wx", listener);
    }

    /** Sends an SMS code to the user's mobile for setting the transaction password. */
    public void getPayPasswordCode(OnLoadListener<HashMap> listener) {
        post("/api/settings/pay_password_code", listener);
    }

    public void setPayPassword(String code, String password, OnLoadListener<HashMap> listener) {
        post("/api/settings/pay_password", listener, "code", code, "password", password);
    }

    public void taobaoAuth(OnLoadListener<HashMap> listener) {
        post("/api/settings/taobao_auth", listener);
    }

    public void saveAddress(String address, OnLoadListener<HashMap> listener) {
        post("/api/settings/address", listener, "address", address);
    }

    public void feedback(String content, OnLoadListener<HashMap> listener) {
        post("/api/settings/feedback", listener, "content", content);
    }

    public void cancelAccount(OnLoadListener<HashMap> listener) {
        post("/api/settings/cancel_account", listener);
    }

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

    /** The weighted-dividend rules text. */
    public void getJiaquanRule(OnLoadListener<HashMap> listener) {
        post("/api/money/jiaquan_rule", listener);
    }

    /** The signed-in user's team: counts, referrer card and one page (from 1) of fans of the type (1-6) matching keyword. */
    public void userTeamInfo(int page, int type, String keyword, OnLoadListener<HashMap> listener) {
        post("/api/team/info", listener, "page", page, "type", type, "keyword", keyword);
    }

    /** The user's favourite goods, newest first. */
    public void getCollectList(OnLoadListener<HashMap> listener) {
        post("/api/collect/list", listener);
    }

    /** ids: goods ids, comma-separated. */
    public void delCollect(String ids, OnLoadListener<HashMap> listener) {
        post("/api/collect/del", listener, "ids", ids);
    }

    /** The goods the user has viewed, newest first. */
    public void getFootprintList(OnLoadListener<HashMap> listener) {
        post("/api/footprint/list", listener);
    }

    public void delFootprint(String ids, OnLoadListener<HashMap> listener) {
        post("/api/footprint/del", listener, "ids", ids);
    }

    /** Adds the goods to the user's favourites: goods_id, title, pict_url, price. */
    public void addCollect(String goodsId, String title, String pictUrl, String price, OnLoadListener<HashMap> listener) {
        post("/api/collect/add", listener, "goods_id", goodsId, "title", title, "pict_url", pictUrl, "price", price);
    }

    /** Records that the user viewed the goods (same fields as addCollect). */
    public void addFootprint(String goodsId, String title, String pictUrl, String price, OnLoadListener<HashMap> listener) {
        post("/api/footprint/add", listener, "goods_id", goodsId, "title", title, "pict_url", pictUrl, "price", price);
    }

    /** The share texts (title, prices, coupon, 淘口令, download link, recommended text) and images of a goods. */
    public void getGoodsShareInfo(String id, OnLoadListener<HashMap> listener) {
        post("/api/share/goods_info", listener, "id", id);
    }
}
