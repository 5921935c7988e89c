/*
 * Holds the bindCrdrdNum text and the list of BindCardItem rows of a reply, both stored and
 * returned as given. Nothing ties bindCrdrdNum to the list's size, and either may be null if it
 * was never set.
 */
package com.velrorio.pay.bean.response;

import com.velrorio.pay.bean.response.item.BindCardItem;

import java.util.ArrayList;

public class BindCardInfo {
    private String bindCrdrdNum;
    private ArrayList<BindCardItem> cardList;

    public String getBindCrdrdNum() {
        return bindCrdrdNum;
    }

    public void setBindCrdrdNum(String bindCrdrdNum) {
        this.bindCrdrdNum = bindCrdrdNum;
    }

    public ArrayList<BindCardItem> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<BindCardItem> cardList) {
        this.cardList = cardList;
    }
}
