/*
 * Models a brand query response: one QueryBrandResponse with inherited result, retCode and retMsg,
 * plus a list of BrandInfo id and name pairs.
 */
package com.crm.wdsoft.database;

import java.util.ArrayList;

public class BrandObject extends ResponseObject{
	public QueryBrandResponse data;

	@Override
	public String toString() {
		return "BrandObject [data=" + data + ", errorMsg=" + errorMsg + ", resultCode=" + resultCode + "]";
	}

	public class QueryBrandResponse extends EcopResponseObject {
		public ArrayList<BrandInfo>	brandinfoList;

		@Override
		public String toString() {
			return "QueryBrandResponse [brandinfoList=" + brandinfoList + ", result=" + result + ", retMsg=" + retMsg
					+ ", retCode=" + retCode + "]";
		}

		
		/**
		 * BrandInfo is an inner class, so each instance needs an enclosing QueryBrandResponse.
		 */
		public class BrandInfo{
			public String	id;
			public String	name;
			@Override
			public String toString() {
				return "BrandInfo [id=" + id + ", name=" + name + "]";
			}
		}
	}
	
}
