/*
 * Shows one category of the 9.9-yuan goods list as a two-column grid, with pull-to-refresh, an
 * order-by bar, a loading panel and an error panel that has a reload button. The fragment is the
 * view for NineNineListPresenterImpl. initPresenter creates the presenter with this fragment,
 * initViews sets up the grid and calls loadData, and the NineNineListView getters expose the
 * widgets. The floating button getters return views held by IndexNineNineFragment, not views from
 * this layout. Changes in visibility are reported to StatAgent as page start and end events named
 * after the category tag.
 */
package com.selverex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app533021.R;
import com.selverex.shoppingguide.presenter.fragment.NineNineListPresenterImpl;
import com.selverex.shoppingguide.presenter.fragment.contract.ListPresenter;
import com.selverex.shoppingguide.ui.fragment.view.NineNineListView;
import com.selverex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selverex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.selverex.shoppingguide.ui.widget.BetterRecyclerView;
import com.selverex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selverex.shoppingguide.util.SpaceItemDecoration;
import com.selverex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * @desc 9.9元专区列表页面Fragment
 */
public class NineNineListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, NineNineListView {

    /**
     * The bound fields are not private because the view binder in the same package assigns them
     * directly. They are null after onDestroyView unbinds them.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Set in initViews and kept so that loadData can read the last visible position once the list
     * has an adapter.
     */
    private GridLayoutManager layoutManager;
    private ListPresenter presenter;

    /**
     * Stays empty unless newInstance was given a non-empty tag; inflateView fills it in.
     */
    private String categoryTag = "";//分类标签值

    /**
     * The tag is passed in the arguments bundle, which the framework keeps when it re-creates the
     * fragment. inflateView reads it back under the same key.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryTag", categoryTag);//分类标签值
        NineNineListFragment fragment = new NineNineListFragment();//页面碎片
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onUserVisible() {

        super.onUserVisible();
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.tabStatActive);
        LogUtil.log("STAT_LOG_TAG-->"+categoryTag);
        // For example, the tag abc gives the page name NineNineListFragment_categoryTag=abc, so
        // each category is counted as its own page.
        StatAgent.onPageStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);

    }

    @Override
    protected void onUserInvisible() {

        super.onUserInvisible();
        // The end-of-page stat call is paired with the onPageStart call in onUserVisible. It is skipped
        // for a fragment that was never shown, so there is no end without a start.
        if (hasBeenVisible) {
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.tabStatActive);
            LogUtil.log("STAT_LOG_TAG-END->"+categoryTag);
            StatAgent.onPageEnd();
        }

    }

    @Override protected void loadData() {

        // Both inherited flags must be set. initViews sets viewCreated just before it calls this
        // method, so that call loads only if the fragment is already visible.
        if (userVisible && viewCreated) {
            LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
            presenter.setCurrentPosition(1);
            // A null adapter means the list has not been built yet, so the presenter builds it and
            // makes the first load. Otherwise nothing is fetched and the position of 1 is replaced
            // by the last visible item, for example 13.
            if (recyclerGoodsList.getAdapter() == null) {
                //加载分类列表
                if (currentActivity != null) {
                    presenter.initList();
                    presenter.loadList(70002);//首次加载

                }
            } else {
                presenter.setCurrentPosition(
                        layoutManager.findLastVisibleItemPosition());
            }

        }
    }

    @Override
    protected void initViews() {

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);//列数，全局变量了，后面还会用
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(
                new SpaceItemDecoration(10006,8));//列表样式，间距
        // viewCreated must be set before loadData runs, or the guard would skip the first load.
        // The refresh listener is added only after that attempt.
        viewCreated = true;
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override public void initPresenter() {

        presenter = new NineNineListPresenterImpl(this);

    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {

        return recyclerGoodsList;
    }

    /**
     * @return 分类标签值
     */
    @Override
    public String getCategoryTag() {

        return categoryTag;
    }

    /**
     * 获取id为order_view_nine_nine_list控件
     */
    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    /**
     * 获取id为swipeToLoadLayout控件
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * @return IndexNineNineFragment的悬浮按钮布局对象
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The floating button getters use static accessors on IndexNineNineFragment, so they
        // return whatever that class holds at the time of the call.
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class. The fields stay usable
        // until onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNineFragment.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh calls the same loadList as the first load, but with the refresh code.
        // The current position is not reset.
        presenter.loadList(70001);//刷新
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // This depends on the arguments set by newInstance. A null or empty value keeps
        // categoryTag as the empty string.
        String categoryname = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(categoryname)) {
            categoryTag = categoryname;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so no code that runs after this may touch those
        // views.
        ButterKnife.unbind(this);
    }
}
