/*
 * Holds the same paged blog-record layout as GetCreativityCityBlogsBean, but as a separate set of
 * types, none of which is Serializable. The outer object carries a status flag, a message holder
 * and a version string. ObjectDataBean carries the paging counts and the records, and each
 * ReturnObjectBean carries text, string counters, images, replies of unspecified type and likers.
 * Every getter returns its field as last set, or its Java default, with no checks or derived
 * values.
 */
package com.Jalrelin.fitting.user.entities.ideacity;

import java.util.List;

/**
 * No type here implements Serializable, so unlike GetCreativityCityBlogsBean, these instances
 * cannot be written with Java serialization.
 */
public class GetFashionTagBlogsBean {

    /**
     * Typed by the nested Exception class below, which shadows java.lang.Exception within this
     * class and holds only a message string.
     */
    private Exception Exception;
    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    /**
     * Defaults to false and is independent of the Exception field; nothing here keeps the two in
     * step.
     */
    private boolean HasException;


    public Exception getException() {
        return Exception;
    }

    public void setException(Exception aException) {
        Exception = aException;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean anObjectData) {
        ObjectData = anObjectData;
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

    /**
     * Inner, not static, so it needs an enclosing GetFashionTagBlogsBean to be created (outer.new
     * Exception()).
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

    /**
     * The paging counts are stored without any check against each other or against ReturnObject's
     * size. All four read 0, and the list reads null, until set.
     */
    public static class ObjectDataBean {

        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        private List<ReturnObjectBean> ReturnObject;

        public int getRowsCount() {
            return RowsCount;
        }

        public void setRowsCount(int aRowsCount) {
            RowsCount = aRowsCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int aPageCount) {
            PageCount = aPageCount;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int aCurrentPage) {
            CurrentPage = aCurrentPage;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int aPageSize) {
            PageSize = aPageSize;
        }

        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObjectBean> aReturnObject) {
            ReturnObject = aReturnObject;
        }

        /**
         * Has no CreateUser object, unlike the record in GetCreativityCityBlogsBean, so the only
         * user fields on a record here are the flat UserGid, NickName and HeadUrl.
         */
        public static class ReturnObjectBean {

            private String Gid;
            private String UserGid;
            private String Blog;
            private String Topics;
            /**
             * These counters and the Is* flags are all strings, so numeric use needs parsing, and
             * a null or non-numeric value fails at that step.
             */
            private String BrowseNumber;
            private String ReplyNumber;
            private String RelayNumber;
            private String ThumbsUpNumber;
            private String FavNumber;
            private String IsTop;
            private String IsDelete;
            private String RecommendSort;

            private String NickName;
            private String HeadUrl;
            private String CreateDate;
            private String IsThumbsUp;
            private String PageRowNumber;

            private List<ImgListBean> ImgList;

            /**
             * The element type is left open. Readers get elements only as Object and must cast
             * them, and the setter accepts a list of any element type, since nothing here fixes
             * what the elements are.
             */
            private List<?> TopReplies;
            private List<TopLikeUsersBean> TopLikeUsers;

            public String getGid() {
                return Gid;
            }

            public void setGid(String aGid) {
                Gid = aGid;
            }

            public String getUserGid() {
                return UserGid;
            }

            public void setUserGid(String aUserGid) {
                UserGid = aUserGid;
            }

            public String getBlog() {
                return Blog;
            }

            public void setBlog(String aBlog) {
                Blog = aBlog;
            }

            public String getTopics() {
                return Topics;
            }

            public void setTopics(String aTopics) {
                Topics = aTopics;
            }

            public String getBrowseNumber() {
                return BrowseNumber;
            }

            public void setBrowseNumber(String aBrowseNumber) {
                BrowseNumber = aBrowseNumber;
            }

            public String getReplyNumber() {
                return ReplyNumber;
            }

            public void setReplyNumber(String aReplyNumber) {
                ReplyNumber = aReplyNumber;
            }

            public String getRelayNumber() {
                return RelayNumber;
            }

            public void setRelayNumber(String aRelayNumber) {
                RelayNumber = aRelayNumber;
            }

            public String getThumbsUpNumber() {
                return ThumbsUpNumber;
            }

            public void setThumbsUpNumber(String aThumbsUpNumber) {
                ThumbsUpNumber = aThumbsUpNumber;
            }

            public String getFavNumber() {
                return FavNumber;
            }

            public void setFavNumber(String aFavNumber) {
                FavNumber = aFavNumber;
            }

            public String getIsTop() {
                return IsTop;
            }

            public void setIsTop(String aIsTop) {
                IsTop = aIsTop;
            }

            public String getIsDelete() {
                return IsDelete;
            }

            public void setIsDelete(String aIsDelete) {
                IsDelete = aIsDelete;
            }

            public String getRecommendSort() {
                return RecommendSort;
            }

            public void setRecommendSort(String aRecommendSort) {
                RecommendSort = aRecommendSort;
            }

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

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String aCreateDate) {
                CreateDate = aCreateDate;
            }

            public String getIsThumbsUp() {
                return IsThumbsUp;
            }

            public void setIsThumbsUp(String aIsThumbsUp) {
                IsThumbsUp = aIsThumbsUp;
            }

            public String getPageRowNumber() {
                return PageRowNumber;
            }

            public void setPageRowNumber(String aPageRowNumber) {
                PageRowNumber = aPageRowNumber;
            }

            public List<ImgListBean> getImgList() {
                return ImgList;
            }

            public void setImgList(List<ImgListBean> aImgList) {
                ImgList = aImgList;
            }

            public List<?> getTopReplies() {
                return TopReplies;
            }

            public void setTopReplies(List<?> aTopReplies) {
                TopReplies = aTopReplies;
            }

            public List<TopLikeUsersBean> getTopLikeUsers() {
                return TopLikeUsers;
            }

            public void setTopLikeUsers(List<TopLikeUsersBean> aTopLikeUsers) {
                TopLikeUsers = aTopLikeUsers;
            }

            /**
             * Static, unlike its counterpart in GetCreativityCityBlogsBean, so it can be created
             * without a record.
             */
            public static class ImgListBean {

                private String ImgUrl;
                private String LinkType;
                /**
                 * LinkContent and showPrice are int here, where the other bean uses String and
                 * double. LinkName and LinkImgUrl start as null rather than empty.
                 */
                private int LinkContent;
                private String LinkName;
                private String LinkImgUrl;
                private int showPrice;

                public String getLinkImgUrl() {
                    return LinkImgUrl;
                }

                public void setLinkImgUrl(String aLinkImgUrl) {
                    LinkImgUrl = aLinkImgUrl;
                }

                public int getLinkContent() {
                    return LinkContent;
                }

                public void setLinkContent(int aLinkContent) {
                    LinkContent = aLinkContent;
                }

                public String getLinkType() {
                    return LinkType;
                }

                public void setLinkType(String aLinkType) {
                    LinkType = aLinkType;
                }

                public String getImgUrl() {
                    return ImgUrl;
                }

                public void setImgUrl(String aImgUrl) {
                    ImgUrl = aImgUrl;
                }

                public String getLinkName() {
                    return LinkName;
                }

                public void setLinkName(String aLinkName) {
                    LinkName = aLinkName;
                }

                public int getShowPrice() {
                    return showPrice;
                }

                public void setShowPrice(int aShowPrice) {
                    showPrice = aShowPrice;
                }
            }

            /**
             * Liker entry with only four string fields. It has SubjectGid but no counts, phone or
             * relation, so despite the shared name it does not match the TopLikeUsersBean of
             * GetCreativityCityBlogsBean.
             */
            public static class TopLikeUsersBean {

                private String Gid;
                private String NickName;
                private String HeadUrl;
                private String SubjectGid;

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

                public String getSubjectGid() {
                    return SubjectGid;
                }

                public void setSubjectGid(String aSubjectGid) {
                    SubjectGid = aSubjectGid;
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
}
