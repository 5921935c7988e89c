/*
 * Holds an express company code and tracking number pair, with plain accessors that return null
 * when unset.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

public class ObjBaseBean {
    private String ExpressCode;
    private String ExpressNo;

    public String getExpressCode() {
        return ExpressCode;
    }

    public void setExpressCode(String expressCode) {
        ExpressCode = expressCode;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }
}
