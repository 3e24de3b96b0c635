package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Stand-in for the pull-to-refresh layout of the SwipeToLoadLayout library, which no registry
 * serves: the support library's SwipeRefreshLayout does the work. Its OnRefreshListener is one of
 * SwipeRefreshLayout's, so setOnRefreshListener and setRefreshing are SwipeRefreshLayout's own.
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
