package com.Jalrelin.fitting.user.entities.trialPocket;

/**
 * 试衣间-勾选状态改变后返回的bean
 */

public class SelectFittingBean {
}
