/*
 * Models a paged list reply of chat group users. The top level carries ObjectData, an error
 * holder, a HasException flag and a few untyped fields. ObjectData adds paging numbers and a
 * ReturnObject list. Each entry in that list has its own gid, head url and nickname, plus a nested
 * Customer record that in turn holds a CurrentFashionTag. Every class here is Serializable, so the
 * whole tree can be passed as one object. Entries also carry an ischoosed flag that callers can
 * toggle for selection.
 */
package com.Jalrelin.fitting.user.entities.groupitem;

import java.io.Serializable;
import java.util.List;

public class GetCmsChatGroupUserListBean implements Serializable
{

	/**
	 * Null when the reply lacked it, so callers must check it before reading paging data or
	 * entries.
	 */
	private ObjectDataBean ObjectData;
	/**
	 * Fields typed Object accept any value. Java serialization of the tree throws
	 * NotSerializableException if one of them holds something that is not Serializable.
	 */
	private Object UniqueKey;
	/**
	 * The type here is the nested Exception class below, not java.lang.Exception. Inside this
	 * class, a member class named Exception shadows the java.lang name. It carries only a Message.
	 */
	private Exception Exception;
	private Object MethodName;
	private Object SourceMethodName;
	private String ServiceVersion;
	private Object Tag;
	/**
	 * Defaults to false, so a reply that omits it reads as having no exception.
	 */
	private boolean HasException;

	public ObjectDataBean getObjectData()
	{
		return ObjectData;
	}

	public void setObjectData(ObjectDataBean ObjectData)
	{
		this.ObjectData = ObjectData;
	}

	public Exception getException()
	{
		return Exception;
	}

	public void setException(Exception exception)
	{
		Exception = exception;
	}

	public Object getUniqueKey()
	{
		return UniqueKey;
	}

	public void setUniqueKey(Object UniqueKey)
	{
		this.UniqueKey = UniqueKey;
	}

	public Object getMethodName()
	{
		return MethodName;
	}

	public void setMethodName(Object MethodName)
	{
		this.MethodName = MethodName;
	}

	public Object getSourceMethodName()
	{
		return SourceMethodName;
	}

	public void setSourceMethodName(Object SourceMethodName)
	{
		this.SourceMethodName = SourceMethodName;
	}

	public String getServiceVersion()
	{
		return ServiceVersion;
	}

	public void setServiceVersion(String ServiceVersion)
	{
		this.ServiceVersion = ServiceVersion;
	}

	public Object getTag()
	{
		return Tag;
	}

