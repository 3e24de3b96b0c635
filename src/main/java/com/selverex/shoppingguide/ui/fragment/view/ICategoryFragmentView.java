/*
 * This contract is what a 9.9 category list page offers its presenter. It provides the host
 * activity, the category tag to load, the list with its swipe container and grid manager, the zone
 * screen's header views, and the error view with its reload button.
 */
package com.selverex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selverex.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * 9.9元专区的分类列表页面
 */
public interface ICategoryFragmentView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    String getCategoryTag();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getTopLayout();

    LinearLayout getBottomLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getHeaderLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
