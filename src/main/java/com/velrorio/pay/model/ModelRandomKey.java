/*
 * Models a request for an encryption random number, keyed by user name. Unlike the other response
 * types here, the parser writes to static setters on RandomKeyToken rather than to a payload
 * field.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.RandomKeyToken;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：中心提供加密随机数
 */
public class ModelRandomKey extends BaseModel<ModelRandomKey.RandomKeyRequest, ModelRandomKey.RandomKeyResponse> {
    public ModelRandomKey() {
        request = new RandomKeyRequest();
        response = new RandomKeyResponse();
    }

    public class RandomKeyRequest {
        public String userName;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(RandomKeyRequest.this);
        }
    }

    public class RandomKeyResponse {

        /**
         * Because the token is stored statically, each parse replaces type, tokenId and tokenNo
         * for the whole process.
         */
        public void parseResponse(JSONObject publicRsp) {
            RandomKeyToken.setType(publicRsp.optString("type"));
            RandomKeyToken.setTokenId(publicRsp.optString("tokenId"));
            RandomKeyToken.setTokenNo(publicRsp.optString("tokenNo"));
        }
    }
}
