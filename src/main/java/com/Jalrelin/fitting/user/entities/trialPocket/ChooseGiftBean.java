package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The gifts a gift rule offers (NewGetGiftList), each marked when already picked.
 */
public class ChooseGiftBean implements Serializable {

    private int RowsCount;
    private List<NewGiftListBean> ReturnObject;

    public int getRowsCount() {
        return RowsCount;
    }

    public List<NewGiftListBean> getReturnObject() {
        return ReturnObject == null ? new ArrayList<NewGiftListBean>() : ReturnObject;
    }
}
