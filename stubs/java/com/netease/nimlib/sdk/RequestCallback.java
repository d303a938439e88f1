// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.RequestCallback (outside code that no
// package registry serves). It is not the SDK.
package com.netease.nimlib.sdk;

/**
 * The answer to a service call: success with its result, failure with the SDK's code, or an
 * exception (the SDK's; the stand-in's login answers only the first two).
 */
public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
