/*
 * Carries one string that is set in the constructor and never changed afterwards, since there is
 * no setter.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

public class HeadStateEvent {

    private String head_url;

    public HeadStateEvent(String head_url) {
        this.head_url = head_url;
    }

    public String getHead_url() {
        return head_url;
    }
}
