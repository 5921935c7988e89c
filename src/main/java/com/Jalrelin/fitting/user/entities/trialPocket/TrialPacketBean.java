/*
 * Holds a trial-pocket summary: a shop nickname, a checked flag, the order total, the valid shop
 * groups and the invalid products. All getters return raw fields, so the lists are null until set.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.List;

public class TrialPacketBean {

    /**
     * NickName : 店家名称
     * isChecked : 是否被选中 是否
     * orderAmount : 订单总金额
     * list : [{"prodLists":[{}],"shopBean":{},"proBagBeans":[{}]}]
     */

    private String NickName;
    /**
     * Unlike the PascalCase fields elsewhere, this field and orderAmount start lowercase, so any
     * name-based mapping must use these exact names.
     */
    private String isChecked;
    private double orderAmount;
    private List<OrderShopBean> list;                                   //正常塞进试衣间的商品
    private List<ProdListBean> invalidList;                             //不能放进试衣间的商品

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public List<OrderShopBean> getList() {
        // Returns the list as held, null if never set; getInvalidList behaves the same way.
        return list;
    }

    public void setList(List<OrderShopBean> list) {
        this.list = list;
    }

    public List<ProdListBean> getInvalidList() {
        return invalidList;
    }

    public void setInvalidList(List<ProdListBean> invalidList) {
        this.invalidList = invalidList;
    }
}
