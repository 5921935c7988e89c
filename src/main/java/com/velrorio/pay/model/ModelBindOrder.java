/*
 * Models a card-binding order call. The request's four fields become a map through
 * BeanUtils.toMap. The response type has no fields and no parse method, so nothing is read from
 * the reply.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

/**
 * 此类描述的是：绑卡下单
 */
public class ModelBindOrder extends BaseModel<ModelBindOrder.Request, ModelBindOrder.BindOrderResponse> {
    public ModelBindOrder() {
        request = new Request();
        response = new BindOrderResponse();
    }

    public class Request {
        public String traceNo;
        public String paySubTyp;
        public String userNo;
        public String token;

        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class BindOrderResponse {
    }
}
