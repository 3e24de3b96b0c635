/*
 * This contract covers a flash-sale slot list: it records the pager position, sets up the data,
 * then loads goods by a load-type code.
 */
package com.selverex.shoppingguide.presenter.fragment.contract;

/**
 * 限时抢购列表控制器：loadGoodsList(70004)首次加载，loadGoodsList(70001)下拉刷新
 */
public interface IDdqGoodsListFragmentPresenter {
    void setCurrentPosition(int position);

    void initData();

    void loadGoodsList(int loadType);
}
