/*
 * Carries the fields of one login result: login, user and organisation identifiers, an int status,
 * an error string, the login date and names, a token, and UAT with its int companion UATET. It is
 * a plain holder with one get/set pair per field and no checks. Its only defaults are Java's own,
 * null for strings and 0 for ints. Unlike the customer beans, it does not implement Serializable.
 */
package com.Jalrelin.fitting.user.entities.login;

public class LoginBean {

    private String LoginGid;
    private String UserGid;
    /**
     * Status is an int here, while ObjectStatusBean and StringStatusBean keep Status as a String,
     * so the values cannot be compared across these types without a conversion.
     */
    private int Status;
    private String LoginDate;
    private String Error;
    private String OrgGid;
    private int UATET;
    private String UserId;
    private String Token;
    private String LoginName;
    private String UserName;
    private String UAT;

    public String getLoginGid() {
        return LoginGid;
    }

    public void setLoginGid(String LoginGid) {
        this.LoginGid = LoginGid;
    }

    public String getUserGid() {
        return UserGid;
    }

    public void setUserGid(String UserGid) {
        this.UserGid = UserGid;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getLoginDate() {
        return LoginDate;
    }

    public void setLoginDate(String LoginDate) {
        this.LoginDate = LoginDate;
    }

    public String getError() {
        return Error;
    }

    public void setError(String Error) {
        this.Error = Error;
    }

    public String getOrgGid() {
        return OrgGid;
    }

    public void setOrgGid(String OrgGid) {
        this.OrgGid = OrgGid;
    }

    public int getUATET() {
        return UATET;
    }

    public void setUATET(int UATET) {
        this.UATET = UATET;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUAT() {
        return UAT;
    }

    public void setUAT(String UAT) {
        this.UAT = UAT;
    }
}
