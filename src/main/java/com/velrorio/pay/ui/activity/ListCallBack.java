package com.velrorio.pay.ui.activity;

/**
 * Taps on a row of the bound-card list: the row itself, or its delete control.
 */
public interface ListCallBack {
    void onItemClick(int position);

    void onItemDelete(int position);
}
