/*
 * Models a login password reset. The request sends the ID number and type, login password, mobile
 * number and SMS code through BeanUtils.toMap, and the response type is empty with no parse
 * method.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

/**
 * 此类描述的是：重置登录密码
 */
public class ModelResetLoginPwd extends BaseModel<ModelResetLoginPwd.Request, ModelResetLoginPwd.ResetLoginPwdResponse> {
    public ModelResetLoginPwd() {
        request = new Request();
        response = new ResetLoginPwdResponse();
    }

    public class Request {
        public String idNo;
        public String idTyp;
        public String loginPwd;
        public String mobileNo;
        public String smsCode;

        public Map<String, String> toMap() {
            return BeanUtils.toMap(Request.this);
        }
    }

    public class ResetLoginPwdResponse {
    }
}
