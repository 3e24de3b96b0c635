/*
 * Exercises the launcher's Personal tab under Robolectric, with the local API server supplied by
 * ServerRule. Each test builds a fresh IndexActivity through open(), which taps the third bottom
 * tab. It then taps the tab's entries and checks what appears: the version and cache-size texts,
 * toasts, the update dialog, and the intents the taps start. Started activities are never run; the
 * tests read the recorded intents back from the shadow activity in the order they were started.
 */
package com.selverex.shoppingguide;

import static com.selverex.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selverex.shoppingguide.ui.activity.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The Personal tab, reached from the launcher's third bottom tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {
    /**
     * JUnit creates a new instance of the class for each test method, so each test gets its own
     * rule. Tests call stop() and start() on it to take the server away and bring it back.
     */
    @Rule
    public final AppTestSupport.ServerRule server = new AppTestSupport.ServerRule();
    /**
     * Set by open(), so string lookups, the cache directory and recorded intents come from the
     * same activity that owns the views.
     */
    private IndexActivity activity;

    /**
     * Child 2 of the bottom tab strip is the third tab, Personal. The method finds a view that
     * lives on the Personal page and returns its root, so later lookups search the whole window.
     * If the tap has not inflated that page, findViewById gives null and getRootView throws a
     * NullPointerException.
     */
    private View open() {
        activity = Robolectric.setupActivity(IndexActivity.class);
        StartTest.bottomTabs(activity).getChildAt(2).performClick();
        return activity.findViewById(R.id.linear_personal_update).getRootView();
    }

    /**
     * The id must name a TextView; any other view type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionAndCacheSizeAndClearCacheEmptiesTheCache() throws Exception {
        // The 2048-byte file is written before open() builds the activity. The expected text
        // follows from 2048 / 1024 = 2.0, shown as "2.0 KB".
        Files.write(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "pic")
                .toPath(), new byte[2048]);
        View root = open();
        assertEquals("1.0.0", text(root, R.id.tv_personal_version_name));
        assertEquals("2.0 KB", text(root, R.id.tv_personal_cache_size));

        root.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals("0 B", text(root, R.id.tv_personal_cache_size));
        // File.list() returns null when the directory is gone, which would make this line throw.
        // The check therefore needs the directory to still exist and be empty.
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals(activity.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUpdateOffersTheNewerVersionsLinkOrSaysTheServerCannotBeReached() throws Exception {
        // The server is down before the first tap, so the only acceptable answer is the
        // unreachable toast. The test waits until some toast exists and only then compares its
        // text.
        server.stop();
        View root = open();
        root.findViewById(R.id.linear_personal_update).performClick();
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.update_server_unreachable), ShadowToast.getTextOfLatestToast());

        // With the server back, the same entry must instead raise a dialog offering 1.1.0. Its
        // positive button must open the download URL with ACTION_VIEW.
        server.start();
        root.findViewById(R.id.linear_personal_update).performClick();
        waitFor("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New version 1.1.0", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the button click posted to the main looper, so the started intent has been
        // recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:8089/download/shoppingguide-1.1.0.apk", intent.getDataString());
    }

    @Test
    public void eachEntryOpensItsOwnPage() {
        View root = open();
        int[][] entries = {{R.id.linear_personal_foot, 20005}, {R.id.linear_personal_suggestion, 20006},
                {R.id.linear_personal_service, 20007}, {R.id.linear_personal_about_us, 20008},
                {R.id.linear_to_mycar, 30001}, {R.id.linear_to_myorder, 30002},
                {R.id.linear_to_logistics, 30003}, {R.id.linear_to_after_sale, 30004}};
        for (int[] entry : entries) {
            root.findViewById(entry[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://127.0.0.1:8089/page/" + entry[1], intent.getDataString());
        }
    }

    @Test
    public void shareStartsAChooserWithASendIntent() {
        View root = open();
        root.findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT. contains() lets the share text
        // include more than the download link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.app_download_link)));
    }
}
