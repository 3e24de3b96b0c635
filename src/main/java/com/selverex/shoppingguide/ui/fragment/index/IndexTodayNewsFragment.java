/*
 * Drives the "today" tab of the index screen: a title bar with logo, hot-search text and search
 * entry, a tab strip over a view pager, a drop-down grid for jumping to a page, error-reload views
 * and a draggable floating ad. Most views are found in inflateView and kept in static fields, and
 * Butter Knife binds the rest in onCreateView. Because of this, static helpers such as
 * refreshData, initData and handleBackKey can reach the views without an instance. initPresenter
 * creates a shared static presenter that fills these views through the IndexTodayView getters.
 * toggleDeployPop opens and closes the drop-down and records its state in popState.
 */
package com.selverex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app533021.R;
import com.selverex.shoppingguide.presenter.fragment.IndexTodayPresenter;
import com.selverex.shoppingguide.ui.fragment.view.IndexTodayView;
import com.selverex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selverex.shoppingguide.ui.widget.DragFloatView;
import com.selverex.shoppingguide.ui.widget.HackyViewPager;
import com.selverex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.selverex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 首页-今日-资讯
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexTodayView {
    /**
     * These static fields are assigned in inflateView. Each new inflation replaces what an earlier
     * instance stored, so the static getters below return views from the latest one.
     */
    private static View viewCutLine;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    public static HackyViewPager viewPager;
    private static LinearLayout linearTitleTodayNew, layoutTodayPop;
    private static ImageView imgTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    private static GridView gridTodayDeployPop;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /***
     * 展开与收起动画
     */
    private static Animation rotateDeployAnim, gridPopAnim, layoutPopAnim;
    /***
     * 弹出下拉袋栏显示当前分类
     */
    private static TextView tvTodayChoseType;
    /***
     * 点击关闭
     */
    private static View viewPopClose;
    /**
     * Holds 0 while the drop-down grid is closed and 1 while it is open. initViews starts it at 0,
     * and after that only toggleDeployPop changes it.
     */
    private static int popState;
    /**
     * Assigned in initPresenter, so refreshData, initData and the other presenter calls need it to
     * have run first.
     */
    private static IndexTodayPresenter presenter;
    private CustomTabLayout tabLayout;
    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getSearchBarView() {
        return linearTitleTodayNew;
    }

    /***
     * 重新请求更新数据
     */
    public static void refreshData() {
        presenter.requestData();
    }

    /***
     * 初始化标题-logo、描述、热搜词
     */
    public static void initData() {
        // Uses the order title, data, then hot-search words. initViews repeats the first two calls
        // but sets up tabs and the floating ad instead of hot search.
        presenter.initTitle();
        presenter.requestData();
        presenter.initHotSearch();
    }

    /**
     * Closes the drop-down first, then smoothly scrolls the pager. The grid position is used
     * directly as the page index, so tapping grid item 2 opens page 2.
     */
    private void selectPage(int pageToSelect) {
        toggleDeployPop(false);
        // 点击 item 跳转到指定页面
        viewPager.setCurrentItem(pageToSelect,true);
    }

    /****
     * 返回键返回时
     * @param keyCode
     * @param event
     * @return
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // isHandled starts true, so only a back key with the drop-down hidden returns false, and
        // any other key code also returns true. When the drop-down is shown, a back press just
        // closes it.
        boolean isHandled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (layoutTodayPop.isShown()) {
                    toggleDeployPop(false);
                } else {
                    isHandled = false;
                }
                break;
        }
        return isHandled;
    }

    /***
     * 绑定 item 点击事件
     */
    private void bindGridItemClick() {
        // Runs on every open, so the presenter sets up the grid again before the listener is
        // attached, and the new listener replaces the previous one.
        presenter.initDeployGrid();

        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                selectPage(position);
                // After jumping to a page, the floating button group is hidden.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /***
     * 响应搜索逻辑
     */
    private void onSearchClicked() {
        // Records a statistics event and closes the drop-down, then lets the presenter start the
        // search.
        StatAgent.onEvent(currentActivity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPop(false);
        presenter.toSearch();
    }


    /**
     * The tag is stored in the arguments under the key "tag"; nothing in this class reads it back.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle data = new Bundle();
        data.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * 切换当前状态显示和收起片刻等待
     *
     * @param doDeploy true 呈现面板  false关闭面板
     */
    private static void toggleDeployPop(boolean doDeploy) {
        // Opening needs rotateDeployAnim to be non-null because it is reset first; the deploy
        // click listener loads it before calling here. On open, the arrow turns from 0 to 180
        // degrees, the panel becomes visible at once and the grid animates in.
        if (doDeploy) {
            rotateDeployAnim.reset();
            rotateDeployAnim = AnimationUtils.loadAnimation(currentActivity,
                    R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateDeployAnim);
            // 显示袋栏内容
            layoutTodayPop.setVisibility(View.VISIBLE);
            // 网格显示动画
            gridPopAnim = AnimationUtils.loadAnimation(currentActivity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(gridPopAnim);
            // 显示选中分类
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
        } else if (layoutTodayPop.isShown()) { // 收起
            rotateDeployAnim.reset();
            rotateDeployAnim = AnimationUtils.loadAnimation(currentActivity,
                    R.anim.anim_rorate_deploy_180_360);
            imgTodayDeploy.startAnimation(rotateDeployAnim);

            // grid 收起动画
            gridPopAnim = AnimationUtils.loadAnimation(currentActivity, R.anim.anim_pop_rdgp_dismiss);
            gridTodayDeployPop.startAnimation(gridPopAnim);
            // 整个弹出框隐藏动画
            layoutPopAnim = AnimationUtils.loadAnimation(currentActivity, R.anim.anim_pop_layout_dismiss);

            // The listener is attached right after the grid animation is started. The chosen-type
            // label hides as that animation starts, and the panel hides only when it ends, so the
            // panel stays visible while the grid animates out.
            gridPopAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    viewPopClose.setClickable(true);
                    layoutTodayPop.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationStart(Animation arg0) {
                    // 隐藏选中分类
                    tvTodayChoseType.setVisibility(View.GONE);
                }
            });
            // popState drops to 0 at once, before the exit animation finishes, so a deploy tap
            // during that animation is treated as an open.
            popState = 0;
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // The custom tab layout is inflated without attaching and then added to the bound tab
        // container. tabLayout is looked up inside that container, so getTabLayout returns null
        // until this line has run.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // 标题-logo 及描述与热搜词
        presenter.initTitle();
        // These presenter calls reach views through the getters, so both the static views from
        // inflateView and the Butter Knife fields must be set before initViews runs.
        presenter.requestData();
        presenter.initTabs();
        presenter.initFloatAd();
        linearTitleTodayRec.setOnClickListener(this);

        popState = 0;
        // 点击关闭
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDeployPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fresh rotation is loaded on each tap, so toggleDeployPop always has an
                // animation to reset. popState then decides whether the tap opens or closes the
                // grid.
                rotateDeployAnim = AnimationUtils.loadAnimation(currentActivity,
                        R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateDeployAnim);
                if (popState == 0) {
                    // 点击展开
                    bindGridItemClick();
                    toggleDeployPop(true);
                } else if (popState == 1) {
                    toggleDeployPop(false);
                    // After closing, the pager is made non-focusable.
                    viewPager.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexTodayView. Because the field is static,
        // a later instance replaces it for every static caller.
        presenter = new IndexTodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class produces the root view, and binding must follow so that the @Bind fields
        // exist for initViews and the getters.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getHotSearchDescView() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public ImageView getTitleLogoView() {
        return imageTitleTodayLogo;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached to the container and is stored in the
        // inherited rootView; every static view below is looked up inside it.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);

        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        // 袋栏分类选择框
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);

        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);

        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);

        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Activity getHostActivity() {
        return currentActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the Butter Knife fields, while the static views keep pointing at this layout
        // until the next inflateView.
        ButterKnife.unbind(this);
        LogUtil.log("Frag_status------->", "onDestroyView");
    }

    @Override
    protected void onUserVisible() {
        // The START log here and the END log in onUserInvisible mark the span during which the tab
        // was visible.
        super.onUserVisible();
        LogUtil.log("STAT_LOG_TAG-START->tab_today");
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // The END log is written only after the tab has once been visible, so a hide before any
        // show leaves no unmatched END entry.
        if (hasBeenVisible) {
            LogUtil.log("STAT_LOG_TAG-END->tab_today");
        }
    }


    /**
     * The getters from here down give the presenter access to the views it fills, shows or
     * animates.
     */
    @Override
    public BaseFragment getBaseFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public GridView getDeployGrid() {
        return gridTodayDeployPop;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ImageView getFloatAdImage() {
        return imageFloatIndexAd;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }


    @Override
    public void onClick(View v) {
        // Only the search entry is handled here; every other view id falls through without action.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("Frag_status------->", "onResume");
    }
}
