/*
 * Holds a response with a result object whose list has one entry per comment. Each entry carries
 * the comment text, creatDate, face and nickName. Only getters are shown, so the values come from
 * whatever fills the fields.
 */
package com.Jalrelin.fitting.user.brand.bean;

import java.util.List;

/**
 * The comments of one article.
 */
public class GetArticleCommentByAriteIdBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * No null check is made here, so callers see whatever the response held.
         */
        private List<ArticleComments> list;

        public List<ArticleComments> getList() {
            return list;
        }

        public static class ArticleComments {
            private String commentContent;
            private String creatDate;
            private String face;
            private String nickName;

            public String getCommentContent() {
                return commentContent;
            }

            public String getCreatDate() {
                return creatDate;
            }

            public String getFace() {
                return face;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
