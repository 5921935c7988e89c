package com.Jalrelin.fitting.user.entities.discover;

/**
 * One reason on the report screen and whether it is ticked.
 */
public class ReportBean {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
