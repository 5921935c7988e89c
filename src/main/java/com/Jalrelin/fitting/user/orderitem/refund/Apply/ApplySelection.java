package com.Jalrelin.fitting.user.orderitem.refund.Apply;

/**
 * What the user picked on the after-sales form: service type, return way, reason and count.
 */
public class ApplySelection {
    private String type = "";
    private String way = "";
    private String reason = "";
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
