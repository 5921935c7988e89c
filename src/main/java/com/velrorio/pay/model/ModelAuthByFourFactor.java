package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.ValidFlagResult;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：四要素认证
 */
public class ModelAuthByFourFactor extends BaseModel<ModelAuthByFourFactor.AuthByFourFactorRequest, ModelAuthByFourFactor.AuthByFourFactorResponse> {

    /**
     * Request and response are inner classes and can only be created once this model exists.
     */
    public ModelAuthByFourFactor() {
        request = new AuthByFourFactorRequest();
        response = new AuthByFourFactorResponse();
    }

    public class AuthByFourFactorRequest {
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

        public Map<String, String> toMap() {
            return BeanUtils.toMap(AuthByFourFactorRequest.this);
        }
    }

    public class AuthByFourFactorResponse {
        public ValidFlagResult payload = new ValidFlagResult();

        /**
         * Only validFlg is kept. A missing key becomes an empty string rather than null, so check
         * for blank, not null.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setValidFlg(publicRsp.optString("validFlg"));
        }
    }
}
