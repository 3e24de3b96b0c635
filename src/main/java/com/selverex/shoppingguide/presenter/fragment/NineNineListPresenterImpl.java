/*
 * Drives one 9.9 zone grid filtered by tag. GoodsListLoader.forListView wires the loading layout,
 * and initList attaches the page's order bar and float buttons. initList must run before loadList,
 * because responses write into the adapter it installs.
 */
package com.selverex.shoppingguide.presenter.fragment;

import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.adapter.GoodsAdapter;
import com.selverex.shoppingguide.presenter.fragment.contract.ListPresenter;
import com.selverex.shoppingguide.ui.fragment.view.NineNineListView;

/**
 * 9.9元专区列表控制器：按标签值（tag）加载商品
 */
public class NineNineListPresenterImpl implements ListPresenter {
    private final NineNineListView view;
    private final GoodsListLoader loader;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
        loader = GoodsListLoader.forListView(view, "tag", view.getCategoryTag());
    }

    @Override
    public void setCurrentPosition(int position) {
        loader.setCurrentPosition(position);
    }

    @Override
    public void initList() {
        loader.initList(view, new GoodsAdapter(view.getCurrentActivity(), R.layout.item_goods_grid));
    }

    @Override
    public void loadList(int loadType) {
        // Types other than the refresh type show the loading layout until the response arrives.
        loader.load(loadType);
    }
}
