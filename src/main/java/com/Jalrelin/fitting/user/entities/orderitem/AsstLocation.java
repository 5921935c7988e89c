/*
 * Pairs an order status string with a list of AsstLocationBean entries; both getters turn a null
 * field into an empty value so callers can read without null checks.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AsstLocation implements Serializable{
    private String OrderStatus;

    public String getOrderStatus() {
        return OrderStatus == null ? "" : OrderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    /**
     * The empty ArrayList is created on each call and never stored, so entries added to it are
     * lost; call setAsstLocationList to keep a list.
     */
    public List<AsstLocationBean> getAsstLocationList() {
        return AsstLocationList == null ? new ArrayList<>():AsstLocationList;
    }

    public void setAsstLocationList(List<AsstLocationBean> asstLocationList) {
        AsstLocationList = asstLocationList;
    }

    private List<AsstLocationBean> AsstLocationList;

}
