/*
 * Drives the 9.9 tab's first goods list through the launcher activity under Robolectric, against
 * the local API server that ServerRule starts. Each test opens the list the same way and waits on
 * the main looper for loaded item counts. The tests then check paging, sorting, pull-to-refresh,
 * error recovery, the order bar's notifications and the recycler's drag interception. The expected
 * counts (20 per page, 24 in total) and prices assume what that server returns for the first tag.
 */
package com.selverex.shoppingguide;

import static com.selverex.shoppingguide.AppTestSupport.goodsCount;
import static com.selverex.shoppingguide.AppTestSupport.itemText;
import static com.selverex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.selverex.shoppingguide.ui.activity.IndexActivity;
import com.selverex.shoppingguide.ui.fragment.NineNineListFragment;
import com.selverex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.selverex.shoppingguide.ui.widget.BetterRecyclerView;
import com.selverex.shoppingguide.ui.widget.GoodsListOrderByView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The 9.9 tab's first goods list, reached from the launcher as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {
    /**
     * The rule starts the server before each test and stops it after. A test may stop it and start
     * it again to make loads fail and then succeed.
     */
    @Rule
    public final AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

    /**
     * openFirstNineNineList sets this so a test can call the fragment's own refresh hook directly.
     */
    private NineNineListFragment firstNineNineList;

    /** Opens the 9.9 tab and returns its first list's root view. */
    private View openFirstNineNineList() {
        // setupActivity takes the activity through create, start and resume, so its fragments and
        // views exist when it returns.
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        // Clicking the second bottom tab selects the 9.9 page the way a user would.
        StartTest.bottomTabs(activity).getChildAt(1).performClick();
        IndexNineNineFragment nineNine = StartTest.fragment(activity, IndexNineNineFragment.class);
        ViewPager pager = (ViewPager) nineNine.getView().findViewById(R.id.viewpager);
        // The test reaches the first page's fragment through the pager adapter so it can use that
        // fragment's view and callbacks directly.
        firstNineNineList = (NineNineListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        return firstNineNineList.getView();
    }

    private static String price(RecyclerView list, int position) {
        return itemText(list, position, R.id.tv_goods_price);
    }

    @Test
    public void firstLoadShowsTheTagsGoodsAndTheOrderBarReloadsSorted() throws Exception {
        View root = openFirstNineNineList();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        waitFor("page 1", () -> goodsCount(list) == 20);
        assertEquals("Dress", itemText(list, 0, R.id.tv_goods_title));
        // The floating counter shows the full count of 24, not the page size of 20.
        assertEquals("24", IndexNineNineFragment.getTotalNumText().getText().toString());

        // The first price click sorts ascending, so ¥7.9 comes first. The second click toggles to
        // descending, so ¥9.9 comes first, and the count stays at one page of 20.
        root.findViewById(R.id.linear_order_by_price).performClick();
        waitFor("lowest price first", () -> price(list, 0).equals("¥7.9"));
        root.findViewById(R.id.linear_order_by_price).performClick();
        waitFor("highest price first", () -> price(list, 0).equals("¥9.9"));
        assertEquals(20, goodsCount(list));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTotalAndToTopScrollsBack() throws Exception {
        View root = openFirstNineNineList();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        waitFor("page 1", () -> goodsCount(list) == 20);

        // Reaching the last item of page one triggers the next page, so 20 plus the remaining 4
        // makes 24.
        list.smoothScrollToPosition(19);
        waitFor("page 2", () -> goodsCount(list) == 24);
        list.smoothScrollToPosition(23);
        // The wait lasts until scrolling stops with item 23 visible, so any further load that
        // reaching the end would start has had its chance.
        waitFor("the end", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 23);
        // settle lets a request still in flight answer, so the count check below would catch a
        // load past the total.
        AppTestSupport.settle();
        assertEquals(24, goodsCount(list));
        // At the end both counters read 24, because the position equals the total.
        assertEquals("24", IndexNineNineFragment.getCurrentNumText().getText().toString());
        assertEquals("24", IndexNineNineFragment.getTotalNumText().getText().toString());

        View toTop = IndexNineNineFragment.getFloatToTopLayout();
        // The back-to-top control must be visible at the end of the list before it is clicked.
        assertTrue(toTop.isShown());
        toTop.performClick();
        waitFor("the top", () -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void pullingDownReloadsPageOne() throws Exception {
        View root = openFirstNineNineList();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        waitFor("page 1", () -> goodsCount(list) == 20);
        list.smoothScrollToPosition(19);
        waitFor("page 2", () -> goodsCount(list) == 24);

        // What SwipeToLoadLayout calls when the user pulls down (Robolectric draws no refresh animation).
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) root.findViewById(R.id.swipeToLoadLayout);
        // This marks the refresh as running, and the assertion below checks that the fragment
        // turned it off after page one reloaded.
        swipe.setRefreshing(true);
        firstNineNineList.onRefresh();
        // The reload replaces the 24 loaded goods with page one's 20 rather than appending to
        // them.
        waitFor("page 1 again", () -> goodsCount(list) == 20);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadLoadsOnceTheServerIsBack() throws Exception {
        // Stopping the server first makes the initial load fail.
        server.stop();
        View root = openFirstNineNineList();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        View error = root.findViewById(R.id.linear_error_reload);
        waitFor("the error layout", error::isShown);

        server.start();
        // Reload is clicked only after the server is back, so this request is expected to succeed
        // and hide the error layout.
        root.findViewById(R.id.btn_error_reload).performClick();
        waitFor("page 1", () -> goodsCount(list) == 20);
        assertFalse(error.isShown());
    }

    @Test
    public void orderBarNotifiesOnlyChangesAndTogglesPriceUpAndDown() {
        View root = openFirstNineNineList();
        GoodsListOrderByView orderView = (GoodsListOrderByView) root.findViewById(R.id.order_view_nine_nine_list);
        List<String> heard = new ArrayList<>();
        orderView.setOrderListener(heard::add);
        // The click sequence traces to the expected list as follows. Average reports nothing, sell
        // reports sell, and the repeated sell reports nothing. Price reports price, the second
        // price reports price-down, and the third price reports price again. Latest reports
        // latest, and a final price click after it reports price.
        for (int id : new int[]{R.id.linear_order_by_average, R.id.linear_order_by_sell, R.id.linear_order_by_sell,
                R.id.linear_order_by_price, R.id.linear_order_by_price, R.id.linear_order_by_price,
                R.id.linear_order_by_latest, R.id.linear_order_by_price}) {
            root.findViewById(id).performClick();
        }
        assertEquals(List.of("sell", "price", "price-down", "price", "latest", "price"), heard);
    }

    @Test
    public void recyclerInterceptsADragOnlyAlongItsManagersAxisPastTheSlop() {
        View root = openFirstNineNineList();
        BetterRecyclerView list = (BetterRecyclerView) root.findViewById(R.id.swipe_target);
        // This is the touch slop in pixels for the configuration; moves at or under it are not
        // drags.
        int slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        // A horizontal move past the slop with only 3px of vertical movement is not intercepted,
        // because the list scrolls vertically.
        assertFalse(intercepts(list, slop + 5, 3));
        // A vertical move exactly equal to the slop is not intercepted, so the threshold is
        // strictly greater than the slop.
        assertFalse(intercepts(list, 2, slop));
        // A vertical move 5px past the slop is intercepted.
        assertTrue(intercepts(list, 3, slop + 5));
    }

    /**
     * Feeds down, move and up events with the given offsets and reports whether the move was
     * intercepted. The up event ends the gesture so that separate calls do not affect each other.
     */
    private static boolean intercepts(BetterRecyclerView list, int dx, int dy) {
        long now = SystemClock.uptimeMillis();
        list.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        boolean intercepted = list.onInterceptTouchEvent(
                MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        list.onInterceptTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        return intercepted;
    }
}
