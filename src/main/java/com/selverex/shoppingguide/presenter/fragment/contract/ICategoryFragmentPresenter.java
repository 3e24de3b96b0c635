/*
 * This contract lets a 9.9 category list page record its pager position and ask for its goods.
 */
package com.selverex.shoppingguide.presenter.fragment.contract;

/**
 * 9.9元专区分类列表控制器
 */
public interface ICategoryFragmentPresenter {
    void setCurrentPosition(int position);

    void loadGoodsList();
}
