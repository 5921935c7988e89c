/*
 * Describes one attribute value: its text, an image reference, an int inventory quantity and an
 * IsCheck flag kept as a string rather than a boolean. It is Serializable with plain accessors.
 * InvQty defaults to 0 and accepts any int, including negatives.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;

public class AttrValue implements Serializable{

    private String Attr;
    private String Image;
    private int InvQty;
    private String IsCheck;

    public String getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(String isCheck) {
        IsCheck = isCheck;
    }

    public String getAttr() {
        return Attr;
    }

    public void setAttr(String Attr) {
        this.Attr = Attr;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public int getInvQty() {
        return InvQty;
    }

    public void setInvQty(int InvQty) {
        this.InvQty = InvQty;
    }
}
