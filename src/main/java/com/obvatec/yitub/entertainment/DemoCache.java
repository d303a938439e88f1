package com.obvatec.yitub.entertainment;

/**
 * The IM account signed in on this device, kept for the live and IM screens.
 */
public class DemoCache {

    private static String account;

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
