/*
 * Models a bound card query. The request sends terminal, user and binding ids through
 * BeanUtils.toMap. The response fills a BindCardInfo with the bindCrdrdNum string and a list of
 * BindCardItem built from the reply's data array.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.BindCardInfo;
import com.velrorio.pay.bean.response.item.BindCardItem;
import com.velrorio.pay.utils.BeanUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类描述的是：查询银行卡
 */
public class ModelQryBindCrdInfo extends BaseModel<ModelQryBindCrdInfo.Request, ModelQryBindCrdInfo.Response2> {
    public ModelQryBindCrdInfo() {
        request = new Request();
        response = new Response2();
    }

    public class Request {
        public String termNo;
        public String userNo;
        public String bindId;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class Response2 {
        public BindCardInfo payload = new BindCardInfo();

        /**
         * If data is missing or is not an array, the list stays empty, but setCardList still runs,
         * so the payload never keeps an earlier list. For example, a data array of two objects
         * yields two items, each built from that element's JSON text.
         */
        public void parseResponse(JSONObject publicRsp) throws JSONException {
            payload.setBindCrdrdNum(publicRsp.optString("bindCrdrdNum"));
            ArrayList<BindCardItem> list = new ArrayList<BindCardItem>();
            JSONArray array = publicRsp.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    list.add(new BindCardItem(array.get(i).toString()));
                }
            }
            payload.setCardList(list);
        }
    }
}
