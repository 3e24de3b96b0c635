/*
 * This launcher screen has three bottom tabs whose titles come from the index_tab_name array. The
 * pages are the today, 9.9 and personal fragments, and each is given its own tab title. While the
 * today tab is showing, the back key goes to that fragment first, which may consume the press
 * before the activity handles it.
 */
package com.selverex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.adapter.BaseFragmentAdapter;
import com.selverex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selverex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.selverex.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.selverex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.selverex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.selverex.shoppingguide.ui.widget.tablayout.TabEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 启动页：底部三个TAB（今日、9.9、我的）
 */
public class IndexActivity extends FragmentActivity {
    /**
     * This is kept as a field because onKeyDown checks which page is showing.
     */
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.index_tab_name));
        // Titles are read at indexes 0 to 2, so the resource array needs at least three entries.
        // After that, pages and titles line up by position.
        List<BaseFragment> pages = Arrays.asList(IndexTodayNewsFragment.newInstance(titles.get(0)),
                IndexNineNineFragment.newInstance(titles.get(1)), IndexPersonalFragment.newInstance(titles.get(2)));
        List<TabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(title);
            tabEntities.add(tabEntity);
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setData(titles, pages);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both neighbours of any page alive, so with three pages no tab
        // fragment is destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        ((CustomTabLayout) findViewById(R.id.custom_tab_index_bottom)).setViewPager(viewPager, tabEntities);
    }

    /**
     * 今日TAB显示时，返回键先交给它收起分类面板
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuit order matters here: handleBackKey is called only for the back key while
        // page 0 is current. A true result consumes the press; otherwise the activity's default
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewPager.getCurrentItem() == 0
                && IndexTodayNewsFragment.handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
