/*
 * Holds one page of replies to an article. The top object carries a service version, an error flag
 * and an error message holder, and ObjectDataBean carries paging counters, a TagBean with an
 * ordering column and direction, and a list of ReturnObjectBean replies. Each reply names its
 * sender through SenderUserBean and holds a ReplyList of ReplyListBean entries, each with its own
 * sender and a receiver. All fields are private, so every read and write goes through plain
 * accessors, and none of those accessors checks or converts a value.
 */
package com.Jalrelin.fitting.user.entities.newarticleport;

import java.util.List;

public class PagedReplyByArticleBean {

    private ObjectDataBean ObjectData;
    private String ServiceVersion;
    /**
     * Defaults to false and is set independently of the Exception field; no accessor keeps the two
     * in step.
     */
    private boolean HasException;
    /**
     * Within this class the type name Exception resolves to the nested class below, so code here
     * that needs java.lang.Exception must write it fully qualified.
     */
    private Exception Exception;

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

    public Exception getException() {
        return Exception;
    }

    public void setException(Exception Exception) {
        this.Exception = Exception;
    }

    /**
     * A non-static inner class: an instance needs an enclosing PagedReplyByArticleBean, as in
     * outer.new Exception(). It is not throwable and carries only a message, with no stack trace
     * or cause.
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
     * Static nested class holding the page. The counters read 0 until set, and Tag and
     * ReturnObject stay null until set.
     */
    public static class ObjectDataBean {

        private int RowsCount;
        private int PageCount;
        private int CurrentPage;
        private int PageSize;
        /**
         * Tag carries only an OrderByBean, so reading the column and direction takes
         * getTag().getOrderBy(), with a null check at each step.
         */
        private TagBean Tag;
        private List<ReturnObjectBean> ReturnObject;

        public int getRowsCount() {
            return RowsCount;
        }

