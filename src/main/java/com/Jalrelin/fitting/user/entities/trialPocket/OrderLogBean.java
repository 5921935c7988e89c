/*
 * Holds one log record as five plain fields with getter and setter pairs and no logic. The int ids
 * default to 0 and the text fields to null.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class OrderLogBean implements Serializable {

    private int id;
    private int fittingOrdersId;
    private String logContent;
    private String createdBy;
    /**
     * Kept as raw text. Nothing here parses it, so callers that sort or compare dates work on the
     * string.
     */
    private String createdDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFittingOrdersId() {
        return fittingOrdersId;
    }

    public void setFittingOrdersId(int fittingOrdersId) {
        this.fittingOrdersId = fittingOrdersId;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
