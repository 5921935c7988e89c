/*
 * Describes one entry with nine String fields and two int fields behind plain getters and setters
 * with no defaults or checks; Strings read as null until set and ints as 0.
 */
package com.Jalrelin.fitting.user.entities.orderitem;

public class ExpressCompanyBean {

    private String Gid;
    private String ExpressName;
    private String ExpressCode;
    /**
     * Sort is an int, so an entry never given one reads as 0 and ties with any entry set to 0;
     * nothing in this class orders entries by it.
     */
    private int Sort;
    private String CreateUserGid;
    /**
     * The dates are plain Strings with no parsing or format check, so comparing two with compareTo
     * orders them by characters, which matches time order only when both use the same zero-padded
     * layout.
     */
    private String CreateDate;
    private String ModifyUserGid;
    private String ModifyDate;
    private String RowStamp;
    private String ExpressLogo;
    /**
     * Stored alongside the entry data and, like Sort, reads as 0 when never set.
     */
    private int PageRowNumber;


    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public void setExpressName(String ExpressName) {
        this.ExpressName = ExpressName;
    }

    public String getExpressCode() {
        return ExpressCode;
    }

    public void setExpressCode(String ExpressCode) {
        this.ExpressCode = ExpressCode;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public String getCreateUserGid() {
        return CreateUserGid;
    }

    public void setCreateUserGid(String CreateUserGid) {
        this.CreateUserGid = CreateUserGid;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getModifyUserGid() {
        return ModifyUserGid;
    }

    public void setModifyUserGid(String ModifyUserGid) {
        this.ModifyUserGid = ModifyUserGid;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getRowStamp() {
        return RowStamp;
    }

    public void setRowStamp(String RowStamp) {
        this.RowStamp = RowStamp;
    }

    public String getExpressLogo() {
        return ExpressLogo;
    }

    public void setExpressLogo(String ExpressLogo) {
        this.ExpressLogo = ExpressLogo;
    }

    public int getPageRowNumber() {
        return PageRowNumber;
    }

    public void setPageRowNumber(int PageRowNumber) {
        this.PageRowNumber = PageRowNumber;
    }
}
