/*
 * Models a fashion tag response envelope: a payload, an error object, a service version string and
 * an error flag. The payload, ObjectDataBean, holds the user's current tag, the full tag list, the
 * user's own fashion tags and the user's city tags. Each list uses its own nested item type. The
 * three list item types add an ischoosed flag that starts false and changes only through its
 * setter. Getters return what was stored, so every list and nested object may be null and callers
 * check each level.
 */
package com.Jalrelin.fitting.user.entities.mycritle;

import java.util.List;

public class GetFashionTagsBean {
    /**
     * The type here is the inner class Exception declared below, not java.lang.Exception, because
     * a member class name shadows the java.lang name inside this class; it only carries a message.
     */
    private Exception Exception;
    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    /**
     * Error flag kept apart from the Exception object; nothing in this class keeps the two
     * consistent, so each is read on its own.
     */
    private boolean HasException;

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
     * Static nested payload class, so it can be created without an outer GetFashionTagsBean
     * instance; its four members are independent, and any of them may be null.
     */
    public static class ObjectDataBean {

        /**
         * A single current tag, not a list; it has the same fields as UserFashionTagsBean but no
         * selection flag.
         */
        private UserCurrentTagBean UserCurrentTag;
        /**
         * Full tag list entries with name, type and Gid; they carry no certified field, unlike the
         * user's own tags.
         */
        private List<AllFashionTagsBean> AllFashionTags;
        private List<UserFashionTagsBean> UserFashionTags;
        /**
         * City tags differ from the other lists by holding a nested CityBean with a name, a head
         * picture and a Gid.
         */
        private List<UserCityTagsBean> UserCityTags;

        public UserCurrentTagBean getUserCurrentTag() {
            return UserCurrentTag;
        }

        public void setUserCurrentTag(UserCurrentTagBean UserCurrentTag) {
            this.UserCurrentTag = UserCurrentTag;
        }

        public List<AllFashionTagsBean> getAllFashionTags() {
            return AllFashionTags;
        }

        public void setAllFashionTags(List<AllFashionTagsBean> AllFashionTags) {
            this.AllFashionTags = AllFashionTags;
        }

        public List<UserFashionTagsBean> getUserFashionTags() {
            return UserFashionTags;
        }

        public void setUserFashionTags(List<UserFashionTagsBean> UserFashionTags) {
            this.UserFashionTags = UserFashionTags;
        }

        public List<UserCityTagsBean> getUserCityTags() {
            return UserCityTags;
        }

        public void setUserCityTags(List<UserCityTagsBean> UserCityTags) {
            this.UserCityTags = UserCityTags;
        }

        public static class UserCurrentTagBean {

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
        }

        public static class AllFashionTagsBean {

            private String Name;
            private String FashionTagType;
            private String Gid;
            /**
             * Selection state on the client side; false for each new object and changed only
             * through setIschoosed.
             */
            private boolean ischoosed = false;

            public boolean isIschoosed() {
                return ischoosed;
            }

            public void setIschoosed(boolean ischoosed) {
                this.ischoosed = ischoosed;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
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
        }

        public static class UserFashionTagsBean {

            private String Name;
            private String Certified;
            private String FashionTagType;
            private String Gid;
            /**
             * Same kind of selection flag as in AllFashionTagsBean; false until set.
             */
            private boolean ischoosed = false;

            public boolean isIschoosed() {
                return ischoosed;
            }

            public void setIschoosed(boolean ischoosed) {
                this.ischoosed = ischoosed;
            }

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
        }

        public static class UserCityTagsBean {

            /**
             * Nested city details for this tag; null when the tag has no city set.
             */
            private CityBean City;
            private String Name;
            private String Certified;
            private String FashionTagType;
            private String Gid;
            /**
             * Selection flag for city tags; false for a new object, like the other two list item
             * types.
             */
            private boolean ischoosed = false;

            public boolean isIschoosed() {
                return ischoosed;
            }

            public void setIschoosed(boolean ischoosed) {
                this.ischoosed = ischoosed;
            }

            public CityBean getCity() {
                return City;
            }

            public void setCity(CityBean City) {
                this.City = City;
            }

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

            /**
             * Static nested city details; its getters return null for unset fields, unlike
             * CreateCityTagBean, which maps null to an empty string.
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

    /**
     * Non-static inner class, so each instance is tied to an enclosing GetFashionTagsBean, and
     * creating one directly needs an outer instance. It does not extend Throwable, so it holds
     * data only and cannot be thrown.
     */
    public class Exception {

        /**
         * Error text; null when unset.
         */
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }
    }
}
