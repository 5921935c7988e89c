/*
 * Describes one payment channel with its id, code, name, numeric status and sort order, the orders
 * and clients it supports, a logo and a selection flag.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class GetPayChannelListBean {
	
	private String ChannelId;
	private String ChannelCode;
	private String ChannelName;
	/**
	 * Status and Sort are primitives and read 0 when never set.
	 */
	private int Status;
	private int Sort;
	private String SupportOrder;
	private String SupportClient;
	private String Logo;
	/**
	 * The only field with an initializer, so a new instance starts unselected; setChecked changes
	 * it on this channel alone and nothing here clears it on others.
	 */
	private boolean isChecked = false;

	/**
	 * A channel without a logo yields an empty string rather than null; the other string getters
	 * return null when unset.
	 */
	public String getLogo() {
		return Logo == null ? "" : Logo;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}
	
	public String getChannelId() {
		return ChannelId;
	}
	
	public void setChannelId(String ChannelId) {
		this.ChannelId = ChannelId;
	}
	
	public String getChannelCode() {
		return ChannelCode;
	}
	
	public void setChannelCode(String ChannelCode) {
		this.ChannelCode = ChannelCode;
	}
	
	public String getChannelName() {
		return ChannelName;
	}
	
	public void setChannelName(String ChannelName) {
		this.ChannelName = ChannelName;
	}
	
	public int getStatus() {
		return Status;
	}
	
	public void setStatus(int Status) {
		this.Status = Status;
	}
	
	public int getSort() {
		return Sort;
	}
	
	public void setSort(int Sort) {
		this.Sort = Sort;
	}
	
	public String getSupportOrder() {
		return SupportOrder;
	}
	
	public void setSupportOrder(String SupportOrder) {
		this.SupportOrder = SupportOrder;
	}
	
	public String getSupportClient() {
		return SupportClient;
	}
	
	public void setSupportClient(String SupportClient) {
		this.SupportClient = SupportClient;
	}
}
