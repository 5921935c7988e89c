/*
 * Holds a token, phone number, confirmation flag, nickname and Gid. The token, phone and nickname
 * getters turn null into an empty string, so callers of those three never receive null, while
 * getGid can still return null.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class JsCallBackDataBean {
	
    private String Token;
    private String Telephone;
    private boolean IsConfirm;
    private String NickName;
    private String Gid;
	
	public String getToken() {
		return Token == null ? "" : Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getTelephone() {
		return Telephone == null ? "" : Telephone;
	}
	
	public void setTelephone(String telephone) {
		Telephone = telephone;
	}
	
	public boolean isConfirm() {
		return IsConfirm;
	}
	
	public void setConfirm(boolean confirm) {
		IsConfirm = confirm;
	}
	
	public String getNickName() {
		return NickName == null ? "" : NickName;
	}
	
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	
	public String getGid() {
		return Gid;
	}
	
	public void setGid(String gid) {
		Gid = gid;
	}
}
