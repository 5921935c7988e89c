package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.IdNoCheckResult;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：身份证检查
 */
public class ModelCheckIDNo extends BaseModel<ModelCheckIDNo.CheckIDNoRequest, ModelCheckIDNo.CheckIDNoResponse> {
    /**
     * Request and response are inner classes bound to this model instance.
     */
    public ModelCheckIDNo() {
        request = new CheckIDNoRequest();
        response = new CheckIDNoResponse();
    }

    public class CheckIDNoRequest {
        public String idNo;
        public String idTyp;
        public String mobileNo;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(CheckIDNoRequest.this);
        }
    }

    public class CheckIDNoResponse {
        public IdNoCheckResult payload = new IdNoCheckResult();
        /**
         * Each of the three fields becomes an empty string when the key is absent, so test for
         * blank values.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setExistTyp(publicRsp.optString("existTyp"));
            payload.setMobileNo(publicRsp.optString("mobileNo"));
            payload.setUserNo(publicRsp.optString("userNo"));
        }
    }
}
