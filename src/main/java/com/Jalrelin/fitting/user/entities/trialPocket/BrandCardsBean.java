/*
 * Holds a brand card's discount data: two double discount values, a card ID, a brand name and a
 * brand ID. It is Serializable and offers an empty constructor as well as one that sets every
 * field.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

public class BrandCardsBean implements Serializable{

    private double discountAmount;
    private double discount;
    private int CardId;
    private String BrandName;
    private int BrandId;

    /**
     * Leaves the numbers at 0 and BrandName null, for code that fills the fields through setters
     * afterwards.
     */
    public BrandCardsBean() {
    }

    /**
     * Takes discountAmount, discount, cardId, brandName, brandId in that order. The two doubles
     * come first and share a type, so swapping them still compiles. For example, new
     * BrandCardsBean(20.0, 0.8, 1, name, 2) stores 20.0 as discountAmount and 0.8 as discount.
     */
    public BrandCardsBean(double discountAmount, double discount, int cardId, String brandName, int brandId) {
        this.discountAmount = discountAmount;
        this.discount = discount;
        this.CardId = cardId;
        this.BrandName = brandName;
        this.BrandId = brandId;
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

    public void setCardId(int CardId) {
        this.CardId = CardId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int BrandId) {
        this.BrandId = BrandId;
    }
}
