/*
 * Holds a response whose payload is a single int plus status and message strings; Data reads 0
 * when never set, which cannot be told apart from a real 0.
 */
package com.Jalrelin.fitting.user.entities.brand;

public class IntegerResultBean {
	
	private int Data;
	private String Status;
	private String Message;
	
	public int getData() {
		return Data;
	}
	
	public void setData(int Data) {
		this.Data = Data;
	}
	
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
}
