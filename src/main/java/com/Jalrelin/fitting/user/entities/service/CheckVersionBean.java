package com.Jalrelin.fitting.user.entities.service;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class CheckVersionBean implements Serializable {

    private boolean success;
    private String msg;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private List<ResourcesList> resourcesList;

        public List<ResourcesList> getResourcesList() {
            return resourcesList;
        }

        public void setResourcesList(List<ResourcesList> resourcesList) {
            this.resourcesList = resourcesList;
        }

        public static class ResourcesList implements Serializable {

            private String code;
            private String androidUrl;
            private String dataVersion;
            private String imgUrl;
            private String imgVersion;
            private String remark;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getAndroidUrl() {
                return androidUrl;
            }

            public void setAndroidUrl(String androidUrl) {
                this.androidUrl = androidUrl;
            }

            public String getDataVersion() {
                return dataVersion;
            }

            public void setDataVersion(String dataVersion) {
                this.dataVersion = dataVersion;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getImgVersion() {
                return imgVersion;
            }

            public void setImgVersion(String imgVersion) {
                this.imgVersion = imgVersion;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
