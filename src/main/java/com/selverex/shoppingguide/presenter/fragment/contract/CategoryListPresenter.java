/*
 * Adds one more setup step, initListExtras, to the generic goods-list presenter contract.
 */
package com.selverex.shoppingguide.presenter.fragment.contract;

/**
 * 今日分类商品列表控制器
 */
public interface CategoryListPresenter extends ListPresenter {
    void initListExtras();
}
