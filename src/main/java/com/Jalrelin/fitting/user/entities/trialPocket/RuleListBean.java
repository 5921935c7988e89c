/*
 * Holds one promotion rule: its gid, type and text, an older and a newer gift list, and an
 * availability flag. getSelectedGift computes its answer from NewGiftList, not from the
 * selectedGift field that setSelectedGift writes. IsAvailable and NewGiftList have null-safe
 * getters; the other getters return raw fields.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 优惠券Bean
 */

public class RuleListBean implements Serializable {
    /**
     * Gid : "RuleGid"
     * RuleType : "10"
     * 规则类型 10：满减     12：梯度满减   13：梯度满赠
     * RuleValue : "规则文本"
     * GiftList : [{"RuleGid": "RuleGid","GiftValue": "100"},{"RuleGid": "RuleGid","GiftValue": "200"}]
     * IsAvailable： 是
     */

    private String Gid;
    private String RuleType;
    private String RuleValue;
    private List<GiftListBean> GiftList;
    private String IsAvailable;
    private List<NewGiftListBean> NewGiftList;
    private NewGiftListBean selectedGift;

    public String getIsAvailable() {
        // A missing flag reads as "", so equals tests never meet null.
        return IsAvailable == null ? "" : IsAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        IsAvailable = isAvailable;
    }

    public NewGiftListBean getSelectedGift() {
        // Returns the first gift whose IsChecked equals "是". For a list flagged 否, 是, 是 it returns
        // the second entry. It returns null when the list is null, empty or has no checked gift.
        if (NewGiftList != null && !NewGiftList.isEmpty()) {
            Iterator<NewGiftListBean> iterator = NewGiftList.iterator();
            while (iterator.hasNext()) {
                NewGiftListBean bean = iterator.next();
                // The comparison calls equals on the gift's own value, so that value must be
                // non-null for each entry scanned.
                if (bean.getIsChecked().equals("是"))
                    return bean;
            }
        }
        return null;
    }

    public void setSelectedGift(NewGiftListBean selectedGift) {
        this.selectedGift = selectedGift;
    }

    public List<NewGiftListBean> getNewGiftList() {
        // A null list becomes a new, unstored empty list; additions to it are lost unless passed
        // to setNewGiftList.
        return NewGiftList == null ? new ArrayList<>() : NewGiftList;
    }

    public void setNewGiftList(List<NewGiftListBean> newGiftList) {
        NewGiftList = newGiftList;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getRuleType() {
        return RuleType;
    }

    public void setRuleType(String RuleType) {
        this.RuleType = RuleType;
    }

    public String getRuleValue() {
        return RuleValue;
    }

    public void setRuleValue(String RuleValue) {
        this.RuleValue = RuleValue;
    }

    public List<GiftListBean> getGiftList() {
        // Returns the raw list, which can be null, unlike getNewGiftList.
        return GiftList;
    }

    public void setGiftList(List<GiftListBean> GiftList) {
        this.GiftList = GiftList;
    }

}
