/*
 * Models the contract query reply. Its data holds a QueryContractResponse whose contractinfoList
 * carries one ContractInfo per contract, with price, package, product and cycle fields kept as
 * strings.
 */
package com.crm.wdsoft.database;

import java.util.ArrayList;

public class ContractInfoObject extends ResponseObject {
	public QueryContractResponse data;
	
	public class QueryContractResponse extends EcopResponseObject {
		/**
		 * Inner class of QueryContractResponse, so each instance is created through a response
		 * object, as the parser does with queryRes.new ContractInfo().
		 */
		public class ContractInfo {

			public String price;
			public String packageId;
			public String packageName;
			public String prodId;
			public String prodName;
			public String packageCycle;
			public String productId;


		}

		public ArrayList<ContractInfo> contractinfoList;

		@Override
		public String toString() {
			return "QueryContractResponse [contractinfoList=" + contractinfoList
					+ ", result=" + result + ", retMsg=" + retMsg
					+ ", retCode=" + retCode + "]";
		}
		
	}

	@Override
	public String toString() {
		return "ContractInfoObject [data=" + data + ", errorMsg=" + errorMsg
				+ ", resultCode=" + resultCode + "]";
	}

}