        public void setRowsCount(int RowsCount) {
            this.RowsCount = RowsCount;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public TagBean getTag() {
            return Tag;
        }

        public void setTag(TagBean Tag) {
            this.Tag = Tag;
        }

        public List<ReturnObjectBean> getReturnObject() {
            return ReturnObject;
        }

        public void setReturnObject(List<ReturnObjectBean> ReturnObject) {
            this.ReturnObject = ReturnObject;
        }

        public static class TagBean {

            private OrderByBean OrderBy;

            public OrderByBean getOrderBy() {
                return OrderBy;
            }

            public void setOrderBy(OrderByBean OrderBy) {
                this.OrderBy = OrderBy;
            }

            /**
             * Column and Order are free strings; nothing here restricts them to known column names
             * or directions.
             */
            public static class OrderByBean {

                private String Column;
                private String Order;

                public String getColumn() {
                    return Column;
                }

                public void setColumn(String Column) {
                    this.Column = Column;
                }

                public String getOrder() {
                    return Order;
                }

                public void setOrder(String Order) {
                    this.Order = Order;
                }
            }
        }

        /**
         * A top-level reply. IsHot and IsLike are strings rather than booleans. LikeCount and
         * ReplyCount read 0 until set, and ReplyCount is stored as given, not derived from the
         * size of ReplyList.
         */
        public static class ReturnObjectBean {

            private String Gid;
            private String IsHot;
            private String ReplyContent;
            private int LikeCount;
            private int ReplyCount;
            private String IsLike;
            private String CreateUserGid;
            private String CreateDate;
            private SenderUserBean SenderUser;
            /**
             * Typed as ReplyListBean, which adds RootGid and ReceiverUser but has no IsHot or
             * ReplyList. Through these types, nesting therefore stops one level below the top
             * reply.
             */
            private List<ReplyListBean> ReplyList;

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

            public String getReplyContent() {
                return ReplyContent;
            }

            public void setReplyContent(String ReplyContent) {
                this.ReplyContent = ReplyContent;
            }

            public int getLikeCount() {
                return LikeCount;
            }

            public void setLikeCount(int LikeCount) {
                this.LikeCount = LikeCount;
            }

            public int getReplyCount() {
                return ReplyCount;
            }

            public void setReplyCount(int ReplyCount) {
                this.ReplyCount = ReplyCount;
            }

            public String getIsLike() {
                return IsLike;
            }

            public void setIsLike(String IsLike) {
                this.IsLike = IsLike;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }

            public SenderUserBean getSenderUser() {
                return SenderUser;
            }

            public void setSenderUser(SenderUserBean SenderUser) {
                this.SenderUser = SenderUser;
            }

            public String getCreateUserGid() {
                return CreateUserGid;
            }

            /**
             * The lowercase parameter differs from the field name, so the bare CreateUserGid is
             * the field. A parameter named exactly CreateUserGid would need this. to reach it.
             */
            public void setCreateUserGid(String createUserGid) {
                CreateUserGid = createUserGid;
            }

            public List<ReplyListBean> getReplyList() {
                return ReplyList;
            }

            public void setReplyList(List<ReplyListBean> ReplyList) {
                this.ReplyList = ReplyList;
            }

            /**
             * Sender of a top-level reply. Its Shop type is a non-static inner class, unlike the
             * static ShopBean used by SenderUserBeanX, so the two sender types and their shop
             * types cannot be assigned to one another.
             */
            public static class SenderUserBean {

                private String Gid;
                private String NickName;
                private String HeadUrl;
                /**
                 * The field and its type share the name Shop. In the setter's expression Shop =
                 * shop, the name resolves to this field, because in an expression a variable takes
                 * precedence over a type.
                 */
                private Shop Shop;

                /**
                 * Non-static, so an instance must be created from an existing SenderUserBean, as
                 * in sender.new Shop().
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
            }

            /**
             * Child reply. RootGid is stored as given; nothing here checks that it matches the Gid
             * of the reply whose list holds this entry.
             */
            public static class ReplyListBean {

                private String Gid;
                private String RootGid;
                private String ReplyContent;
                private int LikeCount;
                private int ReplyCount;
                private String CreateUserGid;
                private String CreateDate;
                /**
                 * Uses SenderUserBeanX, whose shop is the static ShopBean. It is therefore a
                 * different type from the top-level reply's SenderUserBean, even though their
                 * fields mirror each other, and code handling both needs separate paths.
                 */
                private SenderUserBeanX SenderUser;
                /**
                 * ReceiverUserBean has no shop field, only Gid, NickName and HeadUrl, so a
                 * receiver's shop cannot be read from this object.
                 */
                private ReceiverUserBean ReceiverUser;
                private String IsLike;

                public String getGid() {
                    return Gid;
                }

                public void setGid(String Gid) {
                    this.Gid = Gid;
                }

                public String getReplyContent() {
                    return ReplyContent;
                }

                public void setReplyContent(String ReplyContent) {
                    this.ReplyContent = ReplyContent;
                }

                public int getLikeCount() {
                    return LikeCount;
                }

                public void setLikeCount(int LikeCount) {
                    this.LikeCount = LikeCount;
                }

                public int getReplyCount() {
                    return ReplyCount;
                }

                public void setReplyCount(int ReplyCount) {
                    this.ReplyCount = ReplyCount;
                }

                public String getIsLike() {
                    return IsLike;
                }

                public void setIsLike(String IsLike) {
                    this.IsLike = IsLike;
                }

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String CreateDate) {
                    this.CreateDate = CreateDate;
                }

                public SenderUserBeanX getSenderUser() {
                    return SenderUser;
                }

                public void setSenderUser(SenderUserBeanX SenderUser) {
                    this.SenderUser = SenderUser;
                }

                public ReceiverUserBean getReceiverUser() {
                    return ReceiverUser;
                }

                public void setReceiverUser(ReceiverUserBean ReceiverUser) {
                    this.ReceiverUser = ReceiverUser;
                }

                public String getRootGid() {
                    return RootGid;
                }

                public void setRootGid(String rootGid) {
                    RootGid = rootGid;
                }

                public String getCreateUserGid() {
                    return CreateUserGid;
                }

                public void setCreateUserGid(String createUserGid) {
                    CreateUserGid = createUserGid;
                }

                public static class SenderUserBeanX {

                    private String Gid;
                    private String NickName;
                    private String HeadUrl;
                    private ShopBean Shop;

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

                    public ShopBean getShop() {
                        return Shop;
                    }

                    public void setShop(ShopBean Shop) {
                        this.Shop = Shop;
                    }

                    /**
                     * Static nested class, so a ShopBean can be created on its own without a
                     * sender instance, unlike SenderUserBean.Shop.
                     */
                    public static class ShopBean {

                        private String Gid;
                        private String ShopName;

                        public String getGid() {
                            return Gid;
                        }

                        public void setGid(String Gid) {
                            this.Gid = Gid;
                        }

                        public String getShopName() {
                            return ShopName;
                        }

                        public void setShopName(String ShopName) {
                            this.ShopName = ShopName;
                        }
                    }
                }

                public static class ReceiverUserBean {

                    private String Gid;
                    private String NickName;
                    private String HeadUrl;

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
                }
            }
        }
    }
}
