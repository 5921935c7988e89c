/*
 * Models resetting the payment password inside the SDK. The request carries identity, mobile
 * number, payment password, verification code, merchant user fields and an operate value for
 * BeanUtils.toMap, and the response parser reads nothing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：在SDK内重置支付密码
 */
public class ModelResetPayPwdInSdk extends BaseModel<ModelResetPayPwdInSdk.ResetPayPwdInSdkRequest, ModelResetPayPwdInSdk.ResetPayPwdInSdkResponse> {
    public ModelResetPayPwdInSdk() {
        request = new ResetPayPwdInSdkRequest();
        response = new ResetPayPwdInSdkResponse();
    }

    public class ResetPayPwdInSdkRequest {
        public String idTyp;
        public String idNo;
        public String mobileNo;
        public String payPwd;
        public String verifyCode;
        public String merchantId;
        public String mercUserNo;
        public String operate;

        public Map<String, String> toMap() {
            return BeanUtils.toMap(ResetPayPwdInSdkRequest.this);
        }
    }

    public class ResetPayPwdInSdkResponse {

        /**
         * Reads no fields from publicRsp.
         */
        public void parseResponse(JSONObject publicRsp) {

        }
    }
}
