/*
 * Models the detail of one business offering and its order state. BusinessDetailBean carries
 * CommonBean's result fields plus one Data payload, which getData returns as CommonData. Data
 * groups the commodity description with its extra entries and images, the ordered product and its
 * sub-products, a message string and a level holder. Each nested class's toString prints its own
 * fields, so logging the top bean shows the whole tree.
 */
package com.crm.wdsoft.database;

import java.io.Serializable;
import java.util.ArrayList;

public class BusinessDetailBean extends CommonBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized beans readable as long as the field layout
	 * stays compatible.
	 */
	private static final long	serialVersionUID	= 1L;
	public Data					data;

	@Override
	public CommonData getData() {
		return data;
	}

	@Override
	public String toString() {

		return "BusinessDetailBean [data=" + data + ", errorMsg=" + errorMsg + ", resultCode=" + resultCode + "]";
	}

	/**
	 * Data inherits result, retCode and retMsg from CommonData alongside the payload fields below.
	 */
	public static class Data extends CommonData {
		/** 产品信息 **/
		public CommodityDetail		commodityDetail;
		/** 订购状态 产品信息 **/
		public ProductBean			productBean;
		/** 订购状态的子产品信息 **/
		public ArrayList<ProductBean>		subproducts;
		public String				productBeanMsg;
		public CommBean				commBean;

		@Override
		public String toString() {
			return "Data [commodityDetail=" + commodityDetail + ", productBean=" + productBean + ", subproducts="
					+ subproducts + ", productBeanMsg=" + productBeanMsg + ", commBean=" + commBean + ", result="
					+ result + ", retMsg=" + retMsg + ", retCode=" + retCode + "]";
		}

		/**
		 * ProductBean mixes order data with flags. Its boolean fields default to false, so a bean
		 * whose flags were never set reads as false for all of them.
		 */
		public static class ProductBean {
			public String		entityState;
			public String		sid;
			public String		name;
			public String		commCode;
			public String		needProdid;
			public String		productName;
			public String		transactType;
			public String		businessStatus;
			public String		operation;
			public String		begintime;
			public String		subsprodid;
			public String		grouptype;
			public String		groupSid;
			public String		groupName;
			public String		productPrice;
			public String		productpackid;
			public String		orderGroupSid;
			/**
			 * These are per-product return fields, kept apart from the retCode and retMsg that
			 * Data inherits for the whole response.
			 */
			public String		retType;
			public String		retCode;
			public String		retMsg;
			public String		relationSid;
			public String		endtime;
			public boolean		orderCmd;
			public boolean		unsubscribeCmd;
			public boolean		order;
			public String		productCode;
			// 主套餐的变更套餐ID
			public String		changeMainProdid;
			// 是否允许此套餐能继续退订和订购（更多）
			public boolean		isAbleMoreOrder;
			// 是否允许此套餐能订购
			public boolean		isAbleOrder;
			// 是否允许此套餐能退订
			public boolean		isAbleCancel;
			// 图片路径
			public String		imgurl;
			// 副卡ID
			public String		carid;

			@Override
			public String toString() {
				return "ProductBean [entityState=" + entityState + ", sid=" + sid + ", name=" + name + ", commCode="
						+ commCode + ", needProdid=" + needProdid + ", productName=" + productName + ", transactType="
						+ transactType + ", businessStatus=" + businessStatus + ", operation=" + operation
						+ ", begintime=" + begintime + ", subsprodid=" + subsprodid + ", grouptype=" + grouptype
						+ ", groupSid=" + groupSid + ", groupName=" + groupName + ", productPrice=" + productPrice
						+ ", productpackid=" + productpackid + ", orderGroupSid=" + orderGroupSid + ", retType="
						+ retType + ", retCode=" + retCode + ", retMsg=" + retMsg + ", relationSid=" + relationSid
						+ ", endtime=" + endtime + ", orderCmd=" + orderCmd + ", unsubscribeCmd=" + unsubscribeCmd
						+ ", order=" + order + ", productCode=" + productCode + ", changeMainProdid=" + changeMainProdid
						+ ", isAbleMoreOrder=" + isAbleMoreOrder + ", imgurl=" + imgurl + ", carid=" + carid + "]";
			}
		}

		/**
		 * Describes the commodity itself: price and priceUnit are separate strings, extendInfoList
		 * holds labeled text entries, and commImage holds the two image paths.
		 */
		public static class CommodityDetail {
			public String				sid;
			public String				name;
			public String				type;
			public String				introduction;
			public String				price;
			public String				priceUnit;
			public String				commCode;
			public ArrayList<ExtendInfo>	extendInfoList;
			public CommImage			commImage;

			@Override
			public String toString() {
				return "CommodityDetail [sid=" + sid + ", name=" + name + ", type=" + type + ", introduction="
						+ introduction + ", price=" + price + ", priceUnit=" + priceUnit + ", commCode=" + commCode
						+ ", extendInfoList=" + extendInfoList + ", commImage=" + commImage + "]";
			}

			/**
			 * Each entry pairs a labelName with its content text.
			 */
			public static class ExtendInfo {
				public String		sid;
				public String		labelName;
				public String		content;

				@Override
				public String toString() {
					return "ExtendInfo [sid=" + sid + ", labelName=" + labelName + ", content=" + content + "]";
				}
			}

			/**
			 * Both image paths are kept as plain strings.
			 */
			public static class CommImage {
				public String		midImage;
				public String		smallImage;

				@Override
				public String toString() {
					return "CommImage [midImage=" + midImage + ", smallImage=" + smallImage + "]";
				}
			}
		}

		/**
		 * currMonthLevel lists CurrLevel entries, each carrying only a commCode.
		 */
		public static class CommBean {

			public String				entityState;
			public ArrayList<CurrLevel>	currMonthLevel;

			@Override
			public String toString() {
				return "CommBean [entityState=" + entityState + ", currMonthLevel=" + currMonthLevel + "]";
			}

			/** 当前等级配比 **/
			public class CurrLevel {
				/**
				 * CurrLevel is an inner class, not static, so each instance needs an enclosing
				 * CommBean.
				 */
				public String	commCode;

				@Override
				public String toString() {
					return "CurLevel [commCode=" + commCode + "]";
				}

			}
		}
	}
}
