/*
 * These are the views the personal tab exposes to its presenter: the host activity, the cache size
 * and version texts, the version row, and the top logo image.
 */
package com.selverex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部TAB 我的
 */
public interface PersonalView {
    Activity getFragmentActivity();

    TextView getCacheSizeText();

    TextView getVersionNameText();

    LinearLayout getVersionNameLayout();

    ImageView getTopLogoImage();
}
