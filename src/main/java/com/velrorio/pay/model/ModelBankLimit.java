/*
 * Models a bank card limit query. The request carries only a bank number, which BeanUtils converts
 * to a map, and the response parses nothing.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：查询银行卡限额
 */
public class ModelBankLimit extends BaseModel<ModelBankLimit.BankLimitRequest, ModelBankLimit.BankLimitResponse> {
    public ModelBankLimit() {
        request = new BankLimitRequest();
        response = new BankLimitResponse();
    }

    public class BankLimitRequest {
        public String bnkNo;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(BankLimitRequest.this);
        }
    }

    public class BankLimitResponse {
        /**
         * Leaves the reply unread, so this model yields no parsed data.
         */
        public void parseResponse(JSONObject publicRsp) {

        }
    }
}
