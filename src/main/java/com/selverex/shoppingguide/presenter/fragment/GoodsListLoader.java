/*
 * Runs paged requests to the goods endpoint for one filtered RecyclerView and keeps the
 * surrounding widgets in step. The filter query is fixed in the constructor. The order, the last
 * loaded page, the server total and an in-flight flag are shared between the scroll listener and
 * the response callbacks. The chained setters attach optional views before initList, and initList
 * must come before any load because responses write into its adapter. Page 1 replaces the list and
 * later pages append.
 */
package com.selverex.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.adapter.GoodsAdapter;
import com.selverex.shoppingguide.ui.fragment.view.GoodsListView;
import com.selverex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.selverex.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 四个商品列表控制器共用的列表逻辑：按页请求goods接口（每页20条，直到total），下拉刷新，排序栏，
 * 悬浮按钮（"当前/总数"与回到顶部），加载中、出错重试与空列表布局。可选的视图为null时不用。
 */
public class GoodsListLoader {
    /**
     * Load type for pull-to-refresh, where the swipe layout shows its own indicator; any other
     * value shows the loading layout.
     */
    public static final int LOAD_REFRESH = 70001;

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final SwipeToLoadLayout swipeToLoadLayout;
    private final View errorLayout;
    /**
     * Encoded name=value pair, e.g. queryName cid with value 5 gives cid=5.
     */
    private final String query;
    private GoodsAdapter adapter;
    private View loadingLayout, emptyLayout;
    private View floatBtnLayout, floatBtnNumLayout, floatToTopLayout;
    private TextView currentNumText, totalNumText, countText;

    private String order = "average";
    /**
     * page is the last page loaded successfully, total is the goods count the server reports, and
     * loading marks a request in flight so scroll events don't start another one.
     */
    private int page;
    private int total;
    private boolean loading;

