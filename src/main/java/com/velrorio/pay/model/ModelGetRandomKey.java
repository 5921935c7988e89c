/*
 * Models a request for an encryption random number. The request type declares no fields and the
 * response parser is empty, so this class only supplies typed request and response objects to
 * BaseModel.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：获取加密随机数
 */
public class ModelGetRandomKey extends BaseModel<ModelGetRandomKey.GetRandomKeyRequest, ModelGetRandomKey.GetRandomKeyResponse> {
    public ModelGetRandomKey() {
        request = new GetRandomKeyRequest();
        response = new GetRandomKeyResponse();
    }

    public class GetRandomKeyRequest {
        public Map<String, String> toMap() {
            return BeanUtils.toMap(GetRandomKeyRequest.this);
        }
    }

    public class GetRandomKeyResponse {
        public void parseResponse(JSONObject publicRsp) {

        }
    }
}
