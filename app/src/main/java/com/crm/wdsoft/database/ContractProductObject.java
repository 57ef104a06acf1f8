/*
 * Models the contract product query reply. Its data holds a QueryContractProductResp with a list
 * of ContractProduct entries and a list of Dict entries, each made of string fields.
 */
package com.crm.wdsoft.database;

import java.util.List;

public class ContractProductObject extends ResponseObject {

	public QueryContractProductResp data;


	public class QueryContractProductResp extends EcopResponseObject {

		/**
		 * Dict and ContractProduct are inner classes of the response, so instances are created
		 * through a response object.
		 */
		public class Dict {

			public String groupCode;

			public String groupName;

			public String dictValue;

			public String dictName;

			public String seq;

			@Override
			public String toString() {
				return "Dict [groupCode=" + groupCode + ", groupName=" + groupName
						+ ", dictValue=" + dictValue + ", dictName=" + dictName
						+ ", seq=" + seq + "]";
			}
		}

		public class ContractProduct {

			public String id;
			public String prodtype;
			public String prodid;
			public String prodname;
			public String branch;

			public ContractProduct() {

			}

			/**
			 * Sets only type, id and name, so id and branch stay null.
			 */
			public ContractProduct(String prodtype, String prodid,
					String prodname) {
				super();
				this.prodname = prodname;
				this.prodtype = prodtype;
				this.prodid = prodid;
			}

			@Override
			public String toString() {
				return "ContractProduct [id=" + id + ", prodtype=" + prodtype
						+ ", prodid=" + prodid + ", prodname=" + prodname
						+ ", branch=" + branch + "]";
			}

		}

		public List<ContractProduct> contractProductList;
		public List<Dict> dictMapList;
	}
}
