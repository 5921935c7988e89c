/*
 * Groups a Status and Content string, one OrderBean, and lists of OrderDetailBean,
 * ExpressDetailBean and StarLabelsBean, each behind a plain getter and setter. No getter supplies
 * a default, so any part not set is null. The list getters return the stored list itself, so
 * changes made through them alter this object.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.List;

public class OrderTotalDetailBean {
    private String Status;
    private String Content;
    private OrderBean Order;
    private List<OrderDetailBean> OrderDetail;
    private List<ExpressDetailBean> ExpressModel;
    private List<StarLabelsBean> StarLabels;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public OrderBean getOrder() {
        return Order;
    }

    public void setOrder(OrderBean order) {
        Order = order;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<OrderDetailBean> getOrderDetail() {
        return OrderDetail;
    }

    public void setOrderDetail(List<OrderDetailBean> orderDetail) {
        OrderDetail = orderDetail;
    }

    public List<ExpressDetailBean> getExpressModel() {
        return ExpressModel;
    }

    public void setExpressModel(List<ExpressDetailBean> expressModel) {
        ExpressModel = expressModel;
    }

    public List<StarLabelsBean> getStarLabels() {
        return StarLabels;
    }

    public void setStarLabels(List<StarLabelsBean> starLabels) {
        StarLabels = starLabels;
    }

    /**
     * Pairs a star count, an int that reads 0 until set, with a remark and a list of label
     * strings; getLabels returns the stored list, which may be null.
     */
    public static class StarLabelsBean {
        private int StarNum;
        private String StarRemark;
        private List<String> Labels;

        public int getStarNum() {
            return StarNum;
        }

        public void setStarNum(int starNum) {
            StarNum = starNum;
        }

        public String getStarRemark() {
            return StarRemark;
        }

        public void setStarRemark(String starRemark) {
            StarRemark = starRemark;
        }

        public List<String> getLabels() {
            return Labels;
        }

        public void setLabels(List<String> labels) {
            Labels = labels;
        }
    }
}
