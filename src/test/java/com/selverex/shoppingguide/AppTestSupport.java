package com.selverex.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverex.shoppingguide.adapter.GoodsAdapter;

import apistub.ApiServer;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the API stand-in on the app's port, waiting on the main looper for an answer,
 * and the texts a view tree shows on the screen.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static ApiServer startServer() throws Exception {
        // The default port must match the app's api_base_url. The stubs path resolves from the
        // test's working directory.
        return ApiServer.start(ApiServer.DEFAULT_PORT, Paths.get("stubs/server"));
    }

    /** The API stand-in, serving for each test; a test may stop it and start it again. */
    public static class ServerRule extends ExternalResource {
        private ApiServer server;

        @Override
        protected void before() throws Exception {
            start();
        }

        @Override
        protected void after() {
            stop();
        }

        public void start() throws Exception {
            server = startServer();
        }

        public void stop() {
            // Clearing the field makes a second stop do nothing, as when after() follows a test's
            // own stop.
            if (server != null) {
                server.stop();
                server = null;
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the callbacks ApiClient posted, and the sleep gives its worker thread
            // time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Gives a request that may be under way the time to answer, then runs what it posted. */
    public static void settle() throws InterruptedException {
        // Sleeping first lets the worker finish, then idling delivers what it posted. Callers use
        // this to show that nothing more arrives.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The text of the view with this id in the list item at this adapter position. */
    public static String itemText(RecyclerView list, int position, int id) {
        // Scrolling first binds the holder. An unbound position would make
        // findViewHolderForAdapterPosition return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    public static int goodsCount(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((GoodsAdapter) list.getAdapter()).getGoodsCount();
    }

    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or off-screen view ends the walk for its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Empty texts are skipped, and the rest are listed depth-first, parents before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
