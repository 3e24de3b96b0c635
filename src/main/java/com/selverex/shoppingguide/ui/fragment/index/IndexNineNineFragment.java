/*
 * Hosts a tab bar over a ViewPager of list pages and logs when the tab is shown and hidden.
 * Through the base onCreateView it inflates its layout and saves the floating-button views in
 * static fields, which other code reads through the static getters. It then binds the @Bind
 * fields, builds two NineNineListFragment pages from a string array, and ties the pager and the
 * tab bar together. Visibility changes from setUserVisibleHint arrive in onUserVisible and
 * onUserInvisible, which set and clear the public static tabStatActive flag around the start and
 * end log lines.
 */
package com.selverex.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app533021.R;
import com.selverex.shoppingguide.adapter.BaseFragmentAdapter;
import com.selverex.shoppingguide.ui.fragment.NineNineListFragment;
import com.selverex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selverex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.selverex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.selverex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部TAB NineNine
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    // 浮动按钮"当前条目总数"样式
    private static TextView currentNumText;
    // 浮动按钮"商品总条目数"样式
    private static TextView totalNumText;
    // 浮动按钮"当前条目总数"父布局
    private static LinearLayout floatBtnNumLayout;
    // 浮动按钮"返回到顶部"父布局
    private static LinearLayout floatToTopLayout;
    // 浮动按钮父布局
    private static RelativeLayout floatBtnLayout;
    //标记是否激活 默认未激活
    public static boolean tabStatActive = false;
    /**
     * These package-private fields are filled by IndexNineNineFragment$$ViewBinder during the base
     * onCreateView and set to null in onDestroyView.
     */
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    // 滑动TAB
    private CustomTabLayout tabLayout;
    // TAB标题链表
    private List<TabEntity> tabEntities = new ArrayList<>();
    // PAGE链表
    private List<BaseFragment> pageFragments = new ArrayList<>();
    // TAB标题数组
    private String[] tabNames;
    // PAGER适配器
    private BaseFragmentAdapter pagerAdapter;

    /**
     * 获取浮动按钮所在的布局
     *
     * @return floatBtnLayout
     */
    public static RelativeLayout getFloatBtnLayout() {
        // The static getters return the views from the most recently inflated instance, and null
        // before any instance has run inflateView.
        return floatBtnLayout;
    }

    /**
     * 获取显示"当前条目总数"的TextView实例
     *
     * @return currentNumText
     */
    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /**
     * 获取"返回到顶部"浮动按钮父布局
     *
     * @return floatToTopLayout
     */
    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * 获取“当前条目总数”浮动按钮
     *
     * @return floatBtnNumLayout
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * 判断按键是否不是返回键
     *
     * @param keyCode int
     * @param event   KeyEvent
     * @return boolean
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // True for every key code except back; the event argument is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexNineNineFragment newInstance(String name) {

        // The name is stored under the key "tag" in the arguments bundle, which the framework
        // keeps when it re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", name);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * NineNine TAB标签被访问
     */
    @Override
    protected void onUserVisible() {
        // The base call runs loadData, which is empty here, before the flag is raised and the
        // start line is logged.
        super.onUserVisible();
        tabStatActive = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
    }

    /**
     * NineNine TAB标签被切换离开
     */
    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // The end line is logged and the flag cleared only if the fragment has been shown at least
        // once.
        if (hasBeenVisible) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            tabStatActive = false;
        }
    }

    /**
     * 加载NineNine TAB内容
     */
    @Override
    protected void loadData() {
    }

    /**
     * 初始化点击事件和绘画各控件
     */
    @Override
    protected void initViews() {

        // 初始化顶部标签TAB
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        // The indicator layout is inflated with attachToRoot false and then added explicitly, so
        // the tab layout can be found inside tab.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // 设置顶部标签栏文字
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // The array needs at least two names. Only the first two get a page, and each page is
        // created with its title as its argument.
        pageFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        pageFragments.add(NineNineListFragment.newInstance(tabNames[1]));

        // 初始化TAB列表标签适配器
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), currentActivity);
        List<String> list = Arrays.asList(tabNames);
        pagerAdapter.setData(list, pageFragments);
        viewpager.setAdapter(pagerAdapter);

        // 初始化列表标签TAB
        for (String tabName : list) {
            // One TabEntity is made for each name in the array, so the tab bar gets the same title
            // list that the adapter received.
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(tabName);
            tabEntities.add(tabEntity);
        }
        // 顶部标签栏绑定列表标签适配器
        tabLayout.setViewPager(viewpager, tabEntities);
        //设置预加载页数
        viewpager.setOffscreenPageLimit(2);
    }

    /**
     * 初始化控制器
     */
    @Override
    public void initPresenter() {

    }

    /**
     * 填充布局文件
     *
     * @param inflater           Layout布局
     * @param fragmentViewGroup  ViewGroup视图组
     * @param fragmentBundleData BundleData数据
     * @return View视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup fragmentViewGroup, Bundle fragmentBundleData) {
        // The base call runs inflateView, binding, initPresenter and initViews in that order, so
        // the pager is already set up when it returns.
        View view = super.onCreateView(inflater, fragmentViewGroup, fragmentBundleData);
        // The base onCreateView() has already bound this fragment to the same root view, so this second bind
        // repeats the work.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 将Fragment限定为布局文件
     *
     * @param inflater           Layout布局
     * @param fragmentViewGroup  ViewGroup视图组
     * @param fragmentBundleData BundleData数据
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup fragmentViewGroup, Bundle fragmentBundleData) {
        // rootView must be set here, because the base onCreateView binds and returns it right
        // after this call.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, fragmentViewGroup, false);
        // 以下是"返回到顶部"按钮、"当前条目总数"按钮控制
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    /**
     * 视图销毁,注销Bind
     */
    @Override
    public void onDestroyView() {
        // The base call clears viewCreated. unbind then nulls the four @Bind fields, while the
        // static floating-button views keep their last values.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Fragment事件点击监听
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
    }
}
