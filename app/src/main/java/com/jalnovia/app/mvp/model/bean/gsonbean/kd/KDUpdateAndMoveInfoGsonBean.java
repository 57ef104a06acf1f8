/*
 * Holds a response made of two parts: kdMoveBaseInfo, a record of eleven strings, and
 * kdMoveSolutions, a paging wrapper whose solutionList holds records of twenty-three strings each.
 * The outer class links the parts only by holding both, and nothing checks one part against the
 * other. All three nested classes are inner (non-static) classes. Each instance therefore carries
 * a hidden reference to its enclosing object and must be created from one, as in info.new
 * KdMoveBaseInfoBean().
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 宽带升档的基本信息
 */

public class KDUpdateAndMoveInfoGsonBean extends HttpResponse {

	/**
	 * Both parts stay null until set. A chain such as getKdMoveBaseInfo().getStatus() therefore
	 * throws NullPointerException when the first part is missing.
	 */
	private KdMoveBaseInfoBean kdMoveBaseInfo;
	private KdMoveSolutionsBean kdMoveSolutions;

	public KdMoveBaseInfoBean getKdMoveBaseInfo() {
		return kdMoveBaseInfo;
	}

	public KdMoveSolutionsBean getKdMoveSolutions() {
		return kdMoveSolutions;
	}

	public void setKdMoveBaseInfo(KdMoveBaseInfoBean kdMoveBaseInfo) {
		this.kdMoveBaseInfo = kdMoveBaseInfo;
	}

	public void setKdMoveSolutions(KdMoveSolutionsBean kdMoveSolutions) {
		this.kdMoveSolutions = kdMoveSolutions;
	}

	/**
	 * As an inner class it cannot be instantiated without an outer KDUpdateAndMoveInfoGsonBean.
	 * Handing it to another response keeps its link to the original outer instance.
	 */
	public class KdMoveBaseInfoBean {

		/**
		 * Every value, times and speed included, is stored as text and the class parses nothing.
		 * Comparing endTime with expireTime, or reading broadBandSpeed as a number, is left to the
		 * caller, and either value may be null.
		 */
		private String bindnum;
		private String broadBandSpeed;
		private String broadBandType;
		private String canRenew;
		private String endTime;
		private String expireTime;
		private String instAddr;
		private String prodName;
		private String servNumber;
		private String startTime;
		private String status;

		public String getBindnum() {
			return bindnum;
		}

		public String getBroadBandSpeed() {
			return broadBandSpeed;
		}

		public String getBroadBandType() {
			return broadBandType;
		}

		public String getCanRenew() {
			return canRenew;
		}

		public String getEndTime() {
			return endTime;
		}

		public String getExpireTime() {
			return expireTime;
		}

		public String getInstAddr() {
			return instAddr;
		}

		public String getProdName() {
			return prodName;
		}

