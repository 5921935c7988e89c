/*
 * Holds a response with a status string, a message and a Data object whose single tn field is a
 * string; Data is null until set, so getData().getTn() needs a null check first.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class GetUnionpayPrepayBean {
	
	private String Status;
	private String Message;
	private DataBean Data;
	
	public String getStatus() {
		return Status;
	}
	
	public void setStatus(String Status) {
		this.Status = Status;
	}
	
	public String getMessage() {
		return Message;
	}
	
	public void setMessage(String Message) {
		this.Message = Message;
	}
	
	public DataBean getData() {
		return Data;
	}
	
	public void setData(DataBean Data) {
		this.Data = Data;
	}
	
	public static class DataBean {
		
		private String tn;
		
		public String getTn() {
			return tn;
		}
		
		public void setTn(String tn) {
			this.tn = tn;
		}
	}
}
