/*
 * Keeps a tab strip in step with a ViewPager. setViewPager builds one equally weighted TextView
 * per TabEntity inside a horizontal container, makes each tab click select its page, and listens
 * for page changes. highlightTab runs on each page selection and once at binding; it marks the
 * current tab selected, colours it and scrolls it into view.
 */
package com.selverex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selverex.shoppingguide.R;

import java.util.List;

/**
 * 与ViewPager联动的标签栏：每个TabEntity一个标签，当前页的标签高亮，点击标签翻到该页
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * This is the scroll view's single child, and its children are the tab views in page order.
     */
    private final LinearLayout tabsContainer;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the weighted tabs stretch across the full width when they fit.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager, List<TabEntity> tabEntities) {
        // Earlier tabs are cleared so that a repeated call does not append duplicate tabs.
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setText(tabEntities.get(i).getTitle());
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine(true);
            int padding = getResources().getDimensionPixelSize(R.dimen.tab_padding);
            tabView.setPadding(padding, 0, padding, 0);
            // The index is copied into a final local because the anonymous listener cannot capture
            // the changing loop variable.
            final int page = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            // A width of zero with weight 1 gives each tab an equal share of the container, for
            // example 360px split as 120px each across three tabs.
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }
        });
        // This sets the first highlight for the page already showing, because onPageSelected fires
        // only on later changes.
        highlightTab(viewPager.getCurrentItem());
    }

    /**
     * The loop visits every tab, so exactly one tab is selected when the position is in range. A
     * position past the last tab leaves all tabs unselected.
     */
    private void highlightTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tabView = (TextView) tabsContainer.getChildAt(i);
            tabView.setSelected(i == position);
            tabView.setTextColor(getResources().getColor(i == position
                    ? R.color.color_new_top_tab_enabled : R.color.color_new_top_tab_disabled));
        }
        // Scrolling needs the tab view at this position, which does not exist when the position is
        // past the last tab.
        if (position < tabsContainer.getChildCount()) {
            // This scrolls until the selected tab's left edge sits at the strip's left edge, as
            // far as the scroll range allows.
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
        }
    }
}
