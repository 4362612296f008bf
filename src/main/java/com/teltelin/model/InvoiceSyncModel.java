/*
 * Carries the result of an invoice sync as JSON mapped by Gson: a status string plus six lists,
 * one each for customers, custom fields, products, quote products, sales quotes and taxes. Each
 * list holds entries of an inner class whose string fields are bound to fixed JSON keys by
 * @SerializedName. The lists start null and are filled either by Gson from matching JSON arrays or
 * through the setters. The constructor sets only the status.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// *******************************************Invoice Product Import and Export starts***************************************//
public class InvoiceSyncModel{

	@Expose
	List<CustomersListArray> Customers;
	@SerializedName("Status") private String Status;
	@Expose
	List<CustomFieldsListArray> CustomFields;
	@Expose
	List<ProductsListArray> Products;
	@Expose
	List<QuoteProductsListArray> QuoteProducts;
	@Expose
	List<SalesQuotesListArray> SalesQuotes;
	@Expose
	List<TaxesListArray> Taxes;

	/**
	 * Sets only the status, so all six lists stay null until a setter or Gson fills them, and list
	 * getters can return null.
	 */
	public InvoiceSyncModel(String status) {
		super();
		Status = status;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		this.Status = status;
	}

	public List<CustomersListArray> getCustomers() {
		return Customers;
	}

	/**
	 * Stores the given list reference itself, not a copy, so later changes to that list show
	 * through getCustomers; each list setter below works the same way.
	 */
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

	public List<TaxesListArray> getTaxes() {
		return Taxes;
	}

	public void setTaxes(List<TaxesListArray> taxes) {
		Taxes = taxes;
	}

	/**
	 * A non-static inner class, so building one in Java needs an enclosing instance, as in
	 * model.new CustomersListArray(); its fields map to the keys "Custid" and "Custsyncid".
	 */
	public class CustomersListArray {
		@Expose
		@SerializedName("Custid") private String Custid;
		@Expose
		@SerializedName("Custsyncid") private String Custsyncid;

		public String getCustid() {
			return Custid;
		}

		public void setCustid(String custId) {
			Custid = custId;
		}

		public String getCustsyncid() {
			return Custsyncid;
		}

		public void setCustsyncid(String custSyncId) {
			Custsyncid = custSyncId;
		}
	}

	/**
	 * Holds three ids per entry; its QuoteId uses the same JSON key as the QuoteId field in
	 * SalesQuotesListArray.
	 */
	public class CustomFieldsListArray {
		@Expose
		@SerializedName("ICFsyncId") private String ICFsyncId;
		@Expose
		@SerializedName("ICId") private String ICId;
		@Expose
		@SerializedName("QuoteId") private String QuoteId;

		public String getICFsyncId() {
			return ICFsyncId;
		}

		public void setICFsyncId(String icfSyncId) {
			ICFsyncId = icfSyncId;
		}

		public String getICId() {
			return ICId;
		}

		public void setICId(String icId) {
			ICId = icId;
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
		@SerializedName("ProdSyncID") private String ProdSyncID;
		@Expose
		@SerializedName("Productid") private String Productid;

		public String getProdSyncID() {
			return ProdSyncID;
		}

		public void setProdSyncID(String prodSyncId) {
			ProdSyncID = prodSyncId;
		}

		public String getProductid() {
			return Productid;
		}

		public void setProductid(String productId) {
			Productid = productId;
		}
	}

	public class QuoteProductsListArray {
		@Expose
		@SerializedName("QpSyncID") private String QpSyncID;
		@Expose
		@SerializedName("QuoteProductid") private String QuoteProductid;

		public String getQpSyncID() {
			return QpSyncID;
		}

		public void setQpSyncID(String qpSyncId) {
			QpSyncID = qpSyncId;
		}

		public String getQuoteProductid() {
			return QuoteProductid;
		}

		public void setQuoteProductid(String quoteProductId) {
			QuoteProductid = quoteProductId;
		}
	}

	/**
	 * Besides two ids, carries CustomInvoiceNo as text under a JSON key of the same name.
	 */
	public class SalesQuotesListArray {
		@Expose
		@SerializedName("QuoteId") private String QuoteId;
		@Expose
		@SerializedName("SqSyncId") private String SqSyncId;
		@Expose
		@SerializedName("CustomInvoiceNo") private String CustomInvoiceNo;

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

	/**
	 * As in the other entry classes, a key absent from a JSON entry leaves the matching field null
	 * rather than empty.
	 */
	public class TaxesListArray {
		@Expose
		@SerializedName("QPTaxId") private String QPTaxId;
		@Expose
		@SerializedName("QPTaxSyncId") private String QPTaxSyncId;

		public String getQPTaxId() {
			return QPTaxId;
		}

		public void setQPTaxId(String qpTaxId) {
			QPTaxId = qpTaxId;
		}

		public String getQPTaxSyncId() {
			return QPTaxSyncId;
		}

		public void setQPTaxSyncId(String qpTaxSyncId) {
			QPTaxSyncId = qpTaxSyncId;
		}
	}


}
// *******************************************Invoice Product Import and Export ends***************************************//
