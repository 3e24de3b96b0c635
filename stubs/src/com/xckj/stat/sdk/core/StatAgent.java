package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the statistics SDK, which no registry serves: each page start, page end and event
 * is written to the log under the tag "StatAgent" instead of being sent to a statistics server.
 */
public class StatAgent {
    private static final String TAG = "StatAgent";

    public static void onPageStart(String pageName) {
        Log.i(TAG, "onPageStart " + pageName);
    }

    public static void onPageEnd() {
        Log.i(TAG, "onPageEnd");
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " " + label);
    }
}
