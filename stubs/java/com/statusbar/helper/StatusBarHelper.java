// Stand-in for the StatusBarHelper status-bar library (library not served).
package com.statusbar.helper;

import android.app.Activity;

public class StatusBarHelper {

    public static void setColor(Activity activity, int color, int alpha) {
        setStatusBarColor(activity, color, alpha);
    }

    /**
     * Colours the status bar: the colour darkened by alpha (0 = the plain colour), as com.a.a.c_2 does.
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        com.a.a.c_2.a(activity, color, alpha);
    }
}