    /**
     * @param queryName  筛选参数名：cid、tag 或 type
     * @param queryValue 筛选值
     */
    public GoodsListLoader(Activity activity, RecyclerView recyclerView, SwipeToLoadLayout swipeToLoadLayout,
                           View errorLayout, Button reloadButton, String queryName, String queryValue) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.errorLayout = errorLayout;
        // The value is URL-encoded as UTF-8, so characters such as & or spaces cannot break the
        // query string.
        this.query = queryName + "=" + encode(queryValue);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from page 1; 0 is not LOAD_REFRESH, so the loading layout is
                // shown.
                load(0);
            }
        });
    }

    /**
     * 带加载中布局的列表（今日分类、9.9元专区列表）；其排序栏与悬浮按钮在initList(view, adapter)时接上
     */
    public static GoodsListLoader forListView(GoodsListView view, String queryName, String queryValue) {
        return new GoodsListLoader(view.getCurrentActivity(), view.getRecyclerView(), view.getSwipeToLoadLayout(),
                view.getErrorReloadLayout(), view.getErrorReloadButton(), queryName, queryValue)
                .setLoadingLayout(view.getLoadingLayout());
    }

    public GoodsListLoader setLoadingLayout(View loadingLayout) {
        this.loadingLayout = loadingLayout;
        return this;
    }

    public GoodsListLoader setEmptyLayout(View emptyLayout) {
        this.emptyLayout = emptyLayout;
        return this;
    }

    /**
     * 新的排序重新加载第一页
     */
    public GoodsListLoader setOrderView(GoodsListOrderByView orderView) {
        // Takes the bar's current tag right away, so the first request already uses it.
        order = orderView.getOrderTag();
        orderView.setOrderListener(new GoodsListOrderByView.OrderChangeListener() {
            @Override
            public void onOrderChanged(String orderTag) {
                order = orderTag;
                load(0);
            }
        });
        return this;
    }

    public GoodsListLoader setFloatButtons(View floatBtnLayout, View floatBtnNumLayout, TextView currentNumText,
                                           TextView totalNumText, View floatToTopLayout) {
        this.floatBtnLayout = floatBtnLayout;
        this.floatBtnNumLayout = floatBtnNumLayout;
        this.currentNumText = currentNumText;
        this.totalNumText = totalNumText;
        this.floatToTopLayout = floatToTopLayout;
        return this;
    }

    /**
     * 每次加载后显示商品总数的文字
     */
    public GoodsListLoader setCountText(TextView countText) {
        this.countText = countText;
        return this;
    }

    /**
     * 设置适配器，滑动时更新悬浮按钮，滑到底部加载下一页
     */
    public void initList(GoodsAdapter goodsAdapter) {
        adapter = goodsAdapter;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The last visible position plus one is shown as the current count, e.g. items 0
                // to 9 visible shows 10; with a header, the header is counted too.
                int last = layoutManager().findLastVisibleItemPosition();
                setCurrentPosition(last + 1);
                // Asks for the next page only when the last adapter item is visible, no request is
                // pending and fewer goods are held than the total; e.g. 40 of 57 loaded after page
                // 2 requests page 3, while 57 of 57 stops.
                if (last >= adapter.getItemCount() - 1 && !loading && adapter.getGoodsCount() < total) {
                    request(page + 1);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Lists without float buttons skip this; setFloatButtons sets all five views
                // together, so the others are non-null here.
                if (floatBtnLayout == null) {
                    return;
                }
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                floatBtnLayout.setVisibility(View.VISIBLE);
                // While scrolling, the position counter shows; once idle it hides, and back-to-top
                // appears only if the first item is off screen.
                floatBtnNumLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
                floatToTopLayout.setVisibility(idle && layoutManager().findFirstVisibleItemPosition() > 0
                        ? View.VISIBLE : View.GONE);
                // 悬浮按钮由同一页面的各列表共用，回到顶部作用于最近滑动的列表
                floatToTopLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.scrollToPosition(0);
                        floatToTopLayout.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * 接上页面的排序栏与悬浮按钮，再设置适配器
     */
    public void initList(GoodsListView view, GoodsAdapter goodsAdapter) {
        setOrderView(view.getOrderView())
                .setFloatButtons(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getCurrentNumText(),
                        view.getTotalNumText(), view.getFloatToTopLayout())
                .initList(goodsAdapter);
    }

    public boolean isListReady() {
        return adapter != null;
    }

    public void setCurrentPosition(int position) {
        if (currentNumText != null) {
            currentNumText.setText(String.valueOf(position));
        }
    }

    /**
     * 加载第一页；下拉刷新（70001）之外的加载在结束前显示加载中布局
     */
    public void load(int loadType) {
        if (loadType != LOAD_REFRESH && loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        request(1);
    }

    private void request(final int requestPage) {
        // Set before the call so scroll events during the request don't start duplicate page
        // requests.
        loading = true;
        // e.g. query cid=5, order average and page 2 give goods?cid=5&order=average&page=2.
        String path = "goods?" + query + "&order=" + order + "&page=" + requestPage;
        ApiClient.get(activity, path, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                finishLoading();
                // page advances only on success, so after a failed next-page request the next
                // scroll to the bottom asks for the same page again.
                page = requestPage;
                total = response.optInt("total");
                JSONArray goods = response.optJSONArray("list");
                // A missing list is treated as empty; any page above 1 appends.
                adapter.setGoods(goods != null ? goods : new JSONArray(), requestPage > 1);
                errorLayout.setVisibility(View.GONE);
                if (emptyLayout != null) {
                    // The empty layout follows the server total, not the number of goods in this
                    // response.
                    emptyLayout.setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                }
                if (totalNumText != null) {
                    totalNumText.setText(String.valueOf(total));
                }
                showCount();
            }

            @Override
            public void onFailure(Exception error) {
                finishLoading();
                // The error layout shows only when nothing is displayed; a failed later page
                // leaves the current goods visible.
                if (adapter.getGoodsCount() == 0) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 在计数文字中显示本列表的商品总数
     */
    public void showCount() {
        if (countText != null) {
            countText.setText(activity.getString(R.string.goods_count, total));
        }
    }

    private void finishLoading() {
        loading = false;
        swipeToLoadLayout.setRefreshing(false);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    private LinearLayoutManager layoutManager() {
        return (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the platform, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
