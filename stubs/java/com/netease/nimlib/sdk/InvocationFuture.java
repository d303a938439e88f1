// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.InvocationFuture (outside code that no
// package registry serves). It is not the SDK.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The pending result of a service call. The call runs once a callback is set, and the callback is
 * answered on the main thread.
 */
public abstract class InvocationFuture<T> {

    /**
     * 设置回调，结果在主线程回调
     */
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InvocationFuture.this.run(callback);
            }
        });
    }

    /** Carries out the call and answers the callback. */
    protected abstract void run(RequestCallback<T> callback);
}
