/*
 * Feeds a ViewPager with fragment pages and their tab titles. setData swaps both lists at once and
 * tells the pager to refresh. After that, getCount, getItem and getPageTitle all read the two
 * lists by the same position.
 */
package com.selverex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selverex.shoppingguide.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的Fragment适配器；FragmentPagerAdapter对每页调用setUserVisibleHint，BaseFragment据此加载数据
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<? extends BaseFragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fragmentManager, Activity activity) {
        super(fragmentManager);
    }

    /**
     * Titles and fragments are indexed together, so the title list must be at least as long as the
     * fragment list, or getPageTitle fails for the last pages.
     */
    public void setData(List<String> titles, List<? extends BaseFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
