/*
 * Holds a response with a list of attribute entries. Each entry has a name, a value, a checkFlag
 * boolean and its own list of children. The children have the same name, value and flag but no
 * children of their own, so the data is at most two levels deep.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 宽带附加产品查询
 */

public class QryProparalistGsonBean extends HttpResponse {

	/**
	 * Null until set. The getter returns the stored list itself, so changes made through it change
	 * this object.
	 */
	private List<AttrDictListBean> attrDictList;

	public List<AttrDictListBean> getAttrDictList() {
		return attrDictList;
	}

	public void setAttrDictList(List<AttrDictListBean> attrDictList) {
		this.attrDictList = attrDictList;
	}

	public static class AttrDictListBean {

		private String attrName;
		private String attrValue;
		/**
		 * checkFlag is a primitive boolean, so it reads false when never set. A parent's flag and
		 * its children's flags are stored independently, and nothing here keeps them in step.
		 */
		private boolean checkFlag;
		private List<ChildrenBean> children;

		public String getAttrName() {
			return attrName;
		}

		public String getAttrValue() {
			return attrValue;
		}

		public List<ChildrenBean> getChildren() {
			return children;
		}

		public boolean isCheckFlag() {
			return checkFlag;
		}

		public void setAttrName(String attrName) {
			this.attrName = attrName;
		}

		public void setAttrValue(String attrValue) {
			this.attrValue = attrValue;
		}

		public void setCheckFlag(boolean checkFlag) {
			this.checkFlag = checkFlag;
		}

		public void setChildren(List<ChildrenBean> children) {
			this.children = children;
		}

		public static class ChildrenBean {

			private String attrName;
			private String attrValue;
			private boolean checkFlag;

			public String getAttrName() {
				return attrName;
			}

			public String getAttrValue() {
				return attrValue;
			}

			public boolean isCheckFlag() {
				return checkFlag;
			}

			public void setAttrName(String attrName) {
				this.attrName = attrName;
			}

			public void setAttrValue(String attrValue) {
				this.attrValue = attrValue;
			}

			public void setCheckFlag(boolean checkFlag) {
				this.checkFlag = checkFlag;
			}
		}
	}
}
