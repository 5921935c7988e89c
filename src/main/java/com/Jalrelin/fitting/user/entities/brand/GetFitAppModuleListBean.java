/*
 * Holds one module record with its ordering, text, icon, command and authorisation fields, plus a
 * list of child records of the nested type FitAppModuleListBean. The nested type carries the same
 * eleven fields but no list of its own, so the structure is exactly two levels deep. Both classes
 * are plain mutable holders: every getter returns its field as stored and every setter overwrites
 * it, with no validation, defaults or derived values. Both implement Serializable, so an instance
 * with its children can go through Java serialization as long as the list implementation it holds
 * is serializable.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.io.Serializable;
import java.util.List;

public class GetFitAppModuleListBean implements Serializable {
    /**
     * ParentGid and Gid are plain strings, and nothing here checks that a child's ParentGid
     * matches its parent's Gid, so any such link depends on whoever fills the object.
     */
    private String ParentGid;
    private String ModuleType;
    private String Title;
    private String Abstract;
    private String IconUrl;
    private String ModuleCode;
    /**
     * Sort is a primitive int, so it reads 0 when never set, which cannot be told apart from an
     * explicit 0; no code in this class orders anything by it.
     */
    private int Sort;
    /**
     * Kept as raw text; it is not parsed or checked in this class.
     */
    private String AppCommandJson;
    private String Remark;
    private String AuthCode;
    private String Gid;
    /**
     * Stays null until setFitAppModuleList is called, so code that iterates it must handle null as
     * well as an empty list.
     */
    private List<FitAppModuleListBean> FitAppModuleList;

    public String getParentGid() {
        return ParentGid;
    }

    public void setParentGid(String ParentGid) {
        this.ParentGid = ParentGid;
    }

    public String getModuleType() {
        return ModuleType;
    }

    public void setModuleType(String ModuleType) {
        this.ModuleType = ModuleType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String Abstract) {
        this.Abstract = Abstract;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String IconUrl) {
        this.IconUrl = IconUrl;
    }

    public String getModuleCode() {
        return ModuleCode;
    }

    public void setModuleCode(String ModuleCode) {
        this.ModuleCode = ModuleCode;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getAppCommandJson() {
        return AppCommandJson;
    }

    public void setAppCommandJson(String AppCommandJson) {
        this.AppCommandJson = AppCommandJson;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getAuthCode() {
        return AuthCode;
    }

    public void setAuthCode(String AuthCode) {
        this.AuthCode = AuthCode;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this object's
     * children.
     */
    public List<FitAppModuleListBean> getFitAppModuleList() {
        return FitAppModuleList;
    }

    public void setFitAppModuleList(List<FitAppModuleListBean> FitAppModuleList) {
        this.FitAppModuleList = FitAppModuleList;
    }

    /**
     * Static nested type, so it can be created without an outer instance; leaving out the child
     * list is what stops the nesting at one level.
     */
    public static class FitAppModuleListBean implements Serializable {
        private String ParentGid;
        private String ModuleType;
        private String Title;
        private String Abstract;
        private String IconUrl;
        private String ModuleCode;
        private int Sort;
        private String AppCommandJson;
        private String Remark;
        private String AuthCode;
        private String Gid;

        public String getParentGid() {
            return ParentGid;
        }

        public void setParentGid(String ParentGid) {
            this.ParentGid = ParentGid;
        }

        public String getModuleType() {
            return ModuleType;
        }

        public void setModuleType(String ModuleType) {
            this.ModuleType = ModuleType;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getAbstract() {
            return Abstract;
        }

        public void setAbstract(String Abstract) {
            this.Abstract = Abstract;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getModuleCode() {
            return ModuleCode;
        }

        public void setModuleCode(String ModuleCode) {
            this.ModuleCode = ModuleCode;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getAppCommandJson() {
            return AppCommandJson;
        }

        public void setAppCommandJson(String AppCommandJson) {
            this.AppCommandJson = AppCommandJson;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getAuthCode() {
            return AuthCode;
        }

        public void setAuthCode(String AuthCode) {
            this.AuthCode = AuthCode;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }
    }
}
