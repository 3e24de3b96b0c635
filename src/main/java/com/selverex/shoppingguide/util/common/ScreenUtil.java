/*
 * A single stateless helper that reads the display metrics of the given context's resources.
 */
package com.selverex.shoppingguide.util.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    /**
     * @return {屏幕宽度, 屏幕高度}，单位像素
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
