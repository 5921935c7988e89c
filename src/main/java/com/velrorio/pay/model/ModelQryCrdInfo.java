/*
 * Models a card information lookup by card number. The request is mapped by BeanUtils.toMap, and
 * the response copies bnkNo, bnkName, crdTyp and crdNoLast from the reply into a CardInfo.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.CardInfo;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：查询银行卡信息
 */
public class ModelQryCrdInfo extends BaseModel<ModelQryCrdInfo.Request, ModelQryCrdInfo.Response2> {
    public ModelQryCrdInfo() {
        request = new Request();
        response = new Response2();
    }

    public class Request {
        public String crdNo;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class Response2 {
        public CardInfo payload = new CardInfo();

        /**
         * Each absent key becomes an empty string in the CardInfo.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setBnkNo(publicRsp.optString("bnkNo"));
            payload.setBnkName(publicRsp.optString("bnkName"));
            payload.setCrdTyp(publicRsp.optString("crdTyp"));
            payload.setCrdNoLast(publicRsp.optString("crdNoLast"));
        }
    }
}
