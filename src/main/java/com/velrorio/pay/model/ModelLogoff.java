/*
 * Models a logout call. The request's user number, random key and merchant user fields are mapped
 * by BeanUtils.toMap, and the response reads nothing from the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：退出登录
 */
public class ModelLogoff extends BaseModel<ModelLogoff.Request, ModelLogoff.LogoffResponse> {
    public ModelLogoff() {
        request = new Request();
        response = new LogoffResponse();
    }

    public class Request {
        public String userNo;
        public String randomKey;
        public String merchantId;
        public String mercUserNo;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class LogoffResponse {

        /**
         * Ignores publicRsp entirely.
         */
        public void parseResponse(JSONObject publicRsp) {

        }
    }
}
