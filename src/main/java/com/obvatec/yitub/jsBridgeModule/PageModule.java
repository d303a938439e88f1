/*
 * Handles calls from a web page in two ways: it passes them to native code as EventBus events, or
 * it talks to the server. message, goBack, uploadScript and next decode param with Gson where
 * needed and post a MessageEvent, GoBackEvent, UpFileEvent or NextEvent on the default bus, so
 * whatever subscribes to those types does the work. getData and uploadScript send param to a fixed
 * base address followed by the "apiurl" value and "?apiversion=v11", then report through
 * jsCallback. Unlike the other modules, getData here shows no progress dialog.
 */
package com.obvatec.yitub.jsBridgeModule;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obvatec.yitub.base.App;
import com.obvatec.yitub.bean.FileUrlBean;
import com.obvatec.yitub.bean.MessageTypeBean;
import com.obvatec.yitub.bean.NextBean;
import com.obvatec.yitub.event.GoBackEvent;
import com.obvatec.yitub.event.MessageEvent;
import com.obvatec.yitub.event.NextEvent;
import com.obvatec.yitub.event.UpFileEvent;
import com.obvatec.yitub.http.protocol.HttpLib;
import com.obvatec.yitub.jsBridge.JSCallback;
import com.obvatec.yitub.jsBridge.JSIBridge;
import com.obvatec.yitub.utils.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PageModule extends CommonLib implements JSIBridge {

    public static ProgressDialog dialog;

    public static void toast(WebView view, final JSONObject param, final JSCallback jsCallback) {
        String msg = param.optString("msg");
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gson fills MessageTypeBean from param's JSON text by field name, and the four values are
     * then copied into a MessageEvent. jsCallback is not called, so the page gets no reply.
     */
    public static void message(WebView view, final JSONObject param, final JSCallback jsCallback) {
        //显示消息 传参接口
        Log.e("js_message" + param);
        MessageTypeBean bean = new Gson().fromJson(param.toString(),MessageTypeBean.class);
        MessageEvent event =new MessageEvent();
        event.type=bean.getType();
        event.typeID=bean.getTypeID();
        event.title=bean.getTitle();
        event.typeparam=bean.getTypeparam();
        EventBus.getDefault().post(event);
    }

    /**
     * param is only logged; the posted GoBackEvent carries no data.
     */
    public static void goBack(WebView view, final JSONObject param, final JSCallback jsCallback) {
        //返回接口
        Log.e("JS-------goBack"+param);
        GoBackEvent event = new GoBackEvent();
        EventBus.getDefault().post(event);
    }

    public static void uploadScript(WebView webView, final JSONObject param, final JSCallback jsCallback) throws JSONException {
        //上传文件

        Log.e("JS"+param);
        Log.e(""+jsCallback);

        // The UpFileEvent is posted before the request is built. Subscribers therefore see it even
        // if "apiurl" is missing and getString below throws, or if the request later fails.
        FileUrlBean bean = new Gson().fromJson(param.toString(), FileUrlBean.class);
        UpFileEvent event = new UpFileEvent();
        event.FileName = bean.getFilename();
        event.FileID=bean.getFileID();
        EventBus.getDefault().post(event);

        String api_url = param.getString("apiurl");
        // For an apiurl of "a/b", the request goes to the base address followed by
        // "a/b?apiversion=v11".
        String url = "https://api.example/"+param.getString("apiurl")+"?apiversion=v11";
        HttpLib.post(url, param, jsCallback, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                jsCallback.apply(HttpLib.getJSONObject(500,"数据错误",null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is closed unread, which releases the connection. The page gets back its
                // own param object, so success only tells it that the upload request completed.
                response.close();
                jsCallback.apply(param);
            }
        });
    }

    public static void playVideoJS(WebView webView, final JSONObject param, final JSCallback jsCallback) {
        //视频播放接口

        Log.e("JS"+param);
        Gson gson = new Gson();
    }

    public static void needToLogin(WebView webView, final JSONObject param, final JSCallback jsCallback) {
        Log.e("JS-------share"+param);
    }

    public static void share(WebView webView, final JSONObject param, final JSCallback jsCallback) {
        //分享接口
        Log.e("JS-------share"+param);
        Gson gson = new Gson();

    }

    public static void addReplay(WebView webView, final JSONObject param, final JSCallback jsCallback) {
        //回答后发表评论
        Log.e("JS-------addReplay"+param);
        Gson gson = new Gson();

    }

    /**
     * Only logs param; jsCallback is not called.
     */
    public static void tixian(WebView webView, final JSONObject param, final JSCallback jsCallback) {
        //提现成功通知
        Log.e("JS-------tixian"+param);
    }

    public static void next(WebView webView, final JSONObject param, final JSCallback jsCallback) {
        //跳转
        Log.e("JS-------share"+param);
        // Gson maps param onto NextBean, and its title and url become the NextEvent fields that
        // subscribers receive.
        NextBean bean = new Gson().fromJson(param.toString(), NextBean.class);
        NextEvent event = new NextEvent();
        event.title=bean.getTitle();
        event.url=bean.getUrl();
        EventBus.getDefault().post(event);
    }

    public static void telCall(WebView webView, final JSONObject param, final JSCallback jsCallback) {
        //拨打电话
        Log.e("JS-------share"+param);
        Gson gson = new Gson();

    }

    public static void goToMap(WebView webView, final JSONObject param, final JSCallback jsCallback) {
        //地图页面
        Log.e("JS-------share"+param);
        Gson gson = new Gson();
    }

    public static void goToChat(WebView webView, final JSONObject param, final JSCallback jsCallback) {
        //IM 会话
        Log.e("JS-------share"+param);
        Gson gson = new Gson();

    }

    public static void appAlert(WebView view, final JSONObject param, final JSCallback jsCallback) {
        // The cast requires the WebView's context to be an Activity.
        Activity activity = (Activity) view.getContext();
        final String msg = param.optString("msg");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setTitle("提示");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // jsCallback may be null here; exceptions from apply are caught and printed.
                if(jsCallback != null){
                    try {
                        jsCallback.apply(HttpLib.getJSONObject(200,"ok",null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Non-cancelable, so only the button closes the dialog and triggers the callback.
        builder.setCancelable(false);
        builder.create().show();
    }

    //------------接口-----------------
    //通用接口
    public static void getData(WebView view, final JSONObject param, final JSCallback jsCallback) throws JSONException {
        // The time1 to time4 logs stamp four points: entry, the moment before the request is
        // handed to HttpLib.post, the reply's arrival, and the hand-off to JavaScript. Their
        // differences show where the time goes.
        Log.e("time1:" + System.currentTimeMillis());
        String api_url = param.getString("apiurl");
        String url = "https://api.example/"+param.getString("apiurl")+"?apiversion=v11";
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports code 500 with the message "数据错误" (data error).
                jsCallback.apply(HttpLib.getJSONObject(500,"数据错误",null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("time3:" + System.currentTimeMillis());
                // The body is read once as a string, trimmed of surrounding whitespace and parsed
                // by HttpLib.getJSONObjectByStr, then goes unchanged to jsCallback.
                JSONObject data = HttpLib.getJSONObjectByStr(response.body().string().trim());
                Gson gs = new Gson();
                int webtag = App.webtag;
                Log.e("time4:" + System.currentTimeMillis());
                jsCallback.apply(data);
            }
        };
        Log.e("time2:" + System.currentTimeMillis());
        HttpLib.post(url, param, jsCallback, callback);
    }

    public static void getDetailData(WebView view, final JSONObject param, final JSCallback jsCallback) throws JSONException {
    }
}
