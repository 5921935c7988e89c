/*
 * Wraps a single list of ChatsBean entries with one accessor pair; the list stays null until it is
 * set.
 */
package com.Jalrelin.fitting.user.entities.integration;

import java.util.List;

public class GetMyChatsBean {

    public void setReturnObject(List<ChatsBean> ReturnObject) {
        this.ReturnObject = ReturnObject;
    }

    public List<ChatsBean> getReturnObject() {
        return ReturnObject;
    }

    private List<ChatsBean> ReturnObject;

}
