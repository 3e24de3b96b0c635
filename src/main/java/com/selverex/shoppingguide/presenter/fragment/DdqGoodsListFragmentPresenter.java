/*
 * Drives one flash-sale session list through a shared GoodsListLoader, filtered by the numeric
 * session type written as text. Unlike the tag grid it wires loading and empty layouts, so a
 * server total of zero shows the empty layout. initData must run before loadGoodsList, because the
 * loader's response handler writes into the adapter installed there.
 */
package com.selverex.shoppingguide.presenter.fragment;

import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.adapter.GoodsAdapter;
import com.selverex.shoppingguide.presenter.fragment.contract.IDdqGoodsListFragmentPresenter;
import com.selverex.shoppingguide.ui.fragment.view.IDdqGoodsListFragmentView;

/**
 * 限时抢购场次列表控制器：按场次（type）加载商品，场次没有商品时显示空布局
 */
public class DdqGoodsListFragmentPresenter implements IDdqGoodsListFragmentPresenter {
    private final IDdqGoodsListFragmentView view;
    private final GoodsListLoader loader;

    public DdqGoodsListFragmentPresenter(IDdqGoodsListFragmentView view) {
        this.view = view;
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerGoodsList(), view.getSwipeToLoadLayout(),
                view.getErrorLayout(), view.getReloadButton(), "type", String.valueOf(view.getTypeTag()))
                .setLoadingLayout(view.getLoadingLayout())
                .setEmptyLayout(view.getEmptyLayout())
                .setCountText(view.getSubtitleView());
    }

    @Override
    public void setCurrentPosition(int position) {
        loader.setCurrentPosition(position);
        loader.showCount();
    }

    @Override
    public void initData() {
        view.getTitleView().setText(view.getHostActivity().getTitle());
        loader.initList(new GoodsAdapter(view.getHostActivity(), R.layout.item_goods_ddq));
    }

    @Override
    public void loadGoodsList(int loadType) {
        // Any type other than GoodsListLoader.LOAD_REFRESH also shows the loading layout until the
        // response arrives.
        loader.load(loadType);
    }
}
