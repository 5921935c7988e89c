/*
 * Models removal of a bound card. The request identifies the card, the holder and the merchant
 * user through twelve string fields mapped by BeanUtils.toMap, and the response reads nothing from
 * the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类描述的是：删除绑卡
 */
public class ModelDeleteBindCrd extends BaseModel<ModelDeleteBindCrd.Request, ModelDeleteBindCrd.DeleteBindCrdResponse> {

    public ModelDeleteBindCrd() {
        request = new Request();
        response = new DeleteBindCrdResponse();
    }

    public class Request {
        public String crdTyp;
        public String bnkNo;
        public String unionCrdNo;
        public String idTyp;
        public String certNo;
        public String userId;
        public String userNo;
        public String cardSecret;
        public String bindId;
        public String orderId;
        public String merchantId;
        public String mercUserNo;

        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class DeleteBindCrdResponse {

        /**
         * The body is empty, yet the method declares JSONException, so callers must still handle
         * that checked exception.
         */
        public void parseResponse(JSONObject publicRsp) throws JSONException {

        }
    }
}
