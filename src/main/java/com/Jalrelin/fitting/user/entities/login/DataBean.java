/*
 * Pairs a Type string with a list of InfoBean entries. JsonDataBean holds a list of these, and
 * Lists stays null until setLists is called.
 */
package com.Jalrelin.fitting.user.entities.login;

import java.io.Serializable;
import java.util.List;

public class DataBean implements Serializable{
	private String Type;
	private List<InfoBean> Lists;
	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public List<InfoBean> getLists() {
		return Lists;
	}

	public void setLists(List<InfoBean> lists) {
		Lists = lists;
	}
}
