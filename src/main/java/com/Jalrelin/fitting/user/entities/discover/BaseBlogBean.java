/*
 * Models one blog post in a feed: ids, text, topics, counters, author fields, images, top replies
 * and the users who liked it, plus two display fields for folding and layout type. Almost every
 * string getter turns null into "" and every list getter turns null into a new empty ArrayList, so
 * those readers never receive null; getCreateUser is the exception and may return null. The class
 * is Serializable, so under Java serialization every object held in its fields must be
 * serializable as well.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseBlogBean implements Serializable{

    private String Gid;
    private String UserGid;
    private String Blog;
    private String Topics;
    /**
     * The counters are strings, so a missing value reads as "" through the getters and must be
     * handled before it is parsed as a number.
     */
    private String BrowseNumber;
    private String ReplyNumber;
    private String RelayNumber;
    private String ThumbsUpNumber;
    private String IsThumbsUp;
    private String FavNumber;
    private String IsTop;
    private String IsDelete;
    private String RecommendSort;
    private String NickName;
    private String HeadUrl;
    private String CreateDate;
    private String PageRowNumber;
    private CreateUserBean CreateUser;//发布微博的用户
    private List<ImgListBean> ImgList;
    private List<TopRepliesBean> TopReplies;
    private List<TopLikeUsers> TopLikeUsers;//点赞的人
    /**
     * Starts false, meaning folded; only setOpen changes it.
     */
    private boolean isOpen = false;//是否展开默认折叠
    /**
     * Starts with a fixed default, but after setShow_type(null) the getter returns "" rather than
     * restoring that default.
     */
    private String show_type = "纯文字";//展示类型

    public String getGid() {
        return Gid ==null?"":Gid;
    }

    public void setGid(String gid) {
        Gid = gid;
    }

    public String getUserGid() {
        return UserGid ==null?"":UserGid;
    }

    public void setUserGid(String userGid) {
        UserGid = userGid;
    }

    public String getBlog() {
        return Blog ==null?"":Blog;
    }

    public void setBlog(String blog) {
        Blog = blog;
    }

    public String getTopics() {
        return Topics ==null?"":Topics;
    }

    public void setTopics(String topics) {
        Topics = topics;
    }

    public String getBrowseNumber() {
        return BrowseNumber ==null?"":BrowseNumber;
    }

    public void setBrowseNumber(String browseNumber) {
        BrowseNumber = browseNumber;
    }

    public String getReplyNumber() {
        return ReplyNumber ==null?"":ReplyNumber;
    }

    public void setReplyNumber(String replyNumber) {
        ReplyNumber = replyNumber;
    }

    public String getRelayNumber() {
        return RelayNumber ==null?"":RelayNumber;
    }

    public void setRelayNumber(String relayNumber) {
        RelayNumber = relayNumber;
    }

    public String getThumbsUpNumber() {
        return ThumbsUpNumber ==null?"":ThumbsUpNumber;
    }

    public void setThumbsUpNumber(String thumbsUpNumber) {
        ThumbsUpNumber = thumbsUpNumber;
    }

    public String getFavNumber() {
        return FavNumber ==null?"":FavNumber;
    }

    public void setFavNumber(String favNumber) {
        FavNumber = favNumber;
    }

    public String getIsTop() {
        return IsTop ==null?"":IsTop;
    }

    public void setIsTop(String isTop) {
        IsTop = isTop;
    }

    public String getIsDelete() {
        return IsDelete ==null?"":IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    public String getRecommendSort() {
        return RecommendSort ==null?"":RecommendSort;
    }

    public void setRecommendSort(String recommendSort) {
        RecommendSort = recommendSort;
    }

    public String getNickName() {
        return NickName ==null?"":NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadUrl() {
        return HeadUrl ==null?"":HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public String getCreateDate() {
        return CreateDate ==null?"":CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getIsThumbsUp() {
        return IsThumbsUp ==null?"":IsThumbsUp;
    }

    public void setIsThumbsUp(String isThumbsUp) {
        IsThumbsUp = isThumbsUp;
    }

    public String getPageRowNumber() {
        return PageRowNumber ==null?"":PageRowNumber;
    }

    public void setPageRowNumber(String pageRowNumber) {
        PageRowNumber = pageRowNumber;
    }

    public CreateUserBean getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(CreateUserBean createUser) {
        CreateUser = createUser;
    }

    /**
     * When ImgList is null this returns a new ArrayList that is not stored, so items added to it
     * are lost. For example, getImgList().add(img) on a fresh bean leaves ImgList null, and the
     * next call again returns an empty list; setImgList must be used to attach a list.
     */
    public List<ImgListBean> getImgList() {
        return ImgList ==null?new ArrayList<>():ImgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        ImgList = imgList;
    }

    public List<TopRepliesBean> getTopReplies() {
        return TopReplies ==null?new ArrayList<>():TopReplies;
    }

    public void setTopReplies(List<TopRepliesBean> topReplies) {
        TopReplies = topReplies;
    }

    /**
     * Follows the same null-to-empty rule as getImgList; the fully qualified type names the same
     * TopLikeUsers class that the field is declared with.
     */
    public List<com.Jalrelin.fitting.user.entities.discover.TopLikeUsers> getTopLikeUsers() {
        return TopLikeUsers ==null?new ArrayList<>():TopLikeUsers;
    }

    public void setTopLikeUsers(List<com.Jalrelin.fitting.user.entities.discover.TopLikeUsers> topLikeUsers) {
        TopLikeUsers = topLikeUsers;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getShow_type() {
        return show_type ==null?"":show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    /**
     * Declared after the accessors but, like any field, visible in the whole class; its getter
     * follows the list rule above and returns an unstored empty ArrayList when the field is null.
     */
    private ArrayList<String> TopicNames;

    public ArrayList<String> getTopicNames() {
        return TopicNames ==null?new ArrayList<>():TopicNames;
    }

    public void setTopicNames(ArrayList<String> topicNames) {
        TopicNames = topicNames;
    }
}
