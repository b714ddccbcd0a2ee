/*
 * When the MldController runs it, registers a receiver with the view's context, so a view model
 * can start listening to broadcasts without holding a context. Pair it with
 * UnregisterBroadcastReceiverMldHandler for the same receiver.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.nd.sdp.uc.nduc.mld.MldHandler;

public class RegisterBroadcastReceiverMldHandler implements MldHandler {

    private final BroadcastReceiver mReceiver;
    private final IntentFilter mFilter;

    private RegisterBroadcastReceiverMldHandler(BroadcastReceiver receiver, IntentFilter filter) {
        mReceiver = receiver;
        mFilter = filter;
    }

    public static RegisterBroadcastReceiverMldHandler create(BroadcastReceiver receiver, IntentFilter filter) {
        return new RegisterBroadcastReceiverMldHandler(receiver, filter);
    }

    @Override
    public void handle(Context context) {
        context.registerReceiver(mReceiver, mFilter);
    }
}
