/*
 * Models a credit card bind-and-pay call. The constructor fills BaseModel's request and response
 * fields. The request carries order, card, identity and verification fields for BeanUtils.toMap.
 * parseResponse reuses AccountPayResult to hold ten fields of the reply, then mirrors them into a
 * Bundle under identical keys.
 */
package com.velrorio.pay.model;

import android.os.Bundle;

import com.velrorio.pay.bean.response.AccountPayResult;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：信用卡绑卡支付
 */
public class ModelCreaditBindPay extends BaseModel<ModelCreaditBindPay.Request, ModelCreaditBindPay.CreaditBindPayResponse> {
    public ModelCreaditBindPay() {
        request = new Request();
        response = new CreaditBindPayResponse();
    }

    public class Request {
        public String termNo;
        public String userNo;
        public String traceNo;
        public String mercOrdNo;
        public String amount;
        public String goodsDesc;
        public String payPwd;
        public String trustTermCert;
        public String crdPwd;
        public String idTyp;
        public String idNo;
        public String crdNo;
        public String bindPayInfo;
        public String userName;
        public String mobileNo;
        public String crdExpDate;
        public String token;
        public String bindFlag;
        public String bnkNo;
        public String merchantId;
        public String mercUserNo;
        public String cvn2;
        public String payType;
        public String sceneCode;
        public String registerFlag;
        public String checkFlag;
        public String smsCode;

        /**
         * The qualified this passes the Request instance, not the enclosing model, to BeanUtils.
         */
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class CreaditBindPayResponse {
        /**
         * Uses the same result type as ModelAccountPay, so both flows expose the same getters.
         */
        public AccountPayResult payload = new AccountPayResult();
        /**
         * The Bundle lives as long as the response object, so a second parse on the same instance
         * overwrites these keys instead of starting from an empty Bundle.
         */
        public Bundle bundle = new Bundle();

        /**
         * The setters run first and the Bundle is filled from the getters afterwards, so the
         * Bundle holds what the payload getters return. For example, a reply with no payTm key
         * leaves "" in the payload and under payTm in the Bundle.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setCharset(publicRsp.optString("charset"));
            payload.setRspData(publicRsp.optString("rspData"));
            payload.setRspCert(publicRsp.optString("rspCert"));
            payload.setRspSign(publicRsp.optString("rspSign"));
            payload.setSignTyp(publicRsp.optString("signTyp"));

            payload.setOrdNo(publicRsp.optString("ordNo"));
            payload.setPayTm(publicRsp.optString("payTm"));
            payload.setMercID(publicRsp.optString("mercID"));
            payload.setMercOrdNo(publicRsp.optString("mercOrdNo"));
            payload.setTotAmt(publicRsp.optString("totAmt"));

            bundle.putString("charset", payload.getCharset());
            bundle.putString("rspData", payload.getRspData());
            bundle.putString("rspCert", payload.getRspCert());
            bundle.putString("rspSign", payload.getRspSign());
            bundle.putString("signTyp", payload.getSignTyp());

            bundle.putString("ordNo", payload.getOrdNo());
            bundle.putString("payTm", payload.getPayTm());
            bundle.putString("mercID", payload.getMercID());
            bundle.putString("mercOrdNo", payload.getMercOrdNo());
            bundle.putString("totAmt", payload.getTotAmt());
        }
    }
}
