/*
 * Builds the 9.9 zone screen with the same layout as the flash-sale screen. Each string in
 * nine_nine_tab_name becomes both a tab title and the tag passed to a new CategoryFragment page.
 * Header views are exposed through static fields and getters, so code without a reference to the
 * activity can reach them. These fields hold whatever the most recent onCreate found.
 */
package com.selverex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.adapter.BaseFragmentAdapter;
import com.selverex.shoppingguide.ui.fragment.CategoryFragment;
import com.selverex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.selverex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 9.9元专区：每个专区标签（nine_nine_tab_name）一个标签和CategoryFragment页
 */
public class NineNieActivity extends FragmentActivity {
    /**
     * These are null until onCreate runs. A second instance of this activity replaces the views
     * the first one stored.
     */
    private static RelativeLayout topLayout;
    private static LinearLayout bottomLayout, headerLayout;
    private static TextView titleView, subtitleView;

    public static RelativeLayout getTopLayout() {
        return topLayout;
    }

    public static LinearLayout getBottomLayout() {
        return bottomLayout;
    }

    public static TextView getTitleView() {
        return titleView;
    }

    public static TextView getSubtitleView() {
        return subtitleView;
    }

    public static LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_zone);
        topLayout = (RelativeLayout) findViewById(R.id.relative_zone_top);
        bottomLayout = (LinearLayout) findViewById(R.id.linear_zone_bottom);
        headerLayout = (LinearLayout) findViewById(R.id.linear_zone_header);
        titleView = (TextView) findViewById(R.id.tv_zone_title);
        subtitleView = (TextView) findViewById(R.id.tv_zone_subtitle);

        // One list serves as both the pager titles and the fragment tags, so renaming a tab in the
        // resource also changes the tag its page is created with.
        List<String> tags = Arrays.asList(getResources().getStringArray(R.array.nine_nine_tab_name));
        List<CategoryFragment> pages = new ArrayList<>();
        List<TabEntity> tabEntities = new ArrayList<>();
        // Pages and tabs are appended in tag order, which keeps each tab index equal to its page
        // index.
        for (String tag : tags) {
            pages.add(CategoryFragment.newInstance(tag));
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(tag);
            tabEntities.add(tabEntity);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        // setData receives the same tag list, so the pager titles and the tab titles come from one
        // source.
        pagerAdapter.setData(tags, pages);
        viewPager.setAdapter(pagerAdapter);
        ((CustomTabLayout) findViewById(R.id.custom_smart_text_tab)).setViewPager(viewPager, tabEntities);
    }
}
