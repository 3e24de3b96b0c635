/*
 * Shows one type of goods in a single vertical list with pull-to-refresh. Loading is delegated to
 * a DdqGoodsListFragmentPresenter, which reaches the views, the type tag and DdqActivity's header
 * views through the IDdqGoodsListFragmentView getters. An int type tag goes from newInstance
 * through the arguments into typeTag when the view is inflated. After ButterKnife binds the views,
 * initViews builds the list and calls loadData, which initialises the presenter and loads with
 * 70004, while pull-to-refresh loads with 70001. A static resumeState flag records whether the
 * last instance to change state was resumed or paused.
 */
package com.selverex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.selverex.shoppingguide.presenter.fragment.DdqGoodsListFragmentPresenter;
import com.selverex.shoppingguide.presenter.fragment.contract.IDdqGoodsListFragmentPresenter;
import com.selverex.shoppingguide.ui.activity.DdqActivity;
import com.selverex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selverex.shoppingguide.ui.fragment.view.IDdqGoodsListFragmentView;
import com.selverex.shoppingguide.ui.widget.BetterRecyclerView;
import com.selverex.shoppingguide.util.SpaceItemDecoration;
import com.selverex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class DdqGoodsListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, IDdqGoodsListFragmentView {

   private IDdqGoodsListFragmentPresenter presenter;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;

    /**
     * Zero means no type was given. inflateView overwrites it only with a non-zero argument.
     */
    private int typeTag =0;
    private int extraCount = 0;

    /**
     * Because this is static, every instance writes the same flag: 0 after onResume and 1 after
     * onPause. Its value reflects whichever instance changed state last.
     */
    public static int resumeState = 0;
    /**
     * The type tag travels in the arguments under "typeTag", where inflateView reads it back. A
     * tag of 0 behaves the same as no tag.
     */
    public static DdqGoodsListFragment newInstance(final int type_tag) {
        final Bundle args = new Bundle();
        args.putInt("typeTag", type_tag);
        final DdqGoodsListFragment fragment = new DdqGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // With typeTag 3 the stat page is "DdqGoodsListFragment_typeTag=3".
        StatAgent.onPageStart(getClass().getSimpleName() + "_typeTag="+ typeTag);
    }
    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // While hasBeenVisible is false, no onPageEnd is sent.
        if (hasBeenVisible)
            StatAgent.onPageEnd();
    }

    @Override
    protected void loadData() {
        LogUtil.log("isVisible-->" + userVisible);
        // Nothing happens unless the page is visible and initViews has already set viewCreated.
        if (userVisible && viewCreated) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (currentActivity != null) {
                    // initData runs before the first loadGoodsList, and only while no adapter
                    // exists. Returning to a list that is already filled does not repeat it.
                    presenter.initData();
                    presenter.loadGoodsList(70004);
                }
            } else {
                // A filled list is not reloaded. The presenter's position is set to the last
                // visible row instead, e.g. 5 if rows 0 to 5 are visible, replacing the 1 set
                // above.
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // One vertical, non-reversed column, unlike CategoryFragment's two-column grid.
        // currentActivity serves as the context.
        layoutManager = new LinearLayoutManager(currentActivity,LinearLayoutManager.VERTICAL,false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        // This must come before loadData, which returns early while viewCreated is false.
        viewCreated=true;
        loadData();
        // Refresh gestures reach onRefresh only from here on, once the layout manager exists.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and uses the getters below to reach the
        // list, the layout manager, the type tag and the header views.
        presenter = new DdqGoodsListFragmentPresenter(this);
    }


    @Override
    public Activity getHostActivity() {
        return currentActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public int getTypeTag() {
        return typeTag;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }


    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getTopLayout() {
        // The header getters read views held statically by DdqActivity, whatever activity hosts
        // this fragment.
        return DdqActivity.getTopLayout();
    }

    @Override
    public LinearLayout getBottomLayout() {
        return DdqActivity.getBottomLayout();
    }

    @Override
    public TextView getTitleView() {
        return DdqActivity.getTitleView();
    }

    @Override
    public TextView getSubtitleView() {
        return DdqActivity.getSubtitleView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views into rootView made by inflateView; onDestroyView clears them again.
        ButterKnife.bind(this,view);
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
    public LinearLayout getHeaderLayout() {
        return DdqActivity.getHeaderLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return  linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Refresh skips initData and passes 70001 instead of the initial 70004 to the same
        // presenter method.
        presenter.loadGoodsList(70001);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        final Bundle args = getArguments();
        // A missing key gives the default 0 and leaves typeTag at 0. getArguments must be
        // non-null, which newInstance ensures.
        int tag = args.getInt("typeTag", 0);
        if (tag != 0) {
            typeTag = tag;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs the generated binder's unbind, which nulls all eight bound fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is written after super.onResume and only then logged, so the log shows the new
        // value 0.
        resumeState = 0;
        LogUtil.log("onFragment--->onResume"+resumeState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set to 1 after super.onPause, and the next onResume of any instance resets
        // it to 0.
        resumeState = 1;
        LogUtil.log("onFragment--->onPause"+resumeState);
    }
}
