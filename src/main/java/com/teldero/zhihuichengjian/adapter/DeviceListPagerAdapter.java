/*
 * Pages through a fixed list of fragments, where page n is simply the list's nth fragment.
 */
package com.teldero.zhihuichengjian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 设备列表等页面的分页适配器
 */
public class DeviceListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The wildcard accepts a list of any Fragment subclass; the page count is its size.
     */
    private List<? extends Fragment> fragments;

    public DeviceListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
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
