/*
 * Holds one configuration entry as a key, title and value, together with audit fields for who
 * created and changed it and when, a row stamp, a change count and a JSON string of primary keys.
 * Every field is a plain mutable value with no validation, and dates and the row stamp are kept as
 * strings, never parsed. toString renders every field except AppCommand.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class GetFitConfigBean {
	
    private String AppCommand;
    private String Version;
    /**
     * IsModify and ChangeCount are primitives, so they read false and 0 when never set.
     */
    private boolean IsModify;
    private String Gid;
    private String ConfigKey;
    private String ConfigTitle;
    private String ConfigValue;
    private String Url;
    private String CreateUserGid;
    /**
     * Stored as text in whatever format it arrives; no comparison or parsing happens here, and the
     * same holds for ModifyDate.
     */
    private String CreateDate;
    private String ModifyUserGid;
    private String ModifyDate;
    private String RowStamp;
    private String Remark;
    private int ChangeCount;
    private String PrimaryKeysJSON;
	
	
	public String getAppCommand() {
		return AppCommand;
	}

	/**
	 * The parameter is lowercase and the field capitalised, so the assignment needs no this
	 * prefix; the other setters reuse the field name and therefore need it.
	 */
	public void setAppCommand(String appCommand) {
		AppCommand = appCommand;
	}

	public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * The doubled Is comes from adding the boolean getter prefix to a field already named
     * IsModify.
     */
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

    public String getConfigKey() {
        return ConfigKey;
    }

    public void setConfigKey(String ConfigKey) {
        this.ConfigKey = ConfigKey;
    }

    public String getConfigTitle() {
        return ConfigTitle;
    }

    public void setConfigTitle(String ConfigTitle) {
        this.ConfigTitle = ConfigTitle;
    }

    public String getConfigValue() {
        return ConfigValue;
    }

    public void setConfigValue(String ConfigValue) {
        this.ConfigValue = ConfigValue;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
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

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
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

	@Override
	public String toString() {
		// AppCommand is left out, so two beans differing only in AppCommand print the same; string
		// concatenation shows a null field as the text null.
		return "GetFitConfigBean{" +
				"Version='" + Version + '\'' +
				", IsModify=" + IsModify +
				", Gid='" + Gid + '\'' +
				", ConfigKey='" + ConfigKey + '\'' +
				", ConfigTitle='" + ConfigTitle + '\'' +
				", ConfigValue='" + ConfigValue + '\'' +
				", Url='" + Url + '\'' +
				", CreateUserGid='" + CreateUserGid + '\'' +
				", CreateDate='" + CreateDate + '\'' +
				", ModifyUserGid='" + ModifyUserGid + '\'' +
				", ModifyDate='" + ModifyDate + '\'' +
				", RowStamp='" + RowStamp + '\'' +
				", Remark='" + Remark + '\'' +
				", ChangeCount=" + ChangeCount +
				", PrimaryKeysJSON='" + PrimaryKeysJSON + '\'' +
				'}';
	}
}
