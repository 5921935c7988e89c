/*
 * Models a quick card-binding call. The request gathers cardholder, card and verification fields
 * for BeanUtils.toMap. The response keeps only the agreement number from the reply, stored in an
 * AgreementInfo.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.AgreementInfo;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：快捷绑卡
 */
public class ModelBindQuickCrd extends BaseModel<ModelBindQuickCrd.Request, ModelBindQuickCrd.Response2> {
    public ModelBindQuickCrd() {
        request = new Request();
        response = new Response2();
    }

    public class Request {
        public String traceNo;
        public String bindTyp;
        public String realName;
        public String crdNo;
        public String idTyp;
        public String idNo;
        public String mobileNo;
        public String crdExpDate;
        public String cvv2;
        public String crdPwd;
        public String repayDay;
        public String verifyCode;
        public String verifyTraceNo;
        public String merchantId;
        public String mercUserNo;
        public String bnkNo;
        public String crdTyp;
        public String sceneCode;
        public String appCode;

        /**
         * Passes the Request itself to BeanUtils.toMap, and any field left unset is null when
         * handed over.
         */
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class Response2 {
        public AgreementInfo payload = new AgreementInfo();

        /**
         * If the agrNo key is absent, the agreement number is an empty string, not null.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setAgrNo(publicRsp.optString("agrNo"));
        }
    }
}
