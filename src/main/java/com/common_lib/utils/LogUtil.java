package com.common_lib.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Log.i throws on a null message, so a null is logged as "null".
     */
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
