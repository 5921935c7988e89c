/*
 * Key/value pair of Strings whose getters return "" in place of null, so an unset pair reads as
 * two empty strings.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

public class BillBean implements Serializable{
    private String Key;
    private String Val;


    public String getKey() {
        return Key == null ? "" : Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getVal() {
        return Val == null ? "" : Val;
    }

    public void setVal(String val) {
        Val = val;
    }
}
