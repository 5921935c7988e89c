/*
 * Carries one order's detail response: the order header, the order lines grouped per shop, and a
 * content dictionary bean. The list getters at both levels return a fresh empty list when the
 * field is null, so callers can loop over them without null checks.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewGetOrderDetailBean implements Serializable {
    private OrderBean Order;
    private List<OrderListsBean> OrderDetail;
    private ContentDictionBean contentDiction;

    public OrderBean getOrder() {
        return Order;
    }

    public void setOrder(OrderBean order) {
        Order = order;
    }

    public ContentDictionBean getContentDiction() {
        return contentDiction;
    }

    public void setContentDiction(ContentDictionBean contentDiction) {
        this.contentDiction = contentDiction;
    }

    public List<OrderListsBean> getOrderDetail() {
        // The empty list returned for a null field is not stored, so items added to it are lost;
        // call setOrderDetail to attach a list that persists.
        return OrderDetail == null ? new ArrayList<>() : OrderDetail;
    }

    public void setOrderDetail(List<OrderListsBean> orderDetail) {
        OrderDetail = orderDetail;
    }

    /**
     * Declared as a non-static inner class, so each instance holds a reference to an enclosing
     * NewGetOrderDetailBean and cannot be created without one.
     */
    public class OrderListsBean implements Serializable {
        private String CustomerRemark;
        private String ShopGid;
        private String ShopName;
        private List<OrderDetailBean> OrderProd;

        public String getCustomerRemark() {
            return CustomerRemark == null ? "" : CustomerRemark;
        }

        public void setCustomerRemark(String customerRemark) {
            CustomerRemark = customerRemark;
        }

        public String getShopGid() {
            return ShopGid == null ? "" : ShopGid;
        }

        public void setShopGid(String shopGid) {
            ShopGid = shopGid;
        }

        public String getShopName() {
            return ShopName == null ? "" : ShopName;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public List<OrderDetailBean> getOrderProd() {
            return OrderProd == null ? new ArrayList<>() : OrderProd;
        }

        public void setOrderProd(List<OrderDetailBean> orderProd) {
            OrderProd = orderProd;
        }
    }
}
