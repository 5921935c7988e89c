/*
 * Wraps a request. Tag, UniqueKey and MethodName identify the call, ObjectData carries a payload,
 * and LoginInfo and SensorsInfo attach login details and a DistinctId holder. All fields are
 * public and also have accessors, except NullValueIgnore, which starts false. The nested static
 * classes can be built without a BaseBean. Their preset fields keep their initial values unless
 * written directly, since PlatformType, AppName and ClientType have no accessors.
 */
package com.Jalrelin.fitting.user.entities.seckill;

public class BaseBean {
    public String Tag;
    public String UniqueKey;
    public String MethodName;
    /**
     * Typed as Object, so any value can be set, and nothing here checks its type.
     */
    public Object ObjectData;
    public LoginInfo LoginInfo;
    public SensorsInfoBean SensorsInfo;
    public boolean NullValueIgnore = false;

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getUniqueKey() {
        return UniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        UniqueKey = uniqueKey;
    }

    public String getMethodName() {
        return MethodName;
    }

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public Object getObjectData() {
        return ObjectData;
    }

    public void setObjectData(Object objectData) {
        ObjectData = objectData;
    }

    public com.Jalrelin.fitting.user.entities.seckill.BaseBean.LoginInfo getLoginInfo() {
        return LoginInfo;
    }

    public void setLoginInfo(com.Jalrelin.fitting.user.entities.seckill.BaseBean.LoginInfo loginInfo) {
        LoginInfo = loginInfo;
    }

    public com.Jalrelin.fitting.user.entities.seckill.BaseBean.SensorsInfoBean getSensorsInfo() {
        return SensorsInfo;
    }

    public void setSensorsInfo(com.Jalrelin.fitting.user.entities.seckill.BaseBean.SensorsInfoBean sensorsInfo) {
        SensorsInfo = sensorsInfo;
    }

    public static class SensorsInfoBean {
        private String DistinctId;
        /**
         * PlatformType starts as "Android" with a capital A, while LoginInfo.ClientType starts as
         * lowercase "android", so the two differ in case.
         */
        private String PlatformType = "Android";
        private String AppName = "试衣到家app";

        public String getDistinctId() {
            return DistinctId;
        }

        public void setDistinctId(String distinctId) {
            DistinctId = distinctId;
        }

    }



    public static class LoginInfo{
        public String TerminalId;
        public String UserGid;
        public String ClientType = "android";

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String terminalId) {
            TerminalId = terminalId;
        }

        public String getUserGid() {
            return UserGid;
        }

        public void setUserGid(String userGid) {
            UserGid = userGid;
        }
    }
}
