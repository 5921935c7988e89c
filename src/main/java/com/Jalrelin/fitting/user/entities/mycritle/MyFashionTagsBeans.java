/*
 * Models the response for the user's own fashion tags: a payload, a service version and an error
 * flag, with no error object, unlike GetFashionTagsBean. The payload holds one list,
 * MyFashionTags. Each item in it carries a name, a certified flag, a type, a Gid and a nested
 * city. Every getter returns the stored value, so ObjectData, the list and each City may be null,
 * and callers check each level in turn.
 */
package com.Jalrelin.fitting.user.entities.mycritle;

import java.util.List;

public class MyFashionTagsBeans {

    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    /**
     * Error flag only; no message field comes with it.
     */
    private boolean HasException;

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

    public static class ObjectDataBean {
        /**
         * The only list in the payload; null when unset, with no empty-list default like the one
         * in GetNewAddressBookList.
         */
        private List<MyFashionTagsBean> MyFashionTags;

        public List<MyFashionTagsBean> getMyFashionTags() {
            return MyFashionTags;
        }

        public void setMyFashionTags(List<MyFashionTagsBean> MyFashionTags) {
            this.MyFashionTags = MyFashionTags;
        }

        /**
         * Item fields match UserCityTagsBean in GetFashionTagsBean, except that this class has no
         * ischoosed flag.
         */
        public static class MyFashionTagsBean {

            private CityBean City;
            private String Name;
            private String Certified;
            private String FashionTagType;
            private String Gid;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getCertified() {
                return Certified;
            }

            public void setCertified(String Certified) {
                this.Certified = Certified;
            }

            public String getFashionTagType() {
                return FashionTagType;
            }

            public void setFashionTagType(String FashionTagType) {
                this.FashionTagType = FashionTagType;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

            public CityBean getCity() {
                return City;
            }

            public void setCity(CityBean City) {
                this.City = City;
            }

            /**
             * City details with a name, a head picture and a Gid. It is a separate type from the
             * matching CityBean in GetFashionTagsBean, so neither can be assigned to the other.
             */
            public static class CityBean {

                private String Name;
                private String HeadPic;
                private String Gid;

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getHeadPic() {
                    return HeadPic;
                }

                public void setHeadPic(String HeadPic) {
                    this.HeadPic = HeadPic;
                }

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }
            }
        }
    }
}
