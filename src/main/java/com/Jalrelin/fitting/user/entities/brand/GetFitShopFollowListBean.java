/*
 * Wraps a service response made of a version string, an exception flag and a list of followed
 * shops, each with a Gid, a name and a logo URL. Every accessor passes its value straight through.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.util.List;

public class GetFitShopFollowListBean {
	
	private String ServiceVersion;
	/**
	 * HasException is a primitive and reads false when never set, while ObjectData stays null
	 * until set, so callers must handle a null list.
	 */
	private boolean HasException;
	private List<ObjectDataBean> ObjectData;
	
	public String getServiceVersion() {
		return ServiceVersion;
	}
	
	public void setServiceVersion(String serviceVersion) {
		ServiceVersion = serviceVersion;
	}
	
	public boolean isHasException() {
		return HasException;
	}
	
	public void setHasException(boolean hasException) {
		HasException = hasException;
	}
	
	public List<ObjectDataBean> getObjectData() {
		return ObjectData;
	}
	
	public void setObjectData(List<ObjectDataBean> objectData) {
		ObjectData = objectData;
	}
	
	public static class ObjectDataBean {
		
		private String Gid;
		private String ShopName;
		private String LogoUrl;
		
		public String getGid() {
			return Gid;
		}
		
		public void setGid(String Gid) {
			this.Gid = Gid;
		}
		
		public String getShopName() {
			return ShopName;
		}
		
		public void setShopName(String ShopName) {
			this.ShopName = ShopName;
		}
		
		public String getLogoUrl() {
			return LogoUrl;
		}
		
		public void setLogoUrl(String LogoUrl) {
			this.LogoUrl = LogoUrl;
		}
	}
}
