// Stand-in for the JPush SDK's cn.jpush.android.service.JPushMessageReceiver (outside code that no
// package registry serves). It is not the SDK: the app's JpushReceiver overrides none of its
// callbacks, so the stand-in keeps only the BroadcastReceiver base.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's receiver for its own operation results (alias, tags). The stand-in reports no such
 * results, so a broadcast reaching it is taken and dropped.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
