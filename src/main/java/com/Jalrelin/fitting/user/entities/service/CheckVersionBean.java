package com.Jalrelin.fitting.user.entities.service;

import com.Jalrelin.fitting.user.service.CachedVersionInfo;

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

        /** One downloadable resource; its fields are those the app keeps of it once downloaded. */
        public static class ResourcesList extends CachedVersionInfo implements Serializable {
        }
    }
}
