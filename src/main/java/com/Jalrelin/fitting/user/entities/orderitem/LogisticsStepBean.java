package com.Jalrelin.fitting.user.entities.orderitem;

/**
 * One step of a parcel's track: what happened and when.
 */
public class LogisticsStepBean implements java.io.Serializable {

    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
