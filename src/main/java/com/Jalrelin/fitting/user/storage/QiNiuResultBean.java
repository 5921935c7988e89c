package com.Jalrelin.fitting.user.storage;

import java.io.Serializable;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class QiNiuResultBean implements Serializable {

    private String Token;
    private String Domain;

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String Domain) {
        this.Domain = Domain;
    }
}
