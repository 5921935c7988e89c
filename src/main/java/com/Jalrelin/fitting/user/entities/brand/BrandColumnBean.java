/*
 * Splits menu entries into EnableMenu and DisableMenu lists of ColumnMenuBean; the class never
 * moves items between them, and both getters may return null.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.util.List;

public class BrandColumnBean {


    private List<ColumnMenuBean> EnableMenu;

    private List<ColumnMenuBean> DisableMenu;

    public List<ColumnMenuBean> getEnableMenu() {
        return EnableMenu;
    }

    public void setEnableMenu(List<ColumnMenuBean> enableMenu) {
        EnableMenu = enableMenu;
    }

    public List<ColumnMenuBean> getDisableMenu() {
        return DisableMenu;
    }

    public void setDisableMenu(List<ColumnMenuBean> disableMenu) {
        DisableMenu = disableMenu;
    }

}
