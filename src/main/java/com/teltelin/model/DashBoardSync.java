/*
 * Carries a dashboard sync response: a status string plus a list of per-store user records, each
 * field bound by Gson to a JSON key. Deserialization or the setters fill the values, and callers
 * read them through the getters. Nothing here checks, converts or defaults a value, so every flag,
 * date and amount in a record stays the raw text from the JSON.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashBoardSync{


	@SerializedName("Status")
	private String Status;

	@Expose
	List<DList> List;

	public DashBoardSync(String status) {
		Status = status;
	}

	public String getStatus(){
		return Status;
	}

	public void setStatus(String Status){
		this.Status = Status;
	}

	public java.util.List<DList> getList() {
		return List;
	}

	public void setList(java.util.List<DList> list) {
		List = list;
	}


	/**
	 * One entry of that list; each value, including isdeleted, IsActive and ExpiredDate, is held
	 * as a String, so callers compare or parse the text themselves.
	 */
	public class DList{
		@Expose
		@SerializedName("StoreID")
		private String StoreID;


		@Expose
		@SerializedName("UserID")
		private String UserID;


		@Expose
		@SerializedName("isdeleted")
		private String isdeleted;
		public String getStoreID() {
			return StoreID;
		}

		public void setStoreID(String storeID) {
			StoreID = storeID;
		}

		public String getUserID() {
			return UserID;
		}

		public void setUserID(String userID) {
			UserID = userID;
		}

		@Expose
		@SerializedName("PlanName")
		private String PlanName;

		public String getPlanName() {
			return PlanName;
		}

		public void setPlanName(String planName) {
			PlanName = planName;
		}

		@Expose
		@SerializedName("IsActive")
		private String IsActive;

		public String getIsActive() {
			return IsActive;
		}

		public void setIsActive(String isActive) {
			IsActive = isActive;
		}

		public String getIsdeleted() {
			return isdeleted;
		}

		public void setIsdeleted(String isdeleted) {
			this.isdeleted = isdeleted;
		}

		@Expose
		@SerializedName("SubscriptionStatus")
		private String SubscriptionStatus;

		public String getSubscriptionStatus() {
			return SubscriptionStatus;
		}

		public void setSubscriptionStatus(String subscriptionStatus) {
			SubscriptionStatus = subscriptionStatus;
		}

		@Expose
		@SerializedName("ExpiredDate")
		private String ExpiredDate;

		public String getExpiredDate() {
			return ExpiredDate;
		}

		public void setExpiredDate(String expiredDate) {
			ExpiredDate = expiredDate;
		}

		@Expose
		@SerializedName("UserType")
		private String UserType;

		public String getUserType() {
			return UserType;
		}

		public void setUserType(String userType) {
			UserType = userType;
		}

		@Expose
		@SerializedName("EmailID")
		private String EmailID;

		public String getEmailID() {
			return EmailID;
		}

		public void setEmailID(String emailID) {
			EmailID = emailID;
		}

		@Expose
		@SerializedName("CreatedBy")
		private String CreatedBy;

		public String getCreatedBy() {
			return CreatedBy;
		}

		public void setCreatedBy(String createdBy) {
			CreatedBy = createdBy;
		}

		@Expose
		@SerializedName("Commission")
		private String Commission;

		public String getCommission() {
			return Commission;
		}

		public void setCommission(String commission) {
			Commission = commission;
		}

		@Expose
		@SerializedName("ActiveUser")
		private String ActiveUser;

		public String getActiveUser() {
			return ActiveUser;
		}

		public void setActiveUser(String activeUser) {
			ActiveUser = activeUser;
		}
	}
}
