/*
 * Subclasses the push SDK's common service and adds no behavior.
 */
package com.jalrelin.fittingflutter.push_parties;

import cn.jpush.android.service.JCommonService;

public class FittingService extends JCommonService {
}
