/*
 * Describes a module entry: its parent id, type, title, abstract, icon, code, command JSON,
 * remark, usage flag and auth code. It can also hold child modules of the same type, which forms a
 * tree. Every String getter turns null into an empty string, and the child-list getter turns null
 * into an empty list, so a getter never returns null. MyModuleSection wraps these beans for
 * sectioned lists and treats a module whose type is "分组" as a header.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.util.ArrayList;
import java.util.List;

public class ModuleBean {

    private String ParentGid;
    private String ModuleType;
    private String Title;
    private String Abstract;
    private String IconUrl;
    private String ModuleCode;
    private String AppCommandJson;
    private String Remark;
    private String IsUsing;
    private String AuthCode;
    /**
     * Each child is itself a ModuleBean, so entries can nest to any depth.
     */
    private List<ModuleBean> FitAppModuleList;

    public String getParentGid() {
        return ParentGid == null ? "" : ParentGid;
    }

    public void setParentGid(String ParentGid) {
        this.ParentGid = ParentGid;
    }

    public String getModuleType() {
        return ModuleType == null ? "" : ModuleType;
    }

    public void setModuleType(String ModuleType) {
        this.ModuleType = ModuleType;
    }

    public String getTitle() {
        return Title == null ? "" : Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAbstract() {
        return Abstract == null ? "" : Abstract;
    }

    public void setAbstract(String Abstract) {
        this.Abstract = Abstract;
    }

    public String getIconUrl() {
        return IconUrl == null ? "" : IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public String getModuleCode() {
        return ModuleCode == null ? "" : ModuleCode;
    }

    public void setModuleCode(String ModuleCode) {
        this.ModuleCode = ModuleCode;
    }

    public String getAppCommandJson() {
        return AppCommandJson == null ? "" : AppCommandJson;
    }

    public void setAppCommandJson(String AppCommandJson) {
        this.AppCommandJson = AppCommandJson;
    }

    public String getRemark() {
        return Remark == null ? "" : Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getIsUsing() {
        return IsUsing == null ? "" : IsUsing;
    }

    public void setIsUsing(String IsUsing) {
        this.IsUsing = IsUsing;
    }

    public String getAuthCode() {
        return AuthCode == null ? "" : AuthCode;
    }

    public void setAuthCode(String AuthCode) {
        this.AuthCode = AuthCode;
    }

    public List<ModuleBean> getFitAppModuleList() {
        // When no list is stored, a fresh empty ArrayList is returned but not saved, so items
        // added to that result are lost; use the setter to attach children.
        return FitAppModuleList == null ? new ArrayList<>() : FitAppModuleList;
    }

    public void setFitAppModuleList(List<ModuleBean> FitAppModuleList) {
        this.FitAppModuleList = FitAppModuleList;
    }
}
