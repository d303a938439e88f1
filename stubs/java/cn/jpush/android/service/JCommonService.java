// Stand-in for the JPush SDK's cn.jpush.android.service.JCommonService (outside code that no
// package registry serves). It is not the SDK and keeps no connection to a push server: a push
// handed to it is sent on to the app as the SDK's broadcast.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service the app extends (JpushService). A push started on it with startService, an
 * Intent carrying one of the SDK's actions (JPushInterface.ACTION_*) and its extras
 * (JPushInterface.EXTRA_*), goes out as that broadcast to this app's receivers, with the app's
 * package name as category, as the SDK sends it.
 */
public class JCommonService extends Service {

    private static final String ACTION_PREFIX = "cn.jpush.android.intent.";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null && intent.getAction().startsWith(ACTION_PREFIX)) {
            Intent push = new Intent(intent.getAction());
            if (intent.getExtras() != null) {
                push.putExtras(intent.getExtras());
            }
            push.addCategory(getPackageName());
            push.setPackage(getPackageName());
            sendBroadcast(push);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
