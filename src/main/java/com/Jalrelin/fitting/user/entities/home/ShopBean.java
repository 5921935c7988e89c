/*
 * Holds a parsed shop response as plain getter/setter objects: ShopBean wraps a success flag, a
 * message and a ShoppingData payload. ShoppingData carries brand groups (BrandsData, each a
 * sortKey plus BrandsShow entries) and a separate list of BrandPicUrl records, and each BrandsShow
 * owns a list of ClickEventShow regions with key/value text. No method computes anything; every
 * accessor reads or writes one field, so there is no call order to keep. The nested classes
 * implement Serializable, but ShopBean itself does not.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.io.Serializable;
import java.util.List;

public class ShopBean {

    /**
     * success and msg are independent of result, and nothing here sets one from another, so a
     * caller checks success and also null-checks result before walking the nested lists.
     */
    private boolean success;
    private ShoppingData result;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ShoppingData getResult() {
        return result;
    }

    public void setResult(ShoppingData result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without a ShopBean. It implements Serializable, but
     * serialization succeeds only when the List implementations stored in its fields, and their
     * elements, are serializable too.
     */
    public static class ShoppingData implements Serializable {
        /**
         * Each element pairs a sortKey with its own BrandsShow list; nothing in this class sorts,
         * merges or deduplicates groups that share a key.
         */
        private List<BrandsData> brandList;
        /**
         * The class has getBrandPicUrlLists but no setter for this private field, so it can be
         * filled only by assignment that bypasses accessors, such as reflection-based mapping;
         * otherwise it stays null.
         */
        private List<BrandPicUrl> brandPicUrlLists;

        public List<BrandsData> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandsData> brandList) {
            this.brandList = brandList;
        }

        public List<BrandPicUrl> getBrandPicUrlLists() {
            return brandPicUrlLists;
        }

        /**
         * Flat record of one brand's id, name, several picture URLs, a shopping link and a
         * selection flag; it holds no reference to the BrandsData groups.
         */
        public static class BrandPicUrl implements Serializable {
            private int brandId;
            private String brandName;
            private String brandsBackgroudUrl;
            private String brandsPreShowPicUrl;
            private String brandsSmallPicUrl;

            /**
             * Explicitly false at construction, and only setIschoose changes it, so it carries
             * state set by callers rather than a value derived from the other fields.
             */
            private boolean ischoose = false;
            private String brandsShoppingUrl;

            public String getBrandsLogoPicUrl() {
                return brandsLogoPicUrl;
            }

            public void setBrandsLogoPicUrl(String brandsLogoPicUrl) {
                this.brandsLogoPicUrl = brandsLogoPicUrl;
            }

            /**
             * Like the other URL fields here, it stays null until set; no getter in this class
             * substitutes a default.
             */
            private String brandsLogoPicUrl;

            public boolean isIschoose() {
                return ischoose;
            }

            public void setIschoose(boolean ischoose) {
                this.ischoose = ischoose;
            }

            public String getBrandsShoppingUrl() {
                return brandsShoppingUrl;
            }

            public void setBrandsShoppingUrl(String brandsShoppingUrl) {
                this.brandsShoppingUrl = brandsShoppingUrl;
            }

            public String getBrandsPreShowPicUrl() {
                return brandsPreShowPicUrl;
            }

            public void setBrandsPreShowPicUrl(String brandsPreShowPicUrl) {
                this.brandsPreShowPicUrl = brandsPreShowPicUrl;
            }


            public String getBrandsSmallPicUrl() {
                return brandsSmallPicUrl;
            }

            public void setBrandsSmallPicUrl(String brandsSmallPicUrl) {
                this.brandsSmallPicUrl = brandsSmallPicUrl;
            }

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrandsBackgroudUrl() {
                return brandsBackgroudUrl;
            }

            public void setBrandsBackgroudUrl(String brandsBackgroudUrl) {
                this.brandsBackgroudUrl = brandsBackgroudUrl;
            }
        }

        /**
         * Static nested and Serializable; sortKey labels the group and brandsShowLists holds its
         * entries, and both are null until set.
         */
        public static class BrandsData implements Serializable {
            private List<BrandsShow> brandsShowLists;
            private String sortKey;

            public String getSortKey() {
                return sortKey;
            }

            public void setSortKey(String sortKey) {
                this.sortKey = sortKey;
            }

            public List<BrandsShow> getBrandsShowLists() {
                return brandsShowLists;
            }

            public void setBrandsShowLists(List<BrandsShow> brandsShowLists) {
                this.brandsShowLists = brandsShowLists;
            }

            /**
             * One brand entry in a group: display fields, flags and counters, plus the clickable
             * regions in clickShow. The int fields default to 0 and the booleans to false when
             * never set, so a missing value cannot be told apart from a real 0 or false.
             */
            public static class BrandsShow implements Serializable {
                private String brandsLogo;//Logo图片Url
                /**
                 * The field keeps the is prefix while its accessors are isRecommend and
                 * setRecommend, so bean-style tools name the property recommend; the same holds
                 * for isCollection and isRead.
                 */
                private boolean isRecommend;//是否推荐
                private int id;//店铺id
                private String brandsUrl;//获取到的店铺链接
                private boolean isCollection;//是否收藏
                private String shoppingPicUrl;//购买衣服时的图
                /**
                 * Stored only; no code here orders entries by it, so any ordering must be applied
                 * by whoever reads the list.
                 */
                private int sequence;//序号
                private boolean isRead;//是否看到
                private String imageUrl;
                private int ariteId;
                private String indexImageUrl;
                private String name;
                private String summary;
                private String brandExecutionType;
                private int attentionNumber;
                private List<ClickEventShow> clickShow;

                public String getBrandExecutionType() {
                    return brandExecutionType;
                }

                public void setBrandExecutionType(String brandExecutionType) {
                    this.brandExecutionType = brandExecutionType;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }


                /**
                 * The accessor pair is named BrandLogo while the field is brandsLogo, so tools
                 * that map by accessor see a property brandLogo and tools that map by field see
                 * brandsLogo.
                 */
                public String getBrandLogo() {
                    return brandsLogo;
                }

                public void setBrandLogo(String brandsLogo) {
                    this.brandsLogo = brandsLogo;
                }


                public String getIndexImageUrl() {
                    return indexImageUrl;
                }

                public void setIndexImageUrl(String indexImageUrl) {
                    this.indexImageUrl = indexImageUrl;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getBrandsUrl() {
                    return brandsUrl;
                }

                public void setBrandsUrl(String brandsUrl) {
                    this.brandsUrl = brandsUrl;
                }

                public int getAriteId() {
                    return ariteId;
                }

                public void setAriteId(int ariteId) {
                    this.ariteId = ariteId;
                }

                public boolean isRecommend() {
                    return isRecommend;
                }

                public void setRecommend(boolean isRecommend) {
                    this.isRecommend = isRecommend;
                }

                public int getSequence() {
                    return sequence;
                }

                public void setSequence(int sequence) {
                    this.sequence = sequence;
                }

                public int getAttentionNumber() {
                    return attentionNumber;
                }

                public void setAttentionNumber(int attentionNumber) {
                    this.attentionNumber = attentionNumber;
                }

                public boolean isCollection() {
                    return isCollection;
                }

                public void setCollection(boolean isCollection) {
                    this.isCollection = isCollection;
                }

                public boolean isRead() {
                    return isRead;
                }

                public void setRead(boolean isRead) {
                    this.isRead = isRead;
                }

                public String getShoppingPicUrl() {
                    return shoppingPicUrl;
                }

                public void setShoppingPicUrl(String shoppingPicUrl) {
                    this.shoppingPicUrl = shoppingPicUrl;
                }

                public List<ClickEventShow> getClickShow() {
                    return clickShow;
                }

                public void setClickShow(List<ClickEventShow> clickShow) {
                    this.clickShow = clickShow;
                }

                /**
                 * Static nested and Serializable; each instance describes one region of a
                 * BrandsShow by position, size and a key, values and remark text triple.
                 */
                public static class ClickEventShow implements Serializable {
                    /**
                     * Position and size are kept as strings, so code that draws or hit-tests must
                     * parse them and handle null or non-numeric text itself.
                     */
                    private String shoppingX;
                    private String shoppingY;
                    private String width;
                    private String height;
                    /**
                     * key and values are single strings, not a map; any splitting of values into
                     * parts is left to the caller.
                     */
                    private String key;
                    private String values;
                    private String remark;

                    public String getShoppingX() {
                        return shoppingX;
                    }

                    public void setShoppingX(String shoppingX) {
                        this.shoppingX = shoppingX;
                    }

                    public String getShoppingY() {
                        return shoppingY;
                    }

                    public void setShoppingY(String shoppingY) {
                        this.shoppingY = shoppingY;
                    }

                    public String getWidth() {
                        return width;
                    }

                    public void setWidth(String width) {
                        this.width = width;
                    }

                    public String getHeight() {
                        return height;
                    }

                    public void setHeight(String height) {
                        this.height = height;
                    }

                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public String getValues() {
                        return values;
                    }

                    public void setValues(String values) {
                        this.values = values;
                    }

                    public String getRemark() {
                        return remark;
                    }

                    public void setRemark(String remark) {
                        this.remark = remark;
                    }
                }
            }
        }
    }
}
