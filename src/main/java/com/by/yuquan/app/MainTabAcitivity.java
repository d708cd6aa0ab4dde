/*
 * Builds the main screen once in onCreate. Each addTab call appends a fragment and a bar label at
 * the same index, addEntry and addBarItem append labels that launch other screens, and selectTab
 * swaps which fragment shows in main_frame. The fragments and tabs lists stay parallel, so a tab's
 * index is both its fragment's position and its label's position. Entry labels are not in tabs, so
 * they are never recoloured. Fragments are added once and afterwards only hidden or shown, which
 * keeps each tab's state.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.yuquan.app.ad.AdUtils;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.home.search.HomeSearchFragment;
import com.by.yuquan.app.login.MyLoginActivity;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.myselft.CustomerServiceFragment;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.myselft.extract.jifenbao.tixian.ExtractCash_tx_Activity;
import com.by.yuquan.app.myselft.fans.FansListFragment;
import com.by.yuquan.app.myselft.jiaquan.JiaquanFenhongActivity;
import com.by.yuquan.app.myselft.mycollection.MyCollectionMainFragment;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity;
import com.by.yuquan.app.myselft.profit.ProfitMainActivity1;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.by.yuquan.app.myselft.setting.SettingIpActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.webview.google.AutoTitleWeb_googel_ViewActiuvity;
import com.by.yuquan.app.webview.google.TestWebViewActiuvity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.Url;

import java.util.ArrayList;

/**
 * The main screen: a frame showing the chosen tab's fragment, and a bar with the tabs and the
 * entries that open the other screens.
 */
public class MainTabAcitivity extends BaseActivity {
    private LinearLayout tabBar;
    /**
     * Parallel to tabs: index i holds the fragment for the i-th tab label, and entry items have no
     * slot here.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<TextView> tabs = new ArrayList<>();
    /**
     * The fragment now on screen, hidden by the next selectTab; null before the first call.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintabacitivity_layout);
        tabBar = findViewById(R.id.main_tab_bar);
        // The order of these calls sets the tab indices, so 搜索 is 0 and 关于 is 5. selectTab(0)
        // below needs at least one tab added first.
        addTab("搜索", new HomeSearchFragment());
        addTab("粉丝", new FansListFragment());
        addTab("收藏", new MyCollectionMainFragment());
        addTab("集分宝", new ExtractCashFragment());
        addTab("客服", new CustomerServiceFragment());
        addTab("关于", new AboutFragment());
        addEntry("登录", MyLoginActivity.class);
        addEntry("设置", SettingMainActivity.class);
        addEntry("账号设置", MySettingMainActivity.class);
        addEntry("服务设置", SettingIpActivity.class);
        addEntry("我的收益", ProfitMainActivity.class);
        addEntry("佣金收益", ProfitMainActivity1.class);
        // Opens the withdrawal screen with the boolean extra islaxin set to true.
        addBarItem("新人礼包提现").setOnClickListener(view -> startActivity(
                new Intent(this, ExtractCash_tx_Activity.class).putExtra("islaxin", true)));
        addEntry("加权分红", JiaquanFenhongActivity.class);
        addEntry("网页测试", TestWebViewActiuvity.class);
        addBarItem("H5页面").setOnClickListener(view -> {
            Intent intent = new Intent(this, AutoTitleWeb_googel_ViewActiuvity.class);
            // BASE_HTML_URL is read at tap time, so the page follows whatever the Url singleton
            // holds then.
            intent.putExtra("url", Url.getInstance().BASE_HTML_URL);
            startActivity(intent);
        });
        addBarItem("激励视频").setOnClickListener(view -> {
            // Goes on only when ClickUtils.isFastClick() returns true; otherwise the tap is
            // dropped.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            AdUtils.getInstance().initCsj(this);
            // runOnUiThread puts the toast on the main thread whichever thread the callback uses.
            // Status "1" shows 观看完成, and any other status shows 广告出错 followed by msg.
            AdUtils.getInstance().preLoadVideoCsj(this, (status, msg) -> runOnUiThread(() ->
                    ToastUtils.showCenter(this, "1".equals(status) ? "观看完成" : "广告出错 " + msg)));
        });
        // Shows tab 0 (搜索) and colours its label.
        selectTab(0);
    }

    /**
     * Appends a centred, grey, wrap-width label to the bar and returns it so the caller can attach
     * a listener. Items appear in the order of the calls.
     */
    private TextView addBarItem(String title) {
        TextView item = new TextView(this);
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(14);
        item.setPadding(30, 24, 30, 24);
        item.setTextColor(Color.parseColor("#666666"));
        tabBar.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return item;
    }

    private void addTab(String title, Fragment fragment) {
        // Taken before the add, so it equals the fragment's position in fragments and the label's
        // position in tabs. The lambda captures this value.
        final int index = fragments.size();
        fragments.add(fragment);
        TextView tab = addBarItem(title);
        tabs.add(tab);
        tab.setOnClickListener(view -> selectTab(index));
    }

    private void addEntry(String title, final Class<?> screen) {
        addBarItem(title).setOnClickListener(view -> startActivity(new Intent(this, screen)));
    }

    /**
     * index must be below the number of tabs, or fragments.get throws.
     */
    public void selectTab(int index) {
        Fragment fragment = fragments.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // A fragment that is already added is only shown, so its views and state from earlier
        // visits remain. On the first visit it is added with its class name as the tag.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_frame, fragment, fragment.getClass().getName());
        }
        // Lets a switch made after the state is saved go through instead of throwing. That change
        // is not kept in the saved state.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        // Recolours only the tab labels: the selected one red, the rest grey.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(Color.parseColor(i == index ? "#FF4A3F" : "#666666"));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
