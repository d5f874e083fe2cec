/*
 * Pages through a fixed list of fragments, where page n is the list's nth fragment and the page
 * count is the list size.
 */
package com.teldero.zhihuichengjian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 分页适配器
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the pager sees the same list the caller built.
     */
    private List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * For pagers inside a fragment, whose child manager is the platform one.
     */
    public MyFragmentPagerAdapter(android.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
