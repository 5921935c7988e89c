/*
 * Collects the parameters of a request in one Serializable object: paging, tags and query items,
 * chat group fields, fields for order returns and exchanges (receiver, address, express,
 * quantities, reason, pictures), package ids and a list of column filters. Callers set only the
 * fields a given request needs; everything else stays null, or 0 for the two ints. Three getters,
 * for ReturnReduceAmount, PackageGid and PackageGroupGid, turn null into "", and all others return
 * the field as stored.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.List;

/**
 * 包含请求参数，如分页大小
 */

public class Base_ObjBeanS implements Serializable {
    /**
     * Both paging values default to 0 until set; nothing here checks that the page or size is
     * positive.
     */
    private int CurrentPage;
    private int PageSize;
    private String Tag;
    /**
     * QueryItem, ChatGroupGid and the later CurrentFashionTag are typed Object, so any value fits;
     * under Java serialization the value actually stored must itself be serializable, or writing
     * this bean throws NotSerializableException.
     */
    private Object QueryItem;
    private Object ChatGroupGid;
    private String CityGid;
    private String Action;
    private String UserGids;
    private String ChatGroupName;
    private String HeadPic;
    private String Remark;
    private String Announcement;
    private String FashionTagType;
    private String TagGid;
    private String Gid;
    /**
     * Receiver name, area id, area text, address and phone for a return are separate strings, set
     * one by one; nothing here ties them together or checks their format.
     */
    private String ReturnReceiveName;
    private String ReturnReceiveAreaId;
    private String ReturnReceiveArea;
    private String ReturnReceiveAddress;
    private String ReturnReceivePhone;
    private String Operation;
    private String ExpressGid;
    private String ExpressNo;
    private String OrderGid;
    private String Type;
    private String CustomerAddressGid;
    private String OrderDetailGid;
    /**
     * Quantities are strings, so they are stored as text and need parsing before any arithmetic.
     */
    private String ReturnNum;
    private String ReturnType;
    private String Reason;
    private String Explain;
    private List<String> PicUrl;
    private String DeliveryType;
    private String SkuGid;
    private String ChangeNum;
    /**
     * These three fields are the only ones in this class whose getters map null to "".
     */
    private String PackageGroupGid;             //套装GroupGid
    private String PackageGid;                  //套装Gid
    private String ReturnReduceAmount;          //退款优惠金额

    /**
     * For example, a fresh bean returns "" here, while getOrderDetailGid below returns null; the
     * two fields differ only in their getters.
     */
    public String getReturnReduceAmount() {
        return ReturnReduceAmount ==null?"":ReturnReduceAmount;
    }

    public void setReturnReduceAmount(String returnReduceAmount) {
        ReturnReduceAmount = returnReduceAmount;
    }

    public String getPackageGid() {
        return PackageGid ==null?"":PackageGid;
    }

    public void setPackageGid(String packageGid) {
        PackageGid = packageGid;
    }

    public String getPackageGroupGid() {
        return PackageGroupGid ==null?"":PackageGroupGid;
    }

    public void setPackageGroupGid(String packageGroupGid) {
        PackageGroupGid = packageGroupGid;
    }

    /**
     * From here on the getters return fields unchanged, so null comes back for anything never set.
     */
    public String getOrderDetailGid() {
        return OrderDetailGid;
    }

    public void setOrderDetailGid(String orderDetailGid) {
        OrderDetailGid = orderDetailGid;
    }

    public String getReturnNum() {
        return ReturnNum;
    }

    public void setReturnNum(String returnNum) {
        ReturnNum = returnNum;
    }

    public String getReturnType() {
        return ReturnType;
    }

