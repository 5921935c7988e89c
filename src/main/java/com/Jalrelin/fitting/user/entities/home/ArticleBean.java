/*
 * Wraps a list of article rows in a success flag and a message. Each row inherits the members of
 * IndexArticleBean.ResultBean and adds its own strings and a top flag, so a row can be passed
 * wherever that parent type is expected. Every field is set and read back as is, with no checks or
 * conversion.
 */
package com.Jalrelin.fitting.user.entities.home;

import com.Jalrelin.fitting.user.entities.brand.IndexArticleBean;
import java.io.Serializable;
import java.util.List;

/**
 * The server's answer read by the callers of this bean; written from what they read.
 */
public class ArticleBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Stays null until setResult runs, so callers must check for null before iterating.
     */
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** An article of the search: the index's article row with its own picture field, date, texts and top flag. */
    public static class ResultBean extends IndexArticleBean.ResultBean {

        private String imgeUrl;
        /**
         * Kept as a raw string; nothing here parses it or checks its format.
         */
        private String createdDate;
        private String introduction;
        private String content;
        /**
         * A primitive, so a row whose flag was never set reads false.
         */
        private boolean top;

        public String getImgeUrl() {
            return imgeUrl;
        }

        public void setImgeUrl(String imgeUrl) {
            this.imgeUrl = imgeUrl;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }
    }
}
