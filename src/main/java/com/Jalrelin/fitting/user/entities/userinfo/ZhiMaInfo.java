/*
 * Carries status, message and a string-to-string map payload. Unlike the map getters in
 * UniversalBean, getData returns null when no map was set, so callers must check before reading
 * entries.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

import java.util.Map;

public class ZhiMaInfo {

    private String Status;
    private String Message;
    private Map<String, String> Data;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Map<String, String> getData() {
        return Data;
    }

    public void setData(Map<String, String> Data) {
        this.Data = Data;
    }

}
