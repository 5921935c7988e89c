/*
 * Carries one server reply: a message, a success flag and a list of result entries. Each entry
 * describes an article with its brand, images, flags and two nested lists, one of article index
 * items and one of product pictures. Apart from setIndexImageUrl no setter exists, so the private
 * fields keep their defaults unless something writes them directly, as a reflection-based JSON
 * mapper does. The nested classes implement Serializable, so an entry can go into an Intent or
 * Bundle; the outer wrapper does not implement it.
 */
package com.Jalrelin.fitting.user.brand.bean;

import java.io.Serializable;
import java.util.List;

public class IndexArticleBean2 {
    private String msg;
    private boolean success;

    /**
     * Stays null unless filled, so a reader must check for null before iterating it.
     */
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int brandsId;
        private int id;
        private String title;
        private String imgeUrl;
        private String introduction;
        private String name;
        /**
         * This flag and isTop are read through isCollection() and isTop(), not through getters
         * with a get prefix.
         */
        private boolean isCollection;
        private boolean isTop;
        private String brandsLogo;
        private String url;
        private String createdDate;
        private String showType;
        private String indexImageUrl;

        public String getIndexImageUrl() {
            return indexImageUrl;
        }

        /**
         * This is the only setter, so indexImageUrl is the one field a caller can change after the
         * object is built.
         */
        public void setIndexImageUrl(String indexImageUrl) {
            this.indexImageUrl = indexImageUrl;
        }


        public int getId() {
            return id;
        }

        public boolean isCollection() {
            return isCollection;
        }

        public boolean isTop() {
            return isTop;
        }

        public String getBrandsLogo() {
            return brandsLogo;
        }

        public String getName() {
            return name;
        }

        public int getBrandsId() {
            return brandsId;
        }

        public String getImgeUrl() {
            return imgeUrl;
        }

        public String getShowType() {
            return showType;
        }

        public String getTitle() {
            return title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getUrl() {
            return url;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        /**
         * Like productArticleList below, this list stays null unless filled; each element is an
         * ArticleIndex.
         */
        private List<ArticleIndex> articleIndexList;
        public List<ArticleIndex> getArticleIndexList() {
            return articleIndexList;
        }

        /**
         * One entry of an article's index list; id is numeric while articleId is kept as a string.
         */
        public static class ArticleIndex implements Serializable {
            private int id;
            private String articleId;
            private String picurl;
            private String name;
            private String remark;
            private String value;
            private String articletype;
            private int type;

            public int getId() {
                return id;
            }

            public String getArticleId() {
                return articleId;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getValue() {
                return value;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public String getArticletype() {
                return articletype;
            }
        }

        private List<productArticleList> productArticleList;

        public List<productArticleList> getProductArticleList() {
            return productArticleList;
        }

        /**
         * One product picture of the article's product list.
         */
        public static class productArticleList implements Serializable {
            private int id;
            private String imgeUrl;

            public int getId() {
                return id;
            }

            public String getImgeUrl() {
                return imgeUrl;
            }
        }

    }
}
