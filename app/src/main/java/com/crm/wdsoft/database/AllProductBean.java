/*
 * Holds a product-list response. AllProductBean carries CommonBean's result fields plus one Data
 * payload. Data adds a list of AllProductList items to the result, retCode and retMsg fields it
 * inherits from CommonData. getData returns the payload as CommonData, so shared code can read the
 * return fields without knowing the concrete bean.
 */
package com.crm.wdsoft.database;

import java.io.Serializable;
import java.util.ArrayList;

public class AllProductBean extends CommonBean {
	public Data	data;

	@Override
	public CommonData getData() {
		return data;
	}

	@Override
	public String toString() {
		return "AllProductBean [data=" + data + ", errorMsg=" + errorMsg + ", resultCode=" + resultCode + "]";
	}

	public static class Data extends CommonData {
		public ArrayList<AllProductList>	allProductList;

		@Override
		public String toString() {
			return "data [allProductList=" + allProductList + ", result=" + result + ", retMsg=" + retMsg
					+ ", retCode=" + retCode + "]";
		}

		/**
		 * Each item is Serializable with a fixed serialVersionUID. Its branch list of names is
		 * joined by BuyPhoneDBUtil into one star-separated string.
		 */
		static public class AllProductList implements Serializable {
			private static final long		serialVersionUID	= 5178202058328665162L;
			public String					entityState;
			public String					sid;
			public String					code;
			public String					name;
			public ArrayList<String>		branch;
			public String					price;
			public String					priceUnit;
			public String					introduction;
			public String					smallImage;

			@Override
			public String toString() {
				return "allProductList [entityState=" + entityState + ", sid=" + sid + ", code=" + code + ", name="
						+ name + ", branch=" + branch + ", price=" + price + ", priceUnit=" + priceUnit
						+ ", introduction=" + introduction + ", smallImage=" + smallImage + "]";
			}

			
		}
	}
}
