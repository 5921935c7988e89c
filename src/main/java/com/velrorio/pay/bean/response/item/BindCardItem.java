package com.velrorio.pay.bean.response.item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bound card of the card list, from its JSON text. cardType "0" is a debit card, "1" a credit
 * card.
 */
public class BindCardItem {
    public String bindId;
    public String userNo;
    public String cardType;
    public String cardTitle;
    public String cardNum;
    public String bankPhone;

    public BindCardItem(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        bindId = object.optString("bindId");
        userNo = object.optString("userNo");
        cardType = object.optString("cardType");
        cardTitle = object.optString("cardTitle");
        cardNum = object.optString("cardNum");
        bankPhone = object.optString("bankPhone");
    }
}
