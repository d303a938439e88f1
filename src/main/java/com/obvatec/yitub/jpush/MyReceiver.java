/*
 * Handles JPush broadcasts: when the user opens a notification, it parses the extra JSON into a
 * MessageBean, reads the saved login values through SPUtils and opens the matching screen, adding
 * session parameters to web links only when they point at the app's own API or web host. A second
 * action check then logs every broadcast, and the registration broadcast also stores the device's
 * registration id in the static regId. The extras dump, the routing and the logging share one try
 * block, so any failure ends as a single log line instead of crashing the receiver.
 */
package com.obvatec.yitub.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.obvatec.yitub.base.App;
import com.obvatec.yitub.bean.MessageBean;
import com.obvatec.yitub.http.protocol.ProtocolConstant;
import com.obvatec.yitub.ui.activity.LiveIntroduceActivity;
import com.obvatec.yitub.ui.activity.WebOnlineClassDetailsActivity;
import com.obvatec.yitub.ui.activity.WebViewActivity;
import com.obvatec.yitub.ui.fragment.HomeFragment;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.SPUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG";

    /**
     * Set only by the registration broadcast and readable from any class; it stays null in a
     * process until that broadcast arrives.
     */
    public static String regId;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Log.e(TAG + "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            Log.e(TAG + "[MyReceiver] onReceive - " + intent.getAction() + ", extras1: " + bundle.getString("cn.jpush.android.EXTRA"));

            String jsonPushData = bundle.getString("cn.jpush.android.EXTRA");//获得数据

            // Only a notification the user opened leads to a screen; other broadcasts may carry no data.
            if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                //Gson解析推送过来的通知数据
                Gson gson = new Gson();
                // Gson maps the extra JSON onto MessageBean; type, typeID, url and title are then
                // read from its content object for every push type.
                MessageBean entity = gson.fromJson(jsonPushData, MessageBean.class);
            
                // Session values are read fresh on each open; concatenating with an empty string
                // turns whatever SPUtils returns into text, so a stored number becomes its decimal
                // digits in the URL.
                final String teacherId = "" + SPUtils.get(context, "teacher_id", 0);
                final String token = "" + SPUtils.get(context, "user_token", "");
                final String brandId = "" + SPUtils.get(context, "brand_id", 0);
                final String type = entity.getContent().getType();
                // typeID must be numeric text, because Integer.valueOf otherwise throws
                // NumberFormatException and all routing is skipped. For videocourse and news a
                // typeid of 0 opens nothing, while livecourse and web ignore it.
                final int typeid = Integer.valueOf(entity.getContent().getTypeID());
                final String webUrl = entity.getContent().getUrl();
                final String title = entity.getContent().getTitle();

                if (type.equals("livecourse")) {
                    //直播
                    final String roomid = entity.getContent().getRoomid();
                    // roomid and asclassteachtimesID are also parsed as integers, so a live push
                    // needs both to be numeric.
                    final int asclassteachtimesid = Integer.valueOf(entity.getContent().getAsclassteachtimesID());
                    final String cid = entity.getContent().getCid();

                    Intent intent1 = new Intent(context,LiveIntroduceActivity.class);
                    intent1.putExtra("roomid",Integer.valueOf(roomid));
                    intent1.putExtra("asclassteachtimesID",asclassteachtimesid);
                    // The cid and the lesson id are handed over through shared static fields, set
                    // before the activity starts; the Intent itself carries only roomid and
                    // asclassteachtimesID.
                    HomeFragment.asclassteachtimesid = asclassteachtimesid;
                    App.cid = cid;
                    // A receiver's context is not an Activity, so Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }else if (type.equals("videocourse")){
                    //点播
                    if (typeid != 0) {
                        Intent intent1 = new Intent(context, WebOnlineClassDetailsActivity.class);
                        // Only links on the app's own hosts get the token and ids; any other link
                        // opens unchanged.
                        String url = appendSession(webUrl, token, teacherId, brandId);
                        intent1.putExtra("apiurl",url);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }else if (type.equals("news")){
                    //品牌公告列表
                    if (typeid != 0) {
                        Intent intent1 = new Intent(context, WebViewActivity.class);
                        intent1.putExtra("title",title);
                        String url = appendSession(webUrl, token, teacherId, brandId);
                        intent1.putExtra("apiurl",url);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }else if (type.equals("web")){
                    //公告详情
                    Intent intent1 = new Intent(context, WebViewActivity.class);
                    intent1.putExtra("title",title);
                    String url = appendSession(webUrl, token, teacherId, brandId);
                    intent1.putExtra("apiurl",url);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }
            }

            // This second chain runs for every action, including the opened notification already
            // routed above, and only logs, except that a registration broadcast also stores its id
            // in regId.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.e(TAG + "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG + "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG + "[MyReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 when the id is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.e(TAG + "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e(TAG + "[MyReceiver] 用户点击打开了通知");
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.e(TAG + "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.e(TAG + "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
            } else {
                Log.e(TAG + "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            // Catching Exception keeps a malformed push, such as a non-numeric id, missing content
            // or missing extras, from crashing the receiver; the broadcast is then only logged.
            Log.e(TAG + "[MyReceiver] push not handled: " + e);
        }

    }

    // 仅对本应用的服务器地址附加登录信息
    private static String appendSession(String webUrl, String token, String teacherId, String brandId) {
        // Links on a foreign host are returned exactly as received, so the token and ids are never
        // added to them.
        if (!isAppHost(webUrl)) {
            return webUrl;
        }
        // The separator depends on whether the URL already has a query: a link ending in /news/7
        // gains ?token=…&uid=…&brandID=…&appname=…, while /news?id=7 gains &token=…; the values
        // are appended as given, without URL encoding.
        return webUrl + (Uri.parse(webUrl).getQuery() == null ? "?" : "&") + "token=" + token + "&uid=" + teacherId + "&brandID=" + brandId + "&appname=sample-android-user";
    }

    private static boolean isAppHost(String url) {
        // A null url, or a relative link with no scheme or host, counts as foreign.
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (host == null || scheme == null) {
            return false;
        }
        // A match needs both host and scheme equal, ignoring case, to one of the two base
        // addresses; port and path are not compared, and since both bases use https, an http link
        // to the same host counts as foreign.
        for (String base : new String[]{ProtocolConstant.WEBURL, ProtocolConstant.URL}) {
            Uri baseUri = Uri.parse(base);
            if (host.equalsIgnoreCase(baseUri.getHost()) && scheme.equalsIgnoreCase(baseUri.getScheme())) {
                return true;
            }
        }
        return false;
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Bundle.getString returns null for values of other types, so the int notification id and
        // the boolean connection flag are read with their own getters.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds nothing to the dump, only an info log line.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG + "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level key of the extra JSON becomes its own line, with nested
                    // values turned into text by optString; malformed JSON is logged and the loop
                    // moves on to the next key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG + "Get message extra JSON error!");
                }

            } else  {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
