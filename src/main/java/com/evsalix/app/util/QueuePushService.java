/*
 * Declares a JPush common service that adds no behaviour of its own.
 */
package com.evsalix.app.util;

import cn.jpush.android.service.JCommonService;

public class QueuePushService extends JCommonService {
}
