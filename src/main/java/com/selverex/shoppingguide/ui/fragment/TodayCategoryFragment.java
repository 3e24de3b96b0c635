/*
 * Shows the goods of one category, chosen by cid, as a two-column grid with pull-to-refresh, an
 * order-by bar and loading and error panels. It is the view for TodayCategoryPresenterImpl.
 * initPresenter creates the presenter with this fragment, initViews prepares the grid and calls
 * loadData, and the TodayCategoryView getters expose the widgets. The floating button and search
 * bar getters delegate to an IndexTodayNewsFragment instance kept in a field. Changes in
 * visibility are sent to StatAgent as page start and end events named with the cid.
 */
package com.selverex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.selverex.shoppingguide.presenter.fragment.TodayCategoryPresenterImpl;
import com.selverex.shoppingguide.presenter.fragment.contract.CategoryListPresenter;
import com.selverex.shoppingguide.ui.fragment.view.TodayCategoryView;
import com.selverex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selverex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.selverex.shoppingguide.ui.widget.BetterRecyclerView;
import com.selverex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selverex.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 今日分类商品列表页面
 */
public class TodayCategoryFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener,TodayCategoryView {

    /**
     * The view binder in the same package assigns these fields directly. They are null after
     * onDestroyView.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    /**
     * Created in initViews and read by loadData to find the last visible position.
     */
    private GridLayoutManager layoutManager;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private CategoryListPresenter presenter;
    /**
     * A separate instance made together with this fragment. The floating button getters and
     * getSearchBarView take their views from it, not from this layout.
     */
    IndexTodayNewsFragment todayNewsFragment = new IndexTodayNewsFragment();
    /**
     * 分类
     */
    private String cid = "";

    /**
     * Only cid goes into the arguments bundle, under the key that inflateView reads back.
     */
    public static TodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);//分类标签值
        TodayCategoryFragment fragment = new TodayCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 页面统计
     */
    @Override protected void onUserVisible() {
        super.onUserVisible();
        // For example, cid 5 gives the page name TodayCategoryFragment_cid=5.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + cid);
    }

    @Override protected void onUserInvisible() {
        super.onUserInvisible();
        // The end stat is sent only for a fragment that has been visible, so it stays paired with
        // onPageStart.
        if (hasBeenVisible) {
            StatAgent.onPageEnd();
        }
    }


    @Override protected void loadData() {
        // initViews sets viewCreated before it calls this method, so the call from there loads
        // only when the fragment is already visible.
        if (userVisible && viewCreated) {
            presenter.setCurrentPosition(1);
            // With no adapter the presenter builds the list, sets up its extras and makes the
            // first load. With an adapter, nothing is fetched and the position of 1 becomes the
            // last visible item, for example 7.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initList();
                presenter.initListExtras();
                presenter.loadList(70002);//首次加载

            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);//列数
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003,8));//列表样式，间距
        // Unlike the 9.9 list, the refresh listener is added before the first load.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Must be set before loadData, or its guard would skip the first load.
        viewCreated = true;
        loadData();
    }


    @Override public void initPresenter() {
        presenter = new TodayCategoryPresenterImpl(this);

    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Each of these floating button getters reads from todayNewsFragment, so the views come
        // from that instance's state.
        return todayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return todayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {

        return todayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return todayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return todayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class. They stay valid until
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onItemClick(int position) {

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
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getSearchBarView() {
        return todayNewsFragment.getSearchBarView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // A refresh calls the same loadList as the first load, with the refresh code. The current
        // position is left unchanged.
        presenter.loadList(70001);//刷新
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        // This relies on the arguments from newInstance. A null or empty value keeps cid as the
        // empty string.
        String categoryname = getArguments().getString("cid");
        if (!TextUtils.isEmpty(categoryname)) {
            cid = categoryname;
        }
        Log.e("tabName------------>>>", "cid" + cid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null, so later code must not use those views.
        ButterKnife.unbind(this);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop() {
        super.onStop();
    }
}
