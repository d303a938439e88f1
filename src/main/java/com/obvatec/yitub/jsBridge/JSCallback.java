/*
 * Turns each answer into a javascript: URL and has the WebView load it. The WebView is held only
 * weakly, so a pending answer does not keep it alive, and an answer whose WebView is already gone
 * is dropped without a trace. The URL string is built at once on the calling thread; only the load
 * waits for the main looper.
 */
package com.obvatec.yitub.jsBridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Answers one page call: apply runs JSBridge.onFinish(callbackId, json) in the page, on the main
 * thread, whichever thread it is called from.
 */
public class JSCallback {

    private static final String CALLBACK_JS_FORMAT = "javascript:JSBridge.onFinish('%s', %s);";
    /**
     * One handler bound to the main looper, shared by every instance, so WebView calls always run
     * on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final WeakReference<WebView> webViewRef;
    private final String callbackId;

    public JSCallback(WebView webView, String callbackId) {
        this.webViewRef = new WeakReference<>(webView);
        this.callbackId = callbackId;
    }

    public void apply(JSONObject jsonObject) {
        // String.valueOf turns a null object into the literal null, so the page still gets
        // onFinish with a null result instead of this throwing.
        final String execJs = String.format(CALLBACK_JS_FORMAT, callbackId, String.valueOf(jsonObject));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The weak reference may have been cleared between apply and this run, so the null
                // check has to happen here rather than in apply.
                WebView webView = webViewRef.get();
                if (webView != null) {
                    webView.loadUrl(execJs);
                }
            }
        });
    }
}
