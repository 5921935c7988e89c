/*
 * Holds the data for a reply comment: parent and root ids, the replied-to user's id and name, the
 * text, an article id and a focus flag.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class LoadReplyCommentBean {
	/**
	 * Every string starts non-null, as empty text here or the literal in ivFocus, so a getter
	 * returns null only after its setter has been given null.
	 */
	private String ParentGid = "";
	private String RootGid = "";
	private String ReplyUserGid = "";
	private String ReplyUserName = "";
	private String Content = "";
	
	private String articleGid = "";
	
	/**
	 * ivFocus is text, not a boolean, and starts as the literal "否", so any code testing it must
	 * compare strings.
	 */
	private String ivFocus = "否";

	public String getIvFocus() {
		return ivFocus;
	}

	public void setIvFocus(String ivFocus) {
		this.ivFocus = ivFocus;
	}

	public String getArticleGid() {
		return articleGid;
	}

	public void setArticleGid(String articleGid) {
		this.articleGid = articleGid;
	}

	public String getParentGid() {
		return ParentGid;
	}

	public void setParentGid(String parentGid) {
		ParentGid = parentGid;
	}

	public String getRootGid() {
		return RootGid;
	}

	public void setRootGid(String rootGid) {
		RootGid = rootGid;
	}

	public String getReplyUserGid() {
		return ReplyUserGid;
	}

	public void setReplyUserGid(String replyUserGid) {
		ReplyUserGid = replyUserGid;
	}

	public String getReplyUserName() {
		return ReplyUserName;
	}

	public void setReplyUserName(String replyUserName) {
		ReplyUserName = replyUserName;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}
