/*
 * Models the commit-order reply, with resultCode and errorMsg on the outer object. Its data holds
 * a CommitOrderResponse whose own nested Response carries a second result, retMsg and retCode plus
 * an orderNo.
 */
package com.crm.wdsoft.database;

public class CommitOrderObject extends ResponseObject {

	public CommitOrderResponse data;
	
	public class CommitOrderResponse extends EcopResponseObject {

		public class Response{
			public boolean result;
			public String  retMsg;
			public String  orderNo;
			public String retCode;
		}
		
		public Response response;

		@Override
		public String toString() {
			return "CommitOrderResponse [result=" + result + ", retMsg="
					+ retMsg + ", retCode=" + retCode + "]";
		}
		
		
		
	}

	@Override
	public String toString() {
		return "CommitOrderObject [data=" + data + ", errorMsg=" + errorMsg
				+ ", resultCode=" + resultCode + "]";
	}
	
	
}
