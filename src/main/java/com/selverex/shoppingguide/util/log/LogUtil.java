/*
 * These are thin wrappers over debug-level logging that use a fixed app tag unless the caller
 * passes its own.
 */
package com.selverex.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
