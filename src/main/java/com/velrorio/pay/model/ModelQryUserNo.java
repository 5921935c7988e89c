/*
 * Models a lookup of a user number from a mobile number and an ID number. The request is mapped by
 * BeanUtils.toMap, and the response reads userNo, isExist and loginChk from the reply into a
 * UserNoInfo.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.UserNoInfo;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：查询用户客户号
 */
public class ModelQryUserNo extends BaseModel<ModelQryUserNo.QryUserNoRequest, ModelQryUserNo.QryUserNoResponse> {
    public ModelQryUserNo() {
        request = new QryUserNoRequest();
        response = new QryUserNoResponse();
    }

    public class QryUserNoRequest {
        public String mobileNo;
        public String idNo;

        public Map<String, String> toMap() {
            return BeanUtils.toMap(QryUserNoRequest.this);
        }
    }

    public class QryUserNoResponse {
        public UserNoInfo payload = new UserNoInfo();

        /**
         * Missing keys become empty strings, so callers cannot tell an absent isExist from an
         * empty one.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setUserNo(publicRsp.optString("userNo"));
            payload.setIsExist(publicRsp.optString("isExist"));
            payload.setLoginChk(publicRsp.optString("loginChk"));
        }
    }
}
