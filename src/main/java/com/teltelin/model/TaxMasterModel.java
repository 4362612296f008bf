/*
 * Holds one tax definition as nine String fields, set all together by the constructor or one by
 * one through setters. The flags IsActive, IsDelete and IsTaxInclusive and the date are kept as
 * text, so their encoding is whatever the caller stores. TaxRates is a single String rather than a
 * collection, unlike TaxResponse, which keeps its rates as a list of entries.
 */
package com.teltelin.model;

public class TaxMasterModel {
	
	private String TaxId;
	private String TaxName;
	private String CreateDate;
	private String IsActive;
	private String IsDelete;
	private String StoreId;
	private String IsTaxInclusive;
	private String TaxMasterSyncId;
	private String TaxRates;
	
	/**
	 * Leaves every field null, so getters return null until the matching setter has run.
	 */
	public TaxMasterModel() {
		super();	
	}
	
	/**
	 * Takes all nine values in field order; because every parameter is a String, a swapped pair
	 * such as isActive and isDelete compiles and goes unnoticed.
	 */
	public TaxMasterModel(String taxId, String taxName, String createDate, String isActive, String isDelete, 
			String storeId,String isTaxInclusive,String taxMasterSyncId,String taxRates) {
		super();
		this.TaxId =taxId;
		this.TaxName = taxName;
		this.CreateDate = createDate;
		this.IsActive = isActive;	
		this.IsDelete=isDelete;
		this.StoreId= storeId;
		this.IsTaxInclusive=isTaxInclusive;
		this.TaxMasterSyncId=taxMasterSyncId;
		this.TaxRates=taxRates;
	}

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

	public String getTaxMasterSyncId() {
		return TaxMasterSyncId;
	}

	public void setTaxMasterSyncId(String taxMasterSyncId) {
		TaxMasterSyncId = taxMasterSyncId;
	}

	public String getTaxRates() {
		return TaxRates;
	}

	public void setTaxRates(String taxRates) {
		TaxRates = taxRates;
	}

}
