/*
 * Describes JSON that Gson maps to or from an outer Status and eight lists of small nested
 * records, one list per kind of data. Each nested type pairs an id field with a sync-id field, and
 * the custom-field and sales-quote types add a third field. Field names set the JSON keys: fields
 * marked @SerializedName use that key, and the unannotated list fields use their own names under
 * Gson's default naming. The nested types are inner (non-static) classes, so creating one in code
 * needs an enclosing instance, as in model.new CustomersListArray().
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncUploadModel {
	
	@SerializedName("Status")
	private String Status;
	
	/**
	 * With default naming the JSON key is the field name itself, here "Customers"; a list key
	 * missing from the JSON leaves the field null, not empty.
	 */
	@Expose
	List<CustomersListArray> Customers;
	
	@Expose
	List<CustomFieldsListArray> CustomFields;
	
	@Expose
	List<ProductsListArray> Products;
	
	@Expose
	List<SalesQuotesListArray> SalesQuotes;
	
	@Expose
	List<QuoteProductsListArray> QuoteProducts;
	
	@Expose
	List<QuoteProductTaxListArray> QuoteProductTax;
	
	/**
	 * The JSON key follows the field name "ProductTax", not the element type name
	 * ProductsTaxListArray.
	 */
	@Expose
	List<ProductsTaxListArray> ProductTax;
	
	@Expose
	List<SalesOrderPaymentsListArray> SalesOrderPayments;
	
	/**
	 * Only Status is set; every list stays null until its setter runs or Gson fills it, so callers
	 * should check for null before iterating.
	 */
	public SyncUploadModel(String status) {
		Status = status;
	}
	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	/**
	 * Returns the held list itself rather than a copy, so a caller's changes to it show up in this
	 * model.
	 */
	public List<CustomersListArray> getCustomers() {
		return Customers;
	}
	public void setCustomers(List<CustomersListArray> customers) {
		Customers = customers;
	}
	
	public List<CustomFieldsListArray> getCustomFields() {
		return CustomFields;
	}

	public void setCustomFields(List<CustomFieldsListArray> customFields) {
		CustomFields = customFields;
	}

	public List<ProductsListArray> getProducts() {
		return Products;
	}

	public void setProducts(List<ProductsListArray> products) {
		Products = products;
	}

	public List<QuoteProductsListArray> getQuoteProducts() {
		return QuoteProducts;
	}

	public void setQuoteProducts(List<QuoteProductsListArray> quoteProducts) {
		QuoteProducts = quoteProducts;
	}

	public List<SalesQuotesListArray> getSalesQuotes() {
		return SalesQuotes;
	}

	public void setSalesQuotes(List<SalesQuotesListArray> salesQuotes) {
		SalesQuotes = salesQuotes;
	}
	

	public List<QuoteProductTaxListArray> getQuoteProductTax() {
		return QuoteProductTax;
	}

	public void setQuoteProductTax(List<QuoteProductTaxListArray> quoteProductTax) {
		QuoteProductTax = quoteProductTax;
	}

	public List<ProductsTaxListArray> getProductTax() {
		return ProductTax;
	}

	public void setProductTax(List<ProductsTaxListArray> productTax) {
		ProductTax = productTax;
	}

	public List<SalesOrderPaymentsListArray> getSalesOrderPayments() {
		return SalesOrderPayments;
	}

	public void setSalesOrderPayments(List<SalesOrderPaymentsListArray> salesOrderPayments) {
		SalesOrderPayments = salesOrderPayments;
	}

	/**
	 * Each entry carries two values, read from or written to the JSON keys "Custid" and
	 * "Custsyncid".
	 */
	public class CustomersListArray {
		
		@Expose
		@SerializedName("Custid")
		private String Custid;
		
		@Expose
		@SerializedName("Custsyncid")
		private String Custsyncid;
		
		public String getCustid() {
			return Custid;
		}
		public void setCustid(String custid) {
			Custid = custid;
		}
		public String getCustsyncid() {
			return Custsyncid;
		}
		public void setCustsyncid(String custsyncid) {
			Custsyncid = custsyncid;
		}
	}
	
	public class CustomFieldsListArray {
		
		@Expose
		@SerializedName("ICId")
		private String ICId;
		
		@Expose
		@SerializedName("ICFsyncId")
		private String ICFsyncId;
		
		
		/**
		 * Uses the same JSON key "QuoteId" as the field in SalesQuotesListArray.
		 */
		@Expose
		@SerializedName("QuoteId")
		private String QuoteId;
		
		public String getICFsyncId() {
			return ICFsyncId;
		}

		public void setICFsyncId(String iCFsyncId) {
			ICFsyncId = iCFsyncId;
		}
		
		public String getICId() {
			return ICId;
		}

		public void setICId(String iCId) {
			ICId = iCId;
		}
		
		public String getQuoteId() {
			return QuoteId;
		}

		public void setQuoteId(String quoteId) {
			QuoteId = quoteId;
		}
		
		
	}
	
	public class ProductsListArray {		
		
		@Expose
		@SerializedName("Productid")
		private String Productid;
		
		@Expose
		@SerializedName("ProdSyncID")
		private String ProdSyncID;
		
		public String getProdSyncID() {
			return ProdSyncID;
		}

		public void setProdSyncID(String prodSyncID) {
			ProdSyncID = prodSyncID;
		}

		public String getProductid() {
			return Productid;
		}

		public void setProductid(String productid) {
			Productid = productid;
		}
		
	}
	
	public class QuoteProductsListArray {
		
		@Expose
		@SerializedName("QuoteProductid")
		private String QuoteProductid;
		
		@Expose
		@SerializedName("QpSyncID")
		private String QpSyncID;
		
		public String getQpSyncID() {
			return QpSyncID;
		}

		public void setQpSyncID(String qpSyncID) {
			QpSyncID = qpSyncID;
		}
		
		public String getQuoteProductid() {
			return QuoteProductid;
		}

		public void setQuoteProductid(String quoteProductid) {
			QuoteProductid = quoteProductid;
		}
		
	}
	
	/**
	 * Unlike the other entry types, this one has a third value, CustomInvoiceNo, beside its id and
	 * sync id.
	 */
	public class SalesQuotesListArray {
		
		@Expose
		@SerializedName("QuoteId")
		private String QuoteId;
		
		@Expose
		@SerializedName("SqSyncId")
		private String SqSyncId;
		
		@Expose
		@SerializedName("CustomInvoiceNo")
		private String CustomInvoiceNo;
		
		public String getQuoteId() {
			return QuoteId;
		}

		public void setQuoteId(String quoteId) {
			QuoteId = quoteId;
		}
		
		public String getSqSyncId() {
			return SqSyncId;
		}

		public void setSqSyncId(String sqSyncId) {
			SqSyncId = sqSyncId;
		}
		
		public String getCustomInvoiceNo() {
			return CustomInvoiceNo;
		}

		public void setCustomInvoiceNo(String customInvoiceNo) {
			CustomInvoiceNo = customInvoiceNo;
		}		
	}
	
	public class QuoteProductTaxListArray {
		@Expose
		@SerializedName("QPTaxId")
		private String QPTaxId;
		
		@Expose
		@SerializedName("QPTaxSyncId")
		private String QPTaxSyncId;
		
		public String getQPTaxId() {
			return QPTaxId;
		}

		public void setQPTaxId(String qPTaxId) {
			QPTaxId = qPTaxId;
		}
		
		public String getQPTaxSyncId() {
			return QPTaxSyncId;
		}

		public void setQPTaxSyncId(String qPTaxSyncId) {
			QPTaxSyncId = qPTaxSyncId;
		}
		
	}
	
	public class ProductsTaxListArray {
		/**
		 * The JSON key here is the plain "Id", not a name with a product or tax prefix as the
		 * other entry types use.
		 */
		@Expose
		@SerializedName("Id")
		private String Id;
		
		@Expose
		@SerializedName("PTaxSyncId")
		private String PTaxSyncId;
		
		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}
		
		public String getPTaxSyncId() {
			return PTaxSyncId;
		}

		public void setPTaxSyncId(String pTaxSyncId) {
			PTaxSyncId = pTaxSyncId;
		}
		
	}
	
	public class SalesOrderPaymentsListArray {
		@Expose
		@SerializedName("OrderPaymentID")
		private String OrderPaymentID;
		
		@Expose
		@SerializedName("SOPSyncId")
		private String SOPSyncId;
		
		public String getOrderPaymentID() {
			return OrderPaymentID;
		}

		public void setOrderPaymentID(String orderPaymentID) {
			OrderPaymentID = orderPaymentID;
		}
		
		public String getSOPSyncId() {
			return SOPSyncId;
		}

		public void setSOPSyncId(String sOPSyncId) {
			SOPSyncId = sOPSyncId;
		}
		
	}
}
