package com.velrorio.pay.bean.response.item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bank of the bank list, from its JSON text.
 */
public class BankListItem {
    public String bnkNo;
    public String bnkName;

    public BankListItem(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        bnkNo = object.optString("bnkNo");
        bnkName = object.optString("bnkName");
    }
}