		public String getServNumber() {
			return servNumber;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getStatus() {
			return status;
		}

		public void setBindnum(String bindnum) {
			this.bindnum = bindnum;
		}

		public void setBroadBandSpeed(String broadBandSpeed) {
			this.broadBandSpeed = broadBandSpeed;
		}

		public void setBroadBandType(String broadBandType) {
			this.broadBandType = broadBandType;
		}

		public void setCanRenew(String canRenew) {
			this.canRenew = canRenew;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setExpireTime(String expireTime) {
			this.expireTime = expireTime;
		}

		public void setInstAddr(String instAddr) {
			this.instAddr = instAddr;
		}

		public void setProdName(String prodName) {
			this.prodName = prodName;
		}

		public void setServNumber(String servNumber) {
			this.servNumber = servNumber;
		}

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setStatus(String status) {
			this.status = status;
		}
	}

	/**
	 * Stores paging values exactly as given and never derives one from another. With totalCount 25
	 * and pageSize 10 one would expect totalPages 3, but this class keeps whatever was set. The
	 * size of solutionList is not checked against pageSize.
	 */
	public class KdMoveSolutionsBean {

		/**
		 * The four int fields default to 0, so an unset pageNo reads the same as a real 0.
		 */
		private int pageNo;
		private int pageSize;
		/**
		 * retCode and retMsg belong to this paging part only; nothing here ties them to the status
		 * of the outer response.
		 */
		private String retCode;
		private String retMsg;
		private int totalCount;
		private int totalPages;
		private List<SolutionListBean> solutionList;

		public int getPageNo() {
			return pageNo;
		}

		public int getPageSize() {
			return pageSize;
		}

		public String getRetCode() {
			return retCode;
		}

		public String getRetMsg() {
			return retMsg;
		}

		/**
		 * Returns the stored list itself, not a copy, so adding or removing entries through it
		 * changes this object.
		 */
		public List<SolutionListBean> getSolutionList() {
			return solutionList;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public int getTotalPages() {
			return totalPages;
		}

		public void setPageNo(int pageNo) {
			this.pageNo = pageNo;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setRetCode(String retCode) {
			this.retCode = retCode;
		}

		public void setRetMsg(String retMsg) {
			this.retMsg = retMsg;
		}

		/**
		 * Keeps the caller's list reference, so later changes the caller makes to that list show
		 * through getSolutionList.
		 */
		public void setSolutionList(List<SolutionListBean> solutionList) {
			this.solutionList = solutionList;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}

		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		/**
		 * Inner class of KdMoveSolutionsBean, so a new entry is made as solutions.new
		 * SolutionListBean() and keeps a reference to that paging object.
		 */
		public class SolutionListBean {

			private String branch;
			private String broadSpeed;
			private String channel;
			private String contract;
			private String createTime;
			private String endTime;
			private String entityState;
			private String givingFee;
			/**
			 * The yes/no style values isGiving, isIncludeTVBox and isRecommend are Strings. Their
			 * getters return text, so a test must compare that text rather than treat it as a
			 * boolean.
			 */
			private String isGiving;
			private String isIncludeTVBox;
			private String isRecommend;
			private String kdType;
			private String lastEditTime;
			/**
			 * price and givingFee are text, so arithmetic needs parsing first. Double.parseDouble
			 * throws NullPointerException on null and NumberFormatException on non-numeric text.
			 */
			private String price;
			private String relationId;
			private String rentFeeDescribe;
			private String sid;
			private String solutionDes;
			private String solutionId;
			private String solutionName;
			private String solutionType;
			/**
			 * startTime and endTime are separate strings, with no check that one comes before the
			 * other.
			 */
			private String startTime;
			private String subName;

			public String getBranch() {
				return branch;
			}

			public String getBroadSpeed() {
				return broadSpeed;
			}

			public String getChannel() {
				return channel;
			}

			public String getContract() {
				return contract;
			}

			public String getCreateTime() {
				return createTime;
			}

			public String getEndTime() {
				return endTime;
			}

			public String getEntityState() {
				return entityState;
			}

			public String getGivingFee() {
				return givingFee;
			}

			public String getIsGiving() {
				return isGiving;
			}

			public String getIsIncludeTVBox() {
				return isIncludeTVBox;
			}

			public String getIsRecommend() {
				return isRecommend;
			}

			public String getKdType() {
				return kdType;
			}

			public String getLastEditTime() {
				return lastEditTime;
			}

			public String getPrice() {
				return price;
			}

			public String getRelationId() {
				return relationId;
			}

			public String getRentFeeDescribe() {
				return rentFeeDescribe;
			}

			public String getSid() {
				return sid;
			}

			public String getSolutionDes() {
				return solutionDes;
			}

			public String getSolutionId() {
				return solutionId;
			}

			public String getSolutionName() {
				return solutionName;
			}

			public String getSolutionType() {
				return solutionType;
			}

			public String getStartTime() {
				return startTime;
			}

			public String getSubName() {
				return subName;
			}

			public void setBranch(String branch) {
				this.branch = branch;
			}

			public void setBroadSpeed(String broadSpeed) {
				this.broadSpeed = broadSpeed;
			}

			public void setChannel(String channel) {
				this.channel = channel;
			}

			public void setContract(String contract) {
				this.contract = contract;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}

			public void setEntityState(String entityState) {
				this.entityState = entityState;
			}

			public void setGivingFee(String givingFee) {
				this.givingFee = givingFee;
			}

			public void setIsGiving(String isGiving) {
				this.isGiving = isGiving;
			}

			public void setIsIncludeTVBox(String isIncludeTVBox) {
				this.isIncludeTVBox = isIncludeTVBox;
			}

			public void setIsRecommend(String isRecommend) {
				this.isRecommend = isRecommend;
			}

			public void setKdType(String kdType) {
				this.kdType = kdType;
			}

			public void setLastEditTime(String lastEditTime) {
				this.lastEditTime = lastEditTime;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public void setRelationId(String relationId) {
				this.relationId = relationId;
			}

			public void setRentFeeDescribe(String rentFeeDescribe) {
				this.rentFeeDescribe = rentFeeDescribe;
			}

			public void setSid(String sid) {
				this.sid = sid;
			}

			public void setSolutionDes(String solutionDes) {
				this.solutionDes = solutionDes;
			}

			public void setSolutionId(String solutionId) {
				this.solutionId = solutionId;
			}

			public void setSolutionName(String solutionName) {
				this.solutionName = solutionName;
			}

			public void setSolutionType(String solutionType) {
				this.solutionType = solutionType;
			}

			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}

			public void setSubName(String subName) {
				this.subName = subName;
			}
		}
	}
}
