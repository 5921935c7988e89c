/*
 * Models an identity certification call. The request holds terminal credentials, identity and card
 * fields, which BeanUtils.toMap turns into a map. The response keeps only the authentication flag
 * from the reply, stored in a CertificationResult.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.CertificationResult;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：认证
 */
public class ModelCertification extends BaseModel<ModelCertification.CertificationRequest, ModelCertification.CertificationResponse> {

    public ModelCertification() {
        request = new CertificationRequest();
        response = new CertificationResponse();
    }

    public class CertificationRequest {
        public String trustTermNo;
        public String trustTermCert;
        public String trustTermSign;
        public String signAlg;
        public String certAlg;
        public String idNo;
        public String idTyp;
        public String mobileNo;
        public String userName;
        public String payTyp;
        public String bnkNo;
        public String crdNo;

        public Map<String, String> toMap() {
            return BeanUtils.toMap(CertificationRequest.this);
        }
    }

    public class CertificationResponse {
        public CertificationResult payload = new CertificationResult();

        /**
         * Reads only authenFlg and ignores every other key in publicRsp; an absent flag becomes an
         * empty string.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setAuthenFlg(publicRsp.optString("authenFlg"));
        }
    }
}
