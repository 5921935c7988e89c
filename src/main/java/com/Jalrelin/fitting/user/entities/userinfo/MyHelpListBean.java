package com.Jalrelin.fitting.user.entities.userinfo;

/**
 * A menu row of the old "Mine" tab: its name, its icon and, for help entries, a picture address.
 */
public class MyHelpListBean {

    private String name;
    private int drawable;
    private String img_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
