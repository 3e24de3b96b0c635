/*
 * Shows goods from JSON objects in a RecyclerView, optionally led by one header view at position
 * 0. setGoods fills or extends the backing list, and getItemCount adds one slot for the header.
 * onBindViewHolder shifts the position back by that slot before reading a goods object. The item
 * layout chosen at construction decides which views a holder finds, and the sold-percentage fields
 * are bound only when that layout has the progress arc.
 */
package com.selverex.shoppingguide.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.ui.widget.ArcProgressView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器，四个商品列表共用：两列网格的商品格（item_goods_grid）或限时抢购的商品行（item_goods_ddq，
 * 已抢百分比显示在ArcProgressView里）。可带一个占满一行的列表头。
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {
    /**
     * The header type is only ever returned for position 0.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_GOODS = 0;

    private final Context context;
    private final int itemLayout;
    private final List<JSONObject> goodsList = new ArrayList<>();
    /**
     * Null means no header; when set, this exact view is wrapped in its holder instead of an
     * inflated layout.
     */
    private View headView;

    public GoodsAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
        notifyDataSetChanged();
    }

    public boolean isHead(int position) {
        return headView != null && position == 0;
    }

    /**
     * 刷新时替换已有商品，翻页时追加
     */
    public void setGoods(JSONArray goods, boolean append) {
        // With append false the old goods are dropped first, so a refresh replaces them rather
        // than duplicating them; e.g. with 20 shown, a refresh of 20 leaves 20 while an append of
        // 20 gives 40.
        if (!append) {
            goodsList.clear();
        }
        for (int i = 0; i < goods.length(); i++) {
            goodsList.add(goods.optJSONObject(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Counts goods only, without the header, unlike getItemCount; the loader compares this count
     * against the server total.
     */
    public int getGoodsCount() {
        return goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isHead(position) ? TYPE_HEAD : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        // With a header and 20 goods this returns 21.
        return goodsList.size() + (headView != null ? 1 : 0);
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new GoodsHolder(headView);
        }
        return new GoodsHolder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        if (isHead(position)) {
            return;
        }
        // Subtract the header slot: with a header, position 1 reads goods index 0.
        JSONObject goods = goodsList.get(position - (headView != null ? 1 : 0));
        holder.title.setText(goods.optString("title"));
        holder.price.setText(context.getString(R.string.goods_price, goods.optString("price")));
        holder.originalPrice.setText(context.getString(R.string.goods_price, goods.optString("original_price")));
        // The strike-through flag is OR-ed into the current paint flags, so any other flags on the
        // recycled view are kept.
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.coupon.setText(context.getString(R.string.goods_coupon, goods.optString("coupon")));
        holder.sales.setText(context.getString(R.string.goods_sales, goods.optInt("sales")));
        // Only a layout containing the arc gets the sold text and progress; in the grid layout the
        // holder finds no arc, so this is skipped.
        if (holder.soldProgress != null) {
            holder.sold.setText(context.getString(R.string.goods_sold_percent, goods.optInt("sold_percent")));
            holder.soldProgress.setCurrentValues(goods.optInt("sold_percent"));
        }
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        TextView title, price, originalPrice, coupon, sales, sold;
        ArcProgressView soldProgress;

        GoodsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_goods_original_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
            sold = (TextView) itemView.findViewById(R.id.tv_goods_sold);
            soldProgress = (ArcProgressView) itemView.findViewById(R.id.arc_goods_sold);
        }
    }
}
