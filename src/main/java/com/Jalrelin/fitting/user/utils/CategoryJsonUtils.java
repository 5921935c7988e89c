package com.Jalrelin.fitting.user.utils;

import com.Jalrelin.fitting.user.entities.myWrdrobe.BuyOrderEvaluateBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds the JSON arrays the order calls send.
 */
public class CategoryJsonUtils {

    /** One object per rated product: the order, the product sku, the comment and the photo URLs. */
    public static JSONArray toProductModelJson(List<BuyOrderEvaluateBean> beans, int orderId) {
        JSONArray array = new JSONArray();
        try {
            for (BuyOrderEvaluateBean bean : beans) {
                JSONObject object = new JSONObject();
                object.put("orderId", orderId);
                object.put("productskuId", bean.getProductskuId());
                object.put("content", bean.getContent() == null ? "" : bean.getContent());
                object.put("productUrl", bean.getProductUrl() == null ? "" : bean.getProductUrl());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }
}
