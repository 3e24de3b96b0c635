/*
 * Runs HTTP GET requests off the main thread and hands the results back on it. get builds the full
 * URL from the base-URL resource plus the path and queues the work on one shared background
 * thread. It then posts either the parsed JSON object or the exception to the main looper. Because
 * the executor has a single thread, requests run one at a time in submission order.
 */
package com.selverex.shoppingguide.util.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selverex.shoppingguide.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 导购接口：在后台线程GET，在主线程交回解析好的JSON或失败原因。接口地址取自字符串资源api_base_url。
 */
public class ApiClient {
    /**
     * One thread serves all requests, so a slow request delays every request queued behind it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The handler is bound to the main looper, so callbacks run on the UI thread whichever thread
     * calls get.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSuccess(JSONObject response);

        void onFailure(Exception error);
    }

    /**
     * @return 接口地址，以"/"结尾
     */
    public static String baseUrl(Context context) {
        return context.getString(R.string.api_base_url);
    }

    /**
     * @param path 相对接口地址的路径与已编码的查询串，如 "goods?page=1"
     */
    public static void get(Context context, final String path, final Callback callback) {
        // The URL is built on the caller's thread because it needs the context's resources. The
        // path is appended as is, so it must already be encoded.
        final String url = baseUrl(context) + path;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure ends in the catch block and reaches onFailure, whether it comes
                    // from connecting, a non-200 status, or a body that is not a JSON object.
                    final JSONObject response = new JSONObject(fetch(url));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response);
                        }
                    });
                } catch (final Exception e) {
                    // The exception is posted rather than thrown, so each request ends in exactly
                    // one of the two callbacks.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        });
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The connection gets five seconds to connect and ten seconds per read. A timeout surfaces
        // as an exception, which get turns into onFailure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // Only status 200 counts as success, so other 2xx codes such as 204 are also treated
            // as failures.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The body is read in 8KB chunks until the end of the stream and is held fully in
            // memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // This runs on both success and failure and releases the connection.
            connection.disconnect();
        }
    }
}
