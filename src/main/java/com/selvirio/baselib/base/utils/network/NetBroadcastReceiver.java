/*
 * On each connectivity broadcast, reads the current state from NetworkUtils rather than from the
 * intent and passes that boolean to the one static listener held by BaseActivity.
 */
package com.selvirio.baselib.base.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvirio.baselib.base.activity.BaseActivity;

/**
 * 7.0 及以下的网络变化广播，转给 BaseActivity.networkListener
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetworkStateListener {
        void onNetworkStateChanged(boolean connected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener registered, the broadcast is dropped.
        if (BaseActivity.networkListener != null) {
            BaseActivity.networkListener.onNetworkStateChanged(NetworkUtils.isConnected());
        }
    }
}
