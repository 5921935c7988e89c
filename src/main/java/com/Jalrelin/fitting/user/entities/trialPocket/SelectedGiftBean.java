/*
 * Describes a gift-selection choice for one rule: title, rule type and gid, how many gifts may be
 * picked, how many exist, and the gift list. The String getters turn null into "" and the list
 * getter turns null into an empty list, while the int counts default to 0.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.util.ArrayList;
import java.util.List;

public class SelectedGiftBean {

    /**
     * Title : "标题"
     * RuleType : "规则类型"
     * RuleGid : "RuleGid"
     * AvailableNumber : "可选礼品件数，为0时，可选多件"
     * TotalNumber:"礼品总件数"
     * GiftList : [{GiftValue, IsChecked}]
     */

    private String Title;
    private String RuleType;
    private String RuleGid;
    /**
     * An unset value also reads 0, which by the field notes above means several gifts may be
     * picked.
     */
    private int AvailableNumber;
    private int TotalNumber;
    private List<GiftListBean> GiftList;

    public String getTitle() {
        return Title == null ? "" : Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRuleType() {
        return RuleType == null ? "" : RuleType;
    }

    public void setRuleType(String ruleType) {
        RuleType = ruleType;
    }

    public String getRuleGid() {
        return RuleGid == null ? "" : RuleGid;
    }

    public void setRuleGid(String ruleGid) {
        RuleGid = ruleGid;
    }

    public int getAvailableNumber() {
        return AvailableNumber;
    }

    public void setAvailableNumber(int availableNumber) {
        AvailableNumber = availableNumber;
    }

    public int getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        TotalNumber = totalNumber;
    }

    public List<GiftListBean> getGiftList() {
        // A fresh empty list is returned for null and is not stored; call setGiftList to keep
        // additions.
        return GiftList == null ? new ArrayList<>() : GiftList;
    }

    public void setGiftList(List<GiftListBean> giftList) {
        GiftList = giftList;
    }

}
