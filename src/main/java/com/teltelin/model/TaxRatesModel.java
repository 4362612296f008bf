/*
 * Holds one tax rate as seven String fields, filled by the constructor or by setters. TaxRate
 * stays text, so turning it into a number is left to the caller. The TaxId field also appears in
 * TaxMasterModel and TaxResponse, but nothing here checks that the values match.
 */
package com.teltelin.model;

public class TaxRatesModel {
	
	private String TaxRateId;
	private String TaxId;
	private String TaxRate;
	private String CreateDate;
	private String IsActive;
	private String IsDelete;
	private String TaxRateSyncId;
	
	public TaxRatesModel() {
		super();	
	}
	
	/**
	 * The parameters follow the field order: rate id, tax id, rate, date, the two flags, then the
	 * sync id. All seven are Strings, so a misordered call still compiles.
	 */
	public TaxRatesModel(String taxRateId, String taxId, String taxRate, String createDate, String isActive,
			String isDelete,String taxRateSyncId) {
		super();
		this.TaxRateId= taxRateId;
		this.TaxId= taxId;
		this.TaxRate= taxRate;
		this.CreateDate= createDate;	
		this.IsActive=isActive;
		this.IsDelete= isDelete;
		this.TaxRateSyncId=taxRateSyncId;
	}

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

	public String getTaxRateSyncId() {
		return TaxRateSyncId;
	}

	public void setTaxRateSyncId(String taxRateSyncId) {
		TaxRateSyncId = taxRateSyncId;
	}
}
