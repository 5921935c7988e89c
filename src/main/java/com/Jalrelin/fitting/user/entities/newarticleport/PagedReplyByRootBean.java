/*
 * Holds one page of a reply thread fetched by its root. The top object carries an error flag, an
 * error message holder and a service version, and ObjectDataBean carries paging counters and a
 * single ReturnObjectBean rather than a list. That object pairs one RootReplyBean with a list of
 * ChildRepliesBean, and each child names a sender and a receiver. All fields are private and every
 * accessor only reads or writes one field, so no value is checked, derived or kept in step with
 * another.
 */
package com.Jalrelin.fitting.user.entities.newarticleport;

import java.util.List;

public class PagedReplyByRootBean {

    /**
     * Defaults to false and is set on its own; nothing here keeps it consistent with the Exception
     * field.
     */
    private boolean HasException;

    private ObjectDataBean ObjectData;

    /**
     * The type Exception here is the nested class below, which shadows java.lang.Exception
     * throughout this class body.
     */
    private Exception Exception;
    private String ServiceVersion;

    public boolean isHasException() {
        return HasException;
    }

    public void setHasException(boolean HasException) {
        this.HasException = HasException;
    }

    public ObjectDataBean getObjectData() {
        return ObjectData;
    }

    public void setObjectData(ObjectDataBean ObjectData) {
        this.ObjectData = ObjectData;
    }

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
    }

    public String getServiceVersion() {
        return ServiceVersion;
    }

    public void setServiceVersion(String ServiceVersion) {
        this.ServiceVersion = ServiceVersion;
    }

    /**
     * A non-static inner class: it needs an enclosing PagedReplyByRootBean to be created, as in
     * outer.new Exception(). It cannot be thrown and holds only a message.
     */
    public class Exception{
        /**
         * Message : 错误信息
         */
        private String Message;

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }

    /**
     * Paging counters read 0 until set. RowsCount is declared after its accessors, and field order
     * in the class body does not affect them.
     */
    public static class ObjectDataBean {
        private int CurrentPage;
        private int PageCount;
        private int PageSize;

        /**
         * A single object, unlike the list-typed ReturnObject of PagedArticleListBean and
         * PagedReplyByArticleBean. Code written for those beans cannot iterate this one.
         */
        private ReturnObjectBean ReturnObject;

        public int getRowsCount() {
            return RowsCount;
        }

        public void setRowsCount(int RowsCount) {
            this.RowsCount = RowsCount;
        }

        private int RowsCount;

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

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public ReturnObjectBean getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(ReturnObjectBean ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        /**
         * Groups one root reply with its children. Both fields stay null until set, so callers
         * check each before use.
         */
        public static class ReturnObjectBean {

            private RootReplyBean RootReply;

            private List<ChildRepliesBean> ChildReplies;

            public RootReplyBean getRootReply() {
                return RootReply;
            }

            public void setRootReply(RootReplyBean RootReply) {
                this.RootReply = RootReply;
            }

            public List<ChildRepliesBean> getChildReplies() {
                return ChildReplies;
            }

            public void setChildReplies(List<ChildRepliesBean> ChildReplies) {
                this.ChildReplies = ChildReplies;
            }

            /**
             * The root reply. Its sender type has no shop field, and ReplyCount is stored as
             * given, not computed from ChildReplies or ReplyList.
             */
            public static class RootReplyBean {
                private String CreateDate;
                private String CreateUserGid;
                private String Gid;
                private String IsHot;
                private String IsLike;
                private int LikeCount;
                private String ReplyContent;
                private int ReplyCount;

                private SenderUserBean SenderUser;
                /**
                 * Wildcard-typed list: reads yield Object, and apart from null nothing can be
                 * added through this reference. Its elements must be cast by code that knows their
                 * type.
                 */
                private List<?> ReplyList;

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String CreateDate) {
                    this.CreateDate = CreateDate;
                }

                public String getCreateUserGid() {
                    return CreateUserGid;
                }

                public void setCreateUserGid(String CreateUserGid) {
                    this.CreateUserGid = CreateUserGid;
                }

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public String getIsHot() {
                    return IsHot;
                }

                public void setIsHot(String IsHot) {
                    this.IsHot = IsHot;
                }

                public String getIsLike() {
                    return IsLike;
                }

                public void setIsLike(String IsLike) {
                    this.IsLike = IsLike;
                }

                public int getLikeCount() {
                    return LikeCount;
                }

                public void setLikeCount(int LikeCount) {
                    this.LikeCount = LikeCount;
                }

                public String getReplyContent() {
                    return ReplyContent;
                }

                public void setReplyContent(String ReplyContent) {
                    this.ReplyContent = ReplyContent;
                }

                public int getReplyCount() {
                    return ReplyCount;
                }

                public void setReplyCount(int ReplyCount) {
                    this.ReplyCount = ReplyCount;
                }

                public SenderUserBean getSenderUser() {
                    return SenderUser;
                }

                public void setSenderUser(SenderUserBean SenderUser) {
                    this.SenderUser = SenderUser;
                }

                public List<?> getReplyList() {
                    return ReplyList;
                }

                public void setReplyList(List<?> ReplyList) {
                    this.ReplyList = ReplyList;
                }

                /**
                 * Carries only Gid, HeadUrl and NickName. Unlike the child's SenderUserBeanX, it
                 * has no Shop.
                 */
                public static class SenderUserBean {
                    private String Gid;
                    private String HeadUrl;
                    private String NickName;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
                    }

                    public String getHeadUrl() {
                        return HeadUrl;
                    }

                    public void setHeadUrl(String HeadUrl) {
                        this.HeadUrl = HeadUrl;
                    }

                    public String getNickName() {
                        return NickName;
                    }

                    public void setNickName(String NickName) {
                        this.NickName = NickName;
                    }
                }
            }

            /**
             * One child reply under the root. RootGid is stored as given; nothing here checks it
             * against the root reply's Gid.
             */
            public static class ChildRepliesBean {
                private String CreateDate;
                private String CreateUserGid;
                private String Gid;
                private String IsLike;
                private int LikeCount;

                /**
                 * ReceiverUserBean has the same three fields as the root's sender type but is a
                 * separate class, so one cannot be assigned to the other.
                 */
                private ReceiverUserBean ReceiverUser;
                private String ReplyContent;
                private int ReplyCount;
                private String RootGid;

                /**
                 * SenderUserBeanX differs from the root's SenderUserBean by its Shop field, so a
                 * child sender can carry shop details and a root sender cannot.
                 */
                private SenderUserBeanX SenderUser;

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String CreateDate) {
                    this.CreateDate = CreateDate;
                }

                public String getCreateUserGid() {
                    return CreateUserGid;
                }

                public void setCreateUserGid(String CreateUserGid) {
                    this.CreateUserGid = CreateUserGid;
                }

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public String getIsLike() {
                    return IsLike;
                }

                public void setIsLike(String IsLike) {
                    this.IsLike = IsLike;
                }

                public int getLikeCount() {
                    return LikeCount;
                }

                public void setLikeCount(int LikeCount) {
                    this.LikeCount = LikeCount;
                }

                public String getReplyContent() {
                    return ReplyContent;
                }

                public void setReplyContent(String ReplyContent) {
                    this.ReplyContent = ReplyContent;
                }

                public int getReplyCount() {
                    return ReplyCount;
                }

                public void setReplyCount(int ReplyCount) {
                    this.ReplyCount = ReplyCount;
                }

                public String getRootGid() {
                    return RootGid;
                }

                public void setRootGid(String RootGid) {
                    this.RootGid = RootGid;
                }

                public ReceiverUserBean getReceiverUser() {
                    return ReceiverUser;
                }

                public void setReceiverUser(ReceiverUserBean ReceiverUser) {
                    this.ReceiverUser = ReceiverUser;
                }

                public SenderUserBeanX getSenderUser() {
                    return SenderUser;
                }

                public void setSenderUser(SenderUserBeanX SenderUser) {
                    this.SenderUser = SenderUser;
                }

                public static class ReceiverUserBean {
                    private String Gid;
                    private String HeadUrl;
                    private String NickName;

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
                    }

                    public String getHeadUrl() {
                        return HeadUrl;
                    }

                    public void setHeadUrl(String HeadUrl) {
                        this.HeadUrl = HeadUrl;
                    }

                    public String getNickName() {
                        return NickName;
                    }

                    public void setNickName(String NickName) {
                        this.NickName = NickName;
                    }
                }

                public static class SenderUserBeanX {
                    private String Gid;
                    private String HeadUrl;
                    private String NickName;

                    /**
                     * The field and its type share the name Shop. In setShop, the bare Shop on the
                     * left resolves to this field, because in an expression a variable takes
                     * precedence over a type.
                     */
                    private Shop Shop;

                    /**
                     * Non-static, so a Shop can only be created from an existing SenderUserBeanX
                     * instance, as in sender.new Shop().
                     */
                    public class Shop {
                        private String Gid;
                        private String ShopName;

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
                    }

                    public Shop getShop() {
                        return Shop;
                    }

                    public void setShop(Shop shop) {
                        Shop = shop;
                    }

                    public String getGid() {
                        return Gid;
                    }

                    public void setGid(String Gid) {
                        this.Gid = Gid;
                    }

                    public String getHeadUrl() {
                        return HeadUrl;
                    }

                    public void setHeadUrl(String HeadUrl) {
                        this.HeadUrl = HeadUrl;
                    }

                    public String getNickName() {
                        return NickName;
                    }

                    public void setNickName(String NickName) {
                        this.NickName = NickName;
                    }
                }
            }
        }
    }
}
