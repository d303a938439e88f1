/*
 * Sends error and info messages to android.util.Log under the single tag "yitub".
 */
package com.obvatec.yitub.utils;

/**
 * App log under one tag.
 */
public class Log {

    private static final String TAG = "yitub";

    public static void e(String msg) {
        // String.valueOf turns a null msg into the text "null".
        android.util.Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }
}
