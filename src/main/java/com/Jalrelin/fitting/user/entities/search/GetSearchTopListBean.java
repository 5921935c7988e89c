/*
 * Holds a combined search result split into four sections: brand articles, fashion articles, shops
 * and products. Each section pairs an IsFound flag with a list of its own entry type, and product
 * entries nest further into SKU attributes and their values. The section objects and all lists are
 * returned as stored, so any of them may be null, and callers must check each level before reading
 * deeper. Nothing in these classes ties IsFound to whether the list has items; the two are set
 * separately. Apart from shop H5Link, no getter here substitutes empty values for null.
 */
package com.Jalrelin.fitting.user.entities.search;

import java.util.List;

public class GetSearchTopListBean {

    /**
     * Each of the four sections is a separate field with its own getter and setter, so setting one
     * leaves the others untouched.
     */
    private BrandArticlesBean BrandArticles;
    private FashionArticlesBean FashionArticles;
    private ShopsBean Shops;
    private ProdsBean Prods;

    /**
     * Returns null when the product section was never set; the other section getters behave the
     * same way.
     */
    public ProdsBean getProds() {
        return Prods;
    }

    public void setProds(ProdsBean prods) {
        Prods = prods;
    }

    public ShopsBean getShops() {
        return Shops;
    }

    public void setShops(ShopsBean shops) {
        Shops = shops;
    }

    public BrandArticlesBean getBrandArticles() {
        return BrandArticles;
    }

    public void setBrandArticles(BrandArticlesBean brandArticles) {
        BrandArticles = brandArticles;
    }

    public FashionArticlesBean getFashionArticles() {
        return FashionArticles;
    }

    public void setFashionArticles(FashionArticlesBean fashionArticles) {
        FashionArticles = fashionArticles;
    }

    /**
     * Brand article section: a found flag and a list of article summaries.
     */
    public static class BrandArticlesBean {
        /**
         * A boolean, so it is false until set; its accessor is isIsFound, formed by putting the
         * usual is prefix on the name IsFound.
         */
        private boolean IsFound;
        /**
         * The setter stores the given list reference itself, so later changes made through that
         * reference are seen here.
         */
        private List<ListBeanXX> List;

        public boolean isIsFound() {
            return IsFound;
        }

        public void setIsFound(boolean IsFound) {
            this.IsFound = IsFound;
        }

        public List<ListBeanXX> getList() {
            return List;
        }

        public void setList(List<ListBeanXX> List) {
            this.List = List;
        }

        /**
         * One article summary: ids, a title, an abstract, a head picture, a creation date, a reply
         * count, a page address, the owning shop and a category code.
         */
        public static class ListBeanXX {
            private String Gid;
            private String Title;
            private String Abstract;
            private String HeadPic;
            private String CreateDate;
            /**
             * An int, so a missing count reads as 0.
             */
            private int ReplyCount;
            /**
             * A page address held as text; the class does not check it.
             */
            private String StaticHtmlUrl;
            private String ShopGid;
            private String ShopName;
            private String CategoryCode;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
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

            public String getHeadPic() {
                return HeadPic;
            }

            public void setHeadPic(String HeadPic) {
                this.HeadPic = HeadPic;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public int getReplyCount() {
                return ReplyCount;
            }

            public void setReplyCount(int ReplyCount) {
                this.ReplyCount = ReplyCount;
            }

            public String getStaticHtmlUrl() {
                return StaticHtmlUrl;
            }

            public void setStaticHtmlUrl(String StaticHtmlUrl) {
                this.StaticHtmlUrl = StaticHtmlUrl;
            }

            public String getShopGid() {
                return ShopGid;
            }

            public void setShopGid(String ShopGid) {
                this.ShopGid = ShopGid;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public String getCategoryCode() {
                return CategoryCode;
            }

            public void setCategoryCode(String CategoryCode) {
                this.CategoryCode = CategoryCode;
            }
        }
    }

    /**
     * Fashion article section, built the same way as the brand article section.
     */
    public static class FashionArticlesBean {
        private boolean IsFound;
        private List<ListBeanXXX> List;

        public boolean isIsFound() {
            return IsFound;
        }

        public void setIsFound(boolean IsFound) {
            this.IsFound = IsFound;
        }

        public List<ListBeanXXX> getList() {
            return List;
        }

        public void setList(List<ListBeanXXX> List) {
            this.List = List;
        }

        /**
         * Has the same fields as ListBeanXX, but it is a separate class with no shared parent.
         * Code that shows both kinds of article must handle each type on its own, and a field
         * added to one is not added to the other.
         */
        public static class ListBeanXXX {
            private String Gid;
            private String Title;
            private String Abstract;
            private String HeadPic;
            private String CreateDate;
            private int ReplyCount;
            private String StaticHtmlUrl;
            private String ShopGid;
            private String ShopName;
            private String CategoryCode;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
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

