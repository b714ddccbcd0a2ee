package com.nd.hy.ele.common.widget.util;

import android.widget.Toast;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * Stand-in for the common widget library's toast helper: a short toast in the running app.
 */
public class ToastUtil {

    public static void showShort(String text) {
        Toast.makeText(AppContextUtil.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
