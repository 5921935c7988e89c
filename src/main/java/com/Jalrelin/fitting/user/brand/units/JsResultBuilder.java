package com.Jalrelin.fitting.user.brand.units;

import com.Jalrelin.fitting.user.entities.brand.JsCallBackBean;
import com.Jalrelin.fitting.user.utils.JsonUtils;

/**
 * The answer of a handled web-page action with no data of its own, or of one that failed.
 */
public class JsResultBuilder {

    public static String build() {
        return answer(true, "0000");
    }

    public static String failed() {
        return answer(false, "0001");
    }

    private static String answer(boolean success, String errCode) {
        JsCallBackBean jsCallBackBean = new JsCallBackBean();
        jsCallBackBean.setSuccess(success);
        jsCallBackBean.setErrCode(errCode);
        jsCallBackBean.setErrMsg("");
        jsCallBackBean.setData(new Object());
        return JsonUtils.toJson(jsCallBackBean);
    }
}
