/*
 * Holds the request and response for sending an SMS code: the constructor creates both, Request
 * flattens its public fields into a string map through BeanUtils.toMap, and
 * Response2.parseResponse reads nothing from the JSON.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelSendSmsCode extends BaseModel<ModelSendSmsCode.Request, ModelSendSmsCode.Response2> {

    public ModelSendSmsCode() {
        this.request = new ModelSendSmsCode.Request();
        this.response = new ModelSendSmsCode.Response2();
    }

    public class Request {

        public String mobileNo;
        public String businessType;
        public String userNo;
        public String extra;

        public Map<String, String> toMap() {
            return BeanUtils.toMap(this);
        }
    }

    public class Response2 {

        public void parseResponse(JSONObject json) throws JSONException {

        }
    }
}
