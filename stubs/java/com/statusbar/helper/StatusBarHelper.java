// Stand-in for the StatusBarHelper status-bar library (library not served).
package com.statusbar.helper;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarHelper {

    public static void setColor(Activity activity, int color, int alpha) {
        setStatusBarColor(activity, color, alpha);
    }

    /**
     * Colours the status bar: the colour darkened by alpha (0 = the plain colour, 255 = black).
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        float keep = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xFF) * keep + 0.5f);
        int green = (int) (((color >> 8) & 0xFF) * keep + 0.5f);
        int blue = (int) ((color & 0xFF) * keep + 0.5f);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0xFF000000 | red << 16 | green << 8 | blue);
    }
}
