/*
 * This extends the goods-list contract with the category id and the search bar of a today category
 * page.
 */
package com.selverex.shoppingguide.ui.fragment.view;

import android.view.View;

/**
 * 今日分类商品列表页面
 */
public interface TodayCategoryView extends GoodsListView {
    String getCid();

    View getSearchBarView();
}
