/*
 * Routes the page's JavaScript prompt() calls to JSBridge.callJava and hands its string back as
 * the prompt's answer; console messages the base class does not handle go to the log.
 */
package com.obvatec.yitub.jsBridge;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JSBridgeWebChromeClient extends WebChromeClient{
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Returning true marks the prompt as handled, so the WebView shows no dialog.
        result.confirm(JSBridge.callJava(view, message));
        return true;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        boolean consumed = super.onConsoleMessage(consoleMessage);
        if (!consumed) {
            Log.e("js", consoleMessage.message());
        }
        return consumed;
    }
}
