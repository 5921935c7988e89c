package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：信用卡短验支付
 */
public class ModelCreaditMsgCodePay extends BaseModel<ModelCreaditMsgCodePay.CreaditMsgCodePayRequest, ModelCreaditMsgCodePay.CreaditMsgCodePayResponse> {
    /**
     * Request and response are inner classes bound to this model instance.
     */
    public ModelCreaditMsgCodePay() {
        request = new CreaditMsgCodePayRequest();
        response = new CreaditMsgCodePayResponse();
    }

    public class CreaditMsgCodePayRequest {
        public String traceNo;
        public String busTyp;
        public String bankVerifyCode;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(CreaditMsgCodePayRequest.this);
        }
    }

    public class CreaditMsgCodePayResponse {

        /**
         * The body is empty, so nothing from the reply is stored here.
         */
        public void parseResponse(JSONObject publicRsp) {

        }
    }
}
