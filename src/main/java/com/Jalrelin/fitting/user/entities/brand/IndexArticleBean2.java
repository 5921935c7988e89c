/*
 * Holds a response with a success flag, a message and a list of article results. Each result
 * carries flags, ids, titles, image URLs, a display type, an introduction, a link and a list of
 * index entries. Only one setter exists, so the other fields are filled from inside the class or
 * by reflection and otherwise keep Java defaults: null for references, false and 0 for primitives.
 * The two nested classes implement Serializable, but the outer wrapper does not.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.io.Serializable;
import java.util.List;

public class IndexArticleBean2 {
	
	private String msg;
	private boolean success;
	private List<ResultBean> result;
	
	public boolean isSuccess() {
		return success;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public List<ResultBean> getResult() {
		return result;
	}
	
	public static class ResultBean implements Serializable {
		
		/**
		 * The field is named isTop and its getter is isTop(), not isIsTop(), and isCollection
		 * follows the same pattern.
		 */
		private boolean isTop;
		private boolean isCollection;
		private int id;
		private String name;
		private String title;
		private String createdDate;
		private String brandsLogo;
		private int brandsId;
		private String indexImageUrl;
		/**
		 * A separate field from indexImageUrl, and it has no setter.
		 */
		private String imgeUrl;
		private String showType;
		private String introduction;
		private String url;

		public String getIndexImageUrl() {
			return indexImageUrl;
		}

		/**
		 * The only setter in this file, so indexImageUrl is the one result field callers can
		 * change directly.
		 */
		public void setIndexImageUrl(String indexImageUrl) {
			this.indexImageUrl = indexImageUrl;
		}

		public int getId() {
			return id;
		}

		public boolean isCollection() {
			return isCollection;
		}
		
		public boolean isTop() {
			return isTop;
		}
		
		public String getBrandsLogo() {
			return brandsLogo;
		}
		
		public String getName() {
			return name;
		}
		
		public int getBrandsId() {
			return brandsId;
		}
		
		public String getImgeUrl() {
			return imgeUrl;
		}
		
		public String getShowType() {
			return showType;
		}
		
		public String getTitle() {
			return title;
		}
		
		public String getIntroduction() {
			return introduction;
		}
		
		public String getUrl() {
			return url;
		}
		
		public String getCreatedDate() {
			return createdDate;
		}
		
		/**
		 * Declared after the getters, but it is an ordinary instance field; it stays null unless
		 * the object is filled with index entries.
		 */
		private List<ArticleIndex> articleIndexList;
		
		public List<ArticleIndex> getArticleIndexList() {
			return articleIndexList;
		}
		
		/**
		 * Static nested type, usable without a ResultBean instance; id is an int while articleId
		 * is a string, so they hold separate values.
		 */
		public static class ArticleIndex implements Serializable {

			private int id;
			private String articleId;
			private String picurl;
			private String value;
			private int type;
			private String name;
			private String remark;
			private String articletype;

			public int getId() {
				return id;
			}

			public String getArticleId() {
				return articleId;
			}

			public String getPicurl() {
				return picurl;
			}

			public String getValue() {
				return value;
			}

			public int getType() {
				return type;
			}

			public String getName() {
				return name;
			}

			public String getRemark() {
				return remark;
			}

			public String getArticletype() {
				return articletype;
			}
		}
	}
}
