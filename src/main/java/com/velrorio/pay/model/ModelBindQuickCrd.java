package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.AgreementInfo;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：快捷绑卡
 */
public class ModelBindQuickCrd extends BaseModel<ModelBindQuickCrd.BindQuickCrdRequest, ModelBindQuickCrd.BindQuickCrdResponse> {
    /**
     * Request and response are inner classes bound to this model instance.
     */
    public ModelBindQuickCrd() {
        request = new BindQuickCrdRequest();
        response = new BindQuickCrdResponse();
    }

    /**
     * Fields left null are still part of this object when toMap is called.
     */
    public class BindQuickCrdRequest {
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

        public Map<String, String> toMap() {
            return BeanUtils.toMap(BindQuickCrdRequest.this);
        }
    }

    public class BindQuickCrdResponse {
        public AgreementInfo payload = new AgreementInfo();

        /**
         * Only the agreement number is kept. A missing key yields an empty string, not null.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setAgrNo(publicRsp.optString("agrNo"));
        }
    }
}
