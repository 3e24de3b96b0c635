/*
 * Shows one category's goods in a two-column grid with pull-to-refresh, and hands all loading to a
 * CategoryFragmentPresenter that reads the views and the tag back through the
 * ICategoryFragmentView getters. The category tag travels from newInstance through the arguments
 * Bundle into categoryTag when the view is inflated. After ButterKnife binds the views, initViews
 * sets up the grid, marks the view as created and calls loadData, which loads only when the page
 * is visible to the user and the view exists. Pull-to-refresh reloads through onRefresh, and
 * visibility changes open and close a stat page.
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
import com.selverex.shoppingguide.presenter.fragment.CategoryFragmentPresenter;
import com.selverex.shoppingguide.presenter.fragment.contract.ICategoryFragmentPresenter;
import com.selverex.shoppingguide.ui.activity.NineNieActivity;
import com.selverex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selverex.shoppingguide.ui.fragment.view.ICategoryFragmentView;
import com.selverex.shoppingguide.ui.widget.BetterRecyclerView;
import com.selverex.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

public class CategoryFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, ICategoryFragmentView {

    private ICategoryFragmentPresenter presenter;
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

    private GridLayoutManager layoutManager;
    /**
     * Stays empty unless the arguments carry a non-empty tag. It is part of the stat page name and
     * reaches the presenter through getCategoryTag.
     */
    private String categoryTag = "";

    /**
     * Keeping the tag in the arguments Bundle lets it survive the system recreating the fragment.
     * inflateView reads it back under the same "categoryTag" key.
     */
    public static CategoryFragment newInstance(final String category_tag) {
        final Bundle args = new Bundle();
        args.putString("categoryTag", category_tag);
        final CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // With categoryTag "7" the page name is "CategoryFragment_categoryTag=7". getClass() gives
        // the runtime class, so a subclass would log its own name.
        StatAgent.onPageStart(getClass().getSimpleName() + "_categoryTag="+categoryTag);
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
        // Both flags must hold, so a call made while the page is hidden, or before initViews has
        // run, does nothing.
        if (userVisible && viewCreated) {
            // The position starts at 1 for a fresh list. When an adapter already exists, it is
            // overwritten with the last visible item, e.g. 11 if items up to index 11 are on
            // screen, and nothing is reloaded.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity the load is skipped and the adapter stays null, so a
                // later loadData call takes this branch again.
                if (currentActivity != null) {
                    presenter.loadGoodsList();
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // This must come before loadData, which returns early while viewCreated is false.
        viewCreated=true;
        loadData();
        // Refresh gestures reach onRefresh only from this point on, once the layout manager has
        // been created.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and uses the getters below to reach the
        // list, the layout manager, the tag and the header views.
        presenter = new CategoryFragmentPresenter(this);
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
    public String getCategoryTag() {
        return categoryTag;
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
    public RelativeLayout getTopLayout() {
        // These header getters return views held statically by NineNieActivity, whatever activity
        // hosts this fragment.
        return NineNieActivity.getTopLayout();
    }

    @Override
    public LinearLayout getBottomLayout() {
        return NineNieActivity.getBottomLayout();
    }

    @Override
    public TextView getTitleView() {
        return NineNieActivity.getTitleView();
    }

    @Override
    public TextView getSubtitleView() {
        return NineNieActivity.getSubtitleView();
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return  NineNieActivity.getHeaderLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class inflates rootView makes the @Bind fields usable in
        // initViews; they are cleared again in onDestroyView.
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
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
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
        // Refresh calls the same presenter method as the first load but skips loadData's position
        // bookkeeping.
        presenter.loadGoodsList();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        final Bundle args = getArguments();
        // getArguments is non-null only when arguments were set, as newInstance does. A null or
        // empty tag leaves categoryTag as it was initialised.
        String tag = args.getString("categoryTag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super runs the generated binder's unbind, which nulls all six bound
        // fields.
        ButterKnife.unbind(this);
    }
}
