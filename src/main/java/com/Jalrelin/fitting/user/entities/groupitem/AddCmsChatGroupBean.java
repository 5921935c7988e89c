/*
 * Holds a service reply with a HasException flag, a version string and an ObjectData part that
 * carries Status, Message and Data. All are plain values with no checks and no defaults beyond
 * Java's own, which are null and false.
 */
package com.Jalrelin.fitting.user.entities.groupitem;

public class AddCmsChatGroupBean
{

	private ObjectDataBean ObjectData;
	private String ServiceVersion;
	private boolean HasException;

	public ObjectDataBean getObjectData()
	{
		return ObjectData;
	}

	public void setObjectData(ObjectDataBean ObjectData)
	{
		this.ObjectData = ObjectData;
	}

	public String getServiceVersion()
	{
		return ServiceVersion;
	}

	public void setServiceVersion(String ServiceVersion)
	{
		this.ServiceVersion = ServiceVersion;
	}

	public boolean isHasException()
	{
		return HasException;
	}

	public void setHasException(boolean HasException)
	{
		this.HasException = HasException;
	}

	/**
	 * Status, Message and Data are stored exactly as set; nothing here interprets Status or parses
	 * Data.
	 */
	public static class ObjectDataBean
	{
		private String Status;
		private String Message;
		private String Data;

		public String getStatus()
		{
			return Status;
		}

		public void setStatus(String Status)
		{
			this.Status = Status;
		}

		public String getMessage()
		{
			return Message;
		}

		public void setMessage(String Message)
		{
			this.Message = Message;
		}

		public String getData()
		{
			return Data;
		}

		public void setData(String Data)
		{
			this.Data = Data;
		}
	}
}
