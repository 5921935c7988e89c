/*
 * Carries the data for one shared link: who shared it, link and share identifiers, a product
 * description with picture URLs, and a share-manage object. The class and its nested customer
 * record both implement Serializable, so Java serialization can write them, but only when the
 * ShareManageBean and the list held at that time are serializable too. Most getters return the
 * stored reference as is. Only getSharePersonal maps null to an empty string. setShareManage
 * returns this, so it can be chained.
 */
package com.Jalrelin.fitting.user.entities.service;

import com.Jalrelin.fitting.user.entities.ideacity.ShareManageBean;

import java.io.Serializable;
import java.util.List;

public class LinkInfoBean implements Serializable {

    /**
     * Holds the nested customer record below. It stays null until setCustomer is called, so code
     * reading through getCustomer must check for null first.
     */
    private CustomerBean Customer;
    private String LinkId;
    private String ShareGid;
    private String ShareType;
    private String SharePersonal;
    private String ProductDescrible;
    /**
     * The getter and setter pass this list reference straight through, so a caller that changes
     * the list it passed in or got back changes this object's data too. The getter yields null if
     * no list was set.
     */
    private List<String> ProductPicurl;
    private ShareManageBean ShareManage;

    public ShareManageBean getShareManage() {
        return ShareManage;
    }

    /**
     * Unlike the other setters, this one returns this. For example, new
     * LinkInfoBean().setShareManage(m).getShareManage() yields m in one expression.
     */
    public LinkInfoBean setShareManage(ShareManageBean shareManage) {
        ShareManage = shareManage;
        return this;
    }

    /**
     * Never returns null. An unset or null SharePersonal reads as "", so it can be shown or
     * compared without a check, while the field itself still holds null.
     */
    public String getSharePersonal() {
        return SharePersonal == null ? "" : SharePersonal;
    }

    public void setSharePersonal(String sharePersonal) {
        SharePersonal = sharePersonal;
    }

    public CustomerBean getCustomer() {
        return Customer;
    }

    public void setCustomer(CustomerBean Customer) {
        this.Customer = Customer;
    }

    public String getProductDescrible() {
        return ProductDescrible;
    }

    public void setProductDescrible(String ProductDescrible) {
        this.ProductDescrible = ProductDescrible;
    }

    public String getLinkId() {
        return LinkId;
    }

    public void setLinkId(String LinkId) {
        this.LinkId = LinkId;
    }

    public String getShareGid() {
        return ShareGid;
    }

    public void setShareGid(String ShareGid) {
        this.ShareGid = ShareGid;
    }

    public String getShareType() {
        return ShareType;
    }

    public void setShareType(String ShareType) {
        this.ShareType = ShareType;
    }

    public List<String> getProductPicurl() {
        return ProductPicurl;
    }

    public void setProductPicurl(List<String> ProductPicurl) {
        this.ProductPicurl = ProductPicurl;
    }

    /**
     * Static nested, so it can be built without an outer LinkInfoBean, and Serializable on its
     * own. The Object-typed fields accept any value. Readers must test the runtime type before
     * casting, and serializing fails if one of them holds a non-serializable object.
     */
    public static class CustomerBean implements Serializable {

        private String Gid;
        private String NickName;
        private String HeadUrl;
        private String Phone;
        /**
         * Both counts are ints that default to 0 when never set, so an unset count cannot be told
         * apart from a real zero.
         */
        private int FansCount;
        private int FollowCount;
        /**
         * Kept as free text with no check on its value.
         */
        private String Relation;
        /**
         * Object-typed like the fields after it. Whatever value was set is returned unchanged,
         * with no conversion.
         */
        private Object SubmitDate;
        private Object ReviewStatus;
        private Object Shop;
        private Object FashionTagList;
        private Object TagNames;
        private Object CertificatedTagNames;
        private Object CityList;
        private Object CityTagList;
        private Object CityTagNames;
        private Object CurrentFashionTag;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String HeadUrl) {
            this.HeadUrl = HeadUrl;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public int getFansCount() {
            return FansCount;
        }

        public void setFansCount(int FansCount) {
            this.FansCount = FansCount;
        }

        public int getFollowCount() {
            return FollowCount;
        }

        public void setFollowCount(int FollowCount) {
            this.FollowCount = FollowCount;
        }

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String Relation) {
            this.Relation = Relation;
        }

        public Object getSubmitDate() {
            return SubmitDate;
        }

        public void setSubmitDate(Object SubmitDate) {
            this.SubmitDate = SubmitDate;
        }

        public Object getReviewStatus() {
            return ReviewStatus;
        }

        public void setReviewStatus(Object ReviewStatus) {
            this.ReviewStatus = ReviewStatus;
        }

        public Object getShop() {
            return Shop;
        }

        public void setShop(Object Shop) {
            this.Shop = Shop;
        }

        public Object getFashionTagList() {
            return FashionTagList;
        }

        public void setFashionTagList(Object FashionTagList) {
            this.FashionTagList = FashionTagList;
        }

        public Object getTagNames() {
            return TagNames;
        }

        public void setTagNames(Object TagNames) {
            this.TagNames = TagNames;
        }

        public Object getCertificatedTagNames() {
            return CertificatedTagNames;
        }

        public void setCertificatedTagNames(Object CertificatedTagNames) {
            this.CertificatedTagNames = CertificatedTagNames;
        }

        public Object getCityList() {
            return CityList;
        }

        public void setCityList(Object CityList) {
            this.CityList = CityList;
        }

        public Object getCityTagList() {
            return CityTagList;
        }

        public void setCityTagList(Object CityTagList) {
            this.CityTagList = CityTagList;
        }

        public Object getCityTagNames() {
            return CityTagNames;
        }

        public void setCityTagNames(Object CityTagNames) {
            this.CityTagNames = CityTagNames;
        }

        public Object getCurrentFashionTag() {
            return CurrentFashionTag;
        }

        public void setCurrentFashionTag(Object CurrentFashionTag) {
            this.CurrentFashionTag = CurrentFashionTag;
        }

        /**
         * The identifier's accessors come last in the class. Like the other strings, it reads null
         * until set.
         */
        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }
    }
}
