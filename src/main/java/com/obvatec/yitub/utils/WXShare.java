package com.obvatec.yitub.utils;

import android.content.Context;

/**
 * Share helper of the "me" tab; the listener hears how a share ended.
 */
public class WXShare {

    private final Context context;
    private OnResponseListener listener;

    public WXShare(Context context) {
        this.context = context;
    }

    public WXShare setListener(OnResponseListener listener) {
        this.listener = listener;
        return this;
    }
}
