/*
 * Holds a list of user entries, each with counts, a relation string and one fashion tag, together
 * with the same status flag, message holder and version string as the two blog beans. Its
 * ObjectData is a plain list, not a paged object, so no page counts come with it. Every member is
 * a getter or setter with no checks, and no type here is Serializable.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

import java.util.List;

public class GetFashionTagMembersBean {

    private Exception Exception;
    private String ServiceVersion;
    private boolean HasException;
    /**
     * A list of member entries rather than a single object. It is null until set, and an empty
     * list stays distinct from null.
     */
    private List<ObjectDataBean> ObjectData;


    public Exception getException() {
        return Exception;
    }

    public void setException(Exception aException) {
        Exception = aException;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String aServiceVersion) {
        ServiceVersion = aServiceVersion;
    }

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean aHasException) {
        HasException = aHasException;
    }

    public List<ObjectDataBean> getObjectData() {
        return ObjectData;
    }

    public void setObjectData(List<ObjectDataBean> anObjectData) {
        ObjectData = anObjectData;
    }

    /**
     * Inner class that shadows java.lang.Exception within this type. It holds only a message
     * string, and constructing one needs an enclosing GetFashionTagMembersBean.
     */
    public class Exception {
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String aMessage) {
            Message = aMessage;
        }

    }

    public static class ObjectDataBean {

        private String Gid;
        private String NickName;
        private String HeadUrl;
        private String Phone;
        /**
         * Counts are int and read 0 when never set, while Gid, Relation and the other String
         * fields read null.
         */
        private int FansCount;
        private int FollowCount;
        private String Relation;
        private CurrentFashionTagBean CurrentFashionTag;

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String aNickName) {
            NickName = aNickName;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public void setHeadUrl(String aHeadUrl) {
            HeadUrl = aHeadUrl;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String aPhone) {
            Phone = aPhone;
        }

        public int getFansCount() {
            return FansCount;
        }

        public void setFansCount(int aFansCount) {
            FansCount = aFansCount;
        }

        public int getFollowCount() {
            return FollowCount;
        }

        public void setFollowCount(int aFollowCount) {
            FollowCount = aFollowCount;
        }

        public String getRelation() {
            return Relation;
        }

        public void setRelation(String aRelation) {
            Relation = aRelation;
        }

        public CurrentFashionTagBean getCurrentFashionTag() {
            return CurrentFashionTag;
        }

        public void setCurrentFashionTag(CurrentFashionTagBean aCurrentFashionTag) {
            CurrentFashionTag = aCurrentFashionTag;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String aGid) {
            Gid = aGid;
        }

        /**
         * Static and without a City field, unlike the tag types in GetCreativityCityBlogsBean. It
         * can be created on its own and carries only four strings, each null until set.
         */
        public static class CurrentFashionTagBean {

            private String Gid;
            private String Name;
            private String Certified;
            private String FashionTagType;

            public String getName() {
                return Name;
            }

            public void setName(String aName) {
                Name = aName;
            }

            public String getCertified() {
                return Certified;
            }

            public void setCertified(String aCertified) {
                Certified = aCertified;
            }

            public String getFashionTagType() {
                return FashionTagType;
            }

            public void setFashionTagType(String aFashionTagType) {
                FashionTagType = aFashionTagType;
            }

            public String getGid() {
                return Gid;
            }

            public void setGid(String aGid) {
                Gid = aGid;
            }
        }
    }
}
