/*
 * This generic goods-list contract records the pager position, sets up the list, then loads it by
 * a load-type code.
 */
package com.selverex.shoppingguide.presenter.fragment.contract;

/**
 * 商品列表控制器：loadList(70002)首次加载，loadList(70001)下拉刷新
 */
public interface ListPresenter {
    void setCurrentPosition(int position);

    void initList();

    void loadList(int loadType);
}
