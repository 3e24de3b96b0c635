/*
 * Drives one tag-filtered goods grid through a shared GoodsListLoader, which writes the list's
 * total into the view's subtitle. The first loadGoodsList sets the title from the host activity
 * and installs the adapter. Every call then reloads page 1 as a pull-to-refresh, so no loading
 * layout is shown.
 */
package com.selverex.shoppingguide.presenter.fragment;

import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.adapter.GoodsAdapter;
import com.selverex.shoppingguide.presenter.fragment.contract.ICategoryFragmentPresenter;
import com.selverex.shoppingguide.ui.fragment.view.ICategoryFragmentView;

/**
 * 9.9元专区分类列表控制器：按标签值（tag）加载商品，标题栏显示页面名，副标题显示当前标签的商品数
 */
public class CategoryFragmentPresenter implements ICategoryFragmentPresenter {
    private final ICategoryFragmentView view;
    private final GoodsListLoader loader;

    public CategoryFragmentPresenter(ICategoryFragmentView view) {
        this.view = view;
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerGoodsList(), view.getSwipeToLoadLayout(),
                view.getErrorLayout(), view.getReloadButton(), "tag", view.getCategoryTag())
                .setCountText(view.getSubtitleView());
    }

    @Override
    public void setCurrentPosition(int position) {
        // Updates the current-position text, if there is one, and rewrites the total count in the
        // subtitle.
        loader.setCurrentPosition(position);
        loader.showCount();
    }

    /**
     * 首次进入与下拉刷新都加载第一页
     */
    @Override
    public void loadGoodsList() {
        if (!loader.isListReady()) {
            view.getTitleView().setText(view.getHostActivity().getTitle());
            loader.initList(new GoodsAdapter(view.getHostActivity(), R.layout.item_goods_grid));
        }
        loader.load(GoodsListLoader.LOAD_REFRESH);
    }
}
