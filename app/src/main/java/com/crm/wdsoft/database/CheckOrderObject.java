/*
 * Holds the check-order reply. The outer object carries resultCode and errorMsg, and data holds an
 * inner CheckOrderResponse that adds orderseq to the inherited result, retMsg and retCode.
 */
package com.crm.wdsoft.database;

public class CheckOrderObject extends ResponseObject {

	public CheckOrderResponse data;
	
	public class CheckOrderResponse extends EcopResponseObject {
		public String orderseq;

		@Override
		public String toString() {
			return "CheckOrderResponse [orderseq=" + orderseq + ", result="
					+ result + ", retMsg=" + retMsg + ", retCode=" + retCode
					+ "]";
		}

	}

	@Override
	public String toString() {
		return "CheckOrderObject [data=" + data + ", errorMsg=" + errorMsg
				+ ", resultCode=" + resultCode + "]";
	}
	
	
}
