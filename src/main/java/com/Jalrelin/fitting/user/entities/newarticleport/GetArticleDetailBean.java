/*
 * Holds an article-detail reply: a top-level wrapper with ObjectData, a service version, an
 * exception flag and a nested Exception holder, all Serializable. ObjectData carries the article's
 * text fields, counts and category data, and links to nested shop, author, city and
 * recommended-product objects. Those four nested types and the Exception holder are inner, not
 * static, classes, so each instance is tied to an enclosing instance and is written along with it
 * when serialized. Only a few getters add defaults: content images, the shop link and the author
 * nickname never come back null.
 */
package com.Jalrelin.fitting.user.entities.newarticleport;

import com.Jalrelin.fitting.user.entities.discover.ImgListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetArticleDetailBean implements Serializable {

    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    /**
     * Set separately from Exception; the two may disagree.
     */
    private boolean HasException;
    /**
     * Exception here names the nested class declared at the bottom of this file, not
     * java.lang.Exception, because a member type's simple name shadows the default one everywhere
     * inside GetArticleDetailBean.
     */
    private Exception Exception;

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String ServiceVersion) {
        this.ServiceVersion = ServiceVersion;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    /**
     * Static, so it can be created without an outer GetArticleDetailBean, but its own nested types
     * are inner classes and need an ObjectDataBean to be constructed, written as objectData.new
     * ShopBean().
     */
    public static class ObjectDataBean implements Serializable {

        private String Title;
        /**
         * Kept as a String with no accepted values checked here; the same holds for IsExternalLink
         * and the IsFollow fields of the nested shop and city.
         */
        private String IsCollect;
        private String Url;
        /**
         * BrandId, ReplyCount and BrowseCount are ints that read 0 when never set.
         */
        private int BrandId;
        private String PublishedTime;
        private String LogoUrl;
        private ShopBean Shop;
        /**
         * ShopGid and ShopName sit beside Shop, whose ShopBean has its own Gid and ShopName;
         * nothing here copies values between them, so each is read from wherever it was set.
         */
        private String ShopGid;
        private String Abstract;
        private String CategoryCode;
        private Author Author;
        private String TitleLogoUrl;
        private String IsExternalLink;
        private CreativityCity CreativityCity;
        private String ShopName;
        private int ReplyCount;
        private int BrowseCount;
        private String HeadPic;
        /**
         * RecommendProducts is both this field's name and its element type; in an expression the
         * simple name resolves to the field, while in type positions it names the inner class, and
         * Author and CreativityCity work the same way.
         */
        private List<RecommendProducts> RecommendProducts;
        /**
         * No setter is declared for this list, so it can only be assigned by code that writes the
         * field directly.
         */
        private List<ImgListBean> ContentImages;
        /**
         * Returned as stored, null included, unlike ContentImages.
         */
        private List<String> CategoryNamesArray;

        /**
         * When the field is null, this returns a new empty list on each call without storing it.
         * For example, calling getContentImages().add(img) twice still gives size 0 on a third
         * call, and the field stays null. A non-null field is returned itself, so changes made
         * through it do change the bean.
         */
        public List<ImgListBean> getContentImages() {
            return ContentImages == null ? new ArrayList<ImgListBean>() : ContentImages;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            CategoryCode = categoryCode;
        }

        public String getIsExternalLink() {
            return IsExternalLink;
        }

        public void setIsExternalLink(String isExternalLink) {
            IsExternalLink = isExternalLink;
        }

        /**
         * No setter exists for Author, and its class declares only getters, so its Gid and
         * NickName are filled only by code that writes fields directly.
         */
        public Author getAuthor() {
            return Author;
        }

        public List<String> getCategoryNamesArray() {
            return CategoryNamesArray;
        }

        public void setCategoryNamesArray(List<String> categoryNamesArray) {
            CategoryNamesArray = categoryNamesArray;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public String getTitleLogoUrl() {
            return TitleLogoUrl;
        }

        public void setTitleLogoUrl(String titleLogoUrl) {
            TitleLogoUrl = titleLogoUrl;
        }

        public ShopBean getShop() {
            return Shop;
        }

        public void setShop(ShopBean shop) {
            Shop = shop;
        }

        public String getPublishedTime() {
            return PublishedTime;
        }

        public void setPublishedTime(String publishedTime) {
            PublishedTime = publishedTime;
        }

        public CreativityCity getCreativityCity() {
            return CreativityCity;
        }

        public void setCreativityCity(CreativityCity creativityCity) {
            CreativityCity = creativityCity;
        }

        public List<RecommendProducts> getRecommendProducts() {
            return RecommendProducts;
        }

        public void setRecommendProducts(List<RecommendProducts> recommendProducts) {
            RecommendProducts = recommendProducts;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int brandId) {
            BrandId = brandId;
        }

        public String getShopGid() {
            return ShopGid;
        }

        public void setShopGid(String shopGid) {
            ShopGid = shopGid;
        }

        public String getLogoUrl() {
            return LogoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            LogoUrl = logoUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getAbstract() {
            return Abstract;
        }

        public void setAbstract(String anAbstract) {
            Abstract = anAbstract;
        }

        public String getHeadPic() {
            return HeadPic;
        }

        public void setHeadPic(String headPic) {
            HeadPic = headPic;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public int getReplyCount() {
            return ReplyCount;
        }

        public void setReplyCount(int replyCount) {
            ReplyCount = replyCount;
        }

        public int getBrowseCount() {
            return BrowseCount;
        }

        public void setBrowseCount(int browseCount) {
            BrowseCount = browseCount;
        }

        public String getIsCollect() {
            return IsCollect;
        }

        public void setIsCollect(String isCollect) {
            IsCollect = isCollect;
        }

        /**
         * Inner class: each instance keeps a reference to its enclosing ObjectDataBean, so it
         * cannot be created from a static context without one, and serializing a product also
         * writes that ObjectDataBean.
         */
        public class RecommendProducts implements Serializable {

            private String ProductGid;
            private String ProductGroupGid;
            private String RecommendType;
            private int ProductId;
            private String Name;
            private String ProductImg;
            /**
             * Kept as a double, with no rounding or currency applied here.
             */
            private double ShowPrice;

            public String getProductGid() {
                return ProductGid;
            }

            public void setProductGid(String productGid) {
                ProductGid = productGid;
            }

            public String getProductGroupGid() {
                return ProductGroupGid;
            }

            public void setProductGroupGid(String productGroupGid) {
                ProductGroupGid = productGroupGid;
            }

            public String getRecommendType() {
                return RecommendType;
            }

            public void setRecommendType(String recommendType) {
                RecommendType = recommendType;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int productId) {
                ProductId = productId;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getProductImg() {
                return ProductImg;
            }

            public void setProductImg(String productImg) {
                ProductImg = productImg;
            }

            public double getShowPrice() {
                return ShowPrice;
            }

            public void setShowPrice(double showPrice) {
                ShowPrice = showPrice;
            }
        }
        /**
         * Read-only from outside: there are no setters, and getNickName turns a null name into an
         * empty string while getGid returns null as stored.
         */
        public class Author implements Serializable{

            private String Gid;
            private String NickName;


            public String getGid() {
                return Gid;
            }

            public String getNickName() {
                return NickName == null ? "" : NickName;
            }
        }
        /**
         * Inner class like the others; IsFollow is text, and Gid, Name and HeadPic are stored as
         * given with no defaults.
         */
        public class CreativityCity implements Serializable {

            private String Gid;
            private String Name;
            private String HeadPic;
            private String IsFollow;

            public String getGid() {
                return Gid;
            }

            public void setGid(String gid) {
                Gid = gid;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getHeadPic() {
                return HeadPic;
            }

            public void setHeadPic(String headPic) {
                HeadPic = headPic;
            }

            public String getIsFollow() {
                return IsFollow;
            }

            public void setIsFollow(String isFollow) {
                IsFollow = isFollow;
            }
        }

        /**
         * Shop summary nested in the article; of its string getters only getH5Link replaces null,
         * so getShopName, getLogoUrl and the rest may return null.
         */
        public class ShopBean implements Serializable {

            private String Gid;
            private String ShopName;
            private String LogoUrl;
            private String H5Link;
            private String IsFollow;
            private String CmsHeadPicUrl;
            private String CreateDate;


            /**
             * Free text; nothing here checks it against IsFollow, and CreateDate is likewise a
             * plain string rather than a parsed date.
             */
            private String ShopStatus;


            public String getH5Link() {
                return H5Link == null ? "" : H5Link;
            }

            public void setH5Link(String h5Link) {
                H5Link = h5Link;
            }

            public String getIsFollow() {
                return IsFollow;
            }

            public void setIsFollow(String isFollow) {
                IsFollow = isFollow;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String gid) {
                Gid = gid;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String shopName) {
                ShopName = shopName;
            }

            public String getShopStatus() {
                return ShopStatus;
            }

            public void setShopStatus(String shopStatus) {
                ShopStatus = shopStatus;
            }

            public String getLogoUrl() {
                return LogoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                LogoUrl = logoUrl;
            }

            public String getCmsHeadPicUrl() {
                return CmsHeadPicUrl;
            }

            public void setCmsHeadPicUrl(String cmsHeadPicUrl) {
                CmsHeadPicUrl = cmsHeadPicUrl;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }
        }


    }

    /**
     * Holds only an error message; as an inner class of GetArticleDetailBean it can only be
     * created through an instance of that class, for example bean.new Exception().
     */
    public class Exception implements Serializable {

        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
