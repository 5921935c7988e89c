/*
 * Pairs one AsstCommentBean under Order with a list of ProductCommentBean under OrderDetail, the
 * same two types as AsstCommentParam but without a type field. Both getters may return null.
 */
package com.Jalrelin.fitting.user.entities.assess;

import java.util.List;

public class EvaluationBean {

    private AsstCommentBean Order;
    private List<ProductCommentBean> OrderDetail;

    public AsstCommentBean getOrder() {
        return Order;
    }

    public void setOrder(AsstCommentBean order) {
        Order = order;
    }

    public List<ProductCommentBean> getOrderDetail() {
        return OrderDetail;
    }

    public void setOrderDetail(List<ProductCommentBean> orderDetail) {
        OrderDetail = orderDetail;
    }


}
