package com.obvatec.yitub.http.protocol;

import com.obvatec.yitub.jsBridge.JSCallback;

import java.util.Iterator;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the page bridge modules, and the JSON replies they hand to the page. Uses
 * OkHttpManager's client, and so its yitub.server setting.
 */
public class HttpLib {

    /**
     * Posts the page's arguments as a form (each value as its string) and hands the answer to
     * callback as OkHttp gives it: on OkHttp's thread, any status. jsCallback is the page call
     * being answered; the callback replies through it.
     */
    public static void post(String url, JSONObject param, JSCallback jsCallback, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        Iterator<String> keys = param.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            form.add(key, String.valueOf(param.opt(key)));
        }
        Request request = new Request.Builder()
                .url(OkHttpManager.resolve(url))
                .post(form.build())
                .build();
        OkHttpManager.getInstance().getClient().newCall(request).enqueue(callback);
    }

    /**
     * The reply {"code": code, "msg": msg, "data": data}; data may be null.
     */
    public static JSONObject getJSONObject(int code, String msg, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The server's JSON text as an object; text that is not a JSON object gives code 500.
     */
    public static JSONObject getJSONObjectByStr(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            return getJSONObject(500, "数据错误", null);
        }
    }
}
