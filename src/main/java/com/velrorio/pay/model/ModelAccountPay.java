/*
 * Defines the request and response shapes for an account payment call. The constructor creates one
 * of each in BaseModel's request and response fields. The request's public fields are turned into
 * a string map by BeanUtils.toMap. The response copies signed result fields out of a JSON object
 * into an AccountPayResult and a Bundle.
 */
package com.velrorio.pay.model;

import android.os.Bundle;

import com.velrorio.pay.bean.response.AccountPayResult;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：账户支付
 */
public class ModelAccountPay extends BaseModel<ModelAccountPay.AccountPayModelRequest, ModelAccountPay.AccountPayModelResponse> {

    public ModelAccountPay() {
        request = new AccountPayModelRequest();
        response = new AccountPayModelResponse();
    }

    public class AccountPayModelRequest {
        public String termNo;
        public String mercOrdNo;
        public String payPwd;
        public String goodsDesc;

        /**
         * The qualified this passes the request object, not the enclosing model, to
         * BeanUtils.toMap, so the map is built from the fields declared here.
         */
        public Map<String, String> toMap() {
            return BeanUtils.toMap(AccountPayModelRequest.this);
        }
    }

    public class AccountPayModelResponse {
        public AccountPayResult payload = new AccountPayResult();
        public Bundle bundle = new Bundle();
        /**
         * optString returns "" for an absent key, so each missing key is stored as an empty
         * string. The Bundle is filled from the payload getters after all the setters have run, so
         * it carries the same ten values the payload getters return.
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
