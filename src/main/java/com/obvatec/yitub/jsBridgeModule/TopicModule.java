/*
 * Gives a web page three native calls. toast shows param's "msg" briefly, and appAlert shows it in
 * a modal dialog, passing HttpLib.getJSONObject(200, "ok", null) to a non-null jsCallback when its
 * button is pressed. getData posts param to a fixed base address followed by "apiurl" while a
 * "页面加载中..." (page loading) progress dialog is shown. The reply body, trimmed and parsed by
 * HttpLib.getJSONObjectByStr, reaches jsCallback; a failure sends code 500 instead.
 */
package com.obvatec.yitub.jsBridgeModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obvatec.yitub.http.protocol.HttpLib;
import com.obvatec.yitub.jsBridge.JSCallback;
import com.obvatec.yitub.jsBridge.JSIBridge;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicModule extends CommonLib implements JSIBridge {

    /**
     * The latest getData call's dialog. Each call's callbacks dismiss the dialog that call showed.
     */
    public static ProgressDialog dialog;

    public static void toast(WebView view, final JSONObject param, final JSCallback jsCallback) {
        String msg = param.optString("msg");
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void appAlert(WebView view, final JSONObject param, final JSCallback jsCallback) {
        // Requires an Activity context for the cast and the dialog builder.
        Activity activity = (Activity) view.getContext();
        final String msg = param.optString("msg");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(jsCallback != null){
                    try {
                        jsCallback.apply(HttpLib.getJSONObject(200,"ok",null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // With cancel disabled, the button is the only way to close the dialog and fire the
        // callback.
        builder.setCancelable(false);
        builder.create().show();
    }

    //------------接口-----------------
    //通用接口
    public static void getData(WebView view, final JSONObject param, final JSCallback jsCallback) throws JSONException {
        // A missing "apiurl" makes getString throw JSONException before any dialog is shown or
        // request is sent.
        String api_url = param.getString("apiurl");
        String url = "https://api.example/"+param.getString("apiurl");
        // The chained assignment stores the new dialog both in the static field and in the final
        // local that the callbacks capture.
        final ProgressDialog dialog = TopicModule.dialog = ProgressDialog.show(view.getContext(), null, "页面加载中...");
        HttpLib.post(url, param, jsCallback, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
                jsCallback.apply(HttpLib.getJSONObject(500,"数据错误",null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dialog.dismiss();
                // The body is read once as a string and trimmed before parsing.
                JSONObject data = HttpLib.getJSONObjectByStr(response.body().string().trim());
                Gson g = new Gson();
                jsCallback.apply(data);
            }
        });
    }
}
