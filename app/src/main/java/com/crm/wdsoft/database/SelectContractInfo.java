/*
 * Plain holder for one selected contract, with the same seven string fields as ContractInfo.
 */
package com.crm.wdsoft.database;

public class SelectContractInfo {

	public String price;
	public String packageId;
	public String packageName;
	public String prodId;
	public String prodName;
	public String packageCycle;
	public String productId;
	@Override
	public String toString() {
		return "SelectContractInfo [packageId=" + packageId + ", packageName="
				+ packageName + ", price=" + price + ", prodId=" + prodId
				+ ", prodName=" + prodName + "]";
	}
	
	
	
}
