/*
 * Contract for objects that can show and cancel their dialog.
 */
package com.quarero.baselibrary.dialog;

public interface ShowDialog {
    public void showDialog();

    public void cancelDialog();
}
