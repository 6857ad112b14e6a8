// Stand-in for MobSDK's init entry (sign-in service, not served).
package com.mob;

import android.content.Context;

public class b_2 {

    private static Context context;

    /** MobSDK.init: keeps the application context */
    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
