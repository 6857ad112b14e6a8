/*
 * Runs the app once without assertions. It starts BackendServer, finds the launcher activity
 * through the package manager and builds it with that intent. It then lets the activity settle
 * while drawing frames, prints every visible non-empty text and writes the last frame as a PNG.
 * The server is stopped in finally, whatever fails before it.
 */
package com.selvirio.gaowei.run;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in and the app's launcher activity as a person would, prints the screen's texts, writes a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    @SuppressWarnings("unchecked")
    public void startLauncherActivity() throws Exception {
        BackendServer server = BackendServer.startFromSetting();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + ctx.getClass().getName());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
            // The first activity answering MAIN/LAUNCHER in this package is used. Its class name
            // is loaded reflectively so any launcher activity works.
            String name = ctx.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
            System.out.println("Launcher: " + name);
            // The same intent is made explicit with the found class, so the activity sees the
            // extras and categories a real launch gives.
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), main.setClassName(ctx, name)).setup().get();
            View root = a.getWindow().getDecorView();
            Bitmap frame = null;
            // The loop is bounded by wall-clock time: the app.settleMs property, 3000 ms by
            // default. Each pass advances the looper's clock 20 ms and also sleeps 20 ms of real
            // time, so work on other threads, such as network replies, can arrive.
            for (long end = System.currentTimeMillis() + Long.getLong("app.settleMs", 3000); System.currentTimeMillis() < end; ) {
                // Robolectric draws no frames and its clock stands still: both are done here as a screen
                // would, or animations that start on the first draw (Glide's cross-fade) never show
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                // The bitmap is made once, after layout has given the root a width, at the root's
                // size. Every later pass redraws into it, so it holds the last frame.
                if (frame == null && root.getWidth() > 0) frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                if (frame != null) root.draw(new Canvas(frame));
                Thread.sleep(20);
            }
            printTexts(root);
            // The output path comes from the app.screenshot property. mkdirs creates any missing
            // parent directories first.
            File png = new File(System.getProperty("app.screenshot", "target/screenshots/app.png"));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View v) {
        // Only TextViews that are shown, have some on-screen area and hold text are printed,
        // depth-first in child order, which roughly follows layout order.
        if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(new Rect()) && ((TextView) v).getText().length() > 0) {
            System.out.println("TEXT: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
