/*
 * Pairs a single AsstBean with a list of AsstBean. The two are set separately, so nothing here
 * ensures the single one appears in the list. Both read null until set.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.List;

public class AsstTotalBean {

    private AsstBean AsstInfoModel;
    private List<AsstBean> AsstInfoModelList;

    public AsstBean getAsstInfoModel() {
        return AsstInfoModel;
    }

    public void setAsstInfoModel(AsstBean AsstInfoModel) {
        this.AsstInfoModel = AsstInfoModel;
    }

    public List<AsstBean> getAsstInfoModelList() {
        return AsstInfoModelList;
    }

    public void setAsstInfoModelList(List<AsstBean> AsstInfoModelList) {
        this.AsstInfoModelList = AsstInfoModelList;
    }


}
