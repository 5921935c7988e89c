/*
 * Carries an order type and order gid, fixed in the constructor and exposed as public fields.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

public class QrMessageBean {

    public String orderType;
    public String orderGid;

    public QrMessageBean(String orderType, String orderGid) {
        this.orderType = orderType;
        this.orderGid = orderGid;
    }
}
