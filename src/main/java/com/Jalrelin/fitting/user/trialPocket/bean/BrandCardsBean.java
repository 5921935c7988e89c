/*
 * Holds one brand card's discount data as a plain serializable value object: a discount amount, a
 * discount value, the card id, and the brand's id and name. The fields can be filled through the
 * all-field constructor or left at their defaults by the no-argument constructor and set one by
 * one. Each capitalized field is still read and written through a normal getX/setX pair, for
 * example CardId through getCardId and setCardId.
 */
package com.Jalrelin.fitting.user.trialPocket.bean;

import java.io.Serializable;

public class BrandCardsBean implements Serializable{

    private double discountAmount;
    private double discount;
    private int CardId;
    private String BrandName;
    private int BrandId;

    public BrandCardsBean() {
    }

    public BrandCardsBean(double discountAmount, double discount, int cardId, String brandName, int brandId) {
        this.discountAmount = discountAmount;
        this.discount = discount;
        CardId = cardId;
        BrandName = brandName;
        BrandId = brandId;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getCardId() {
        return CardId;
    }

    public void setCardId(int cardId) {
        CardId = cardId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }
}
