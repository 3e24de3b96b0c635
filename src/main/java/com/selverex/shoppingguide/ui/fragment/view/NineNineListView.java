/*
 * This extends the goods-list contract with the category tag that a 9.9 list page loads.
 */
package com.selverex.shoppingguide.ui.fragment.view;

/**
 * 9.9元专区列表页面
 */
public interface NineNineListView extends GoodsListView {
    String getCategoryTag();
}
