/*
 * Holds a boolean flag and a list of AsstServiceTypeListBean options, each with key, value,
 * content, remark and a selected flag. The list getter and the option String getters map null to
 * empty, while both toString methods print the raw fields.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetAsstServiceTypeBean implements Serializable{
    private boolean HasServiceType;//是否启用服务类型

    @Override
    public String toString() {
        // Concatenating the list calls List.toString, which calls each option's toString, so the
        // output nests one AsstServiceTypeListBean{...} per element, and a null list prints as
        // null.
        return "GetAsstServiceTypeBean{" +
                "HasServiceType=" + HasServiceType +
                ", AsstServiceTypeList=" + AsstServiceTypeList +
                '}';
    }

    public boolean isHasServiceType() {
        return HasServiceType;
    }

    public void setHasServiceType(boolean hasServiceType) {
        HasServiceType = hasServiceType;
    }

    private List<AsstServiceTypeListBean> AsstServiceTypeList;

    public List<AsstServiceTypeListBean> getAsstServiceTypeList() {
        // A fresh empty list is returned on each null read and not stored, so additions to it are
        // lost.
        return AsstServiceTypeList == null ? new ArrayList<>() : AsstServiceTypeList;
    }

    public void setAsstServiceTypeList(List<AsstServiceTypeListBean> asstServiceTypeList) {
        AsstServiceTypeList = asstServiceTypeList;
    }
    /**
     * An inner (non-static) class, so each option holds a reference to an enclosing
     * GetAsstServiceTypeBean and must be created through one, as in outer.new
     * AsstServiceTypeListBean(); serializing an option also writes that enclosing bean.
     */
    public class AsstServiceTypeListBean implements Serializable{
        private String ViewKey;//类型key值
        private String ViewVal;//类型值
        private String Content;//类型说明

        public boolean isSelected() {
            return Selected;
        }

        public void setSelected(boolean selected) {
            Selected = selected;
        }

        private String Remark;//备注
        /**
         * A primitive boolean, so an option never given a value reads as false.
         */
        private boolean Selected; //默认选中（true  false）


        public String getContent() {
            return Content == null ? "" : Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getViewKey() {
            return ViewKey == null ? "" : ViewKey;
        }

        public void setViewKey(String viewKey) {
            ViewKey = viewKey;
        }

        public String getViewVal() {
            return ViewVal == null ? "" : ViewVal;
        }

        public void setViewVal(String viewVal) {
            ViewVal = viewVal;
        }

        public String getRemark() {
            return Remark == null ? "" : Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        @Override
        public String toString() {
            // Prints the raw fields, so an unset ViewKey shows as 'null' rather than the "" its
            // getter returns, and Content and Selected are left out.
            return "AsstServiceTypeListBean{" +
                    "ViewKey='" + ViewKey + '\'' +
                    ", ViewVal='" + ViewVal + '\'' +
                    ", Remark='" + Remark + '\'' +
                    '}';
        }
    }
}
