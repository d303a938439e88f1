// Stand-in for com.checkversionlibrary.utils.LogUtils (an outside version-check library that no
// package registry serves). It is not that library.
package com.checkversionlibrary.utils;

import android.util.Log;

/**
 * 版本更新库的日志
 */
public class LogUtils {

    private static final String TAG = "checkversionlib";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
