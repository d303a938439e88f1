/*
 * Empty subclass of JPush's common service; it adds no code and inherits all its behavior.
 */
package com.obvatec.yitub.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
