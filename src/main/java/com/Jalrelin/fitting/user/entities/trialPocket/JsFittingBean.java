/*
 * Wraps a list of ImmediateFittingBean product lines under ProdInfo. When none is set, getProdInfo
 * returns a new empty list that is not stored, so additions to it are lost.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.ArrayList;

/**
 * 选择尺码进行预购
 */
public class JsFittingBean {

    private ArrayList<ImmediateFittingBean> ProdInfo;

    public ArrayList<ImmediateFittingBean> getProdInfo() {
        if (ProdInfo == null) return new ArrayList<>();
        return ProdInfo;
    }

    public void setProdInfo(ArrayList<ImmediateFittingBean> prodInfo) {
        ProdInfo = prodInfo;
    }
}
