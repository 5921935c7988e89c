/*
 * Contract to show a progress dialog with an isPlugin flag and remove it.
 */
package com.quarero.baselibrary.dialog;

public interface ShowProgressDialog {
    /**
     * 展示dialog
     */
    public void showProgressDialog(boolean isPlugin);

    /**
     * 移除dialog
     */
    public void cancelProgressDialog();

}
