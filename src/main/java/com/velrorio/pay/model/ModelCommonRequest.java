/*
 * Models a general-purpose request that includes a business type among its seven string fields,
 * which are mapped through BeanUtils.toMap. The response parser is empty, so callers read nothing
 * from the reply through this model.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：通用请求
 */
public class ModelCommonRequest extends BaseModel<ModelCommonRequest.CheckBankRequest, ModelCommonRequest.CheckBankResponse> {
    public ModelCommonRequest() {
        request = new CheckBankRequest();
        response = new CheckBankResponse();
    }

    public class CheckBankRequest {
        public String termNo;
        public String userNo;
        public String busTyp;
        public String idNo;
        public String payTyp;
        public String bnkNo;
        public String accNo;

        public Map<String, String> toMap() {
            return BeanUtils.toMap(CheckBankRequest.this);
        }
    }

    public class CheckBankResponse {

        /**
         * Takes the reply but stores none of it.
         */
        public void parseResponse(JSONObject publicRsp) {

        }
    }
}
