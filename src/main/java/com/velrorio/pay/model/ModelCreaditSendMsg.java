/*
 * The constructor creates a fresh Request and Response for each model. Request.toMap returns
 * whatever BeanUtils.toMap builds from the Request's public fields.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

/**
 * 此类描述的是：信用卡发送短信验证码
 */
public class ModelCreaditSendMsg extends BaseModel<ModelCreaditSendMsg.Request, ModelCreaditSendMsg.Response> {

    public ModelCreaditSendMsg() {
        request = new Request();
        response = new Response();
    }

    /**
     * Request is an inner, non-static class, so each Request is tied to a ModelCreaditSendMsg
     * instance and is normally obtained through the model's constructor.
     */
    public class Request {
        public String userNo;
        public String token;
        public String totalAmount;
        public String bnkNo;
        public String crdNo;
        public String merchantId;
        public String mercUserNo;
        public String cvn2;
        public String crdExpDate;
        public String mobileNo;
        public String bindType;
        public String capCrdName;
        public String sceneCode;
        public String idNo;

        /**
         * Request.this passes this Request, not the enclosing model, to BeanUtils.toMap.
         */
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    /**
     * The reply carries nothing that is kept.
     */
    public class Response {
    }
}
