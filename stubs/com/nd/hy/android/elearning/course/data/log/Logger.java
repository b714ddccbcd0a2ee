package com.nd.hy.android.elearning.course.data.log;

import android.util.Log;

/**
 * Stand-in for the e-learning course library's logger: writes to Android's log.
 */
public class Logger {

    private static final String TAG = "ELearningCourse";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
