/*
 * Wraps the bank list of a reply; the getter returns the stored list object itself, so changes
 * made through it show here too.
 */
package com.velrorio.pay.bean.response;

import com.velrorio.pay.bean.response.item.BankListItem;

import java.util.ArrayList;

public class BankInfoList {
    private ArrayList<BankListItem> bankList;

    public ArrayList<BankListItem> getBankList() {
        return bankList;
    }

    public void setBankList(ArrayList<BankListItem> bankList) {
        this.bankList = bankList;
    }
}
