/*
 * Models a bulk download response as a status string plus four lists: store settings, users, tax
 * masters and tax rates. Gson fills each list from a JSON key equal to that list field's name, and
 * fills each record field from the key named in its @SerializedName. Every value in every record
 * is a String, so counters, flags, dates and rates arrive and leave as text with no parsing or
 * checking here. The types hold no logic and share no state beyond the lists the outer object
 * owns, and callers read them through the getters once deserialization has run.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadAllStepI {

	@SerializedName("Status")
	private String Status;

	@Expose
	List<Settings> Settings;
	/**
	 * Filled from the "Users" array; it stays null when the key is absent, so callers must check
	 * for null before iterating.
	 */
	@Expose
	List<Users> Users;
	/**
	 * The only constructor sets the status alone; all four lists stay null until deserialization
	 * or the setters fill them.
	 */
	public DownloadAllStepI(String status) {
		Status = status;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public List<DownloadAllStepI.Settings> getSettings() {
		return Settings;
	}

	public void setSettings(List<DownloadAllStepI.Settings> settings) {
		Settings = settings;
	}

	public List<DownloadAllStepI.Users> getUsers() {
		return Users;
	}

	public void setUsers(List<DownloadAllStepI.Users> users) {
		Users = users;
	}

	/**
	 * Filled from the "TaxMaster" key; its element type is the inner TaxMaster class, which shares
	 * its simple name with this field.
	 */
	@Expose
	List<TaxMaster> TaxMaster;

	public List<TaxMaster> getTaxMaster() {
		return TaxMaster;
	}

	public void setTaxMaster(List<TaxMaster> taxMaster) {
		TaxMaster = taxMaster;
	}

	public List<TaxRates> getTaxRates() {
		return TaxRates;
	}

	public void setTaxRates(List<TaxRates> taxRates) {
		TaxRates = taxRates;
	}

	/**
	 * Declared after its accessors, which Java allows; the key is "TaxRates".
	 */
	@Expose
	List<TaxRates> TaxRates;



	public class Settings{

		@Expose
		@SerializedName("UserName")
		private String UserName;

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

		/**
		 * Address, State, City, Country and ZipCode are separate keys, held as text with no
		 * combined form here.
		 */
		@Expose
		@SerializedName("Address")
		private String Address;

		public String getAddress() {
			return Address;
		}

		public void setAddress(String address) {
			Address = address;
		}

		@Expose
		@SerializedName("State")
		private String State;

		public String getState() {
			return State;
		}

		public void setState(String state) {
			State = state;
		}

		@Expose
		@SerializedName("City")
		private String City;

		public String getCity() {
			return City;
		}

		public void setCity(String city) {
			City = city;
		}

		@Expose
		@SerializedName("Country")
		private String Country;

		public String getCountry() {
			return Country;
		}

		public void setCountry(String country) {
			Country = country;
		}

		@Expose
		@SerializedName("ZipCode")
		private String ZipCode;

		public String getZipCode() {
			return ZipCode;
		}

		public void setZipCode(String zipCode) {
			ZipCode = zipCode;
		}

		@Expose
		@SerializedName("Description")
		private String Description;

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}

		@Expose
		@SerializedName("PhoneNo")
		private String PhoneNo;

		public String getPhoneNo() {
			return PhoneNo;
		}

		public void setPhoneNo(String phoneNo) {
			PhoneNo = phoneNo;
		}

		/**
		 * TermDesc has its accessors at the end of the class.
		 */
		@Expose
		@SerializedName("TermDesc")
		private String TermDesc;
		@Expose
		@SerializedName("UserType")
		private String UserType;

		@Expose
		@SerializedName("CreatedBy")
		private String CreatedBy;

		@Expose
		@SerializedName("CreatedDate")
		private String CreatedDate;

		@Expose
		@SerializedName("IsActive")
		private String IsActive;

		@Expose
		@SerializedName("IsDeleted")
		private String IsDeleted;
		@Expose
		@SerializedName("UserCode")
		private String UserCode;
		/**
		 * Uses the key "ExpiredDate", whereas Users reads its expiry from "ExpDate", so the two
		 * records cannot be filled from the same key.
		 */
		@Expose
		@SerializedName("ExpiredDate")
		private String ExpiredDate;

		/**
		 * Bound to the "Password" key and held as the String received, like every other field.
		 */
		@Expose
		@SerializedName("Password")
		private String Password;
		@Expose
		@SerializedName("SubscriptionStatus")
		private String SubscriptionStatus;
		@Expose
		@SerializedName("Commission")
		private String Commission;

		/**
		 * Kept beside Commission as a separate key; nothing here links the two values or applies
		 * one to the other.
		 */
		@Expose
		@SerializedName("ApplyCommission")
		private String ApplyCommission;
		@Expose
		@SerializedName("UserLocation")
		private String UserLocation;

		@Expose
		@SerializedName("PlanName")
		private String PlanName;
		@Expose
		@SerializedName("LoginType")
		private String LoginType;



		/**
		 * Email1, GPSLocation1 and InvoiceTemplate1 are keys distinct from Email, GPSLocation and
		 * InvoiceTemplate, and each is filled on its own with no fallback between the pairs.
		 */
		@Expose
		@SerializedName("Email1")
		private String Email1;

		@Expose
		@SerializedName("GPSLocation1")
		private String GPSLocation1;

		@Expose
		@SerializedName("InvoiceTemplate1")
		private String InvoiceTemplate1;

		@Expose
		@SerializedName("PaymentGateway")
		private String PaymentGateway;
		/**
		 * The record carries three tax name and value pairs: the first uses the keys TaxName and
		 * TaxAmount, the others TaxName2/Tax2 and TaxName3/Tax3. The values are strings, so any
		 * arithmetic needs a parse by the caller.
		 */
		@Expose
		@SerializedName("TaxName2")
		private String TaxName2;

		@Expose
		@SerializedName("Tax2")
		private String Tax2;
		@Expose
		@SerializedName("TaxName3")
		private String TaxName3;

		@Expose
		@SerializedName("Tax3")
		private String Tax3;
		@Expose
		@SerializedName("TaxName")
		private String TaxName;

		@Expose
		@SerializedName("TaxAmount")
		private String TaxAmount;

		public String getTaxName() {
			return TaxName;
		}

		public void setTaxName(String taxName) {
			TaxName = taxName;
		}

		public String getTaxAmount() {
			return TaxAmount;
		}

		public void setTaxAmount(String taxAmount) {
			TaxAmount = taxAmount;
		}

		public String getTaxName2() {
			return TaxName2;
		}

		public void setTaxName2(String taxName2) {
			TaxName2 = taxName2;
		}

		public String getTax2() {
			return Tax2;
		}

		public void setTax2(String tax2) {
			Tax2 = tax2;
		}

		public String getTaxName3() {
			return TaxName3;
		}

		public void setTaxName3(String taxName3) {
			TaxName3 = taxName3;
		}

		public String getTax3() {
			return Tax3;
		}

		public void setTax3(String tax3) {
			Tax3 = tax3;
		}


		/**
		 * The purchase order prefix and next number are two separate strings; nothing here joins
		 * them or advances the number, so a caller that builds or bumps a number must do both
		 * itself.
		 */
		public String getPOPrefix() {
			return POPrefix;
		}

		public void setPOPrefix(String POPrefix) {
			this.POPrefix = POPrefix;
		}

		public String getPONextNumber() {
			return PONextNumber;
		}

		public void setPONextNumber(String PONextNumber) {
			this.PONextNumber = PONextNumber;
		}

		@Expose
		@SerializedName("POPrefix")
		private String POPrefix;
		@Expose
		@SerializedName("PONextNumber")
		private  String PONextNumber;

		public String getCurrency() {
			return Currency;
		}

		public void setCurrency(String currency) {
			Currency = currency;
		}

		public String getCurrencyName() {
			return CurrencyName;
		}

		public void setCurrencyName(String currencyName) {
			CurrencyName = currencyName;
		}

		/**
		 * Invoice and estimate numbering follow the same prefix-plus-next-number scheme as
		 * purchase orders, each pair bound to its own keys.
		 */
		public String getInvPrefix() {
			return InvPrefix;
		}

		public void setInvPrefix(String invPrefix) {
			InvPrefix = invPrefix;
		}

		public String getInvNextNumber() {
			return InvNextNumber;
		}

		public void setInvNextNumber(String invNextNumber) {
			InvNextNumber = invNextNumber;
		}

		public String getEstPrefix() {
			return EstPrefix;
		}

		public void setEstPrefix(String estPrefix) {
			EstPrefix = estPrefix;
		}

		public String getEstNextNumber() {
			return EstNextNumber;
		}

		public void setEstNextNumber(String estNextNumber) {
			EstNextNumber = estNextNumber;
		}

		public String getGSTNumber() {
			return GSTNumber;
		}

		public void setGSTNumber(String GSTNumber) {
			this.GSTNumber = GSTNumber;
		}

		public String getGPSLocation() {
			return GPSLocation;
		}

		public void setGPSLocation(String GPSLocation) {
			this.GPSLocation = GPSLocation;
		}

		public String getPlaceToken() {
			return PlaceToken;
		}

		public void setPlaceToken(String placeToken) {
			PlaceToken = placeToken;
		}

		/**
		 * The place, thousand and decimal tokens and the date format are carried as text only; no
		 * formatting is applied here.
		 */
		public String getThousandToken() {
			return ThousandToken;
		}

		public void setThousandToken(String thousandToken) {
			ThousandToken = thousandToken;
		}

		public String getDecimalToken() {
			return DecimalToken;
		}

		public void setDecimalToken(String decimalToken) {
			DecimalToken = decimalToken;
		}

		public String getDateFormat() {
			return DateFormat;
		}

		public void setDateFormat(String dateFormat) {
			DateFormat = dateFormat;
		}

		/**
		 * The "SyncStatus" key is stored as received; nothing here reads or changes it.
		 */
		@Expose
		@SerializedName("SyncStatus")
		private String SyncStatus;

		public String getSyncStatus() {
			return SyncStatus;
		}

		public void setSyncStatus(String syncStatus) {
			SyncStatus = syncStatus;
		}

		public String getInvoiceTemplate() {
			return InvoiceTemplate;
		}

		public void setInvoiceTemplate(String invoiceTemplate) {
			InvoiceTemplate = invoiceTemplate;
		}

		/**
		 * The field is declared below its accessors; the binding comes from the annotation, not
		 * from where the field sits.
		 */
		@Expose
		@SerializedName("InvoiceTemplate")
		private String InvoiceTemplate;

		@Expose
		@SerializedName("StoreLogo")
		private String StoreLogo;

		public String getStoreLogo() {
			return StoreLogo;
		}

		public void setStoreLogo(String storeLogo) {
			StoreLogo = storeLogo;
		}

		public String getWebURL() {
			return WebURL;
		}

		public void setWebURL(String webURL) {
			WebURL = webURL;
		}

		public String getPhone() {
			return Phone;
		}

		public void setPhone(String phone) {
			Phone = phone;
		}

		public String getEmail() {
			return Email;
		}

		public void setEmail(String email) {
			Email = email;
		}

		/**
		 * Phone and PhoneNo are separate keys, as are Email and Email1, so a value sent under one
		 * name never fills the other.
		 */
		@Expose
		@SerializedName("WebURL")
		private String WebURL;
		@Expose
		@SerializedName("Phone")
		private String Phone;
		@Expose
		@SerializedName("Email")
		private String Email;

		@Expose
		@SerializedName("StoreName")
		private String StoreName;

		public String getStoreName() {
			return StoreName;
		}

		public void setStoreName(String storeName) {
			StoreName = storeName;
		}

		public String getInvoiceTemplate1() {
			return InvoiceTemplate1;
		}

		public void setInvoiceTemplate1(String invoiceTemplate1) {
			InvoiceTemplate1 = invoiceTemplate1;
		}

		public String getGPSLocation1() {
			return GPSLocation1;
		}

		public void setGPSLocation1(String GPSLocation1) {
			this.GPSLocation1 = GPSLocation1;
		}

		public String getEmail1() {
			return Email1;
		}

		public void setEmail1(String email1) {
			Email1 = email1;
		}

		public String getPaymentGateway() {
			return PaymentGateway;
		}

		public void setPaymentGateway(String paymentGateway) {
			PaymentGateway = paymentGateway;
		}

		public String getPassword() {
			return Password;
		}

		public void setPassword(String password) {
			Password = password;
		}

		public String getUserType() {
			return UserType;
		}

		public void setUserType(String userType) {
			UserType = userType;
		}

		public String getCreatedBy() {
			return CreatedBy;
		}

		public void setCreatedBy(String createdBy) {
			CreatedBy = createdBy;
		}

		public String getCreatedDate() {
			return CreatedDate;
		}

		public void setCreatedDate(String createdDate) {
			CreatedDate = createdDate;
		}

		public String getIsActive() {
			return IsActive;
		}

		public void setIsActive(String isActive) {
			IsActive = isActive;
		}

		public String getIsDeleted() {
			return IsDeleted;
		}

		public void setIsDeleted(String isDeleted) {
			IsDeleted = isDeleted;
		}

		public String getUserCode() {
			return UserCode;
		}

		public void setUserCode(String userCode) {
			UserCode = userCode;
		}

		public String getExpiredDate() {
			return ExpiredDate;
		}

		public void setExpiredDate(String expiredDate) {
			ExpiredDate = expiredDate;
		}

		public String getSubscriptionStatus() {
			return SubscriptionStatus;
		}

		public void setSubscriptionStatus(String subscriptionStatus) {
			SubscriptionStatus = subscriptionStatus;
		}

		public String getCommission() {
			return Commission;
		}

		public void setCommission(String commission) {
			Commission = commission;
		}

		public String getApplyCommission() {
			return ApplyCommission;
		}

		public void setApplyCommission(String applyCommission) {
			ApplyCommission = applyCommission;
		}

		public String getUserLocation() {
			return UserLocation;
		}

		public void setUserLocation(String userLocation) {
			UserLocation = userLocation;
		}

		public String getPlanName() {
			return PlanName;
		}

		public void setPlanName(String planName) {
			PlanName = planName;
		}

		public String getLoginType() {
			return LoginType;
		}

		public void setLoginType(String loginType) {
			LoginType = loginType;
		}

		/**
		 * PlaceToken, ThousandToken, DecimalToken and DateFormat are declared here, after their
		 * accessors, and are bound by their annotations.
		 */
		@Expose
		@SerializedName("PlaceToken")
		private String PlaceToken;

		@Expose
		@SerializedName("ThousandToken")
		private String ThousandToken;

		@Expose
		@SerializedName("DecimalToken")
		private String DecimalToken;

		@Expose
		@SerializedName("DateFormat")
		private String DateFormat;

		/**
		 * The GST number is kept as text, so leading zeros and letters survive unchanged.
		 */
		@Expose
		@SerializedName("GSTNumber")
		private String GSTNumber;

		@Expose
		@SerializedName("InvPrefix")
		private String InvPrefix;
		@Expose
		@SerializedName("InvNextNumber")
		private String InvNextNumber;
		@Expose
		@SerializedName("EstPrefix")
		private String EstPrefix;
		@Expose
		@SerializedName("EstNextNumber")
		private String EstNextNumber;
		@Expose
		@SerializedName("Currency")
		private String Currency;
		@Expose
		@SerializedName("CurrencyName")
		private String CurrencyName;


		@Expose
		@SerializedName("GPSLocation")
		private String GPSLocation;

		public String getTermDesc() {
			return TermDesc;
		}

		public void setTermDesc(String termDesc) {
			TermDesc = termDesc;
		}
	}
	/**
	 * One user account record with identity, login, address, audit and commission values. Like
	 * Settings, it binds each field by its annotation and keeps every value as a String, but its
	 * key set differs, for example ExpDate for expiry and ModifiedBy and ModifiedDate for audit
	 * data.
	 */
	public class Users{

		@Expose
		@SerializedName("StoreID")
		private String StoreID;


		@Expose
		@SerializedName("UserID")
		private String UserID;


		public String getEmailID() {
			return EmailID;
		}

		public void setEmailID(String emailID) {
			EmailID = emailID;
		}

		public String getPassword() {
			return Password;
		}

		public void setPassword(String password) {
			Password = password;
		}

		/**
		 * EmailID and Password are declared after their accessors; both are bound to keys of the
		 * same name.
		 */
		@Expose
		@SerializedName("EmailID")
		private String EmailID;
		@Expose
		@SerializedName("Password")
		private String Password;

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

		public String getIsActive() {
			return IsActive;
		}

		public void setIsActive(String isActive) {
			IsActive = isActive;
		}

		@Expose
		@SerializedName("UserName")
		private String UserName;

		public String getUserName() {
			return UserName;
		}

		public void setUserName(String userName) {
			UserName = userName;
		}

		@Expose
		@SerializedName("Address")
		private String Address;

		public String getAddress() {
			return Address;
		}

		public void setAddress(String address) {
			Address = address;
		}

		@Expose
		@SerializedName("State")
		private String State;

		public String getState() {
			return State;
		}

		public void setState(String state) {
			State = state;
		}

		@Expose
		@SerializedName("City")
		private String City;

		public String getCity() {
			return City;
		}

		public void setCity(String city) {
			City = city;
		}

		@Expose
		@SerializedName("Country")
		private String Country;

		public String getCountry() {
			return Country;
		}

		public void setCountry(String country) {
			Country = country;
		}

		@Expose
		@SerializedName("ZipCode")
		private String ZipCode;

		public String getZipCode() {
			return ZipCode;
		}

		public void setZipCode(String zipCode) {
			ZipCode = zipCode;
		}

		@Expose
		@SerializedName("Description")
		private String Description;

		public String getDescription() {
			return Description;
		}

		public void setDescription(String description) {
			Description = description;
		}

		@Expose
		@SerializedName("PhoneNo")
		private String PhoneNo;

		public String getPhoneNo() {
			return PhoneNo;
		}

		public void setPhoneNo(String phoneNo) {
			PhoneNo = phoneNo;
		}

		@Expose
		@SerializedName("UserType")
		private String UserType;

		@Expose
		@SerializedName("CreatedBy")
		private String CreatedBy;

		@Expose
		@SerializedName("CreatedDate")
		private String CreatedDate;

		@Expose
		@SerializedName("IsActive")
		private String IsActive;

		@Expose
		@SerializedName("UserCode")
		private String UserCode;
		/**
		 * Expiry comes from "ExpDate" here, unlike the "ExpiredDate" key read by Settings and
		 * DashBoardSync records.
		 */
		@Expose
		@SerializedName("ExpDate")
		private String ExpDate;

		@Expose
		@SerializedName("Commission")
		private String Commission;

		@Expose
		@SerializedName("ApplyCommission")
		private String ApplyCommission;


		public String getModifiedBy() {
			return ModifiedBy;
		}

		public void setModifiedBy(String modifiedBy) {
			ModifiedBy = modifiedBy;
		}

		public String getModifiedDate() {
			return ModifiedDate;
		}

		public void setModifiedDate(String modifiedDate) {
			ModifiedDate = modifiedDate;
		}

		public String getIsDeleted() {
			return IsDeleted;
		}

		public void setIsDeleted(String isDeleted) {
			IsDeleted = isDeleted;
		}

		@Expose

		@SerializedName("ModifiedBy")
		private String ModifiedBy;
		@Expose
		@SerializedName("ModifiedDate")
		private  String ModifiedDate;
		/**
		 * This record uses the key "IsDeleted", while TaxRates and TaxMaster use "IsDelete"; each
		 * field reads only the exact key it names.
		 */
		@Expose
		@SerializedName("IsDeleted")
		private  String IsDeleted;






		public String getUserType() {
			return UserType;
		}

		public void setUserType(String userType) {
			UserType = userType;
		}

		public String getCreatedBy() {
			return CreatedBy;
		}

		public void setCreatedBy(String createdBy) {
			CreatedBy = createdBy;
		}

		public String getCreatedDate() {
			return CreatedDate;
		}

		public void setCreatedDate(String createdDate) {
			CreatedDate = createdDate;
		}


		public String getUserCode() {
			return UserCode;
		}

		public void setUserCode(String userCode) {
			UserCode = userCode;
		}

		public String getExpDate() {
			return ExpDate;
		}

		public void setExpDate(String expDate) {
			ExpDate = expDate;
		}

		public String getCommission() {
			return Commission;
		}

		public void setCommission(String commission) {
			Commission = commission;
		}

		public String getApplyCommission() {
			return ApplyCommission;
		}

		public void setApplyCommission(String applyCommission) {
			ApplyCommission = applyCommission;
		}


	}


	/**
	 * One tax rate row; TaxId is a key that also appears in TaxMaster, but no code here links a
	 * rate to its master entry.
	 */
	public class TaxRates{

		@Expose
		@SerializedName("TaxRateId")
		private String TaxRateId;

		public String getTaxRateId() {
			return TaxRateId;
		}

		public void setTaxRateId(String taxRateId) {
			TaxRateId = taxRateId;
		}

		public String getTaxId() {
			return TaxId;
		}

		public void setTaxId(String taxId) {
			TaxId = taxId;
		}

		@Expose
		@SerializedName("TaxId")
		private String TaxId;
		/**
		 * The rate is a String, so a value such as "18" or "18.5" reaches the caller as text and
		 * must be parsed before any calculation.
		 */
		@Expose
		@SerializedName("TaxRate")
		private String TaxRate;
		@Expose
		@SerializedName("CreateDate")
		private String CreateDate;
		@Expose
		@SerializedName("IsActive")
		private String IsActive;
		/**
		 * Bound to "IsDelete", the spelling also used by TaxMaster, not the "IsDeleted" read by
		 * Settings and Users.
		 */
		@Expose
		@SerializedName("IsDelete")
		private String IsDelete;

		public String getTaxRate() {
			return TaxRate;
		}

		public void setTaxRate(String taxRate) {
			TaxRate = taxRate;
		}

		public String getCreateDate() {
			return CreateDate;
		}

		public void setCreateDate(String createDate) {
			CreateDate = createDate;
		}

		public String getIsActive() {
			return IsActive;
		}

		public void setIsActive(String isActive) {
			IsActive = isActive;
		}

		public String getIsDelete() {
			return IsDelete;
		}

		public void setIsDelete(String isDelete) {
			IsDelete = isDelete;
		}
	}

	/**
	 * One tax definition row with its id, name, dates, flags, owning store and an inclusive flag,
	 * all held as strings.
	 */
	public class TaxMaster{


		@Expose
		@SerializedName("TaxId")
		private String TaxId;

		public String getTaxId() {
			return TaxId;
		}

		public void setTaxId(String taxId) {
			TaxId = taxId;
		}

		public String getTaxName() {
			return TaxName;
		}

		public void setTaxName(String taxName) {
			TaxName = taxName;
		}

		@Expose
		@SerializedName("TaxName")
		private String TaxName;
		@Expose
		@SerializedName("CreateDate")
		private String CreateDate;
		@Expose
		@SerializedName("IsActive")
		private String IsActive;
		@Expose
		@SerializedName("IsDelete")
		private String IsDelete;
		/**
		 * Keyed "StoreId" in this casing, while DashBoardSync and Users read "StoreID"; Gson
		 * matches keys case-sensitively, so the two spellings are not interchangeable.
		 */
		@Expose
		@SerializedName("StoreId")
		private String StoreId;

		public String getCreateDate() {
			return CreateDate;
		}

		public void setCreateDate(String createDate) {
			CreateDate = createDate;
		}

		public String getIsActive() {
			return IsActive;
		}

		public void setIsActive(String isActive) {
			IsActive = isActive;
		}

		public String getIsDelete() {
			return IsDelete;
		}

		public void setIsDelete(String isDelete) {
			IsDelete = isDelete;
		}

		public String getStoreId() {
			return StoreId;
		}

		public void setStoreId(String storeId) {
			StoreId = storeId;
		}

		public String getIsTaxInclusive() {
			return IsTaxInclusive;
		}

		public void setIsTaxInclusive(String isTaxInclusive) {
			IsTaxInclusive = isTaxInclusive;
		}

		/**
		 * The inclusive flag is a String, so callers compare its text themselves; no boolean
		 * conversion happens here.
		 */
		@Expose
		@SerializedName("IsTaxInclusive")
		private String IsTaxInclusive;


	}
}
