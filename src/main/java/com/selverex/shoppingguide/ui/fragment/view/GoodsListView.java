/*
 * This contract is what a goods-list screen with an order bar and floating buttons offers its
 * presenter. It provides the host activity, the list with its swipe-to-load container and grid
 * manager, the floating position counter, the back-to-top control, and the loading, error and
 * reload views.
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
import com.selverex.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 带排序栏与悬浮按钮的商品列表页面（今日分类、9.9元专区列表）
 */
public interface GoodsListView {
    Activity getCurrentActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();
}
