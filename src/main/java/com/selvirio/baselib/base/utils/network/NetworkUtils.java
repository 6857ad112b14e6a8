/*
 * Reports connectivity from the active network of the app-wide ConnectivityManager; when there is
 * no active network, the result is disconnected.
 */
package com.selvirio.baselib.base.utils.network;

import android.net.NetworkInfo;

import com.selvirio.baselib.base.app.MyApplication;

public class NetworkUtils {

    public static boolean isConnected() {
        NetworkInfo info = MyApplication.connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
