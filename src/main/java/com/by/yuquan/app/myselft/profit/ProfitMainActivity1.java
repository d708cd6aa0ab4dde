package com.by.yuquan.app.myselft.profit;

/**
 * 佣金收益: the earnings screen on the commission balance (credit6), whose withdrawal runs in
 * "money" mode.
 */
public class ProfitMainActivity1 extends ProfitMainActivity {

    @Override
    protected String titleName() {
        return "佣金收益";
    }

    @Override
    protected String creditType() {
        return "credit6";
    }

    @Override
    protected String tixianTag() {
        return "money";
    }
}
