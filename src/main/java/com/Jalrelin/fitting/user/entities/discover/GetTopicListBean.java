/*
 * Holds a topic-list response: a ServiceVersion string, a HasException flag and a list of
 * ObjectDataBean topics. Each topic carries an id, title and image, two int counters, a hot marker
 * and link fields. Unlike GetThumbupAndCommentBean, this class does not implement Serializable.
 * Its getters return stored values unchanged, so unset strings and the list read as null and the
 * counters read as 0.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.util.List;

public class GetTopicListBean {

    private String ServiceVersion;
    private boolean HasException;
    /**
     * Null until set; getObjectData returns this same list, not a copy.
     */
    private List<ObjectDataBean> ObjectData;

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

    public List<ObjectDataBean> getObjectData() {
        return ObjectData;
    }

    public void setObjectData(List<ObjectDataBean> ObjectData) {
        this.ObjectData = ObjectData;
    }

    /**
     * Static nested, so topics can be created without an enclosing GetTopicListBean.
     */
    public static class ObjectDataBean {

        private String Gid;
        private String Topic;
        private String TopicImg;
        /**
         * Browse and reply counts are ints here and default to 0, whereas NewBlogbean keeps
         * similar counts as strings.
         */
        private int BrowseNumber;
        private int ReplyNumber;
        /**
         * IsHot is a String, not a boolean, so callers compare its text rather than testing it
         * directly.
         */
        private String IsHot;
        private String LinkName;
        private String LinkUrl;
        private String AppCommand;

        public String getAppCommand() {
            return AppCommand;
        }

        public String getGid() {
            return Gid;
        }

        public void setGid(String Gid) {
            this.Gid = Gid;
        }

        public String getTopic() {
            return Topic;
        }

        public void setTopic(String Topic) {
            this.Topic = Topic;
        }

        public String getTopicImg() {
            return TopicImg;
        }

        public void setTopicImg(String TopicImg) {
            this.TopicImg = TopicImg;
        }

        public int getBrowseNumber() {
            return BrowseNumber;
        }

        public void setBrowseNumber(int BrowseNumber) {
            this.BrowseNumber = BrowseNumber;
        }

        public int getReplyNumber() {
            return ReplyNumber;
        }

        public void setReplyNumber(int ReplyNumber) {
            this.ReplyNumber = ReplyNumber;
        }

        public String getIsHot() {
            return IsHot;
        }

        public void setIsHot(String IsHot) {
            this.IsHot = IsHot;
        }

        public String getLinkName() {
            return LinkName;
        }

        public void setLinkName(String LinkName) {
            this.LinkName = LinkName;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }

        public void setLinkUrl(String LinkUrl) {
            this.LinkUrl = LinkUrl;
        }
    }
}
