/*
 * Hosts two pages, a collection list (MyCollectionFragment) and a footprint list
 * (MyFootprintFragment), in a ViewPager with a tab strip. A shared edit mode is driven from the
 * header's right text. Entering edit mode shows the bottom bar and puts both child adapters into
 * edit mode. Changing page, pressing the header again, or an EventBus Message whose what is 73 or
 * 74 turns edit mode off on both. Child fragments report selected counts through callbacks that
 * update selectedNum only when their page is the one shown. The select-all and delete controls
 * forward to the child fragments.
 */
package com.by.yuquan.app.myselft.mycollection;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionMainFragment extends BaseFragment {

    /**
     * Pages and tab titles in matching order. Index 0 is the collection page and index 1 is the
     * footprint page, which the getCurrentItem checks below depend on.
     */
    private ArrayList fragmentList = new ArrayList<>();
    private ArrayList list_Title = new ArrayList<>();

    /**
     * Kept as fields so the header, checkbox, delete and event handlers can reach each page's
     * adapter directly.
     */
    private MyCollectionFragment mycollectionfragment;
    private MyFootprintFragment myfootprintfragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent. Binding stores the unbinder that the base class
        // uses.
        mView = inflater.inflate(R.layout.mycollectionmainfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so this must run at most once
        // before onDestroyView unregisters it.
        EventBus.getDefault().register(this);

        initView();
        initViewPager();

    }


    private void initView() {
        setTitleName("收藏");
        right_text.setTextColor(Color.parseColor("#FF666666"));
        right_text_layout.setVisibility(View.VISIBLE);
    }

    private void initViewPager() {

        // Lists are recreated for every new view, so a recreated view does not append duplicate
        // pages to the old lists.
        fragmentList=new ArrayList<>();
        list_Title = new ArrayList<>();

        // Reports a count only while page 0 is showing. For example, selecting 3 items there sets
        // selectedNum to "3件", and updates from the hidden page are ignored.
        mycollectionfragment = new MyCollectionFragment((position, selectedCount) -> {
            if (mycollection_viewpager != null && mycollection_viewpager.getCurrentItem() == 0) {
                selectedNum.setText(selectedCount + "件");
            }
        });
        // Same rule for page 1. Unlike the callback above, this one has no null check on the
        // pager.
        myfootprintfragment = new MyFootprintFragment((position, selectedCount) -> {
            if (mycollection_viewpager.getCurrentItem() == 1) {
                selectedNum.setText(selectedCount + "件");
            }
        });

        fragmentList.add(mycollectionfragment);
        fragmentList.add(myfootprintfragment);
        list_Title.add("我的收藏");
        list_Title.add("我的足迹");

        // ViewPager raises any limit below 1 to 1, so with only two pages the neighbouring page
        // stays loaded.
        mycollection_viewpager.setOffscreenPageLimit(0);
        mycollection_viewpager.setAdapter(new ViewPagerAdapter(getActivity().getSupportFragmentManager(), getContext(), fragmentList, list_Title));
        mycollection_top_tablayout.setViewPager(mycollection_viewpager);
        mycollection_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages while either adapter is editing resets the header label, hides
                // the bottom bar and turns off edit mode on both. Selections therefore never carry
                // over between pages.
                if (mycollectionfragment.adapter.isEdit() || myfootprintfragment.adapter.isEdit()) {
                    right_text.setText("编辑");
                    right_text.setTextColor(Color.parseColor("#FF666666"));
                    collection_bottom_layout.setVisibility(View.GONE);
                    mycollectionfragment.adapter.setIsEdit(false);
                    myfootprintfragment.adapter.setIsEdit(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewEvents(Message msg){
        switch (msg.what){
            // Both message codes get the same edit-mode reset, and every other what value is
            // ignored.
            case 73:
            case 74:

                if (mycollectionfragment.adapter.isEdit() || myfootprintfragment.adapter.isEdit()) {
                    right_text.setText("编辑");
                    right_text.setTextColor(Color.parseColor("#FF666666"));
                    collection_bottom_layout.setVisibility(View.GONE);
                    mycollectionfragment.adapter.setIsEdit(false);
                    myfootprintfragment.adapter.setIsEdit(false);
                }
                break;
        }
    }


    @BindView(R.id.right_text_layout)
    public LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    public TextView right_text;

    @OnClick(R.id.right_text_layout)
    public void onEditBtnClick() {
        // The current label decides the toggle. "编辑" becomes "取消" and turns edit mode on for both
        // adapters. Any other label goes back to "编辑" and turns it off.
        if ("编辑".equals(right_text.getText().toString())) {
            right_text.setText("取消");
            right_text.setTextColor(Color.parseColor("#FF666666"));
            collection_bottom_layout.setVisibility(View.VISIBLE);
            mycollectionfragment.adapter.setIsEdit(true);
            myfootprintfragment.adapter.setIsEdit(true);
        } else {
            right_text.setText("编辑");
            right_text.setTextColor(Color.parseColor("#FF666666"));
            collection_bottom_layout.setVisibility(View.GONE);
            mycollectionfragment.adapter.setIsEdit(false);
            myfootprintfragment.adapter.setIsEdit(false);
        }
    }

    @BindView(R.id.mycollection_top_tablayout)
    public SlidingTabLayout mycollection_top_tablayout;
    @BindView(R.id.mycollection_viewpager)
    public ViewPager mycollection_viewpager;

    @BindView(R.id.collection_bottom_layout)
    public RelativeLayout collection_bottom_layout;
    @BindView(R.id.collectiond_all_checkbox)
    public CheckBox collectiond_all_checkbox;
    @OnCheckedChanged(R.id.collectiond_all_checkbox)
    public void selectAllChanged(CompoundButton button, boolean isCheck) {
        // Select-all applies to both adapters, whichever page is visible.
        mycollectionfragment.adapter.isSelectAll(isCheck);
        myfootprintfragment.adapter.isSelectAll(isCheck);
    }

    @BindView(R.id.selectedNum)
    public TextView selectedNum;

    @OnClick(R.id.delButton)
    public void delButton() {
        // Deletes on the visible page only, and only when isFastClick returns true. Item 0 goes to
        // the collection fragment and anything else to the footprint fragment.
        if (ClickUtils.isFastClick()) {
            if (mycollection_viewpager.getCurrentItem() == 0) {
                mycollectionfragment.delItems();
            } else {
                myfootprintfragment.delItems();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, which runs again for a new view.
        EventBus.getDefault().unregister(this);
    }
}
