package com.nd.smartcan.commons.util.logger;

import android.util.Log;

/**
 * Stand-in for the commons library's logger: writes to Android's log.
 */
public class Logger {

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
