/*
 * Models a public key fetch. The request declares no fields, so toMap receives an object with no
 * fields of its own, and the response's parser reads nothing from the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：获取公钥
 */
public class ModelGetPubKey extends BaseModel<ModelGetPubKey.GetPubKeyRequest, ModelGetPubKey.GetPubKeyResponse> {

    public ModelGetPubKey() {
        request = new GetPubKeyRequest();
        response = new GetPubKeyResponse();
    }

    public class GetPubKeyRequest {
        public Map<String, String> toMap() {
            return BeanUtils.toMap(GetPubKeyRequest.this);
        }
    }

    public class GetPubKeyResponse {
        public void parseResponse(JSONObject publicRsp) {
        }
    }
}
