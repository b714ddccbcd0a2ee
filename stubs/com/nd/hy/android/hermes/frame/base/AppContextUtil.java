package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

/**
 * Stand-in for the hermes framework's holder of the application context. The framework is given
 * the context when the app starts; here it is taken from the running app's ActivityThread.
 */
public class AppContextUtil {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }
}