            public String getHeadPic() {
                return HeadPic;
            }

            public void setHeadPic(String HeadPic) {
                this.HeadPic = HeadPic;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public int getReplyCount() {
                return ReplyCount;
            }

            public void setReplyCount(int ReplyCount) {
                this.ReplyCount = ReplyCount;
            }

            public String getStaticHtmlUrl() {
                return StaticHtmlUrl;
            }

            public void setStaticHtmlUrl(String StaticHtmlUrl) {
                this.StaticHtmlUrl = StaticHtmlUrl;
            }

            public String getShopGid() {
                return ShopGid;
            }

            public void setShopGid(String ShopGid) {
                this.ShopGid = ShopGid;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public String getCategoryCode() {
                return CategoryCode;
            }

            public void setCategoryCode(String CategoryCode) {
                this.CategoryCode = CategoryCode;
            }
        }
    }

    /**
     * Shop section: a found flag and a list of shop summaries.
     */
    public static class ShopsBean {
        private boolean IsFound;
        private List<ListBeanX> List;

        public boolean isIsFound() {
            return IsFound;
        }

        public void setIsFound(boolean IsFound) {
            this.IsFound = IsFound;
        }

        public List<ListBeanX> getList() {
            return List;
        }

        public void setList(List<ListBeanX> List) {
            this.List = List;
        }

        /**
         * One shop summary, close to GetListBean.ReturnObjectBean but without a row number, and
         * with ShopNo and Remark typed as Object.
         */
        public static class ListBeanX {
            private String Gid;
            /**
             * Typed Object, so it holds whatever value is set; callers must cast or convert it
             * before using it as text, and it may be null.
             */
            private Object ShopNo;
            private String ShopName;
            private String ShopStatus;
            /**
             * Three image addresses stored separately; each getter returns null if its field was
             * never set.
             */
            private String LogoUrl;
            private String IndexLogoUrl;
            private String CmsHeadPicUrl;
            /**
             * Also typed Object, with the same handling as ShopNo.
             */
            private Object Remark;
            private String H5Link;

            /**
             * The only getter in this class that swaps null for an empty string; every other
             * getter may return null.
             */
            public String getH5Link() {
                return H5Link == null ? "" : H5Link;
            }

            public void setH5Link(String h5Link) {
                H5Link = h5Link;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public Object getShopNo() {
                return ShopNo;
            }

            public void setShopNo(Object ShopNo) {
                this.ShopNo = ShopNo;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public String getShopStatus() {
                return ShopStatus;
            }

            public void setShopStatus(String ShopStatus) {
                this.ShopStatus = ShopStatus;
            }

            public String getLogoUrl() {
                return LogoUrl;
            }

            public void setLogoUrl(String LogoUrl) {
                this.LogoUrl = LogoUrl;
            }

            public String getIndexLogoUrl() {
                return IndexLogoUrl;
            }

            public void setIndexLogoUrl(String IndexLogoUrl) {
                this.IndexLogoUrl = IndexLogoUrl;
            }

            public String getCmsHeadPicUrl() {
                return CmsHeadPicUrl;
            }

            public void setCmsHeadPicUrl(String CmsHeadPicUrl) {
                this.CmsHeadPicUrl = CmsHeadPicUrl;
            }

            public Object getRemark() {
                return Remark;
            }

            public void setRemark(Object Remark) {
                this.Remark = Remark;
            }
        }
    }

    /**
     * Product section: a found flag and a list of full product entries.
     */
    public static class ProdsBean {
        private boolean IsFound;
        private List<ListBean> List;

        public boolean isIsFound() {
            return IsFound;
        }

        public void setIsFound(boolean IsFound) {
            this.IsFound = IsFound;
        }

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * One product: ids, prices, quantities, shop, names, a date, a rank, an image, codes,
         * stock, a sale status and its SKU attributes.
         */
        public static class ListBean {
            private String Gid;
            /**
             * Prices are doubles, so a value such as 0.1 is stored in binary floating point and
             * may not be exact; unset prices read 0.0.
             */
            private double TagPrice;
            private double SalePrice;
            /**
             * Held as a double even though it is a quantity, so fractional values are accepted.
             */
            private double SaleQty;
            /**
             * ShopGid is the id of the owning shop; ShopName is stored beside it and is not kept
             * in step by this class.
             */
            private String ShopGid;
            private String ShopName;
            /**
             * A string, not a boolean; this class does not say which strings mean yes.
             */
            private String IsRecommend;
            private String ProdName;
            private String CategoryName;
            private String ClassName;
            /**
             * Kept as a raw string; nothing here parses it.
             */
            private String CreateDate;
            private int Rank;
            private String ProdImageUrl;
            private String ProdNo;
            private String ProdCode;
            /**
             * An int stock figure; nothing in these classes derives it from the per-value InvQty
             * counts, so the two are set separately.
             */
            private int MaxInvQty;
            /**
             * A string status; the class gives its values no meaning.
             */
            private String SaleStatus;
            /**
             * Each entry names one attribute key and lists the values for it; the list may be
             * null.
             */
            private List<SkuAttrsBean> SkuAttrs;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public double getTagPrice() {
                return TagPrice;
            }

