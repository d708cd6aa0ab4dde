/*
 * Shows one balance's earnings figures from the server and lets the user switch platform, read
 * help texts, and go on to withdrawal or its detail list. Subclasses choose the balance, the title
 * and the withdrawal tag through creditType, titleName and tixianTag. Each fetch goes through
 * initData with the current platform and creditType. The answer's data map is posted to the
 * main-thread handler, which writes the figures through initDataView. Choosing a platform updates
 * the check marks and fetches again, and onResume fetches each time the screen comes back.
 */
package com.by.yuquan.app.myselft.profit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractcashDetailed_tx_Activity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 我的收益: the balance (credit3) with its withdrawal, the totals, and the chosen platform's
 * (淘宝/京东/拼多多) day and month figures.
 */
public class ProfitMainActivity extends BaseActivity {
    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.credit3)
    TextView credit3;
    @BindView(R.id.sum_price)
    TextView sum_price;
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.unliquidated)
    TextView unliquidated;
    @BindView(R.id.tb_sum_price)
    TextView tb_sum_price;
    @BindView(R.id.jd_sum_price)
    TextView jd_sum_price;
    @BindView(R.id.pdd_sum_price)
    TextView pdd_sum_price;
    @BindView(R.id.last_month_Settlement)
    TextView last_month_Settlement;
    @BindView(R.id.thismonth_settlement)
    TextView thismonth_settlement;
    @BindView(R.id.last_month_payment)
    TextView last_month_payment;
    @BindView(R.id.today_payment)
    TextView today_payment;
    @BindView(R.id.today_payment_share)
    TextView today_payment_share;
    @BindView(R.id.yesterday_payment)
    TextView yesterday_payment;
    @BindView(R.id.yesterday_share)
    TextView yesterday_share;
    @BindView(R.id.tb_checked)
    LinearLayout tb_checked;
    @BindView(R.id.jd_checked)
    LinearLayout jd_checked;
    @BindView(R.id.pdd_checked)
    LinearLayout pdd_checked;

    /**
     * Help texts in the order remind1 to remind7; onRemindClick picks an entry by its position in
     * its own id array, so both orders must stay the same.
     */
    private static final String[] REMINDS = {
            "可提现余额：已结算到账、可以申请提现的金额。",
            "累计收益：所有已结算订单的佣金总和。",
            "未结算：已付款但还未结算的订单佣金，结算后计入余额。",
            "今日：今天付款的订单笔数及其预估收益。",
            "昨日：昨天付款的订单笔数及其预估收益。",
            "本月预估：本月付款订单的预估佣金，以结算为准。",
            "上月：上月付款订单的预估佣金，以及其中已结算的佣金。"};

    /**
     * The platform sent with each fetch; only "tb", "jd" or "pdd" is ever set, and "tb" is the
     * starting choice.
     */
    private String platform = "tb";
    /**
     * Created in onCreate on the main thread, so handleMessage runs there; the network answer
     * reaches the views only through it.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profitmainactivity_layout);
        unbinder = ButterKnife.bind(this);
        setTitleName(titleName());
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text.setText("明细");
        right_text_layout.setVisibility(View.VISIBLE);
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 0 carries the data map. The credit3 check stands for all bound views:
                // when it is null, no view is written.
                if (msg.what == 0 && credit3 != null) {
                    initDataView((HashMap) msg.obj);
                }
                return false;
            }
        });
        // Only the check marks are set here; the first fetch happens in onResume, which follows
        // onCreate.
        showChecked();
    }

    /** The title; ProfitMainActivity1 shows the commission account. */
    protected String titleName() {
        return "我的收益";
    }

    /** The balance these figures and the withdrawal work on. */
    protected String creditType() {
        return "credit3";
    }

    /** The withdrawal screen's "tag" extra (null for the credit3 balance). */
    protected String tixianTag() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the balance changes after a withdrawal, so it is read again on each return
        initData();
    }

    private void initData() {
        // A failed request does nothing and the figures keep their last values; an answer without
        // a data map sends no message at all.
        MySelfService.getInstance(this).getProfitInfo(platform, creditType(), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                HashMap data = (HashMap) result.get("data");
                if (data != null) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void fail(HashMap result) {
            }
        }, this));
    }

    /**
     * Each figure is shown exactly as the server sent it, with no formatting; a missing key shows
     * as the text "null", because String.valueOf turns null into that word.
     */
    private void initDataView(HashMap data) {
        credit3.setText(String.valueOf(data.get("credit3")));
        sum_price.setText(String.valueOf(data.get("sum_price")));
        withdraw.setText(String.valueOf(data.get("withdraw")));
        unliquidated.setText(String.valueOf(data.get("unliquidated")));
        tb_sum_price.setText(String.valueOf(data.get("tb_sum_price")));
        jd_sum_price.setText(String.valueOf(data.get("jd_sum_price")));
        pdd_sum_price.setText(String.valueOf(data.get("pdd_sum_price")));
        today_payment.setText(String.valueOf(data.get("today_payment")));
        today_payment_share.setText(String.valueOf(data.get("today_payment_share")));
        yesterday_payment.setText(String.valueOf(data.get("yesterday_payment")));
        yesterday_share.setText(String.valueOf(data.get("yesterday_share")));
        thismonth_settlement.setText(String.valueOf(data.get("thismonth_settlement")));
        last_month_payment.setText(String.valueOf(data.get("last_month_payment")));
        last_month_Settlement.setText(String.valueOf(data.get("last_month_Settlement")));
    }

    /**
     * INVISIBLE rather than GONE keeps each mark's space, so the platform row does not shift; just
     * one mark shows, since platform holds one of the three values.
     */
    private void showChecked() {
        tb_checked.setVisibility("tb".equals(platform) ? View.VISIBLE : View.INVISIBLE);
        jd_checked.setVisibility("jd".equals(platform) ? View.VISIBLE : View.INVISIBLE);
        pdd_checked.setVisibility("pdd".equals(platform) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Opens the same detail list in both this class and ProfitMainActivity1, and only when
     * ClickUtils.isFastClick() returns true.
     */
    @OnClick(R.id.right_text_layout)
    public void onMingxiBtnClick() {
        if (ClickUtils.isFastClick()) {
            startActivity(new Intent(this, ExtractcashDetailed_tx_Activity.class));
        }
    }

    /**
     * The tag extra comes from tixianTag: null here, "money" in ProfitMainActivity1.
     */
    @OnClick(R.id.tixianBtn)
    public void onTixianClick() {
        if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(this, ExtractCash_tx_Activity.class);
            intent.putExtra("tag", tixianTag());
            startActivity(intent);
        }
    }

    /**
     * Any id other than jd_layout and pdd_layout, that is tb_layout, selects "tb". The marks
     * change at once, then all figures are fetched again for the new platform.
     */
    @OnClick({R.id.tb_layout, R.id.jd_layout, R.id.pdd_layout})
    public void onTbJdPddClick(View view) {
        switch (view.getId()) {
            case R.id.jd_layout:
                platform = "jd";
                break;
            case R.id.pdd_layout:
                platform = "pdd";
                break;
            default:
                platform = "tb";
                break;
        }
        showChecked();
        initData();
    }

    /**
     * The tapped id is looked up in the same order as REMINDS; for example, remind3 is index 2 and
     * opens the 未结算 text. The ids are distinct, so at most one dialog opens per tap, and its one
     * button only closes it.
     */
    @OnClick({R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7})
    public void onRemindClick(View view) {
        int[] ids = {R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == view.getId()) {
                new NoTransactionPwdDialog(this, R.style.common_dialog, REMINDS[i], "我知道了",
                        new NoTransactionPwdDialog.OnCloseListener() {
                            @Override
                            public void onClick(android.app.Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
