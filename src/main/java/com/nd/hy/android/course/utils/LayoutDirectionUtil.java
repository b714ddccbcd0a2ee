package com.nd.hy.android.course.utils;

import android.content.Context;
import android.os.Build;
import android.view.View;

public class LayoutDirectionUtil {

    /**
     * Whether the context's configuration lays out right to left (API 17 and up).
     */
    public static boolean isLayoutDirectionRtl(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
