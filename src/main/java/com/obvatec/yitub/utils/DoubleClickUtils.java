package com.obvatec.yitub.utils;

import android.os.SystemClock;

/**
 * Guards against a second tap (or event) arriving right after the first.
 */
public class DoubleClickUtils {

    private static final long INTERVAL = 1000;
    /** Before any call: far enough back that the first call is never a repeat. */
    private static long lastClickTime = -INTERVAL;

    /**
     * True when called again within a second of the last accepted call: the caller ignores it.
     * False otherwise, and that call becomes the last accepted one. Uses the time since boot, so a
     * change of the wall clock does not matter.
     */
    public static boolean checkDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long delta = now - lastClickTime;
        if (delta > 0 && delta < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
