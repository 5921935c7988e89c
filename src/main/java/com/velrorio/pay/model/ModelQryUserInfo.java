/*
 * Models a user information query by user number. The request is mapped by BeanUtils.toMap, and
 * the response copies nine string fields of the reply into a UserInfo.
 */
package com.velrorio.pay.model;

import com.velrorio.pay.bean.response.UserInfo;
import com.velrorio.pay.utils.BeanUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 此类描述的是：查询用户信息
 */
public class ModelQryUserInfo extends BaseModel<ModelQryUserInfo.QryUserInfoRequest, ModelQryUserInfo.QryUserInfoResponse> {
    public ModelQryUserInfo() {
        request = new QryUserInfoRequest();
        response = new QryUserInfoResponse();
    }

    public class QryUserInfoRequest {
        public String userNo;
        public Map<String, String> toMap() {
            return BeanUtils.toMap(QryUserInfoRequest.this);
        }
    }

    public class QryUserInfoResponse {
        public UserInfo payload = new UserInfo();

        /**
         * All nine values are read with optString, so each is stored in the reply's string form
         * and an absent key becomes an empty string. For example, a numeric 3 under orderNum
         * becomes "3".
         */
        public void parseResponse(JSONObject publicRsp) {
            payload.setIdNo(publicRsp.optString("idNo"));
            payload.setAuthenFlg(publicRsp.optString("authenFlg"));
            payload.setAccLevel(publicRsp.optString("accLevel"));
            payload.setCusRealName(publicRsp.optString("cusRealName"));
            payload.setOrderNum(publicRsp.optString("orderNum"));
            payload.setUndoNum(publicRsp.optString("undoNum"));
            payload.setDrwBal(publicRsp.optString("drwBal"));
            payload.setQuickCrdNum(publicRsp.optString("quickCrdNum"));
            payload.setImgUrl(publicRsp.optString("imgUrl"));
        }
    }
}
