/*
 * Models a bank list query. The request carries a service version and a nextPage marker for
 * BeanUtils.toMap. The response turns each element of the reply's data array into a BankListItem
 * stored in a BankInfoList.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.BankInfoList;
import com.velrorio.pay.bean.response.item.BankListItem;
import com.velrorio.pay.utils.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类描述的是：查询银行列表
 */
public class ModelQryBnkInfo extends BaseModel<ModelQryBnkInfo.QryBnkInfoRequest, ModelQryBnkInfo.QryBnkInfoResponse> {
    public ModelQryBnkInfo() {
        request = new QryBnkInfoRequest();
        response = new QryBnkInfoResponse();
    }

    public class QryBnkInfoRequest {
        public String serviceVersion;
        public String nextPage;

        public Map<String, String> toMap() {
            return BeanUtils.toMap(QryBnkInfoRequest.this);
        }
    }

    public class QryBnkInfoResponse {
        public BankInfoList payload = new BankInfoList();

        /**
         * setBankList runs only when data is an array. A missing key therefore leaves the
         * payload's previous list in place, while an empty array sets an empty list.
         */
        public void parseResponse(JSONObject publicRsp) throws JSONException {
            ArrayList<BankListItem> list = new ArrayList<BankListItem>();
            JSONArray array = publicRsp.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    list.add(new BankListItem(array.get(i).toString()));
                }
                payload.setBankList(list);
            }
        }
    }
}
