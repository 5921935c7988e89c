/*
 * Bundles one ReturnChangeBean with a list of ReturnChangeBean and a list of OrderProcessBean; the
 * two list getters return a fresh empty ArrayList when their field is null, but getReturnOrder
 * returns null as it is.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FitReturnOrderBean implements Serializable {

   private ReturnChangeBean returnOrder;
   private List<ReturnChangeBean>  changeOrder;
    private List<OrderProcessBean>  orderProcess;

    public ReturnChangeBean getReturnOrder() {
        return returnOrder;
    }

    public void setReturnOrder(ReturnChangeBean returnOrder) {
        this.returnOrder = returnOrder;
    }

    public List<ReturnChangeBean> getChangeOrder() {
        // The empty list is not stored back, so items added to it are dropped; setChangeOrder must
        // be called to keep a list.
        return changeOrder == null ? new ArrayList<>() : changeOrder;
    }

    public void setChangeOrder(List<ReturnChangeBean> changeOrder) {
        this.changeOrder = changeOrder;
    }

    public List<OrderProcessBean> getOrderProcess() {
        return orderProcess == null ? new ArrayList<>() : orderProcess;
    }

    public void setOrderProcess(List<OrderProcessBean> orderProcess) {
        this.orderProcess = orderProcess;
    }


}
