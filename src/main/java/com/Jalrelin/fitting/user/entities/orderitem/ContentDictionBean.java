/*
 * Holds five monetary amounts as double primitives with plain accessors; each field defaults to
 * 0.0 and no method adds, subtracts or rounds them.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

public class ContentDictionBean  implements Serializable {
   /**
    * As binary doubles these amounts carry rounding error, for example 0.1 + 0.2 evaluates to
    * 0.30000000000000004, so a total built from them needs rounding before display.
    */
   private double prodAllQty;//商品总额
    private double custmerQty;//商家优惠
    private double  activityQty;//促销优惠
    private double moneyQty;//优惠金额
    private double payMentQty;//元宝抵扣

    public double getProdAllQty() {
        return prodAllQty;
    }

    public void setProdAllQty(double prodAllQty) {
        this.prodAllQty = prodAllQty;
    }

    public double getCustmerQty() {
        return custmerQty;
    }

    public void setCustmerQty(double custmerQty) {
        this.custmerQty = custmerQty;
    }

    public double getActivityQty() {
        return activityQty;
    }

    public void setActivityQty(double activityQty) {
        this.activityQty = activityQty;
    }

    public double getMoneyQty() {
        return moneyQty;
    }

    public void setMoneyQty(double moneyQty) {
        this.moneyQty = moneyQty;
    }

    public double getPayMentQty() {
        return payMentQty;
    }

    public void setPayMentQty(double payMentQty) {
        this.payMentQty = payMentQty;
    }
}
