/*
 * Holds one order-level review: the reviewer's display fields, an order reference, two string
 * scores and a numeric Grade that all start at 5.0, and several free-text or flag strings. It is
 * Serializable, so a filled instance can be passed whole wherever Java serialization is accepted.
 * Only getGradeLabel, getIsChooseAsst and getIsLikeFitWay turn null into ""; every other object
 * getter returns the stored value as is.
 */
package com.Jalrelin.fitting.user.entities.assess;

import java.io.Serializable;

public class AsstCommentBean implements Serializable {
    /**
     * GradeLabel : 服务态度特别棒，特别是物流，和客服，真的很贴心
     * CommentGrade : 5.0
     * CommentContent : 好评
     * ServerAttitude : 5.0
     * <p>
     * Grade:5.0
     * IsChooseAsst:1
     * IsLikeFitWay：1
     */
    private String NickName;
    private String HeadUrl;
    private String PreOrderGid;

    /**
     * Scores are kept as strings, so a new bean reports "5.0" for CommentGrade and ServerAttitude
     * until a setter replaces them.
     */
    private String CommentGrade = "5.0";
    private String CommentContent = "";
    private String ServerAttitude = "5.0";

    /**
     * Unlike the string scores, Grade is a double; it starts at 5.0 and cannot be null.
     */
    private double Grade = 5.0;
    private String GradeLabel;
    private String IsChooseAsst = "";
    private String IsLikeFitWay = "";

    public double getGrade() {
        return Grade;
    }

    public void setGrade(double grade) {
        Grade = grade;
    }

    /**
     * Returns "" rather than null, since GradeLabel has no initial value.
     */
    public String getGradeLabel() {
        return GradeLabel == null ? "" : GradeLabel;
    }

    public void setGradeLabel(String gradeLabel) {
        GradeLabel = gradeLabel;
    }

    public String getIsChooseAsst() {
        return IsChooseAsst == null ? "" : IsChooseAsst;
    }

    public void setIsChooseAsst(String isChooseAsst) {
        IsChooseAsst = isChooseAsst;
    }

    public String getIsLikeFitWay() {
        return IsLikeFitWay == null ? "" : IsLikeFitWay;
    }

    public void setIsLikeFitWay(String isLikeFitWay) {
        IsLikeFitWay = isLikeFitWay;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public String getPreOrderGid() {
        return PreOrderGid;
    }

    public void setPreOrderGid(String preOrderGid) {
        PreOrderGid = preOrderGid;
    }

    public String getCommentGrade() {
        return CommentGrade;
    }

    public void setCommentGrade(String commentGrade) {
        CommentGrade = commentGrade;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public String getServerAttitude() {
        return ServerAttitude;
    }

    public void setServerAttitude(String serverAttitude) {
        ServerAttitude = serverAttitude;
    }

}
