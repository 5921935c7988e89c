/*
 * Stores the message, the status string and the step list as given; the setters and getters pass
 * the values through unchanged.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;
import java.util.List;

/**
 * The track of one parcel (LogisticsInfoBean's ExpressageInfo): its state and its steps.
 */
public class ExpressInfoBean implements Serializable {

    private String message;
    /**
     * Stored as a String rather than an int code, so any checks on it are text comparisons.
     */
    private String status;
    /**
     * Null until set, and the steps keep the order they were set in, since nothing here sorts them
     * by time.
     */
    private List<LogisticsStepBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<LogisticsStepBean> getData() {
        return data;
    }

    public void setData(List<LogisticsStepBean> data) {
        this.data = data;
    }
}
