/*
 * A row of four sort tabs (average, latest, sales and price) that highlights the chosen tab and
 * reports a change of sort key to a listener. orderTag holds the current key as one of five
 * strings. The price tab's view tag holds the key its next tap will choose, so repeated taps on
 * price toggle between ascending and descending. Clicks call the listener only when the key
 * differs from orderTag, while setOrderTagSelected changes the highlight and the key without
 * calling it. Every view comes from the inflated layout, so inflateViews must run before any
 * highlight method.
 */
package com.selverex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app533021.R;
import com.selverex.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class GoodsListOrderByView extends LinearLayout {

    private Context context;

    /**
     * One of average, latest, sell, price or price-down; starts as average.
     */
    private String orderTag = "average";

    /**
     * May be null; each click checks it before calling.
     */
    private OrderChangeListener orderListener;

    private LinearLayout averageTab;
    private LinearLayout latestTab;
    private LinearLayout sellTab;
    private LinearLayout priceTab;

    private TextView averageText;
    private TextView latestText;
    private TextView sellText;
    private TextView priceText;

    private ImageView priceArrow;

    public GoodsListOrderByView(Context context) {
        super(context);
        this.context = context;

        inflateViews(context);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        inflateViews(context);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        inflateViews(context);
    }

    private void inflateViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this view, and the
        // returned view is this layout itself.
        View layoutView = inflater.inflate(R.layout.layout_order_by_view, this);

        averageTab = (LinearLayout) layoutView.findViewById(R.id.linear_order_by_average);
        latestTab = (LinearLayout) layoutView.findViewById(R.id.linear_order_by_latest);
        sellTab = (LinearLayout) layoutView.findViewById(R.id.linear_order_by_sell);
        priceTab = (LinearLayout) layoutView.findViewById(R.id.linear_order_by_price);

        averageText = (TextView) layoutView.findViewById(R.id.tv_order_by_average);
        latestText = (TextView) layoutView.findViewById(R.id.tv_order_by_latest);
        sellText = (TextView) layoutView.findViewById(R.id.tv_order_by_sell);
        priceText = (TextView) layoutView.findViewById(R.id.tv_order_by_price);

        priceArrow = (ImageView) layoutView.findViewById(R.id.img_order_by_price);

        // Listeners are bound only after every field has been looked up, because they use those
        // fields.
        bindAllClicks();
    }


    /**
     * 综合排序
     */
    private void bindAverageClick() {
        averageTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlighting happens on every tap, but the listener fires only when the key
                // changes.
                highlightAverage();
                if (!orderTag.equals("average")) {
                    if (orderListener != null) {
                        orderListener.onOrderChanged("average");

                    }
                }

                orderTag = "average";
            }
        });
    }

    private void highlightAverage() {
        // Leaving the price tab resets its toggle, so the next tap on price sorts ascending first.
        priceTab.setTag("price");
        averageText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_enabled));
        latestText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        sellText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        priceText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        priceArrow.setBackgroundResource(R.drawable.icon_order_tab_normal);
    }


    /**
     * 最新排序
     */
    private void bindLatestClick() {
        latestTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightLatest();

                if (!orderTag.equals("latest")) {
                    if (orderListener != null) {
                        orderListener.onOrderChanged("latest");
                    }
                }
                orderTag = "latest";
            }
        });
    }

    private void highlightLatest() {
        priceTab.setTag("price");
        averageText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        latestText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_enabled));
        sellText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        priceText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        priceArrow.setBackgroundResource(R.drawable.icon_order_tab_normal);
    }

    /**
     * 销量排序
     */
    private void bindSellClick() {
        sellTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightSell();

                if (!orderTag.equals("sell")) {
                    if (orderListener != null) {
                        orderListener.onOrderChanged("sell");
                    }
                }

                orderTag = "sell";
            }
        });
    }

    private void highlightSell() {
        priceTab.setTag("price");
        averageText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        latestText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        sellText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_enabled));
        priceText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        priceArrow.setBackgroundResource(R.drawable.icon_order_tab_normal);
    }


    /**
     * 价格排序
     */
    private void bindPriceClick() {
        priceTab.setTag("price");
        priceTab.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A missing tag counts as price, which means the tap sorts ascending.
                String tabTag = priceTab.getTag() != null ? (String) priceTab.getTag() : "price";
                LogUtil.log("tabTag-->" + priceTab.getTag().toString());
                // The tag price makes this tap sort ascending and flips the tag to price-down;
                // price-down sorts descending and flips it back. Three taps arriving from another
                // tab therefore give price, price-down, price.
                if (tabTag.equals("price")) {
                    setPriceAscending();
                    if (!orderTag.equals("price")) {
                        if (orderListener != null) {
                            orderListener.onOrderChanged("price");
                            // The analytics event is sent only when a listener exists and the key
                            // has changed.
                            StatAgent.onEvent(context, "tab_order_by_view", "price_up");
                        }
                    }

                    orderTag = "price";
                } else {
                    setPriceDescending();

                    if (!orderTag.equals("price-down")) {
                        if (orderListener != null) {
                            orderListener.onOrderChanged("price-down");
                            StatAgent.onEvent(context, "tab_order_by_view", "price_down");
                        }
                    }

                    orderTag = "price-down";
                }
            }
        });
    }

    private void highlightPrice() {
        averageText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        latestText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        sellText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_disabled));
        priceText.setTextColor(context.getResources().getColor(R.color.color_new_top_tab_enabled));
    }

    /**
     * Sets the tag so that the next tap sorts descending.
     */
    private void setPriceAscending() {
        highlightPrice();

        priceArrow.setBackgroundResource(R.drawable.icon_order_tab_up);
        priceTab.setTag("price-down");
    }

    /**
     * Sets the tag so that the next tap sorts ascending again.
     */
    private void setPriceDescending() {
        highlightPrice();

        priceArrow.setBackgroundResource(R.drawable.icon_order_tab_down);
        priceTab.setTag("price");
    }


    /**
     * Being public, a repeat call replaces each tab's click listener with a new one and resets the
     * price tab's tag to price.
     */
    public void bindAllClicks() {
        bindAverageClick();
        bindLatestClick();
        bindSellClick();
        bindPriceClick();
    }

    public void setOrderListener(OrderChangeListener orderChangeListener) {
        orderListener = orderChangeListener;
    }

    /**
     * Returns the key chosen last, whether by a click or by setOrderTagSelected.
     */
    public String getOrderTag() {
        return this.orderTag;
    }

    public void setOrderTagSelected(String tag) {
        // tag must not be null; an unknown string changes nothing. No listener is called from
        // here.
        if (tag.equals("average")) {
            highlightAverage();

            orderTag = "average";
        } else if (tag.equals("latest")) {
            highlightLatest();

            orderTag = "latest";
        } else if (tag.equals("sell")) {
            highlightSell();

            orderTag = "sell";
        } else if (tag.equals("price")) {
            // Selecting price also primes the tab so that its next tap sorts descending.
            setPriceAscending();
            orderTag = "price";
        } else if (tag.equals("price-down")) {
            setPriceDescending();
            orderTag = "price-down";
        }
    }

    /**
     * Receives the new sort key string whenever a tap on a tab changes it.
     */
    public interface OrderChangeListener {
        void onOrderChanged(String orderTag);
    }
}
