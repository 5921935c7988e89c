/*
 * Holds one customer's profile as a mutable object: identity and contact text, body measurements
 * as whole numbers, three balance amounts, invitation and account details, and a nested
 * JsonDataBean tree. Every field is private and is reached only through get/set pairs. There is no
 * validation and no logic that links one field to another, so a getter returns whatever its setter
 * stored, except the share URL getter, which turns null into an empty string. The class implements
 * Serializable, as do JsonDataBean, DataBean and InfoBean, so the whole object graph can pass
 * through Java serialization as one unit.
 */
package com.Jalrelin.fitting.user.entities.login;

import java.io.Serializable;

public class CustomerUserBean implements Serializable{

	private String ShareManageClickUrl;
	/**
	 * Returns an empty string in place of null, so callers can concatenate or compare it without a
	 * null check. The field itself still holds null after setShareManageClickUrl(null); only this
	 * getter hides it.
	 */
	public String getShareManageClickUrl() {
		return ShareManageClickUrl==null?"":ShareManageClickUrl;
	}

	public void setShareManageClickUrl(String shareManageClickUrl) {
		ShareManageClickUrl = shareManageClickUrl;
	}

	/**
	 * The whole nested tree hangs off this one reference: JsonDataBean holds DataBean lists, which
	 * hold InfoBean entries. The reference starts as null and, unlike the share URL, its getter
	 * gives no empty default.
	 */
	private JsonDataBean JsonData;
	public JsonDataBean getJsonData() {
		return JsonData;
	}

	public void setJsonData(JsonDataBean jsonData) {
		JsonData = jsonData;
	}

	/**
	 * This pair and the isIsModify/setIsModify pair below both read and write the same IsModify
	 * field. Under JavaBean naming the flag therefore shows up as two properties, modify and
	 * isModify, and a write through either one is seen by both.
	 */
	public boolean isModify() {
		return IsModify;
	}

	public void setModify(boolean modify) {
		IsModify = modify;
	}

	private boolean IsModify;

	/**
	 * The three balances are stored separately, and nothing here derives AllBalance from
	 * CommissionBalance and WalletBalance, so the total is only as current as the last
	 * setAllBalance call.
	 */
	private double CommissionBalance;

	public double getCommissionBalance() {
		return CommissionBalance;
	}

	public void setCommissionBalance(double commissionBalance) {
		CommissionBalance = commissionBalance;
	}

	private double WalletBalance;

	public double getWalletBalance() {
		return WalletBalance;
	}

	public void setWalletBalance(double walletBalance) {
		WalletBalance = walletBalance;
	}

	private double AllBalance;

	public double getAllBalance() {
		return AllBalance;
	}

	public void setAllBalance(double allBalance) {
		AllBalance = allBalance;
	}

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

	public void setIsModify(boolean isModify) {
		IsModify = isModify;
	}

	private String Gid;
	private String CustomerNo;
	private String RealName;
	private String CustomerStatus;
	private String Password;
	private String HeadUrl;
	private String NickName;
	private String Sex;
	/**
	 * Birthday and the other date fields (LastLoginDate, CreateDate and ModifyDate) are plain
	 * strings, and no format is enforced or parsed here.
	 */
	private String Birthday;
	private String Phone;
	private String Email;
	/**
	 * The measurements are ints, so an unset one reads as 0 rather than null, and a caller must
	 * round or truncate a fractional value before setting it.
	 */
	private int Height;
	private int Weight;
	private int Bust;
	private int Waist;
	private int Hip;
	private String Signature;
	private String InviterCode;
	/**
	 * CustomerId is an int, unlike the string-typed Gid and CustomerNo, so when unset it reads as
	 * 0 while they read as null.
	 */
	private int CustomerId;
	private String LastLoginDate;
	private String Remark;
	private String CreateDate;
	private String ModifyDate;
	private String RowStamp;
	private String CustomerLevel;
	private int ChangeCount;
	/**
	 * Stored as one raw string; nothing in this class parses or checks it.
	 */
	private String PrimaryKeysJSON;
	private String TerminalId;
	private String InviterUrl;
	private String InviterType;
	private String InviterStore;
	private String ImageDiagnosisUrl;
	private String IsAuthentication;
	private String WXName;
	private String QQName;

