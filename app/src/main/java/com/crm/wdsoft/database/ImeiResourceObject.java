/*
 * Models an IMEI resource reply on the CommonBean base. Its data is a static Data holding the
 * shared result fields and a list of ImeiInfo entries. Each entry gives one device's prices,
 * phone, brand and colour details plus its own error code and description.
 */
package com.crm.wdsoft.database;

import java.util.ArrayList;

public class ImeiResourceObject extends CommonBean {

	public Data data;

	public static class Data extends CommonData {

		/**
		 * Inner class of Data, so an entry is created through a Data instance, as in data.new
		 * ImeiInfo().
		 */
		public class ImeiInfo {
			public String imei;
			public String salePrice;
			public String mobileno;
			public String brandId;
			public String brandName;
			public String phoneId;
			public String phoneName;
			public String colorId;
			public String colorName;
			public String retailPrice;
			public String errCode;
			public String failtDesc;
			@Override
			public String toString() {
				return "ImeiInfo [imei=" + imei + ", salePrice=" + salePrice
						+ ", mobileno=" + mobileno + ", brandId=" + brandId
						+ ", brandName=" + brandName + ", phoneId=" + phoneId
						+ ", phoneName=" + phoneName + ", colorId=" + colorId
						+ ", colorName=" + colorName + ", retailPrice="
						+ retailPrice + ", errCode=" + errCode + ", failtDesc="
						+ failtDesc + "]";
			}
		}

		public ArrayList<ImeiInfo> imeiInfoList;

		@Override
		public String toString() {
			return "QueryResourceResponse [resourceList=" + imeiInfoList
					+ ", result=" + result + ", retMsg=" + retMsg
					+ ", retCode=" + retCode + "]";
		}
	}

	/**
	 * Returns the data field unchanged, so the result is null until data is assigned.
	 */
	@Override
	public CommonData getData() {
		return data;
	}

	@Override
	public String toString() {
		return "ImeiResourceObject [data=" + data + ", errorMsg=" + errorMsg
				+ ", resultCode=" + resultCode + "]";
	}

}
