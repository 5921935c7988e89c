/*
 * Flat record of one person's profile with account, contact, body measurement and bookkeeping
 * fields, exposed only through getters and setters with no logic or validation. Values pass in and
 * out unchanged. Strings and Object fields stay null until set, while int and boolean fields
 * default to 0 and false, so an unset measurement cannot be told apart from a real zero. No method
 * depends on another, so calls can happen in any order.
 */
package com.Jalrelin.fitting.user.entities.userinfo;

public class AsstInfoBean {

    /**
     * Identifier strings are kept as opaque text; nothing here checks their format or that they
     * refer to existing records.
     */
    private String Gid;
    private String OrgGid;
    private String AsstNo;
    private String RealName;
    private String AsstStatus;
    /**
     * Held as the exact string passed to setPassword and returned unchanged by getPassword; this
     * class applies no transformation.
     */
    private String Password;
    private String WorkStatus;
    private String WorkNo;
    private String HeadUrl;
    private String NickName;
    private String IdNumber;
    private String Sex;
    /**
     * Birthday and the date fields are plain strings, so no parsing or date checking happens here;
     * Age is a separate Object and is not computed from Birthday.
     */
    private String Birthday;
    /**
     * Typed Object rather than int, unlike AreaBean.AreaID, so it may hold null or any value type;
     * compare with care, since an Integer 5 and a Long 5 are not equal under equals.
     */
    private Object AreaId;
    private String City;
    private String Address;
    private String Phone;
    private String Email;
    /**
     * Measurements are plain ints with no unit or range check; negative values are accepted, and
     * an unset value reads 0.
     */
    private int Height;
    private int Weight;
    private int Bust;
    private int Waist;
    private int Hip;
    /**
     * These fields are typed Object and the setters accept anything, so check the runtime type
     * before casting a value read back.
     */
    private Object Signature;
    private Object Introduction;
    private Object Age;
    private String Remark;
    private Object CreateUserGid;
    private String CreateDate;
    private String ModifyUserGid;
    private Object ModifyDate;
    private String RowStamp;
    /**
     * Because the boolean is named IsModify, its accessors are isIsModify and setIsModify.
     */
    private boolean IsModify;
    /**
     * Nothing in this class increments it; it changes only through setChangeCount.
     */
    private int ChangeCount;
    /**
     * Kept as a raw string; this class does not parse it as JSON.
     */
    private String PrimaryKeysJSON;
    /**
     * Held as a string, so any comparison is textual, e.g. "10" sorts before "9".
     */
    private String Version;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public boolean isIsModify() {
        return IsModify;
    }

    public void setIsModify(boolean IsModify) {
        this.IsModify = IsModify;
    }

    public String getGid() {
        return Gid;
    }

    public void setGid(String Gid) {
        this.Gid = Gid;
    }

    public String getOrgGid() {
        return OrgGid;
    }

    public void setOrgGid(String OrgGid) {
        this.OrgGid = OrgGid;
    }

    public String getAsstNo() {
        return AsstNo;
    }

    public void setAsstNo(String AsstNo) {
        this.AsstNo = AsstNo;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getAsstStatus() {
        return AsstStatus;
    }

    public void setAsstStatus(String AsstStatus) {
        this.AsstStatus = AsstStatus;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getWorkStatus() {
        return WorkStatus;
    }

    public void setWorkStatus(String WorkStatus) {
        this.WorkStatus = WorkStatus;
    }

    public String getWorkNo() {
        return WorkNo;
    }

    public void setWorkNo(String WorkNo) {
        this.WorkNo = WorkNo;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String HeadUrl) {
        this.HeadUrl = HeadUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getIdNumber() {
        return IdNumber;
    }

    public void setIdNumber(String IdNumber) {
        this.IdNumber = IdNumber;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public Object getAreaId() {
        return AreaId;
    }

    public void setAreaId(Object AreaId) {
        this.AreaId = AreaId;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }

    public int getWeight() {
        return Weight;
    }

    public void setWeight(int Weight) {
        this.Weight = Weight;
    }

    public int getBust() {
        return Bust;
    }

    public void setBust(int Bust) {
        this.Bust = Bust;
    }

    public int getWaist() {
        return Waist;
    }

    public void setWaist(int Waist) {
        this.Waist = Waist;
    }

    public int getHip() {
        return Hip;
    }

    public void setHip(int Hip) {
        this.Hip = Hip;
    }

    public Object getSignature() {
        return Signature;
    }

    public void setSignature(Object Signature) {
        this.Signature = Signature;
    }

    public Object getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(Object Introduction) {
        this.Introduction = Introduction;
    }

    public Object getAge() {
        return Age;
    }

    public void setAge(Object Age) {
        this.Age = Age;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public Object getCreateUserGid() {
        return CreateUserGid;
    }

    public void setCreateUserGid(Object CreateUserGid) {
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

    public Object getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(Object ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getRowStamp() {
        return RowStamp;
    }

    public void setRowStamp(String RowStamp) {
        this.RowStamp = RowStamp;
    }

    public int getChangeCount() {
        return ChangeCount;
    }

    public void setChangeCount(int ChangeCount) {
        this.ChangeCount = ChangeCount;
    }

    public String getPrimaryKeysJSON() {
        return PrimaryKeysJSON;
    }

    public void setPrimaryKeysJSON(String PrimaryKeysJSON) {
        this.PrimaryKeysJSON = PrimaryKeysJSON;
    }
}
