/*
 * Models a login call. The request carries credentials, terminal details and merchant user fields
 * for BeanUtils.toMap. The response copies seven account fields from the reply into the
 * LoginResult it holds.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.LoginResult;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：登陆
 */
public class ModelDoLogin extends BaseModel<ModelDoLogin.DoLoginRequest, ModelDoLogin.DoLoginResponse> {
    public ModelDoLogin() {
        request = new DoLoginRequest();
        response = new DoLoginResponse();
    }

    public class DoLoginRequest {
        public String loginPwd;
        public String mobileNo;
        public String termNo;
        public String termInfo;
        public String termName;
        public String userNo;
        public String userType;
        public String merchantId;
        public String mercUserNo;
        public String loginType;

        public Map<String, String> toMap() {
            // The qualified this hands the DoLoginRequest, not the enclosing model, to BeanUtils.
            return BeanUtils.toMap(DoLoginRequest.this);
        }
    }

    public class DoLoginResponse {

        public LoginResult payload = new LoginResult();

        /**
         * Every value is read with optString, so a missing key such as payAccBal becomes an empty
         * string and no JSONException is thrown.
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setMobileNo(publicRsp.optString("mobileNo"));
            payload.setUserName(publicRsp.optString("userName"));
            payload.setAuthenFlg(publicRsp.optString("authenFlg"));
            payload.setAccLevel(publicRsp.optString("accLevel"));
            payload.setPayAccBal(publicRsp.optString("payAccBal"));
            payload.setIdNo(publicRsp.optString("idNo"));
            payload.setUserNo(publicRsp.optString("userNo"));
        }
    }
}
