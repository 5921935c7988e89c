/*
 * Holds a paged list of users as plain values. The top bean carries ServiceVersion, a HasException
 * flag and an ObjectDataBean with paging counters and ReturnObjectBean rows. Each row has an
 * optional CurrentFashionTagBean and, beneath it, an optional CityBean of Gid and Name. A reader
 * walks getObjectData, getReturnObject, then per row getCurrentFashionTag and getCity, checking
 * for null at each object level. None of these classes implements Serializable, so writing an
 * instance with ObjectOutputStream throws NotSerializableException.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.util.List;

public class GetBlogLikeUserBean {

    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    /**
     * Primitive, false until set. Unlike FashionHomeInfoBean and GetAddressBookListBean, there is
     * no Exception holder here, so only the flag is available.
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
         * The getter returns this list itself, not a copy, and it is null rather than empty until
         * setReturnObject is called.
         */
        private List<ReturnObjectBean> ReturnObject;

        /**
         * Plain ints starting at 0 and only stored. Nothing derives PageCount from RowsCount and
         * PageSize or keeps CurrentPage within PageCount, so a caller deciding whether to load
         * another page relies on whatever values were set.
         */
        private int PageSize;
        private int CurrentPage;
        private int PageCount;
        private int RowsCount;

        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getRowsCount() {
            return RowsCount;
        }

        public void setRowsCount(int RowsCount) {
            this.RowsCount = RowsCount;
        }

        /**
         * One user row. FansCount and FollowCount start at 0, so an unset count reads as zero, and
         * Relation is a String whose values are not checked here.
         */
        public static class ReturnObjectBean {
            private String Gid;
            private String NickName;
            private String HeadUrl;
            private int FansCount;
            private int FollowCount;
            private String Relation;

            private CurrentFashionTagBean CurrentFashionTag;

            public String getGid() {
                return Gid;
            }

            public void setGid(String Gid) {
                this.Gid = Gid;
            }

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

            public CurrentFashionTagBean getCurrentFashionTag() {
                return CurrentFashionTag;
            }

            public void setCurrentFashionTag(CurrentFashionTagBean CurrentFashionTag) {
                this.CurrentFashionTag = CurrentFashionTag;
            }

            /**
             * Tag attached to a row. Certified and FashionTagType are Strings with no value
             * checks, and City may be null.
             */
            public static class CurrentFashionTagBean {
                private String Gid;
                private String Name;
                private String FashionTagType;
                private String Certified;

                private CityBean City;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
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

                public String getCertified() {
                    return Certified;
                }

                public void setCertified(String Certified) {
                    this.Certified = Certified;
                }

                public CityBean getCity() {
                    return City;
                }

                public void setCity(CityBean City) {
                    this.City = City;
                }

                /**
                 * Keeps only Gid and Name, both Strings and null until set.
                 */
                public static class CityBean {
                    private String Gid;
                    private String Name;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
                    }

                    public String getName() {
                        return Name;
                    }

                    public void setName(String Name) {
                        this.Name = Name;
                    }
                }
            }
        }
    }
}
