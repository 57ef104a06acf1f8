/*
 * Models the fee calculation reply, whose data holds a CaculateFeeResponse that adds an int
 * totalFee to the inherited result fields.
 */
package com.crm.wdsoft.database;

public class OrderFeeObject extends ResponseObject{

	public CaculateFeeResponse data;
	
	public class CaculateFeeResponse extends EcopResponseObject {
		/**
		 * Defaults to 0 when not set.
		 */
		public int totalFee;

		@Override
		public String toString() {
			return "CaculateFeeResponse [totalFee=" + totalFee + ", result="
					+ result + ", retMsg=" + retMsg + ", retCode=" + retCode
					+ "]";
		}
		

	}

	@Override
	public String toString() {
		return "OrderFeeObject [data=" + data + ", errorMsg=" + errorMsg
				+ ", resultCode=" + resultCode + "]";
	}
	
}