            public void setTagPrice(double TagPrice) {
                this.TagPrice = TagPrice;
            }

            public double getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(double SalePrice) {
                this.SalePrice = SalePrice;
            }

            public double getSaleQty() {
                return SaleQty;
            }

            public void setSaleQty(double SaleQty) {
                this.SaleQty = SaleQty;
            }

            public String getShopGid() {
                return ShopGid;
            }

            public void setShopGid(String ShopGid) {
                this.ShopGid = ShopGid;
            }

            public String getShopName() {
                return ShopName;
            }

            public void setShopName(String ShopName) {
                this.ShopName = ShopName;
            }

            public String getIsRecommend() {
                return IsRecommend;
            }

            public void setIsRecommend(String IsRecommend) {
                this.IsRecommend = IsRecommend;
            }

            public String getProdName() {
                return ProdName;
            }

            public void setProdName(String ProdName) {
                this.ProdName = ProdName;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public int getRank() {
                return Rank;
            }

            public void setRank(int Rank) {
                this.Rank = Rank;
            }

            public String getProdImageUrl() {
                return ProdImageUrl;
            }

            public void setProdImageUrl(String ProdImageUrl) {
                this.ProdImageUrl = ProdImageUrl;
            }

            public String getProdNo() {
                return ProdNo;
            }

            public void setProdNo(String ProdNo) {
                this.ProdNo = ProdNo;
            }

            public String getProdCode() {
                return ProdCode;
            }

            public void setProdCode(String ProdCode) {
                this.ProdCode = ProdCode;
            }

            public int getMaxInvQty() {
                return MaxInvQty;
            }

            public void setMaxInvQty(int MaxInvQty) {
                this.MaxInvQty = MaxInvQty;
            }

            public String getSaleStatus() {
                return SaleStatus;
            }

            public void setSaleStatus(String SaleStatus) {
                this.SaleStatus = SaleStatus;
            }

            /**
             * Returns the stored list, or null when never set, so loops over it need a null check
             * first.
             */
            public List<SkuAttrsBean> getSkuAttrs() {
                return SkuAttrs;
            }

            public void setSkuAttrs(List<SkuAttrsBean> SkuAttrs) {
                this.SkuAttrs = SkuAttrs;
            }

            /**
             * One SKU attribute: a key and its list of values.
             */
            public static class SkuAttrsBean {
                private String AttrKey;
                private List<AttrValuesBean> AttrValues;

                public String getAttrKey() {
                    return AttrKey;
                }

                public void setAttrKey(String AttrKey) {
                    this.AttrKey = AttrKey;
                }

                public List<AttrValuesBean> getAttrValues() {
                    return AttrValues;
                }

                public void setAttrValues(List<AttrValuesBean> AttrValues) {
                    this.AttrValues = AttrValues;
                }

                /**
                 * One value of an attribute, with an image, a check marker and a stock count.
                 */
                public static class AttrValuesBean {
                    private String Attr;
                    /**
                     * An image address for this value, null when not set.
                     */
                    private String Image;
                    /**
                     * A string, unlike the boolean Ischecked of the filter options, so a caller
                     * must compare its text rather than test it as a flag.
                     */
                    private String IsCheck;
                    /**
                     * An int, 0 when never set.
                     */
                    private int InvQty;

                    public String getAttr() {
                        return Attr;
                    }

                    public void setAttr(String Attr) {
                        this.Attr = Attr;
                    }

                    public String getImage() {
                        return Image;
                    }

                    public void setImage(String Image) {
                        this.Image = Image;
                    }

                    public String getIsCheck() {
                        return IsCheck;
                    }

                    public void setIsCheck(String IsCheck) {
                        this.IsCheck = IsCheck;
                    }

                    public int getInvQty() {
                        return InvQty;
                    }

                    public void setInvQty(int InvQty) {
                        this.InvQty = InvQty;
                    }
                }
            }
        }
    }
}
