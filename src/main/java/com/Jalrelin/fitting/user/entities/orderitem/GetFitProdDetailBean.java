/*
 * Holds a product-detail record as a tree of plain mutable objects. The top level carries status
 * values: HasException, an inner Exception holder with a Message, and version and key fields.
 * ObjectData wraps one ProductBean, and that product owns three lists of nested beans for
 * attributes, SKU attribute options and description blocks. Every method only reads or writes one
 * field, so nothing validates, copies or cross-checks values. A caller builds the tree top-down
 * through setters and reads it back through getters, and any branch not yet set reads null.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

import java.util.List;

public class GetFitProdDetailBean {

    /**
     * The type is the nested Exception class declared below, not java.lang.Exception, because a
     * member type named Exception hides the java.lang one throughout this class; the field may
     * share the name since Java keeps field and type names apart.
     */
    private Exception Exception;
    private ObjectDataBean ObjectData;
    private Object UniqueKey;
    private Object MethodName;
    private Object SourceMethodName;
    private String ServiceVersion;
    private Object Tag;
    /**
     * A primitive boolean that reads false until set; it is stored apart from the Exception holder
     * and nothing here keeps the two in step, so HasException can be false while Exception is
     * non-null, or the reverse.
     */
    private boolean HasException;

    /**
     * GetFitProdDetailBean.Exception and the bare Exception used by the field name the same nested
     * type here.
     */
    public void setException(GetFitProdDetailBean.Exception Exception) {
        this.Exception = Exception;
    }

    public GetFitProdDetailBean.Exception getException() {
        return Exception;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public Object getUniqueKey() {
        return UniqueKey;
    }

    public void setUniqueKey(Object UniqueKey) {
        this.UniqueKey = UniqueKey;
    }

    public Object getMethodName() {
        return MethodName;
    }

    public void setMethodName(Object MethodName) {
        this.MethodName = MethodName;
    }

    public Object getSourceMethodName() {
        return SourceMethodName;
    }

    public void setSourceMethodName(Object SourceMethodName) {
        this.SourceMethodName = SourceMethodName;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String ServiceVersion) {
        this.ServiceVersion = ServiceVersion;
    }

    public Object getTag() {
        return Tag;
    }

    public void setTag(Object Tag) {
        this.Tag = Tag;
    }

    /**
     * The is prefix follows the JavaBean rule for boolean getters, so the property name stays
     * HasException.
     */
    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    /**
     * Declared without static, so this is an inner class: each instance is bound to an enclosing
     * GetFitProdDetailBean, and code outside this class creates it as outer.new Exception() rather
     * than new Exception().
     */
    public class Exception {
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }

    /**
     * Static, unlike Exception, so it can be built on its own; it only wraps one ProductBean,
     * which reads null until setProduct runs.
     */
    public static class ObjectDataBean {

        private ProductBean Product;

        public ProductBean getProduct() {
            return Product;
        }

        public void setProduct(ProductBean Product) {
            this.Product = Product;
        }

        public static class ProductBean {

            private String Gid;
            private String ShopGid;
            private String BrandGid;
            private String CategoryGid;
            private String ProdNo;
            private String ProdCode;
            private String ProdName;
            private String ProdTitle;
            private String ProdImageUrl;
            private String ProdSkuName;
            private String ProdSkuCode;
            private String BarCode;
            /**
             * SalePrice and SaleQty are int and read 0 when never set, while TagPrice is a String
             * and reads null, so a caller cannot tell an unset sale price from a price of 0.
             */
            private int SalePrice;
            private String TagPrice;
            private int SaleQty;
            private String SaleStatus;
            private String Keys;
            private String Introduce;
            private String Tags;
            private String Remark;
            private String ShopName;
            // 需要手动添加一个完全取决于颜色、尺码、尺寸的的组合的款式
            private String chooseStyle = "";

            /**
             * The three lists are stored and handed back as the same reference with no copy, so
             * changing a list obtained from a getter changes this product, and each list reads
             * null until its setter runs.
             */
            private List<ProdAttrsBean> ProdAttrs;
            private List<SkuAttrsBean> SkuAttrs;
            private List<DescriptionBean> Description;

            public String getShopName() {
                return ShopName;
            }

            /**
             * The parameter is lower-case shopName, so the assignment reaches the field ShopName
             * without this, because Java names are case-sensitive.
             */
            public void setShopName(String shopName) {
                ShopName = shopName;
            }

            /**
             * Unlike the other String fields, chooseStyle has an initializer, so it is not null on
             * a new product until setChooseStyle(null) is called; nothing in this class derives it
             * from colour or size values, so a caller has to set it.
             */
            public String getChooseStyle() {
                return chooseStyle;
            }

            public void setChooseStyle(String chooseStyle) {
                this.chooseStyle = chooseStyle;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public String getShopGid() {
                return ShopGid;
            }

            public void setShopGid(String ShopGid) {
                this.ShopGid = ShopGid;
            }

            public String getBrandGid() {
                return BrandGid;
            }

            public void setBrandGid(String BrandGid) {
                this.BrandGid = BrandGid;
            }

            public String getCategoryGid() {
                return CategoryGid;
            }

            public void setCategoryGid(String CategoryGid) {
                this.CategoryGid = CategoryGid;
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

            public String getProdName() {
                return ProdName;
            }

            public void setProdName(String ProdName) {
                this.ProdName = ProdName;
            }

            public String getProdTitle() {
                return ProdTitle;
            }

            public void setProdTitle(String ProdTitle) {
                this.ProdTitle = ProdTitle;
            }

            public String getProdImageUrl() {
                return ProdImageUrl;
            }

            public void setProdImageUrl(String ProdImageUrl) {
                this.ProdImageUrl = ProdImageUrl;
            }

            public String getProdSkuName() {
                return ProdSkuName;
            }

            public void setProdSkuName(String ProdSkuName) {
                this.ProdSkuName = ProdSkuName;
            }

            public String getProdSkuCode() {
                return ProdSkuCode;
            }

            public void setProdSkuCode(String ProdSkuCode) {
                this.ProdSkuCode = ProdSkuCode;
            }

            public String getBarCode() {
                return BarCode;
            }

            public void setBarCode(String BarCode) {
                this.BarCode = BarCode;
            }

            public int getSalePrice() {
                return SalePrice;
            }

            public void setSalePrice(int SalePrice) {
                this.SalePrice = SalePrice;
            }

            public String getTagPrice() {
                return TagPrice;
            }

            public void setTagPrice(String TagPrice) {
                this.TagPrice = TagPrice;
            }

            public int getSaleQty() {
                return SaleQty;
            }

            public void setSaleQty(int SaleQty) {
                this.SaleQty = SaleQty;
            }

            public String getSaleStatus() {
                return SaleStatus;
            }

            public void setSaleStatus(String SaleStatus) {
                this.SaleStatus = SaleStatus;
            }

            public String getKeys() {
                return Keys;
            }

            public void setKeys(String Keys) {
                this.Keys = Keys;
            }

            public String getIntroduce() {
                return Introduce;
            }

            public void setIntroduce(String Introduce) {
                this.Introduce = Introduce;
            }

            public String getTags() {
                return Tags;
            }

            public void setTags(String Tags) {
                this.Tags = Tags;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public List<ProdAttrsBean> getProdAttrs() {
                return ProdAttrs;
            }

            public void setProdAttrs(List<ProdAttrsBean> ProdAttrs) {
                this.ProdAttrs = ProdAttrs;
            }

            public List<SkuAttrsBean> getSkuAttrs() {
                return SkuAttrs;
            }

            public void setSkuAttrs(List<SkuAttrsBean> SkuAttrs) {
                this.SkuAttrs = SkuAttrs;
            }

            public List<DescriptionBean> getDescription() {
                return Description;
            }

            public void setDescription(List<DescriptionBean> Description) {
                this.Description = Description;
            }

            /**
             * One product attribute row: SpecKey and SpecValue as a pair, plus 操作 and two int
             * columns; _index and _rowKey read 0 when unset, so an unset row reports the same 0 as
             * a row set to 0.
             */
            public static class ProdAttrsBean {

                private String SpecKey;
                private String SpecValue;
                /**
                 * Java allows non-ASCII letters in identifiers, so this field and its get操作 and
                 * set操作 accessors compile as written; renaming the field alone leaves the accessor
                 * names as they are.
                 */
                private String 操作;
                private int _index;
                private int _rowKey;

                public String getSpecKey() {
                    return SpecKey;
                }

                public void setSpecKey(String SpecKey) {
                    this.SpecKey = SpecKey;
                }

                public String getSpecValue() {
                    return SpecValue;
                }

                public void setSpecValue(String SpecValue) {
                    this.SpecValue = SpecValue;
                }

                public String get操作() {
                    return 操作;
                }

                public void set操作(String value) {
                    this.操作 = value;
                }

                public int get_index() {
                    return _index;
                }

                public void set_index(int _index) {
                    this._index = _index;
                }

                public int get_rowKey() {
                    return _rowKey;
                }

                public void set_rowKey(int _rowKey) {
                    this._rowKey = _rowKey;
                }
            }

            /**
             * Groups one SKU attribute: AttrKey names it once and AttrValues lists its options,
             * each option holding its own Attr text and Image; nothing here rejects a null or
             * empty list or duplicate options.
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

                public static class AttrValuesBean {

                    private String Attr;
                    private String Image;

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
                }
            }

            /**
             * One block of description content; Sort is an int stored as given and nothing here
             * orders the Description list by it, so a reader that needs that order must sort the
             * list itself.
             */
            public static class DescriptionBean {

                private int Sort;
                private String ModuleKey;
                /**
                 * ModuleValue is handed back as the stored reference, like the product's lists, so
                 * edits through the getter reach this block.
                 */
                private List<ModuleValueBean> ModuleValue;

                public int getSort() {
                    return Sort;
                }

                public void setSort(int Sort) {
                    this.Sort = Sort;
                }

                public String getModuleKey() {
                    return ModuleKey;
                }

                public void setModuleKey(String ModuleKey) {
                    this.ModuleKey = ModuleKey;
                }

                public List<ModuleValueBean> getModuleValue() {
                    return ModuleValue;
                }

                public void setModuleValue(List<ModuleValueBean> ModuleValue) {
                    this.ModuleValue = ModuleValue;
                }

                /**
                 * Keeps an image address and a link address side by side; either may be null on
                 * its own, since neither setter checks the other.
                 */
                public static class ModuleValueBean {

                    private String ImageUrl;
                    private String LinkUrl;

                    public String getImageUrl() {
                        return ImageUrl;
                    }

                    public void setImageUrl(String ImageUrl) {
                        this.ImageUrl = ImageUrl;
                    }

                    public String getLinkUrl() {
                        return LinkUrl;
                    }

                    public void setLinkUrl(String LinkUrl) {
                        this.LinkUrl = LinkUrl;
                    }
                }
            }
        }
    }
}
