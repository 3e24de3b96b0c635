/*
 * Opens the 9.9 zone and flash-sale screens the way a user does, by tapping entries at the head of
 * Today's all-goods list. It then checks their paged lists, the goods counts in the title bar, the
 * empty and error layouts, and ArcProgressView, which shows sold percentages. openFromToday builds
 * the target activity from the intent the tap recorded. page() switches the screen's pager and
 * returns that page's view. The arc's value is read by reflection on its private currentValue
 * field.
 */
package com.selverex.shoppingguide;

import static com.selverex.shoppingguide.AppTestSupport.goodsCount;
import static com.selverex.shoppingguide.AppTestSupport.itemText;
import static com.selverex.shoppingguide.AppTestSupport.shownTexts;
import static com.selverex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selverex.shoppingguide.ui.activity.DdqActivity;
import com.selverex.shoppingguide.ui.activity.IndexActivity;
import com.selverex.shoppingguide.ui.activity.NineNieActivity;
import com.selverex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.selverex.shoppingguide.ui.widget.ArcProgressView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The 9.9 zone and flash-sale screens, opened from the head of Today's all-goods list. */
@RunWith(RobolectricTestRunner.class)
public class ZoneScreensTest {
    @Rule
    public final AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();

    /** Taps the entry with this id at the head of Today's all-goods list and starts the screen it opens. */
    private static <T extends FragmentActivity> T openFromToday(int entryId, Class<T> screen) throws Exception {
        // The header entry exists only after the first goods page has loaded, so waiting for it
        // also waits for the data.
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        waitFor("all goods", () -> IndexTodayNewsFragment.viewPager.findViewById(entryId) != null);
        IndexTodayNewsFragment.viewPager.findViewById(entryId).performClick();
        Intent intent = shadowOf(index).getNextStartedActivity();
        // buildActivity starts the given class whatever the intent names, so this assertion is the
        // only check that the tap opened that screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * setCurrentItem is followed by 100 ms of looper time so the page fragment can be created.
     * Before that, its getView() can be null.
     */
    private static View page(Activity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The texts the title bar shows on the screen: the screen's name and the current tab's goods count. */
    private static List<String> titleBar(Activity activity) {
        return shownTexts(activity.findViewById(R.id.relative_zone_top));
    }

    @Test
    public void nineNineZoneShowsTheFirstTagsGoodsInTwoColumns() throws Exception {
        NineNieActivity zone = openFromToday(R.id.linear_head_nine_nine, NineNieActivity.class);
        RecyclerView list = (RecyclerView) page(zone, 0).findViewById(R.id.swipe_target);
        // The first tag has 24 goods and the server returns 20 per page, so the first load shows
        // 20. The title bar shows the total, 24, not the loaded count.
        waitFor("page 1", () -> goodsCount(list) == 20);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("Dress", itemText(list, 0, R.id.tv_goods_title));
        assertEquals(Arrays.asList("9.9 Zone", "24 goods"), titleBar(zone));

        // The second tag has 12 goods, which fits in one page. The title bar switches to the
        // current tab's count.
        RecyclerView second = (RecyclerView) page(zone, 1).findViewById(R.id.swipe_target);
        waitFor("the second tag", () -> goodsCount(second) == 12);
        assertEquals(Arrays.asList("9.9 Zone", "12 goods"), titleBar(zone));
    }

    @Test
    public void flashSaleShowsSoldPercentInTheArcAndAnEmptySlotShowsTheEmptyLayout() throws Exception {
        DdqActivity ddq = openFromToday(R.id.linear_head_ddq, DdqActivity.class);
        RecyclerView list = (RecyclerView) page(ddq, 0).findViewById(R.id.swipe_target);
        waitFor("slot 1", () -> goodsCount(list) == 8);
        assertEquals(Arrays.asList("Flash Sale", "8 goods"), titleBar(ddq));
        assertEquals("Cardigan", itemText(list, 0, R.id.tv_goods_title));
        assertEquals("16% sold", itemText(list, 0, R.id.tv_goods_sold));
        ArcProgressView arc = (ArcProgressView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.arc_goods_sold);
        // The arc only reaches its value after the looper has run, so it is read after one second
        // of fake time. 16 matches the "16% sold" text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(16f, currentValue(arc), 0.01f);

        // Slot index 2 has no goods. It must show the empty layout, and the title bar must read 0.
        View empty = page(ddq, 2);
        waitFor("the empty layout", () -> empty.findViewById(R.id.relative_empty_base).isShown());
        assertEquals(Arrays.asList("Flash Sale", "0 goods"), titleBar(ddq));
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        // The entry is found before the server stops, so Today has loaded and only the flash-sale
        // request fails.
        waitFor("all goods", () -> IndexTodayNewsFragment.viewPager.findViewById(R.id.linear_head_ddq) != null);
        server.stop();
        IndexTodayNewsFragment.viewPager.findViewById(R.id.linear_head_ddq).performClick();
        DdqActivity ddq = Robolectric.buildActivity(DdqActivity.class, shadowOf(index).getNextStartedActivity())
                .setup().get();
        View root = page(ddq, 0);
        View error = root.findViewById(R.id.linear_error_reload);
        waitFor("the error layout", error::isShown);

        server.start();
        root.findViewById(R.id.btn_error_reload).performClick();
        // Reload must fill the same page with slot 1's 8 goods and hide the error layout.
        waitFor("slot 1", () -> goodsCount((RecyclerView) root.findViewById(R.id.swipe_target)) == 8);
        assertFalse(error.isShown());
    }

    @Test
    public void arcProgressClampsItsValueToZeroAndMax() throws Exception {
        DdqActivity ddq = Robolectric.setupActivity(DdqActivity.class);
        ArcProgressView arc = (ArcProgressView) ddq.getLayoutInflater().inflate(R.layout.item_goods_ddq, null)
                .findViewById(R.id.arc_goods_sold);
        // 150 is above the maximum, so the value must settle at 100. The later -5 must settle at
        // 0.
        arc.setCurrentValues(150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100f, currentValue(arc), 0.01f);
        arc.setCurrentValues(-5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, currentValue(arc), 0.01f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void arcProgressDrawsItsRingInsideTheSquareItMeasures() {
        DdqActivity ddq = Robolectric.setupActivity(DdqActivity.class);
        View inflated = ddq.getLayoutInflater().inflate(R.layout.item_goods_ddq, null).findViewById(R.id.arc_goods_sold);
        // Both an inflated arc sized 200x100 and one built in code at 100x100 must show the top of
        // their ring.
        assertTrue(drawsTopOfRing(inflated, 200, 100));
        assertTrue(drawsTopOfRing(new ArcProgressView(ddq), 100, 100));
    }

    /** Measures the arc at exactly this size, draws it and tells whether the top of its 3 px ring shows. */
    private static boolean drawsTopOfRing(View arc, int width, int height) {
        arc.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The measured width is used for both sides, so the view is laid out and drawn as a square
        // even when the height spec differs.
        int side = arc.getMeasuredWidth();
        arc.layout(0, 0, side, side);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        arc.draw(new Canvas(bitmap));
        // A pixel nothing was drawn on has alpha 0. For side 100, the probe is pixel (50, 3),
        // inside the top of the ring.
        return Color.alpha(bitmap.getPixel(side / 2, 3)) > 0;
    }

    /**
     * Renaming the private field currentValue in ArcProgressView makes this throw
     * NoSuchFieldException.
     */
    private static float currentValue(ArcProgressView arc) throws Exception {
        Field field = ArcProgressView.class.getDeclaredField("currentValue");
        field.setAccessible(true);
        return field.getFloat(arc);
    }
}
