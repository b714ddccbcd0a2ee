/*
 * Shows a short toast of a string resource once the view runs it with its context.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.uc.nduc.mld.MldHandler;

public class ToastMldHandler implements MldHandler {

    private final int mResId;

    private ToastMldHandler(int resId) {
        mResId = resId;
    }

    public static ToastMldHandler create(int resId) {
        return new ToastMldHandler(resId);
    }

    @Override
    public void handle(Context context) {
        Toast.makeText(context, mResId, Toast.LENGTH_SHORT).show();
    }
}