	public String getGid() {
		return Gid;
	}

	public void setGid(String gid) {
		Gid = gid;
	}

	public String getCustomerNo() {
		return CustomerNo;
	}

	public void setCustomerNo(String customerNo) {
		CustomerNo = customerNo;
	}

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getCustomerStatus() {
		return CustomerStatus;
	}

	public void setCustomerStatus(String customerStatus) {
		CustomerStatus = customerStatus;
	}

	public String getPassword() {
		return Password;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public String getHeadUrl() {
		return HeadUrl;
	}

	public void setHeadUrl(String headUrl) {
		HeadUrl = headUrl;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getBirthday() {
		return Birthday;
	}

	public void setBirthday(String birthday) {
		Birthday = birthday;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public int getHeight() {
		return Height;
	}

	public void setHeight(int height) {
		Height = height;
	}

	public int getWeight() {
		return Weight;
	}

	public void setWeight(int weight) {
		Weight = weight;
	}

	public int getBust() {
		return Bust;
	}

	public void setBust(int bust) {
		Bust = bust;
	}

	public int getWaist() {
		return Waist;
	}

	public void setWaist(int waist) {
		Waist = waist;
	}

	public int getHip() {
		return Hip;
	}

	public void setHip(int hip) {
		Hip = hip;
	}

	public String getSignature() {
		return Signature;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	public String getInviterCode() {
		return InviterCode;
	}

	public void setInviterCode(String inviterCode) {
		InviterCode = inviterCode;
	}

	public int getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}

	public String getLastLoginDate() {
		return LastLoginDate;
	}

	public void setLastLoginDate(String lastLoginDate) {
		LastLoginDate = lastLoginDate;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getModifyDate() {
		return ModifyDate;
	}

	public void setModifyDate(String modifyDate) {
		ModifyDate = modifyDate;
	}

	public String getRowStamp() {
		return RowStamp;
	}

	public void setRowStamp(String rowStamp) {
		RowStamp = rowStamp;
	}

	public String getCustomerLevel() {
		return CustomerLevel;
	}

	public void setCustomerLevel(String customerLevel) {
		CustomerLevel = customerLevel;
	}

	public int getChangeCount() {
		return ChangeCount;
	}

	public void setChangeCount(int changeCount) {
		ChangeCount = changeCount;
	}

	public String getPrimaryKeysJSON() {
		return PrimaryKeysJSON;
	}

	public void setPrimaryKeysJSON(String primaryKeysJSON) {
		PrimaryKeysJSON = primaryKeysJSON;
	}

	public String getTerminalId() {
		return TerminalId;
	}

	public void setTerminalId(String terminalId) {
		TerminalId = terminalId;
	}

	public String getInviterUrl() {
		return InviterUrl;
	}

	public void setInviterUrl(String inviterUrl) {
		InviterUrl = inviterUrl;
	}

	public String getInviterType() {
		return InviterType;
	}

	public void setInviterType(String inviterType) {
		InviterType = inviterType;
	}

	public String getInviterStore() {
		return InviterStore;
	}

	public void setInviterStore(String inviterStore) {
		InviterStore = inviterStore;
	}

	public String getImageDiagnosisUrl() {
		return ImageDiagnosisUrl;
	}

	public void setImageDiagnosisUrl(String imageDiagnosisUrl) {
		ImageDiagnosisUrl = imageDiagnosisUrl;
	}

	public String getIsAuthentication() {
		return IsAuthentication;
	}

	public void setIsAuthentication(String isAuthentication) {
		IsAuthentication = isAuthentication;
	}

	public String getWXName() {
		return WXName;
	}

	public void setWXName(String wxName) {
		WXName = wxName;
	}

	public String getQQName() {
		return QQName;
	}

	public void setQQName(String qqName) {
		QQName = qqName;
	}
}
