/*
 * Pairs a product type code and name with the ContractProduct entries attached to it.
 */
package com.crm.wdsoft.database;

import java.util.ArrayList;

public class ProdTypeInfo {

	public String prodType;
	public String prodTypeName;
	/**
	 * Starts as an empty list, so callers can add entries without a null check.
	 */
	public ArrayList<ContractProductObject.QueryContractProductResp.ContractProduct> valueInfos = new ArrayList<ContractProductObject.QueryContractProductResp.ContractProduct>();

	public ProdTypeInfo(String prodType, String prodTypeName) {
		super();
		this.prodType = prodType;
		this.prodTypeName = prodTypeName;
	}

	@Override
	public String toString() {
		return "ProdTypeInfo [prodType=" + prodType + ",prodTypeName="
				+ prodTypeName + ", valueInfos=" + valueInfos + "]";
	}

}
