/*
 * Empty subclass of JPush's message receiver; every callback keeps the library's default behavior.
 */
package com.obvatec.yitub.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class JpushReceiver extends JPushMessageReceiver {

}