    public void setReturnType(String returnType) {
        ReturnType = returnType;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getExplain() {
        return Explain;
    }

    public void setExplain(String explain) {
        Explain = explain;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; the result
     * is null if no list was set.
     */
    public List<String> getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(List<String> picUrl) {
        // Stores the caller's list reference without copying, so later changes by the caller are
        // visible here too.
        PicUrl = picUrl;
    }

    public String getDeliveryType() {
        return DeliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        DeliveryType = deliveryType;
    }

    public String getSkuGid() {
        return SkuGid;
    }

    public void setSkuGid(String skuGid) {
        SkuGid = skuGid;
    }

    public String getChangeNum() {
        return ChangeNum;
    }

    public void setChangeNum(String changeNum) {
        ChangeNum = changeNum;
    }

    public String getCustomerAddressGid() {
        return CustomerAddressGid;
    }

    public void setCustomerAddressGid(String customerAddressGid) {
        CustomerAddressGid = customerAddressGid;
    }

    public String getOrderGid() {
        return OrderGid;
    }

    public void setOrderGid(String orderGid) {
        OrderGid = orderGid;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getExpressGid() {
        return ExpressGid;
    }

    public void setExpressGid(String expressGid) {
        ExpressGid = expressGid;
    }

    public String getExpressNo() {
        return ExpressNo;
    }

    public void setExpressNo(String expressNo) {
        ExpressNo = expressNo;
    }

    public String getOperation() {
        return Operation;
    }

    public void setOperation(String operation) {
        Operation = operation;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getReturnReceiveName() {
        return ReturnReceiveName;
    }

    public void setReturnReceiveName(String returnReceiveName) {
        ReturnReceiveName = returnReceiveName;
    }

    public String getReturnReceiveAreaId() {
        return ReturnReceiveAreaId;
    }

    public void setReturnReceiveAreaId(String returnReceiveAreaId) {
        ReturnReceiveAreaId = returnReceiveAreaId;
    }

    public String getReturnReceiveArea() {
        return ReturnReceiveArea;
    }

    public void setReturnReceiveArea(String returnReceiveArea) {
        ReturnReceiveArea = returnReceiveArea;
    }

    public String getReturnReceiveAddress() {
        return ReturnReceiveAddress;
    }

    public void setReturnReceiveAddress(String returnReceiveAddress) {
        ReturnReceiveAddress = returnReceiveAddress;
    }

    public String getReturnReceivePhone() {
        return ReturnReceivePhone;
    }

    public void setReturnReceivePhone(String returnReceivePhone) {
        ReturnReceivePhone = returnReceivePhone;
    }

    /**
     * 搭配、造型标签
     */
    private String TagGids;
    /**
     * Typed Object like QueryItem, so its getter hands back whatever was stored and callers must
     * cast it to the type they set.
     */
    private Object CurrentFashionTag;
    /**
     * TagGids and TagGid are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    public String getTagGids() {
        return TagGids;
    }

    public void setTagGids(String tagGids) {
        TagGids = tagGids;
    }

    public Object getCurrentFashionTag() {
        return CurrentFashionTag;
    }

    public void setCurrentFashionTag(Object currentFashionTag) {
        CurrentFashionTag = currentFashionTag;
    }

    public String getFashionTagType() {
        return FashionTagType;
    }

    public void setFashionTagType(String fashionTagType) {
        FashionTagType = fashionTagType;
    }

    public String getTagGid() {
        return TagGid;
    }

    public void setTagGid(String tagGid) {
        TagGid = tagGid;
    }

    public Object getChatGroupGid() {
        return ChatGroupGid;
    }

    public void setChatGroupGid(Object chatGroupGid) {
        ChatGroupGid = chatGroupGid;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String headPic) {
        HeadPic = headPic;
    }

    public String getUserGids() {
        return UserGids;
    }

    public void setUserGids(String userGids) {
        UserGids = userGids;
    }

    public String getChatGroupName() {
        return ChatGroupName;
    }

    public void setChatGroupName(String chatGroupName) {
        ChatGroupName = chatGroupName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAnnouncement() {
        return Announcement;
    }

    public void setAnnouncement(String announcement) {
        Announcement = announcement;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getCityGid() {
        return CityGid;
    }

    public void setCityGid(String cityGid) {
        CityGid = cityGid;
    }

    public Object getQueryItem() {
        return QueryItem;
    }

    public void setQueryItem(Object queryItem) {
        QueryItem = queryItem;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    /**
     * Returns 0 when never set, since int fields start at 0.
     */
    public int getCurrentPage() {
        return CurrentPage;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field; setPageSize follows the same pattern.
     */
    public void setCurrentPage(int CurrentPage) {
        this.CurrentPage = CurrentPage;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }
    /**
     * Builds a one-line text form by string concatenation: string fields are wrapped in single
     * quotes, Object and list fields use their own toString, and null prints as the text null. For
     * a fresh bean the result starts Base_ObjBeanS{CurrentPage=0, PageSize=0, Tag='null',
     * QueryItem=null. PackageGroupGid, PackageGid and ReturnReduceAmount are not included in the
     * text.
     */
    @Override
    public String toString() {
        return "Base_ObjBeanS{" +
                "CurrentPage=" + CurrentPage +
                ", PageSize=" + PageSize +
                ", Tag='" + Tag + '\'' +
                ", QueryItem=" + QueryItem +
                ", ChatGroupGid=" + ChatGroupGid +
                ", CityGid='" + CityGid + '\'' +
                ", Action='" + Action + '\'' +
                ", UserGids='" + UserGids + '\'' +
                ", ChatGroupName='" + ChatGroupName + '\'' +
                ", HeadPic='" + HeadPic + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Announcement='" + Announcement + '\'' +
                ", FashionTagType='" + FashionTagType + '\'' +
                ", TagGid='" + TagGid + '\'' +
                ", TagGids='" + TagGids + '\'' +
                ", FilterItems=" + FilterItems +
                ", Gid='" + Gid + '\'' +
                ", ReturnReceiveName='" + ReturnReceiveName + '\'' +
                ", ReturnReceiveAreaId='" + ReturnReceiveAreaId + '\'' +
                ", ReturnReceiveArea='" + ReturnReceiveArea + '\'' +
                ", ReturnReceiveAddress='" + ReturnReceiveAddress + '\'' +
                ", ReturnReceivePhone='" + ReturnReceivePhone + '\'' +
                ", Operation='" + Operation + '\'' +
                ", ExpressGid='" + ExpressGid + '\'' +
                ", ExpressNo='" + ExpressNo + '\'' +
                ", OrderGid='" + OrderGid + '\'' +
                ", Type='" + Type + '\'' +
                ", CustomerAddressGid='" + CustomerAddressGid + '\'' +
                ", OrderDetailGid='" + OrderDetailGid + '\'' +
                ", ReturnNum='" + ReturnNum + '\'' +
                ", ReturnType='" + ReturnType + '\'' +
                ", Reason='" + Reason + '\'' +
                ", Explain='" + Explain + '\'' +
                ", PicUrl=" + PicUrl +
                ", DeliveryType='" + DeliveryType + '\'' +
                ", SkuGid='" + SkuGid + '\'' +
                ", ChangeNum='" + ChangeNum + '\'' +
                ", CurrentFashionTag=" + CurrentFashionTag +
                '}';
    }

    /**
     * Declared below toString yet used inside it; a Java field is visible across its whole class
     * regardless of order.
     */
    private List<FilterItemsBean> FilterItems;

    /**
     * Returns the stored list or null, with no empty-list fallback like the list getters in
     * BaseBlogBean.
     */
    public List<FilterItemsBean> getFilterItems() {
        return FilterItems;
    }

    public void setFilterItems(List<FilterItemsBean> FilterItems) {
        this.FilterItems = FilterItems;
    }

    /**
     * Static and Serializable, so instances can be created without an outer bean and can be
     * written as elements of FilterItems when the outer bean is serialized.
     */
    public static class FilterItemsBean implements Serializable {

        /**
         * One filter condition held as three strings (column name, operator and value); none of
         * them is validated here.
         */
        private String Column;
        private String Operator;
        private String Value;

        public String getColumn() {
            return Column;
        }

        public void setColumn(String Column) {
            this.Column = Column;
        }

        public String getOperator() {
            return Operator;
        }

        public void setOperator(String Operator) {
            this.Operator = Operator;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
