package com.selverex.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selverex.shoppingguide.ui.activity.IndexActivity;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, with the API stand-in serving, prints the texts of the
 * first screen and saves it to target/start.png. Runs by name only (README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server is started by hand rather than by the rule, so the finally block must stop it
        // even when the wait or the screenshot fails.
        ApiServer server = AppTestSupport.startServer();
        try {
            IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
            View root = activity.getWindow().getDecorView();
            // A shown text holding "¥" counts as goods having loaded. Printing and drawing wait
            // for it.
            AppTestSupport.waitFor("the first goods", () -> AppTestSupport.shownTexts(root).toString().contains("¥"));
            System.out.println("First screen shows: " + AppTestSupport.shownTexts(root));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream does not create folders, so target must already exist.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } finally {
            server.stop();
        }
    }
}
