package com.Jalrelin.fitting.user.brand.units;

import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.utils.JsonUtils;

/**
 * The answer of a handled web-page action with no data of its own.
 */
public class JsResultBuilder {

    public static String build() {
        JsCallBackBean jsCallBackBean = new JsCallBackBean();
        jsCallBackBean.setSuccess(true);
        jsCallBackBean.setErrCode("0000");
        jsCallBackBean.setErrMsg("");
        jsCallBackBean.setData(new Object());
        return JsonUtils.toJson(jsCallBackBean);
    }
}
