/*
 * Drives one today-category grid filtered by cid through GoodsListLoader.forListView. initList
 * creates the adapter and must run before initListExtras and loadList, because both use it. For an
 * empty cid, initListExtras adds a header with two entries that open the 9.9 zone and flash-sale
 * screens, and makes that header span a full grid row.
 */
package com.selverex.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.adapter.GoodsAdapter;
import com.selverex.shoppingguide.presenter.fragment.contract.CategoryListPresenter;
import com.selverex.shoppingguide.ui.activity.DdqActivity;
import com.selverex.shoppingguide.ui.activity.NineNieActivity;
import com.selverex.shoppingguide.ui.fragment.view.TodayCategoryView;

/**
 * 今日分类商品列表控制器：按分类（cid）加载商品，“全部”分类的列表头是9.9元专区和限时抢购两个入口
 */
public class TodayCategoryPresenterImpl implements CategoryListPresenter {
    private final TodayCategoryView view;
    private final GoodsListLoader loader;
    /**
     * Kept so that initListExtras can add the header to the same adapter that initList installed.
     */
    private GoodsAdapter adapter;

    public TodayCategoryPresenterImpl(TodayCategoryView view) {
        this.view = view;
        loader = GoodsListLoader.forListView(view, "cid", view.getCid());
    }

    @Override
    public void setCurrentPosition(int position) {
        loader.setCurrentPosition(position);
    }

    @Override
    public void initList() {
        adapter = new GoodsAdapter(view.getCurrentActivity(), R.layout.item_goods_grid);
        loader.initList(view, adapter);
    }

    @Override
    public void initListExtras() {
        // Any non-empty cid is a specific category and gets no header.
        if (!TextUtils.isEmpty(view.getCid())) {
            return;
        }
        final Activity activity = view.getCurrentActivity();
        // Inflated with the RecyclerView as parent so it gets its layout params, but not attached,
        // because the adapter adds it.
        View head = LayoutInflater.from(activity).inflate(R.layout.layout_today_list_head, view.getRecyclerView(), false);
        head.findViewById(R.id.linear_head_nine_nine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, NineNieActivity.class));
            }
        });
        head.findViewById(R.id.linear_head_ddq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, DdqActivity.class));
            }
        });
        adapter.setHeadView(head);
        final GridLayoutManager layoutManager = view.getLayoutManager();
        // The header takes the full span count, i.e. the whole row, while each goods item takes a
        // single column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHead(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public void loadList(int loadType) {
        loader.load(loadType);
    }
}
