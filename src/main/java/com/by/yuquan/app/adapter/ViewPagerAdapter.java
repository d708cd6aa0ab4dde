/*
 * Feeds a ViewPager from two raw lists held by reference. fragments supplies each page, and its
 * size is the page count. titles supplies the tab text at the same index.
 */
package com.by.yuquan.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments, each with the title at the same index.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList fragments;
    private final ArrayList titles;

    public ViewPagerAdapter(FragmentManager fm, Context context, ArrayList fragments, ArrayList titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Each element must be a Fragment, or the cast throws.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments. A null title shows as "null".
        return String.valueOf(titles.get(position));
    }
}
