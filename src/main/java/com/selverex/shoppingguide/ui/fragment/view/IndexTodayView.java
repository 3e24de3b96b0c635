/*
 * This contract is what the today tab offers its presenter. It provides the title logo and
 * hot-search views, the host activity and fragment, an inner pager with its tab bar, the deploy
 * grid, an error reload layout, a draggable floating view with its ad image, and the cut-line
 * indicator view.
 */
package com.selverex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selverex.shoppingguide.ui.fragment.base.BaseFragment;
import com.selverex.shoppingguide.ui.widget.DragFloatView;
import com.selverex.shoppingguide.ui.widget.HackyViewPager;
import com.selverex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页-今日
 */
public interface IndexTodayView {
    LinearLayout getTitleLogoLayout();

    TextView getHotSearchDescView();

    ImageView getTitleLogoView();

    Activity getHostActivity();

    BaseFragment getBaseFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    GridView getDeployGrid();

    LinearLayout getErrorReloadLayout();

    ImageView getFloatAdImage();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();
}
