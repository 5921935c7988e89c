/*
 * Models an ID number check. The request sends the ID number, its type and a mobile number through
 * BeanUtils.toMap, and the response reads three fields from the reply into an IdNoCheckResult.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.IdNoCheckResult;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：身份证检查
 */
public class ModelCheckIDNo extends BaseModel<ModelCheckIDNo.Request, ModelCheckIDNo.Response> {
    public ModelCheckIDNo() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String idNo;
        public String idTyp;
        public String mobileNo;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class Response {
        public IdNoCheckResult payload = new IdNoCheckResult();
        /**
         * Each of existTyp, mobileNo and userNo becomes an empty string when its key is missing.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setExistTyp(publicRsp.optString("existTyp"));
            payload.setMobileNo(publicRsp.optString("mobileNo"));
            payload.setUserNo(publicRsp.optString("userNo"));
        }
    }
}
