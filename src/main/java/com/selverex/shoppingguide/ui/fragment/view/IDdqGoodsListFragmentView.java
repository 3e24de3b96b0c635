/*
 * This contract is what a flash-sale slot page offers its presenter. It provides the host
 * activity, the integer slot type, a linearly laid-out list with its swipe container, the zone
 * screen's header views, and the empty, error, loading and reload views to switch between.
 */
package com.selverex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selverex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 限时抢购（咚咚抢）的场次列表页面
 */
public interface IDdqGoodsListFragmentView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    int getTypeTag();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getTopLayout();

    LinearLayout getBottomLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getHeaderLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
