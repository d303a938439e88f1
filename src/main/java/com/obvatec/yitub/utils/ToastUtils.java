/*
 * Shows short toasts on the context App.getInstance returns, or toasts of any length on a context
 * the caller passes.
 */
package com.obvatec.yitub.utils;

import android.content.Context;
import android.widget.Toast;

import com.obvatec.yitub.base.App;

/**
 * Short toasts.
 */
public class ToastUtils {

    /** A short toast on the application context. */
    public static void showToast(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration goes to Toast as given, such as Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(Context context, CharSequence msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
