/*
 * Models an SMS-verified credit card payment. The request carries a trace number, business type,
 * bank verification code, binding id, amount and user number for BeanUtils.toMap, and the response
 * parses nothing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：信用卡短验支付
 */
public class ModelCreaditMsgCodePay extends BaseModel<ModelCreaditMsgCodePay.Request, ModelCreaditMsgCodePay.CreaditMsgCodePayResponse> {
    public ModelCreaditMsgCodePay() {
        request = new Request();
        response = new CreaditMsgCodePayResponse();
    }

    public class Request {
        public String traceNo;
        public String busTyp;
        public String bankVerifyCode;
        public String bindId;
        public String orderAmount;
        public String userNo;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class CreaditMsgCodePayResponse {

        /**
         * Receives the reply but stores nothing from it.
         */
        public void parseResponse(JSONObject publicRsp) {

        }
    }
}
