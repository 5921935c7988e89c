/*
 * Wraps a list of DataBean groups together with a Reason flag. This is the nested tree reached
 * through CustomerUserBean.getJsonData.
 */
package com.Jalrelin.fitting.user.entities.login;

import java.io.Serializable;
import java.util.List;

public class JsonDataBean implements Serializable{
	private List<DataBean> Data;
	private boolean Reason;

	public boolean isReason() {
		return Reason;
	}

	public void setReason(boolean reason) {
		Reason = reason;
	}

	public List<DataBean> getData() {
		return Data;
	}

	public void setData(List<DataBean> data) {
		Data = data;
	}
}
