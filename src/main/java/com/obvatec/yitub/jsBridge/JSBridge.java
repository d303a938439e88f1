package com.obvatec.yitub.jsBridge;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Page-to-app bridge. A page calls window.prompt with
 * {@code JSBridge://module:callbackId/method?{json}}; JSBridgeWebChromeClient hands the message
 * here, and the module's public static method(WebView, JSONObject, JSCallback) runs with the
 * arguments and a JSCallback that answers JSBridge.onFinish(callbackId, ...).
 */
public class JSBridge {

    private static final Map<String, Map<String, Method>> exposedMethods = new HashMap<>();

    /** Makes the class's public static (WebView, JSONObject, JSCallback) methods callable as name. */
    public static void register(String name, Class<?> clazz) {
        Map<String, Method> methods = new HashMap<>();
        for (Method method : clazz.getMethods()) {
            int modifiers = method.getModifiers();
            Class<?>[] parameters = method.getParameterTypes();
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)
                    && parameters.length == 3
                    && parameters[0] == WebView.class
                    && parameters[1] == JSONObject.class
                    && parameters[2] == JSCallback.class) {
                methods.put(method.getName(), method);
            }
        }
        synchronized (exposedMethods) {
            exposedMethods.put(name, methods);
        }
    }

    /**
     * Runs the call the prompt message names. Returns "" once the method has run, or an error
     * text for a message that names no registered module or method, bad arguments, or a method
     * that threw.
     */
    public static String callJava(WebView webView, String message) {
        if (message == null) {
            return "JSBridge error: empty message";
        }
        String rest = message.trim();
        String args = "";
        int query = rest.indexOf('?');
        if (query >= 0) {
            args = rest.substring(query + 1);
            rest = rest.substring(0, query);
        }
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
        }
        int slash = rest.indexOf('/');
        String head = slash >= 0 ? rest.substring(0, slash) : rest;
        String methodName = slash >= 0 ? rest.substring(slash + 1).replace("/", "") : "";
        int colon = head.indexOf(':');
        String module = colon >= 0 ? head.substring(0, colon) : head;
        String callbackId = colon >= 0 ? head.substring(colon + 1) : "";

        Map<String, Method> methods;
        synchronized (exposedMethods) {
            methods = exposedMethods.get(module);
        }
        if (methods == null) {
            return "JSBridge error: unknown module '" + module + "'";
        }
        Method method = methods.get(methodName);
        if (method == null) {
            return "JSBridge error: unknown method '" + module + "." + methodName + "'";
        }

        JSONObject param;
        try {
            param = parseArgs(args);
        } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException e) {
            return "JSBridge error: bad arguments for '" + module + "." + methodName + "': " + e.getMessage();
        }
        try {
            method.invoke(null, webView, param, new JSCallback(webView, callbackId));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            cause.printStackTrace();
            return "JSBridge error: " + module + "." + methodName + " failed: " + cause;
        } catch (IllegalAccessException e) {
            return "JSBridge error: " + module + "." + methodName + " failed: " + e;
        }
        return "";
    }

    /** The JSON arguments, raw or URL-encoded; none gives {}. */
    private static JSONObject parseArgs(String args) throws JSONException, UnsupportedEncodingException {
        String json = args.trim();
        if (json.isEmpty()) {
            return new JSONObject();
        }
        if (!json.startsWith("{")) {
            json = URLDecoder.decode(json, "UTF-8").trim();
        }
        return new JSONObject(json);
    }
}
