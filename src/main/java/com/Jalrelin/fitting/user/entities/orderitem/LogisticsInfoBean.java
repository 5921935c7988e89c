/*
 * Groups one shipment's warehouse and carrier details with its express tracking data and the list
 * of products it carries. Getters here return fields as stored, so unset values come back null,
 * unlike the empty-string defaults of the invoice bean.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;
import java.util.List;

public class LogisticsInfoBean implements Serializable {
    private String WhseName;
    private String ExpressName;
    private String ExpressNo;
    private ExpressInfoBean ExpressageInfo;
    private List<LogisticsProductInfoBean> Details;

    public String getWhseName() {
        return WhseName;
    }

    public void setWhseName(String whseName) {
        WhseName = whseName;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public void setExpressName(String expressName) {
        ExpressName = expressName;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public ExpressInfoBean getExpressageInfo() {
        return ExpressageInfo;
    }

    public void setExpressageInfo(ExpressInfoBean expressageInfo) {
        ExpressageInfo = expressageInfo;
    }

    public List<LogisticsProductInfoBean> getDetails() {
        // Returns the stored list itself, which may be null; changes made to it show up in this
        // bean.
        return Details;
    }

    public void setDetails(List<LogisticsProductInfoBean> details) {
        Details = details;
    }
}
