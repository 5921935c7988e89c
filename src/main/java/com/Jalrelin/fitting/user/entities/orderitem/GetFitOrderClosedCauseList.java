package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class GetFitOrderClosedCauseList implements Serializable {

    private String content;
    private boolean checked;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
