/*
 * Checks the launcher's bottom tabs and the 9.9 fragment's inner tabs. It also holds the static
 * helpers that PersonalTest and TodayTest use to reach tab strips and fragments, and
 * ZoneScreensTest reaches them through TodayTest's helper. The helpers assume each tab widget
 * keeps its tab views inside one ViewGroup at child 0. The stat test relies on page start and end
 * calls being logged under the tag StatAgent, where Robolectric's ShadowLog captures them.
 */
package com.selverex.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selverex.shoppingguide.ui.activity.IndexActivity;
import com.selverex.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Takes the widget with id custom_smart_text_tab and returns its first child, which holds one
     * TextView per tab. A missing id throws a NullPointerException.
     */
    static ViewGroup tabsOf(android.view.View tabLayout) {
        return (ViewGroup) ((ViewGroup) tabLayout.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    /**
     * Titles come back in child order, which is the on-screen tab order. Each child must be a
     * TextView.
     */
    static List<String> titles(ViewGroup tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    static ViewGroup bottomTabs(IndexActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_tab_index_bottom)).getChildAt(0);
    }

    /**
     * Searches only the fragments attached to the activity's own support fragment manager, not
     * nested child fragments. It returns the first one of the given type. The AssertionError fails
     * the calling test when no such fragment is attached.
     */
    static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void launcherShowsThreeTabsTodayFirstAndTapsSwitchThem() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        ViewGroup bottomTabs = bottomTabs(activity);
        assertEquals(List.of("Today", "9.9", "Personal"), titles(bottomTabs));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(bottomTabs.getChildAt(0).isSelected());

        bottomTabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(bottomTabs.getChildAt(1).isSelected());
        assertEquals(List.of("9.9 Free Shipping", "19.9 Deals"), titles(tabsOf(fragment(activity, IndexNineNineFragment.class).getView())));
    }

    @Test
    public void listPagesReportStartAndEndToStatAgent() {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        bottomTabs(activity).getChildAt(1).performClick();
        ViewGroup nineNineTabs = tabsOf(fragment(activity, IndexNineNineFragment.class).getView());
        // The log is cleared after the tab switch, so only the inner tap's entries are compared.
        // The expected order is the previous page's end followed by the new page's start.
        ShadowLog.clear();
        nineNineTabs.getChildAt(1).performClick();
        assertEquals(List.of("onPageEnd", "onPageStart NineNineListFragment_categoryTag=19.9 Deals"), statLog());
    }

    private static List<String> statLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatAgent")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
