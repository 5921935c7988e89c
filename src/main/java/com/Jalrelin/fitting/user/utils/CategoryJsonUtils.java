/*
 * Builds the JSON arrays of items that the old order requests send, one object per chosen product
 * sku, from trial-pocket attributes, buy-now beans, trial-pocket brands, brand coupons and rated
 * products. Most entries go through item, which sets the fields productId, productskuId and
 * number. The first four methods turn a null list into an empty array.
 */
package com.Jalrelin.fitting.user.utils;

import com.Jalrelin.fitting.user.entities.home.NowBuyAttributesBean;
import com.Jalrelin.fitting.user.entities.myWrdrobe.BuyOrderEvaluateBean;
import com.Jalrelin.fitting.user.entities.trialPocket.AttributesBean;
import com.Jalrelin.fitting.user.entities.trialPocket.CouponItemsBean;
import com.Jalrelin.fitting.user.entities.userinfo.MyTrialPocketBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The item lists of the old order forms (buy now, scan buy, ordering for a customer) as the JSON
 * arrays their requests carry.
 */
public class CategoryJsonUtils {

    /**
     * put declares a checked JSONException, which is swallowed here, so the object comes back with
     * whatever fields were set.
     */
    private static JSONObject item(int productId, int productskuId, int number) {
        JSONObject object = new JSONObject();
        try {
            object.put("productId", productId);
            object.put("productskuId", productskuId);
            object.put("number", number);
        } catch (JSONException ignored) {
        }
        return object;
    }

    /** The picked size of each product whose size is taken, with its number. */
    public static JSONArray toAttributeJson(List<AttributesBean.ResultBean> attributes) {
        JSONArray array = new JSONArray();
        if (attributes == null) return array;
        for (AttributesBean.ResultBean product : attributes) {
            // A product without a taken size adds nothing, however many of its values are
            // selected.
            if (!product.isSizeSelected() || product.getAttributeValue() == null) continue;
            for (AttributesBean.AttributeValueBean value : product.getAttributeValue()) {
                // Every selected value of the product adds an entry with the product's number,
                // raised to at least 1, so a number of 0 is sent as 1.
                if (value.isSelect()) array.put(item(product.getProductId(), value.getProductskuId(), Math.max(1, product.getNumber())));
            }
        }
        return array;
    }

    /** The items a buy-now page was opened with. */
    public static JSONArray toNowBuyJson(List<NowBuyAttributesBean> attributes) {
        JSONArray array = new JSONArray();
        if (attributes == null) return array;
        for (NowBuyAttributesBean bean : attributes) {
            // The buy-now bean carries no product id, so productId is sent as 0 next to the sku,
            // the number and the share id.
            JSONObject object = item(0, bean.getProductskuId(), bean.getProductNumber());
            try {
                object.put("shareGid", bean.getShareGid());
            } catch (JSONException ignored) {
            }
            array.put(object);
        }
        return array;
    }

    /** The coupon picked for each brand. */
    public static JSONArray toCouponItemsJson(List<CouponItemsBean> couponItems) {
        JSONArray array = new JSONArray();
        if (couponItems == null) return array;
        for (CouponItemsBean coupon : couponItems) {
            JSONObject object = new JSONObject();
            try {
                object.put("brandCode", coupon.getBrandCode());
                object.put("couponId", coupon.getCouponId());
            } catch (JSONException ignored) {
            }
            array.put(object);
        }
        return array;
    }

    /** The selected trial-pocket products, brand by brand. */
    public static JSONArray toProductModels(List<MyTrialPocketBean.ResultBean> brands) {
        JSONArray array = new JSONArray();
        if (brands == null) return array;
        for (MyTrialPocketBean.ResultBean brand : brands) {
            for (MyTrialPocketBean.ResultBean.ProductlistBean product : brand.getProductlist()) {
                // Unlike in toAttributeJson, the number is sent as it stands, with no lower bound
                // of 1.
                if (product.isSelect()) array.put(item(product.getProductId(), product.getProductskuId(), product.getNumber()));
            }
        }
        return array;
    }

    /** One object per rated product: the order, the product sku, the comment and the photo URLs. */
    public static JSONArray toProductModelJson(List<BuyOrderEvaluateBean> beans, int orderId) {
        JSONArray array = new JSONArray();
        try {
            // All entries share the one orderId; a JSONException ends the loop, and the array
            // keeps the entries that were put before it.
            for (BuyOrderEvaluateBean bean : beans) {
                JSONObject object = new JSONObject();
                object.put("orderId", orderId);
                object.put("productskuId", bean.getProductskuId());
                // Null content or a null URL goes out as an empty string, so each object has all
                // four keys.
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
