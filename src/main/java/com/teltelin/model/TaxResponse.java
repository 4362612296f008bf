/*
 * Maps a JSON reply through Gson into a status, a tax id and a list of rate entries, where each
 * entry holds a rate id and a rate as text.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxResponse {
	
	@SerializedName("TaxId")
	private String TaxId;
	
	@SerializedName("Status")
	private String Status;
	
	/**
	 * The key is the field name "TaxRates"; the matching setter is set_object, not setTaxRates.
	 */
	@Expose
	List<ObjectListArray> TaxRates;
	
	/**
	 * Sets only Status; TaxId and TaxRates stay null until they are set or filled from JSON.
	 */
	public TaxResponse(String status) {
		Status = status;
	}
	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	public String getTaxId() {
		return TaxId;
	}

	public void setTaxId(String taxId) {
		TaxId = taxId;
	}
	
	public List<ObjectListArray> getTaxRates() {
		return TaxRates;
	}
	
	public void set_object(List<ObjectListArray> object) {
		TaxRates = object;
	}
	
	public class ObjectListArray {
		
		@Expose
		@SerializedName("TaxRateId")
		private String TaxRateId;
		
		public String getTaxRateId() {
			return TaxRateId;
		}
		public void setTaxRateId(String taxRateId) {
			TaxRateId = taxRateId;
		}
		
		@Expose
		@SerializedName("TaxRate")
		private String TaxRate;
		
		public String getTaxRate() {
			return TaxRate;
		}
		public void setTaxRate(String taxRate) {
			TaxRate = taxRate;
		}
		
	}

	
}
