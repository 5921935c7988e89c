/*
 * Describes one marketing activity: its id, name, check, availability and message strings, an HTML
 * detail, a rule list, and a local isShowGift flag that starts false. Every string getter maps
 * null to an empty string, and getRuleList maps null to a new empty list, so callers always get
 * non-null values. clone makes a shallow copy that shares the rule list with the original.
 */
package com.Jalrelin.fitting.user.entities.trialPocket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MarketListBean implements Serializable, Cloneable {

    /**
     * Gid : Gid
     * MarketName : MarketName
     * IsChecked : 0
     * ActiveGroup : ActiveGroup
     * DetailHtml : DetailHtml
     * IsAvailable : 1    //是否可用，0：不可用，1：可用
     * UnAvailableMsg : UnAvailableMsg
     * RuleList : [{"Gid":"Gid","Remark":"Remark"},{"Gid": "Gid","Remark": "Remark"}]
     */

    private String Gid;
    private String MarketName;
    private String IsChecked;
    private String ActiveGroup;
    private String IsAvailable;

    public String getUnAvailableMsg() {
        // Null becomes an empty string, so the message can be shown without a check.
        return UnAvailableMsg == null ? "" : UnAvailableMsg;
    }

    public void setUnAvailableMsg(String unAvailableMsg) {
        UnAvailableMsg = unAvailableMsg;
    }

    private String UnAvailableMsg;
    private String DetailHtml;

    public String getIsAvailable() {
        return IsAvailable == null ? "" : IsAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        IsAvailable = isAvailable;
    }

    public String getDetailHtml() {
        return DetailHtml == null ? "" : DetailHtml;
    }

    public void setDetailHtml(String detailHtml) {
        DetailHtml = detailHtml;
    }


    public boolean isShowGift() {
        return isShowGift;
    }

    public void setShowGift(boolean showGift) {
        isShowGift = showGift;
    }

    /**
     * isShowGift is not among the sample keys and starts false. Its accessors are isShowGift and
     * setShowGift.
     */
    private boolean isShowGift = false;

    private List<RuleListBean> RuleList;

    public MarketListBean() {
    }

    public String getGid() {
        return Gid == null ? "" : Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getMarketName() {
        return MarketName == null ? "" : MarketName;
    }

    public void setMarketName(String marketName) {
        MarketName = marketName;
    }

    public String getIsChecked() {
        return IsChecked == null ? "" : IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }

    public String getActiveGroup() {
        return ActiveGroup == null ? "" : ActiveGroup;
    }

    public void setActiveGroup(String activeGroup) {
        ActiveGroup = activeGroup;
    }

    public List<com.Jalrelin.fitting.user.entities.trialPocket.RuleListBean> getRuleList() {
        // The empty list given for an unset RuleList is not stored, so items added to it do not
        // reach the bean; use setRuleList.
        return RuleList == null ? new ArrayList<RuleListBean>() : RuleList;
    }

    public void setRuleList(List<com.Jalrelin.fitting.user.entities.trialPocket.RuleListBean> ruleList) {
        RuleList = ruleList;
    }

    @Override
    public MarketListBean clone() throws CloneNotSupportedException {
        // The copy is shallow, so the clone and the original share one RuleList, and edits to it
        // through either object show in both.
        return (MarketListBean) super.clone();
    }
}
