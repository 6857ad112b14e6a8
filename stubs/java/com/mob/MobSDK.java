// Stand-in for MobSDK's init entry (sign-in service, not served).
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    /** Keeps the application context */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
