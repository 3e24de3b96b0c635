/*
 * Drives the Today tab and the search screen against the local API server. It covers the category
 * tabs, the all-goods list, the deploy grid panel and the back key, the error layout with reload,
 * the floating ad, and the search screen's keyword handling. Data arrives asynchronously, so tests
 * poll with waitFor and advance the main looper with idle(). The list pager is reached through
 * IndexTodayNewsFragment.viewPager, a static field, rather than through the view tree of the tab.
 */
package com.selverex.shoppingguide;

import static com.selverex.shoppingguide.AppTestSupport.goodsCount;
import static com.selverex.shoppingguide.AppTestSupport.itemText;
import static com.selverex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.selverex.shoppingguide.ui.activity.IndexActivity;
import com.selverex.shoppingguide.ui.activity.SearchActivity;
import com.selverex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.selverex.shoppingguide.ui.widget.DragFloatView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The Today tab and the search screen, reached from the launcher as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class TodayTest {
    /**
     * A new rule per test method. The failure test stops the server before the activity exists and
     * starts it again before tapping reload.
     */
    @Rule
    public final AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();
    private IndexActivity activity;

    /**
     * Waits until the category strip has five tabs ("All" plus the categories from the home data).
     * That is the first point where home data is known to have arrived. Returns the decor view, so
     * lookups reach views inside every fragment.
     */
    private View open() throws Exception {
        activity = Robolectric.setupActivity(IndexActivity.class);
        View root = activity.getWindow().getDecorView();
        waitFor("the categories", () -> StartTest.tabsOf(root.findViewById(R.id.tab)).getChildCount() == 5);
        return root;
    }

    /**
     * Advances the fake clock by one second and runs every main-looper task due in that span,
     * including delayed ones. Each call moves time forward again.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void todayShowsATabPerCategoryAndTheAllGoodsListWithItsTwoEntries() throws Exception {
        View root = open();
        assertEquals(List.of("All", "Women", "Food", "Digital", "Home"),
                StartTest.titles(StartTest.tabsOf(root.findViewById(R.id.tab))));
        assertEquals("Power Bank Green Tea Dress",
                ((android.widget.TextView) root.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
        // findViewById returns the first matching view in a depth-first walk. Among the pager's
        // attached pages, that is the first list.
        RecyclerView list = (RecyclerView) IndexTodayNewsFragment.viewPager.findViewById(R.id.swipe_target);
        // 20 is one full page of goods from the server.
        waitFor("all goods", () -> goodsCount(list) == 20);
        // Position 0 is the header that holds the zone entries, so the first goods title sits at
        // position 1.
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_head_nine_nine));
        assertEquals("Dress", itemText(list, 1, R.id.tv_goods_title));
    }

    @Test
    public void deployGridPagesToTheTappedCategoryAndTheBackKeyClosesThePanelFirst() throws Exception {
        View root = open();
        View panel = root.findViewById(R.id.layout_today_pop);
        root.findViewById(R.id.linear_today_deploy).performClick();
        idle();
        assertTrue(panel.isShown());
        GridView grid = (GridView) root.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(5, grid.getCount());
        // Position and id 2 pick the third category. With the tab order above, that is Food, so
        // the pager must land on item 2 and the panel must close.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // Without settlePager the smooth scroll is still running, and getCurrentItem and page
        // dropping are not final.
        settlePager();
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertFalse(panel.isShown());

        // Back to "All", whose page the pager dropped while on tab 2: it is built again and loads.
        root.findViewById(R.id.linear_today_deploy).performClick();
        idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        // The "All" page is taken through the adapter's getItem(0) because the pager rebuilt it.
        // Its list must load a full page of 20 again.
        View all = ((FragmentPagerAdapter) IndexTodayNewsFragment.viewPager.getAdapter()).getItem(0).getView();
        waitFor("all goods again", () -> goodsCount((RecyclerView) all.findViewById(R.id.swipe_target)) == 20);

        root.findViewById(R.id.linear_today_deploy).performClick();
        idle();
        assertTrue(panel.isShown());
        // onKeyDown returns true because the back key only closed the open panel. Once the panel
        // is closed, handleBackKey returns false, leaving the key to normal handling.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        assertFalse(panel.isShown());
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void aFailedHomeShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        // The server is stopped before the activity is built, so the very first home load fails.
        server.stop();
        activity = Robolectric.setupActivity(IndexActivity.class);
        View root = activity.getWindow().getDecorView();
        View error = StartTest.fragment(activity, IndexTodayNewsFragment.class).getView()
                .findViewById(R.id.linear_error_reload);
        waitFor("the error layout", error::isShown);

        server.start();
        error.findViewById(R.id.btn_error_reload).performClick();
        // After reload, the five category tabs prove the home data loaded, and the error layout
        // must be hidden.
        waitFor("the categories", () -> StartTest.tabsOf(root.findViewById(R.id.tab)).getChildCount() == 5);
        assertFalse(error.isShown());
    }

    @Test
    public void floatAdShowsAndItsTapOpensItsLink() throws Exception {
        View root = open();
        View ad = root.findViewById(R.id.drag_float_view_index_ad);
        assertTrue(ad.isShown());
        ad.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The ad's link uses the same page-code scheme as the Personal entries.
        assertEquals("http://127.0.0.1:8089/page/30001", intent.getDataString());
    }

    @Test
    public void dragFloatViewSnapsToTheNearerSideOnRelease() throws Exception {
        View root = open();
        DragFloatView ad = (DragFloatView) root.findViewById(R.id.drag_float_view_index_ad);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The first drag is released 40 px left of the screen's center and must snap to x = 0. The
        // second is released 40 px right of center and must snap to screenWidth - width. With a
        // 480 px screen, for example, the releases land at 200 and 280. The tolerance is 0.5 px.
        drag(ad, screenWidth - 20, 300, screenWidth / 2 - 40, 320);
        idle();
        assertEquals(0f, ad.getX(), 0.5f);
        drag(ad, 30, 320, screenWidth / 2 + 40, 300);
        idle();
        assertEquals(screenWidth - ad.getWidth(), ad.getX(), 0.5f);
    }

    /** Runs the two frames that end the pager's smooth scroll; the pager then drops pages out of reach. */
    private static void settlePager() {
        // idle() first moves the fake clock past the end of the pager's scroll. The two
        // computeScroll calls then complete it.
        idle();
        IndexTodayNewsFragment.viewPager.computeScroll();
        IndexTodayNewsFragment.viewPager.computeScroll();
    }

    /**
     * All events share downTime now, with moves at +10 and +15 ms and the lift at +20. Coordinates
     * are used as given because the events are dispatched straight to the view.
     */
    private static void drag(View view, int fromX, int fromY, int toX, int toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        // The finger rests before it lifts: a move of zero distance.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 15, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void searchListsMatchingGoodsAndRefusesAnEmptyKeyword() throws Exception {
        View root = open();
        root.findViewById(R.id.linear_title_search_rec).performClick();
        // Robolectric only records started activities, so the test builds SearchActivity itself
        // from the recorded intent, after checking that the intent targets that class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText keyword = (EditText) search.findViewById(R.id.edit_search_keyword);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycler_search_result);
        Button searchButton = (Button) search.findViewById(R.id.btn_search);

        // The first click comes before any text is typed, so it must be refused with the
        // empty-keyword toast.
        searchButton.performClick();
        assertEquals(search.getString(R.string.search_keyword_empty), ShadowToast.getTextOfLatestToast());

        keyword.setText("tea");
        searchButton.performClick();
        // The keyword "tea" must match exactly one goods, titled "Green Tea".
        waitFor("the results", () -> goodsCount(results) == 1);
        assertEquals("Green Tea", itemText(results, 0, R.id.tv_goods_title));
    }

    @Test
    public void cleanableEditTextShowsItsClearIconOnlyWithTextAndATapOnItClears() {
        SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.edit_search_keyword);
        // Index 2 of getCompoundDrawables is the right drawable (the order is left, top, right,
        // bottom). It must be absent while the field is empty.
        assertNull(keyword.getCompoundDrawables()[2]);
        keyword.setText("mug");
        assertNotNull(keyword.getCompoundDrawables()[2]);
        long now = SystemClock.uptimeMillis();
        // getPaddingRight excludes the compound drawable, so this x lies 5 px inside the
        // drawable's area. For example, width 300 with padding 10 gives x = 285. The ACTION_UP is
        // sent straight to onTouchEvent with no DOWN before it.
        float x = keyword.getWidth() - keyword.getPaddingRight() - 5;
        keyword.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, keyword.getHeight() / 2f, 0));
        assertEquals("", keyword.getText().toString());
        assertNull(keyword.getCompoundDrawables()[2]);
    }
}
