/*
 * Holds one boolean style flag, set by the only constructor and changeable later through setStyle.
 */
package com.Jalrelin.fitting.user.entities.home;

public class MainStyleBean {
    private boolean style;

    public MainStyleBean(boolean style) {
        this.style = style;
    }

    public boolean isStyle() {
        return style;
    }

    public void setStyle(boolean style) {
        this.style = style;
    }
}
