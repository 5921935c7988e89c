/*
 * Models registration without a login password. The request carries identity, payment password,
 * terminal, verification code, merchant user and channel fields for BeanUtils.toMap, and the
 * response reads nothing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：注册(无登录密码)
 */
public class ModelRegWhitOutLogPwd extends BaseModel<ModelRegWhitOutLogPwd.Request, ModelRegWhitOutLogPwd.RegWhitOutLogPwdResponse> {
    public ModelRegWhitOutLogPwd() {
        request = new Request();
        response = new RegWhitOutLogPwdResponse();
    }

    public class Request {
        public String mobileNo;
        public String idTyp;
        public String idNo;
        public String realName;
        public String payPwd;
        public String termNo;
        public String verifyCode;
        public String merchantId;
        public String mercUserNo;
        public String channel;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class RegWhitOutLogPwdResponse {

        /**
         * Leaves publicRsp unread, so no registration details are kept.
         */
        public void parseResponse(JSONObject publicRsp) {

        }
    }
}
