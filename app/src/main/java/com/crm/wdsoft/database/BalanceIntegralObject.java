/*
 * Models a balance and points response. BalanceIntegralObject adds one BalanceIntegralResponse to
 * the resultCode and errorMsg it inherits from ResponseObject. BalanceIntegralResponse holds
 * balance figures as strings and a list of YearPointInfo records. Both nested classes are inner,
 * not static, so a YearPointInfo needs a BalanceIntegralResponse instance, which in turn needs a
 * BalanceIntegralObject. Each toString includes the one below it, so printing the top object shows
 * the whole tree.
 */
package com.crm.wdsoft.database;

import java.util.ArrayList;

public class BalanceIntegralObject extends ResponseObject{
	public BalanceIntegralResponse data;

	@Override
	public String toString() {
		return "BalanceIntegralObject [data=" + data + ", errorMsg=" + errorMsg + ", resultCode=" + resultCode + "]";
	}

	/**
	 * All amounts and the clear date stay as raw strings, and nothing here parses or checks them.
	 */
	public class BalanceIntegralResponse{
		public String	totalbalance;
		public String	monthbalance;
		public String	monthrealtime;
		public String	balance;
		public String	availbalance;
		public String	giftamount;
		public String	cleardate;
		public ArrayList<YearPointInfo>	pointInfoList;
		@Override
		public String toString() {
			return "BalanceIntegralResponse [totalbalance=" + totalbalance + ", monthbalance=" + monthbalance
					+ ", monthrealtime=" + monthrealtime + ", balance=" + balance + ", availbalance=" + availbalance
					+ ", giftamount=" + giftamount + ", cleardate=" + cleardate + ", pointInfoList=" + pointInfoList
					+ "]";
		}

		
		/**
		 * There is one record per entry of pointInfoList, and all of its point figures are kept as
		 * strings.
		 */
		public class YearPointInfo{
			public String	beforepoint;
			public String	lastpoint;
			public String	currentpoint;
			public String	totalpoint;
			public String	mobileno;
			public String	years;
			public String	yearpoint;
			public String	consumepoint;
			public String	yearlimitpoint;
			public String	creditpoint;
			public String	periodpoint;
			public String	creditpoint2;
			public String	awardint;
			public String	dataservicepoint;
			public String	otherpoint;
			
			@Override
			public String toString() {
				return "YearPointInfo [beforepoint=" + beforepoint + ", lastpoint=" + lastpoint + ", currentpoint="
						+ currentpoint + ", totalpoint=" + totalpoint + ", mobileno=" + mobileno + ", years=" + years
						+ ", yearpoint=" + yearpoint + ", consumepoint=" + consumepoint + ", yearlimitpoint="
						+ yearlimitpoint + ", creditpoint=" + creditpoint + ", periodpoint=" + periodpoint
						+ ", creditpoint2=" + creditpoint2 + ", awardpoint=" + awardint + ", dataservicepoint="
						+ dataservicepoint + ", otherpoint=" + otherpoint + "]";
			}
		}
	}

}
