/*
 * Models a four-factor authentication call. The request collects identity, card and terminal
 * fields, which toMap turns into a string map through BeanUtils. The response reads only the
 * validity flag from the returned JSON into a ValidFlagResult.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.ValidFlagResult;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：四要素认证
 */
public class ModelAuthByFourFactor extends BaseModel<ModelAuthByFourFactor.Request, ModelAuthByFourFactor.Response> {

    public ModelAuthByFourFactor() {
        request = new Request();
        response = new Response();
    }

    public class Request {
        public String trustTermNo;
        public String trustTermCert;
        public String trustTermSign;
        public String signAlg;
        public String certAlg;
        public String traderId;
        public String traceNo;
        public String realName;
        public String idTyp;
        public String idNo;
        public String mobileNo;
        public String crdNo;
        public String appId;
        public String merchantId;
        public String mercUserNo;
        public String cardType;
        public String bindFlag;
        public String bankNo;
        public String cvn2;
        public String expDate;
        public String authType;
        public String bizType;

        /**
         * The qualified this refers to the Request instance, not the enclosing model, so the map
         * is built from this Request's fields.
         */
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class Response {
        public ValidFlagResult payload = new ValidFlagResult();

        /**
         * If the validFlg key is missing, the payload holds an empty string rather than null.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setValidFlg(publicRsp.optString("validFlg"));
        }
    }
}
