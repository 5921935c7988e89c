/*
 * Models a card payment call. The constructor fills BaseModel's request and response fields. The
 * request's payment, card and identity fields are handed to BeanUtils.toMap. parseResponse copies
 * ten string fields from the reply into a CardPayResult and then into a Bundle under the same key
 * names, so callers can read either form.
 */
package com.velrorio.pay.model;

import android.os.Bundle;

import com.velrorio.pay.bean.response.CardPayResult;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：卡支付
 */
public class ModelCardPay extends BaseModel<ModelCardPay.Request, ModelCardPay.CardPayResponse> {
    public ModelCardPay() {
        request = new Request();
        response = new CardPayResponse();
    }

    public class Request {
        public String agrNo;
        public String idTyp;
        public String idNo;
        public String crdPwd;
        public String termNo;
        public String mercOrdNo;
        public String batchTyp;
        public String payPwd;
        public String goodsDesc;
        public String termId;
        public String bindId;
        public String token;
        public String cardType;
        public String totalAmount;
        public String userNo;
        public String isCompose;
        public String merchantId;
        public String mercUserNo;
        public String mobileNo;
        public String crdNo;
        public String payType;
        public String sceneCode;
        public String checkFlag;

        /**
         * The qualified this gives BeanUtils the Request object rather than the enclosing
         * ModelCardPay.
         */
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class CardPayResponse {
        public CardPayResult payload = new CardPayResult();
        /**
         * The Bundle is created along with the response, so repeated parses on one instance
         * overwrite the same keys instead of starting empty.
         */
        public Bundle bundle = new Bundle();
        /**
         * The Bundle is filled from the payload getters, so it mirrors what was stored. For
         * example, a reply lacking totAmt yields "" both in the payload and under totAmt in the
         * Bundle.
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
