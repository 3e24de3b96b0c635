/*
 * Sets up the home tab's today page from one request to the home endpoint. initTabs must run
 * before a successful response arrives, because fillCategories hands the parsed categories to the
 * pager adapter created there. The response is kept in home for the hot search words, and its
 * float_ad entry decides whether the draggable ad shows. categoryNames feeds both the pager titles
 * and the category panel grid.
 */
package com.selverex.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selverex.shoppingguide.R;
import com.selverex.shoppingguide.adapter.BaseFragmentAdapter;
import com.selverex.shoppingguide.ui.activity.SearchActivity;
import com.selverex.shoppingguide.ui.fragment.TodayCategoryFragment;
import com.selverex.shoppingguide.ui.fragment.view.IndexTodayView;
import com.selverex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.selverex.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-今日控制器：标题与热搜词、home接口的分类标签与分类页、分类面板、悬浮广告、搜索入口
 */
public class IndexTodayPresenter {
    private final IndexTodayView view;
    /**
     * The same list object goes to the pager adapter as titles and to the panel grid, so clearing
     * and refilling it updates both in place.
     */
    private final List<String> categoryNames = new ArrayList<>();
    private BaseFragmentAdapter pagerAdapter;
    private JSONObject home;
    /**
     * Link of the ad last shown, read by the click listener set in initFloatAd.
     */
    private String floatAdLink;

    public IndexTodayPresenter(IndexTodayView view) {
        this.view = view;
    }

    public void initTitle() {
        view.getTitleLogoView().setImageResource(R.drawable.icon_title_today_logo);
        view.getTitleLogoLayout().setVisibility(View.VISIBLE);
    }

    /**
     * 请求home接口：成功时每个分类一个标签和分类页，失败时显示出错布局，其重试按钮再次请求
     */
    public void requestData() {
        final View errorLayout = view.getErrorReloadLayout();
        // The listener is set again on each call; setOnClickListener replaces the old one, so
        // retries don't stack handlers.
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        ApiClient.get(view.getHostActivity(), "home", new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                home = response;
                errorLayout.setVisibility(View.GONE);
                fillCategories(response.optJSONArray("categories"));
                initHotSearch();
                showFloatAd(response.optJSONObject("float_ad"));
            }

            @Override
            public void onFailure(Exception error) {
                // The error layout shows only while no categories have been loaded; a failed
                // reload keeps the existing tabs.
                if (categoryNames.isEmpty()) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void fillCategories(JSONArray categories) {
        if (categories == null) {
            return;
        }
        categoryNames.clear();
        List<TodayCategoryFragment> pages = new ArrayList<>();
        List<TabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.optJSONObject(i);
            String name = category.optString("name");
            categoryNames.add(name);
            pages.add(TodayCategoryFragment.newInstance(name, category.optString("cid")));
            TabEntity tabEntity = new TabEntity();
            tabEntity.setTitle(name);
            tabEntities.add(tabEntity);
        }
        // Titles and pages share indexes, so tab i shows page i; the tab layout is bound only
        // after the adapter has its data.
        pagerAdapter.setData(categoryNames, pages);
        view.getTabLayout().setViewPager(view.getViewPager(), tabEntities);
    }

    /**
     * 分类标签与分类页的适配器，数据在home接口返回后填入
     */
    public void initTabs() {
        pagerAdapter = new BaseFragmentAdapter(view.getBaseFragment().getChildFragmentManager(), view.getHostActivity());
        view.getViewPager().setAdapter(pagerAdapter);
    }

    public void initHotSearch() {
        // Uses the response kept by requestData; before one arrives, nothing changes.
        JSONArray words = home != null ? home.optJSONArray("hot_search") : null;
        if (words == null) {
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < words.length(); i++) {
            list.add(words.optString(i));
        }
        // Words are joined by single spaces, e.g. a, b and c become "a b c".
        view.getHotSearchDescView().setText(TextUtils.join(" ", list));
    }

    /**
     * 分类面板的网格：每个分类一格，当前分类高亮
     */
    public void initDeployGrid() {
        // The highlighted index is captured here, so the grid keeps this highlight until the
        // method runs again.
        final int current = view.getViewPager().getCurrentItem();
        view.getDeployGrid().setAdapter(new ArrayAdapter<String>(view.getHostActivity(),
                R.layout.item_today_deploy_grid, categoryNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates or reuses the item layout and sets the name; this needs
                // the layout's root to be a TextView.
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setSelected(position == current);
                item.setTextColor(getContext().getResources().getColor(position == current
                        ? R.color.color_new_top_tab_enabled : R.color.color_new_top_tab_disabled));
                return item;
            }
        });
    }

    /**
     * 悬浮广告先隐藏，home接口带广告时显示，点击用浏览器打开广告链接
     */
    public void initFloatAd() {
        view.getDragFloatView().setVisibility(View.GONE);
        view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // floatAdLink is set before the view is made visible, so a visible ad always opens
                // a non-empty link.
                view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(floatAdLink)));
            }
        });
    }

    private void showFloatAd(JSONObject floatAd) {
        // A missing ad or an empty link hides the view, including one shown by an earlier
        // response.
        if (floatAd == null || TextUtils.isEmpty(floatAd.optString("link"))) {
            view.getDragFloatView().setVisibility(View.GONE);
            return;
        }
        floatAdLink = floatAd.optString("link");
        // The image is a bundled drawable; the ad's title is used only as its accessibility
        // description.
        view.getFloatAdImage().setImageResource(R.drawable.icon_float_ad);
        view.getFloatAdImage().setContentDescription(floatAd.optString("title"));
        view.getDragFloatView().setVisibility(View.VISIBLE);
    }

    public void toSearch() {
        Activity activity = view.getHostActivity();
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
