package com.Jalrelin.fitting.user.http;

import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;

/**
 * Builds the JSON request envelope the server takes: which domain and method to run, its data
 * and who asks.
 */
public class ParamUtils {

    public static String generateParams(Object data, String uniqueKey, String methodName, boolean nullValueIgnore) {
        BaseBean bean = new BaseBean();
        bean.setUniqueKey(uniqueKey);
        bean.setMethodName(methodName);
        bean.setObjectData(data);
        bean.setLoginInfo(getLoginInfo());
        bean.NullValueIgnore = nullValueIgnore;
        return new Gson().toJson(bean);
    }

    public static BaseBean.LoginInfo getLoginInfo() {
        BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
        loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
        return loginInfo;
    }
}
