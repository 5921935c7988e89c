/*
 * Models sending an SMS verification code to a mobile number, with a business type and user
 * number, all mapped by BeanUtils.toMap. The response parser stores nothing from the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：发送短信验证码
 */
public class ModelSendCode extends BaseModel<ModelSendCode.Request, ModelSendCode.SendCodeResponse> {
    public ModelSendCode() {
        request = new Request();
        response = new SendCodeResponse();
    }

    public class Request {
        public String mobileNo;
        public String busTyp;
        public String userNo;

        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class SendCodeResponse {

        public void parseResponse(JSONObject publicRsp) {

        }
    }
}
