/*
 * Models a registration call. The request carries the mobile number, login and payment passwords,
 * terminal details and a verification code, mapped by BeanUtils.toMap, and the response parser
 * reads nothing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：注册
 */
public class ModelDoRegister extends BaseModel<ModelDoRegister.DoRegisterRequest, ModelDoRegister.DoRegisterResponse> {
    public ModelDoRegister() {
        request = new DoRegisterRequest();
        response = new DoRegisterResponse();
    }

    public class DoRegisterRequest {
        public String mobileNo;
        public String loginPwd;
        public String payPwd;
        public String termNo;
        public String termInfo;
        public String termName;
        public String verifyCode;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(DoRegisterRequest.this);
        }
    }

    public class DoRegisterResponse {

        /**
         * Reads no field from publicRsp.
         */
        public void parseResponse(JSONObject publicRsp) {
        }
    }
}
