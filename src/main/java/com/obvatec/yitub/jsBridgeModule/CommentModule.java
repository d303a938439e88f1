/*
 * Serves a web page's requests: toast shows param's "msg" value briefly, appAlert shows it in a
 * modal dialog and answers when its button is pressed, and getData posts param to a fixed base
 * address followed by the "apiurl" value while a progress dialog is on screen. The reply body is
 * trimmed, parsed by HttpLib.getJSONObjectByStr and handed to jsCallback. A failed request hands
 * over HttpLib.getJSONObject(500, ...) instead.
 */
package com.obvatec.yitub.jsBridgeModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.obvatec.yitub.http.protocol.HttpLib;
import com.obvatec.yitub.jsBridge.JSCallback;
import com.obvatec.yitub.jsBridge.JSIBridge;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentModule extends CommonLib implements JSIBridge {

    /**
     * The latest getData call's dialog. Each call's network callbacks dismiss the dialog that call
     * showed.
     */
    public static ProgressDialog dialog;

    public static void toast(WebView view, final JSONObject param, final JSCallback jsCallback) {
        String msg = param.optString("msg");
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void appAlert(WebView view, final JSONObject param, final JSCallback jsCallback) {
        // The WebView must have been created with an Activity as its context, or this cast throws
        // ClassCastException.
        Activity activity = (Activity) view.getContext();
        final String msg = param.optString("msg");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A null jsCallback is allowed here: the click then only closes the dialog. Any
                // exception from apply is caught, so the click handler itself does not throw.
                if(jsCallback != null){
                    try {
                        jsCallback.apply(HttpLib.getJSONObject(200,"ok",null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // With cancel disabled, back press and outside touches cannot close the dialog, so the
        // button, and with it the callback, is the only way out.
        builder.setCancelable(false);
        builder.create().show();
    }

    //------------接口-----------------
    //通用接口
    public static void getData(WebView view, final JSONObject param, final JSCallback jsCallback) throws JSONException {
        // getString throws JSONException when "apiurl" is missing, so in that case no dialog is
        // shown and no request is sent.
        String api_url = param.getString("apiurl");
        String url = "https://api.example/"+param.getString("apiurl");
        final ProgressDialog dialog = CommentModule.dialog = ProgressDialog.show(view.getContext(), null, "页面加载中...");
        HttpLib.post(url, param, jsCallback, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
                jsCallback.apply(HttpLib.getJSONObject(500,"数据错误",null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dialog.dismiss();
                JSONObject data = HttpLib.getJSONObjectByStr(response.body().string().trim());
                jsCallback.apply(data);
            }
        });
    }

}