	public void setTag(Object Tag)
	{
		this.Tag = Tag;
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
	 * Static nested, so it can be built and serialized on its own without an outer bean.
	 */
	public static class ObjectDataBean implements Serializable
	{
		/**
		 * Paging numbers default to 0 when absent. The class only stores them; nothing here checks
		 * that CurrentPage lies within PageCount or that the list size matches PageSize.
		 */
		private int CurrentPage;
		private int PageSize;
		private Object RouteUrl;
		private Object RouteUrlPageName;
		private Object ErrorString;
		private Object Tag;
		private int RowsCount;
		private int PageCount;
		/**
		 * May be null as well as empty. getReturnObject hands back this same list, so edits made
		 * through it change the bean.
		 */
		private List<ReturnObjectBean> ReturnObject;

		public int getRowsCount()
		{
			return RowsCount;
		}

		public void setRowsCount(int RowsCount)
		{
			this.RowsCount = RowsCount;
		}

		public int getPageCount()
		{
			return PageCount;
		}

		public void setPageCount(int PageCount)
		{
			this.PageCount = PageCount;
		}

		public int getCurrentPage()
		{
			return CurrentPage;
		}

		public void setCurrentPage(int CurrentPage)
		{
			this.CurrentPage = CurrentPage;
		}

		public int getPageSize()
		{
			return PageSize;
		}

		public void setPageSize(int PageSize)
		{
			this.PageSize = PageSize;
		}

		public Object getRouteUrl()
		{
			return RouteUrl;
		}

		public void setRouteUrl(Object RouteUrl)
		{
			this.RouteUrl = RouteUrl;
		}

		public Object getRouteUrlPageName()
		{
			return RouteUrlPageName;
		}

		public void setRouteUrlPageName(Object RouteUrlPageName)
		{
			this.RouteUrlPageName = RouteUrlPageName;
		}

		public Object getErrorString()
		{
			return ErrorString;
		}

		public void setErrorString(Object ErrorString)
		{
			this.ErrorString = ErrorString;
		}

		public Object getTag()
		{
			return Tag;
		}

		public void setTag(Object Tag)
		{
			this.Tag = Tag;
		}


		public List<ReturnObjectBean> getReturnObject()
		{
			return ReturnObject;
		}

		public void setReturnObject(List<ReturnObjectBean> ReturnObject)
		{
			this.ReturnObject = ReturnObject;
		}

		public static class ReturnObjectBean implements Serializable
		{
			private String Gid;
			private Object CertifiedUI;
			/**
			 * HeadUrl, NickName and Gid here are separate from the fields of the same names in
			 * Customer; setting one level never updates the other.
			 */
			private String HeadUrl;
			private String NickName;
			private Object TypeName;
			private String IsGroup;
			/**
			 * getCustomer returns this value as stored, null included, so check it before reading
			 * its fields.
			 */
			private CustomerBean Customer;

			/**
			 * Starts false for each new entry. setIschoosed toggles it, and the bean carries it
			 * alongside the reply fields.
			 */
			private boolean ischoosed = false;

			public boolean isIschoosed()
			{
				return ischoosed;
			}

			public void setIschoosed(boolean ischoosed)
			{
				this.ischoosed = ischoosed;
			}

			public String getGid()
			{
				return Gid;
			}

			public void setGid(String Gid)
			{
				this.Gid = Gid;
			}

			public Object getCertifiedUI()
			{
				return CertifiedUI;
			}

			public void setCertifiedUI(Object CertifiedUI)
			{
				this.CertifiedUI = CertifiedUI;
			}

			public String getHeadUrl()
			{
				return HeadUrl;
			}

			public void setHeadUrl(String HeadUrl)
			{
				this.HeadUrl = HeadUrl;
			}

			public String getNickName()
			{
				return NickName;
			}

			public void setNickName(String NickName)
			{
				this.NickName = NickName;
			}

			public Object getTypeName()
			{
				return TypeName;
			}

			public void setTypeName(Object TypeName)
			{
				this.TypeName = TypeName;
			}

			public String getIsGroup()
			{
				return IsGroup;
			}

			public void setIsGroup(String IsGroup)
			{
				this.IsGroup = IsGroup;
			}

			public CustomerBean getCustomer()
			{
				return Customer;
			}

			public void setCustomer(CustomerBean Customer)
			{
				this.Customer = Customer;
			}

			/**
			 * Holds a customer's profile: head url, nickname, phone, FansCount and FollowCount, a
			 * relation string, a current fashion tag and many untyped fields. The counts default
			 * to 0.
			 */
			public static class CustomerBean  implements Serializable
			{
				private String HeadUrl;
				private String NickName;
				private String Phone;
				private int FansCount;
				private int FollowCount;
				/**
				 * A free string; nothing here limits its values.
				 */
				private String Relation;
				private Object SubmitDate;
				private Object ReviewStatus;
				private Object Shop;
				private Object FashionTagList;
				private Object TagNames;
				private Object CertificatedTagNames;
				private Object CityList;
				private Object CityTagList;
				private Object CityTagNames;
				/**
				 * Only this one tag is typed. The list-like tag and city fields are Object, so
				 * this class does not fix their shape.
				 */
				private CurrentFashionTagBean CurrentFashionTag;
				private String Gid;

				public String getNickName()
				{
					return NickName;
				}

				public void setNickName(String nickName)
				{
					NickName = nickName;
				}

				public String getHeadUrl()
				{
					return HeadUrl;
				}

				public void setHeadUrl(String headUrl)
				{
					HeadUrl = headUrl;
				}

				public String getPhone()
				{
					return Phone;
				}

				public void setPhone(String phone)
				{
					Phone = phone;
				}

				public int getFansCount()
				{
					return FansCount;
				}

				public void setFansCount(int fansCount)
				{
					FansCount = fansCount;
				}

				public int getFollowCount()
				{
					return FollowCount;
				}

				public void setFollowCount(int followCount)
				{
					FollowCount = followCount;
				}

				public String getRelation()
				{
					return Relation;
				}

				public void setRelation(String relation)
				{
					Relation = relation;
				}



				public Object getSubmitDate()
				{
					return SubmitDate;
				}

				public void setSubmitDate(Object SubmitDate)
				{
					this.SubmitDate = SubmitDate;
				}

				public Object getReviewStatus()
				{
					return ReviewStatus;
				}

				public void setReviewStatus(Object ReviewStatus)
				{
					this.ReviewStatus = ReviewStatus;
				}

				public Object getShop()
				{
					return Shop;
				}

				public void setShop(Object Shop)
				{
					this.Shop = Shop;
				}

				public Object getFashionTagList()
				{
					return FashionTagList;
				}

				public void setFashionTagList(Object FashionTagList)
				{
					this.FashionTagList = FashionTagList;
				}

				public Object getTagNames()
				{
					return TagNames;
				}

				public void setTagNames(Object TagNames)
				{
					this.TagNames = TagNames;
				}

				public Object getCertificatedTagNames()
				{
					return CertificatedTagNames;
				}

				public void setCertificatedTagNames(Object CertificatedTagNames)
				{
					this.CertificatedTagNames = CertificatedTagNames;
				}

				public Object getCityList()
				{
					return CityList;
				}

				public void setCityList(Object CityList)
				{
					this.CityList = CityList;
				}

				public Object getCityTagList()
				{
					return CityTagList;
				}

				public void setCityTagList(Object CityTagList)
				{
					this.CityTagList = CityTagList;
				}

				public Object getCityTagNames()
				{
					return CityTagNames;
				}

				public void setCityTagNames(Object CityTagNames)
				{
					this.CityTagNames = CityTagNames;
				}

				public CurrentFashionTagBean getCurrentFashionTag()
				{
					return CurrentFashionTag;
				}

				public void setCurrentFashionTag(CurrentFashionTagBean CurrentFashionTag)
				{
					this.CurrentFashionTag = CurrentFashionTag;
				}

				public String getGid()
				{
					return Gid;
				}

				public void setGid(String Gid)
				{
					this.Gid = Gid;
				}

				/**
				 * Name, Certified, FashionTagType and Gid are all strings, so Certified is not
				 * parsed to a boolean here.
				 */
				public static class CurrentFashionTagBean  implements Serializable
				{
					private String Name;
					private String Certified;
					private String FashionTagType;
					private String Gid;

					public String getName()
					{
						return Name;
					}

					public void setName(String Name)
					{
						this.Name = Name;
					}

					public String getCertified()
					{
						return Certified;
					}

					public void setCertified(String Certified)
					{
						this.Certified = Certified;
					}

					public String getFashionTagType()
					{
						return FashionTagType;
					}

					public void setFashionTagType(String FashionTagType)
					{
						this.FashionTagType = FashionTagType;
					}

					public String getGid()
					{
						return Gid;
					}

					public void setGid(String Gid)
					{
						this.Gid = Gid;
					}
				}
			}
		}
	}

	/**
	 * Non-static, so creating one outside the outer class needs an enclosing instance, as in
	 * outer.new Exception(). Serializing it also writes that enclosing bean, which is
	 * Serializable.
	 */
	public class Exception implements Serializable{
		private String Message;

		public String getMessage()
		{
			return Message;
		}

		public void setMessage(String Message)
		{
			this.Message = Message;
		}
	}
}
