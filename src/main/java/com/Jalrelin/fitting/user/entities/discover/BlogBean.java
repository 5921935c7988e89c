/*
 * Holds one item as a flat bean whose getters never return null for strings or lists. Each String
 * getter maps a null field to "", and each list getter maps null to a new empty ArrayList. Setters
 * store whatever they are given, including null, so the stored field and the value read back can
 * differ. CreateUser is the only reference getter that still returns null, and isOpen is a plain
 * boolean that starts false.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so any object assigned to CreateUser or placed in its lists must be
 * serializable for java.io serialization of the whole bean to succeed.
 */
public class BlogBean implements Serializable {
    private String Gid;
    private String UserGid;
    private String Blog;
    private String Topics;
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
    private String PageRowNumber;
    private String IsThumbsUp;
    /**
     * Starts false and changes only through setOpen. The isOpen()/setOpen() pair exposes it as
     * bean property open.
     */
    private boolean isOpen = false;
    private CreateUserBean CreateUser;
    private List<ImgListBean> ImgList;
    private List<TopRepliesBean> TopReplies;
    private List<TopLikeUsers> TopLikeUsers;
    /**
     * Starts with a fixed non-empty default, so getShow_type() returns that text until a setter
     * call. After setShow_type(null) the getter returns "", not the default, because only the
     * field's null check applies.
     */
    private String show_type = "纯文字";
    private ArrayList<String> TopicNames;

    /**
     * Same null-to-empty pattern as every String getter below. After setGid(null), getGid()
     * returns "" and getGid().isEmpty() is true, so null and "" cannot be told apart through the
     * getter.
     */
    public String getGid() {
        return Gid == null ? "" : Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getUserGid() {
        return UserGid == null ? "" : UserGid;
    }

    public void setUserGid(String UserGid) {
        this.UserGid = UserGid;
    }

    public String getBlog() {
        return Blog == null ? "" : Blog;
    }

    public void setBlog(String Blog) {
        this.Blog = Blog;
    }

    public String getTopics() {
        return Topics == null ? "" : Topics;
    }

    public void setTopics(String Topics) {
        this.Topics = Topics;
    }

    /**
     * The counters are Strings, and an unset one reads as "". Integer.parseInt on that throws
     * NumberFormatException, so check isEmpty() before parsing.
     */
    public String getBrowseNumber() {
        return BrowseNumber == null ? "" : BrowseNumber;
    }

    public void setBrowseNumber(String BrowseNumber) {
        this.BrowseNumber = BrowseNumber;
    }

    public String getReplyNumber() {
        return ReplyNumber == null ? "" : ReplyNumber;
    }

    public void setReplyNumber(String ReplyNumber) {
        this.ReplyNumber = ReplyNumber;
    }

    public String getRelayNumber() {
        return RelayNumber == null ? "" : RelayNumber;
    }

    public void setRelayNumber(String RelayNumber) {
        this.RelayNumber = RelayNumber;
    }

    public String getThumbsUpNumber() {
        return ThumbsUpNumber == null ? "" : ThumbsUpNumber;
    }

    public void setThumbsUpNumber(String ThumbsUpNumber) {
        this.ThumbsUpNumber = ThumbsUpNumber;
    }

    public String getFavNumber() {
        return FavNumber == null ? "" : FavNumber;
    }

    public void setFavNumber(String FavNumber) {
        this.FavNumber = FavNumber;
    }

    public String getIsTop() {
        return IsTop == null ? "" : IsTop;
    }

    public void setIsTop(String IsTop) {
        this.IsTop = IsTop;
    }

    public String getIsDelete() {
        return IsDelete == null ? "" : IsDelete;
    }

    public void setIsDelete(String IsDelete) {
        this.IsDelete = IsDelete;
    }

    public String getRecommendSort() {
        return RecommendSort == null ? "" : RecommendSort;
    }

    public void setRecommendSort(String RecommendSort) {
        this.RecommendSort = RecommendSort;
    }

    public String getNickName() {
        return NickName == null ? "" : NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadUrl() {
        return HeadUrl == null ? "" : HeadUrl;
    }

    public void setHeadUrl(String HeadUrl) {
        this.HeadUrl = HeadUrl;
    }

    public String getCreateDate() {
        return CreateDate == null ? "" : CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getIsThumbsUp() {
        return IsThumbsUp == null ? "" : IsThumbsUp;
    }

    public void setIsThumbsUp(String IsThumbsUp) {
        this.IsThumbsUp = IsThumbsUp;
    }

    public String getPageRowNumber() {
        return PageRowNumber == null ? "" : PageRowNumber;
    }

    public void setPageRowNumber(String PageRowNumber) {
        this.PageRowNumber = PageRowNumber;
    }

    /**
     * Unlike the other getters, this passes null through, so callers must check it before use.
     */
    public CreateUserBean getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(CreateUserBean CreateUser) {
        this.CreateUser = CreateUser;
    }

    /**
     * Returns a fresh ArrayList each time ImgList is null and does not keep it, so additions to
     * that returned list disappear. setImgList must be called first for changes to persist.
     * getTopReplies, getTopLikeUsers and getTopicNames behave the same way.
     */
    public List<ImgListBean> getImgList() {
        return ImgList == null ? new ArrayList<>() : ImgList;
    }

    public void setImgList(List<ImgListBean> ImgList) {
        this.ImgList = ImgList;
    }

    public List<TopRepliesBean> getTopReplies() {
        return TopReplies == null ? new ArrayList<>() : TopReplies;
    }

    public void setTopReplies(List<TopRepliesBean> TopReplies) {
        this.TopReplies = TopReplies;
    }

    public List<TopLikeUsers> getTopLikeUsers() {
        return TopLikeUsers == null ? new ArrayList<>() : TopLikeUsers;
    }

    public void setTopLikeUsers(List<TopLikeUsers> TopLikeUsers) {
        this.TopLikeUsers = TopLikeUsers;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getShow_type() {
        return show_type == null ? "" : show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    /**
     * Declared as ArrayList rather than List in both the getter and the setter, so callers must
     * supply an ArrayList and receive one back.
     */
    public ArrayList<String> getTopicNames() {
        return this.TopicNames == null ? new ArrayList<>() : this.TopicNames;
    }

    public void setTopicNames(ArrayList<String> TopicNames) {
        this.TopicNames = TopicNames;
    }
}
