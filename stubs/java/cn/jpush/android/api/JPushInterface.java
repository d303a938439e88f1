// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (outside code that no package
// registry serves). It is not the SDK: it keeps the alias it is given and names the SDK's broadcast
// actions and extras that MyReceiver reads.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push service's entry points. setAlias keeps the alias in the SharedPreferences file
 * {@link #PREFS_NAME} under {@link #KEY_ALIAS} (and the sequence under {@link #KEY_SEQUENCE}).
 */
public class JPushInterface {

    /** 注册成功，extra {@link #EXTRA_REGISTRATION_ID} */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    /** 自定义消息，extra {@link #EXTRA_MESSAGE} */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** 收到通知，extra {@link #EXTRA_NOTIFICATION_ID} */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** 用户点击打开了通知 */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** 富媒体推送回调 */
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    /** 连接状态变化，extra {@link #EXTRA_CONNECTION_CHANGE} */
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** 推送附带的 JSON 数据 */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    public static final String PREFS_NAME = "jpush_stand_in";
    public static final String KEY_ALIAS = "alias";
    public static final String KEY_SEQUENCE = "alias_sequence";

    /**
     * 设置别名：保存本设备的别名，推送按别名送达。
     *
     * @param sequence 调用方的请求序号
     * @param alias    别名
     */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_ALIAS, alias)
                .putInt(KEY_SEQUENCE, sequence)
                .apply();
    }
}
