/*
 * Models a store listing response: StoreBean carries an exception holder, a HasException flag and
 * a list of ObjectData, each a street with an id, name, URL and one Brand. Brand splits brands
 * into BrandList and OtherBrandList, two classes with identical fields, and each has its own
 * GroupList class of named groups with images. The accessors only read or write their fields.
 * Brand, BrandList, OtherBrandList, both GroupList classes and Exception are inner (non-static)
 * classes, so creating one directly needs an enclosing instance.
 */
package com.Jalrelin.fitting.user.entities.home;

import java.util.List;

/**
 * 实体类
 */
public class StoreBean {

    /**
     * The type Exception here is the member class StoreBean.Exception declared below, which
     * shadows java.lang.Exception inside this class; it holds only a message and is not throwable.
     */
    public Exception Exception;
    /**
     * HasException is set independently of Exception; nothing here keeps the flag true exactly
     * when Exception is non-null, so callers check the one they rely on.
     */
    public boolean HasException;
    /**
     * The field and its element type share the name ObjectData. Java keeps variable and type names
     * apart, so List<ObjectData> still resolves to the nested class. The field is public, so it
     * can be read or replaced without the accessors.
     */
    public List<ObjectData> ObjectData;

    public List<ObjectData> getObjectData() {
        return ObjectData;
    }

    public void setObjectData(List<ObjectData> objectData) {
        ObjectData = objectData;
    }

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception exception) {
        Exception = exception;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean hasException) {
        HasException = hasException;
    }

    /**
     * Static nested, so ObjectData can be created on its own, but its Brand field is an inner
     * class that needs an ObjectData instance to construct.
     */
    public static class ObjectData {

        private int StreetId;
        private String StreetName;
        private String StreetUrl;
        private Brand Brand;

        public int getStreetId() {
            return StreetId;
        }

        public void setStreetId(int streetId) {
            StreetId = streetId;
        }

        public String getStreetName() {
            return StreetName;
        }

        public void setStreetName(String streetName) {
            StreetName = streetName;
        }

        public String getStreetUrl() {
            return StreetUrl;
        }

        public void setStreetUrl(String streetUrl) {
            StreetUrl = streetUrl;
        }

        public Brand getBrand() {
            return Brand;
        }

        public void setBrand(Brand brand) {
            Brand = brand;
        }

        /**
         * Inner class: a Brand is created as objectData.new Brand(), and it holds a hidden
         * reference to that ObjectData.
         */
        public class Brand {
            /**
             * BrandList and OtherBrandList carry the same fields but are unrelated types, so code
             * handling both lists needs separate paths or must copy between them.
             */
            private List<BrandList> BrandList;
            private List<OtherBrandList> OtherBrandList;

            public List<BrandList> getBrandList() {
                return BrandList;
            }

            public void setBrandList(List<BrandList> brandList) {
                BrandList = brandList;
            }

            public List<OtherBrandList> getOtherBrandList() {
                return OtherBrandList;
            }

            public void setOtherBrandList(List<OtherBrandList> otherBrandList) {
                OtherBrandList = otherBrandList;
            }

            public class BrandList {

                private String BrandName;
                private int BrandId;
                private String BrandLogo;
                private String BrandType;
                /**
                 * The element type is BrandList.GroupList, which is distinct from
                 * OtherBrandList.GroupList despite the same name and fields.
                 */
                private List<GroupList> GroupList;
                /**
                 * Public unlike its sibling fields, so it can be changed directly as well as
                 * through setImageList; in OtherBrandList the same field is private.
                 */
                public List<String> ImageList;

                public String getBrandName() {
                    return BrandName;
                }

                public void setBrandName(String brandName) {
                    BrandName = brandName;
                }

                public int getBrandId() {
                    return BrandId;
                }

                public void setBrandId(int brandId) {
                    BrandId = brandId;
                }

                public String getBrandLogo() {
                    return BrandLogo;
                }

                public void setBrandLogo(String brandLogo) {
                    BrandLogo = brandLogo;
                }

                public String getBrandType() {
                    return BrandType;
                }

                public void setBrandType(String brandType) {
                    BrandType = brandType;
                }

                public List<String> getImageList() {
                    return ImageList;
                }

                public void setImageList(List<String> imageList) {
                    ImageList = imageList;
                }

                public List<GroupList> getGroupList() {
                    return GroupList;
                }

                public void setGroupList(List<GroupList> groupList) {
                    GroupList = groupList;
                }

                /**
                 * Inner class of BrandList; GroupId is an int and reads 0 when never set.
                 */
                public class GroupList{

                    private String GroupName;
                    private String ImageUrl;
                    private int GroupId;

                    public String getGroupName() {
                        return GroupName;
                    }

                    public void setGroupName(String groupName) {
                        GroupName = groupName;
                    }

                    public String getImageUrl() {
                        return ImageUrl;
                    }

                    public void setImageUrl(String imageUrl) {
                        ImageUrl = imageUrl;
                    }

                    public int getGroupId() {
                        return GroupId;
                    }

                    public void setGroupId(int groupId) {
                        GroupId = groupId;
                    }
                }
            }

            /**
             * Mirrors BrandList field for field; a change to one class's fields does not carry
             * over to the other.
             */
            public class OtherBrandList{

                private String BrandName;
                private int BrandId;
                private String BrandLogo;
                private String BrandType;
                private List<GroupList> GroupList;
                private List<String> ImageList;

                public String getBrandName() {
                    return BrandName;
                }

                public void setBrandName(String brandName) {
                    BrandName = brandName;
                }

                public int getBrandId() {
                    return BrandId;
                }

                public void setBrandId(int brandId) {
                    BrandId = brandId;
                }

                public String getBrandLogo() {
                    return BrandLogo;
                }

                public void setBrandLogo(String brandLogo) {
                    BrandLogo = brandLogo;
                }

                public String getBrandType() {
                    return BrandType;
                }

                public void setBrandType(String brandType) {
                    BrandType = brandType;
                }

                public List<String> getImageList() {
                    return ImageList;
                }

                public void setImageList(List<String> imageList) {
                    ImageList = imageList;
                }

                public List<GroupList> getGroupList() {
                    return GroupList;
                }

                public void setGroupList(List<GroupList> groupList) {
                    GroupList = groupList;
                }

                public class GroupList{

                    private String GroupName;
                    private String ImageUrl;
                    private int GroupId;

                    public String getGroupName() {
                        return GroupName;
                    }

                    public void setGroupName(String groupName) {
                        GroupName = groupName;
                    }

                    public String getImageUrl() {
                        return ImageUrl;
                    }

                    public void setImageUrl(String imageUrl) {
                        ImageUrl = imageUrl;
                    }

                    public int getGroupId() {
                        return GroupId;
                    }

                    public void setGroupId(int groupId) {
                        GroupId = groupId;
                    }
                }
            }
        }
    }

    /**
     * Inner class holding only a message string; because it is non-static, creating it directly
     * takes a StoreBean instance.
     */
    public class Exception {
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
