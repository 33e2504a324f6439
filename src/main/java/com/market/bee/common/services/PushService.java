/*
 * Extends JPush's JCommonService unchanged, adding no members or behaviour.
 */
package com.market.bee.common.services;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
