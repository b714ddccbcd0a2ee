/*
 * On each broadcast it receives, tells its listener whether the active network is connected. It
 * does not check the intent's action, so the filter it is registered with decides which broadcasts
 * arrive.
 */
package com.nd.sdp.uc.nduc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener, on each connectivity broadcast, whether the device is connected.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    private final OnNetworkChangedListener mListener;

    public NetWorkStateReceiver(OnNetworkChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network counts as disconnected.
        mListener.onChanged(info != null && info.isConnected());
    }

    public interface OnNetworkChangedListener {
        void onChanged(boolean isConnected);
    }
}
