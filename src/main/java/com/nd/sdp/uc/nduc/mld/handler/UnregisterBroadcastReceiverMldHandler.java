/*
 * Unregisters a receiver with the view's context when run. unregisterReceiver throws
 * IllegalArgumentException for a receiver that is not registered.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.nd.sdp.uc.nduc.mld.MldHandler;

public class UnregisterBroadcastReceiverMldHandler implements MldHandler {

    private final BroadcastReceiver mReceiver;

    private UnregisterBroadcastReceiverMldHandler(BroadcastReceiver receiver) {
        mReceiver = receiver;
    }

    public static UnregisterBroadcastReceiverMldHandler create(BroadcastReceiver receiver) {
        return new UnregisterBroadcastReceiverMldHandler(receiver);
    }

    @Override
    public void handle(Context context) {
        context.unregisterReceiver(mReceiver);
    }
}
