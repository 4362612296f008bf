/*
 * Holds one parsed server response as plain objects: a status text, a list of customer records and
 * a list of product records, where each product carries its own list of tax records. Gson fills
 * and writes the fields, matching each field to the JSON key given in its @SerializedName, or to
 * the field name itself where none is given. Every scalar value is kept as a String, so numbers,
 * flags and dates come through as text, and any parsing is left to the caller. The nested record
 * classes are non-static inner classes, so building one by hand needs an instance of the class
 * that encloses it. No call order is needed: each getter returns whatever was last stored, or null
 * if nothing was.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The only declared constructor takes the status text, so code that builds a response by hand
 * starts with a status. Both lists stay null until a setter or Gson fills them.
 */
public class DownloadAllStepII {

	@SerializedName("Status")		
	private String Status;
	
	@Expose
	List<Customers> Customers;
	/**
	 * Read from the key "Products" by field name in the same way, and null when that key is
	 * missing.
	 */
	@Expose
	List<Products> Products;
	
	
	
	/**
	 * Stores the status text as given, including null, and leaves both lists unset.
	 */
	public DownloadAllStepII(String status){
		Status = status;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}
	
	/**
	 * Returns the stored list itself, not a copy, so adding or removing elements through it
	 * changes this response. The result can be null.
	 */
	public List<Customers> getCustomers() {
		return Customers;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here too.
	 */
	public void setCustomers(List<Customers> Customers) {
		this.Customers = Customers;
	}
	
	public List<Products> getProducts() {
		return Products;
	}

	public void setProducts(List<Products> Products) {
		this.Products = Products;
	}
	

	public class Customers {
		
		@Expose
		@SerializedName("AccountName")		
		private String AccountName;
		@Expose
		@SerializedName("BillingAddress")		
		private String BillingAddress;
		@Expose
		@SerializedName("BillingCity")		
		private String BillingCity;
		@Expose
		@SerializedName("BillingCountry")		
		private String BillingCountry;
		@Expose
		@SerializedName("BillingState")		
		private String BillingState;
		@Expose
		@SerializedName("BillingZipCode")		
		private String BillingZipCode;
		@Expose
		@SerializedName("CEmail")		
		private String CEmail;
		/**
		 * The flag fields CIsActive, CIsDelete and CIsHold are Strings holding whatever text the
		 * JSON carried. Compare them with equals, because == checks identity and not content.
		 */
		@Expose
		@SerializedName("CIsActive")		
		private String CIsActive;
		@Expose
		@SerializedName("CIsDelete")		
		private String CIsDelete;
		@Expose
		@SerializedName("CIsHold")		
		private String CIsHold;
		@Expose
		@SerializedName("CMobile")		
		private String CMobile;
		@Expose
		@SerializedName("CPhoneNo")		
		private String CPhoneNo;
		@Expose
		@SerializedName("CompanyID")		
		private String CompanyID;
		@Expose
		@SerializedName("CompanyName")		
		private String CompanyName;
		@Expose
		@SerializedName("CreateDate")		
		private String CreateDate;
		@Expose
		@SerializedName("CreatedBy")				
		private String CreatedBy;
		/**
		 * A JSON number sent for this key is stored as its text: for example, 1500 becomes "1500".
		 * Arithmetic therefore needs an explicit parse first.
		 */
		@Expose
		@SerializedName("CreditAmount")		
		private String CreditAmount;
		@Expose
		@SerializedName("CustID")		
		private String CustID;
		@Expose
		@SerializedName("CustSyncID")		
		private String CustSyncID;
		@Expose
		@SerializedName("CustType")		
		private String CustType;
		/**
		 * Latitude and longitude are separate Strings that can each be null on its own, so check
		 * both before building a coordinate from them.
		 */
		@Expose
		@SerializedName("Custlatitude")		
		private String Custlatitude;
		@Expose
		@SerializedName("Custlongitude")		
		private String Custlongitude;
		@Expose
		@SerializedName("Description")		
		private String Description;
		@Expose
		@SerializedName("Fax")		
		private String Fax;
		@Expose
		@SerializedName("FirstName")		
		private String FirstName;
		@Expose
		@SerializedName("HomePhone")		
		private String HomePhone;
		@Expose
		@SerializedName("LastName")		
		private String LastName;
		@Expose
		@SerializedName("ModifiedBy")				
		private String ModifiedBy;
		@Expose
		@SerializedName("ModifiedDate")		
		private String ModifiedDate;
		@Expose
		@SerializedName("OtherPhone")		
		private String OtherPhone;
		@Expose
		@SerializedName("Password")		
		private String Password;
		@Expose
		@SerializedName("ReportsTo")		
		private String ReportsTo;
		@Expose
		@SerializedName("ShippingAddress")		
		private String ShippingAddress;
		@Expose
		@SerializedName("ShippingCity")		
		private String ShippingCity;
		@Expose
		@SerializedName("ShippingCountry")		
		private String ShippingCountry;
		@Expose
		@SerializedName("ShippingState")		
		private String ShippingState;
		@Expose
		@SerializedName("ShippingZipCode")		
		private String ShippingZipCode;
		@Expose
		@SerializedName("SignatureImage")		
		private String SignatureImage;
		@Expose
		@SerializedName("StoreID")		
		private String StoreID;
		@Expose
		@SerializedName("SyncStatus")		
		private String SyncStatus;
		@Expose
		@SerializedName("SyncStore")				
		private String SyncStore;
		@Expose
		@SerializedName("SyncType")		
		private String SyncType;
		@Expose
		@SerializedName("TaxNumber")		
		private String TaxNumber;
		/**
		 * A JSON number here arrives as text too; Integer.parseInt("30") gives 30, but an empty or
		 * non-numeric value makes parseInt throw NumberFormatException.
		 */
		@Expose
		@SerializedName("TermDays")		
		private String TermDays;
		@Expose
		@SerializedName("Title")		
		private String Title;
		@Expose
		@SerializedName("UploadFilePath")		
		private String UploadFilePath;
		
		@Expose
		@SerializedName("UserCustSyncID")		
		private String UserCustSyncID;
			
		
		
		
		
		/**
		 * Every accessor below reads or writes a single field with no checks or conversion, so
		 * null and empty text pass straight through. Their order does not follow the field order.
		 */
		public String getCustType() {
			return CustType;
		}

		public void setCustType(String CustType) {
			this.CustType = CustType;
		}
		
		public String getCustID() {
			return CustID;
		}

		public void setCustID(String CustID) {
			this.CustID = CustID;
		}
		
		public String getCreatedBy() {
			return CreatedBy;
		}

		public void setCreatedBy(String CreatedBy) {
			this.CreatedBy = CreatedBy;
		}
		
		public String getFirstName() {
			return FirstName;
		}

		public void setFirstName(String FirstName) {
			this.FirstName = FirstName;
		}
		public String getLastName() {
			return LastName;
		}

		public void setLastName(String LastName) {
			this.LastName = LastName;
		}
		public String getPassword() {
			return Password;
		}

		public void setPassword(String Password) {
			this.Password = Password;
		}
		public String getCEmail() {
			return CEmail;
		}

		public void setCEmail(String CEmail) {
			this.CEmail = CEmail;
		}
		
		public String getCPhoneNo() {
			return CPhoneNo;
		}

		public void setCPhoneNo(String CPhoneNo) {
			this.CPhoneNo = CPhoneNo;
		}
		
		public String getAccountName() {
			return AccountName;
		}

		public void setAccountName(String AccountName) {
			this.AccountName = AccountName;
		}
		public String getCompanyName() {
			return CompanyName;
		}

		public void setCompanyName(String CompanyName) {
			this.CompanyName = CompanyName;
		}
		
		public String getBillingAddress() {
			return BillingAddress;
		}

		public void setBillingAddress(String BillingAddress) {
			this.BillingAddress = BillingAddress;
		}
		
		public String getBillingCity() {
			return BillingCity;
		}

		public void setBillingCity(String BillingCity) {
			this.BillingCity = BillingCity;
		}
		
		public String getBillingState() {
			return BillingState;
		}

		public void setBillingState(String BillingState) {
			this.BillingState = BillingState;
		}
		
		public String getBillingZipCode() {
			return BillingZipCode;
		}

		public void setBillingZipCode(String BillingZipCode) {
			this.BillingZipCode = BillingZipCode;
		}
		
	
		
		public String getBillingCountry() {
			return BillingCountry;
		}

		public void setBillingCountry(String BillingCountry) {
			this.BillingCountry = BillingCountry;
		}
		
		public String getShippingAddress() {
			return ShippingAddress;
		}

		public void setShippingAddress(String ShippingAddress) {
			this.ShippingAddress = ShippingAddress;
		}
		
		public String getShippingCity() {
			return ShippingCity;
		}

		public void setShippingCity(String ShippingCity) {
			this.ShippingCity = ShippingCity;
		}
		
		public String getShippingState() {
			return ShippingState;
		}

		public void setShippingState(String ShippingState) {
			this.ShippingState = ShippingState;
		}
		
		public String getShippingZipCode() {
			return ShippingZipCode;
		}

		public void setShippingZipCode(String ShippingZipCode) {
			this.ShippingZipCode = ShippingZipCode;
		}
		
		public String getShippingCountry() {
			return ShippingCountry;
		}

		public void setShippingCountry(String ShippingCountry) {
			this.ShippingCountry = ShippingCountry;
		}
		
		
		public String getDescription() {
			return Description;
		}

		public void setDescription(String Description) {
			this.Description = Description;
		}
		
		public String getUploadFilePath() {
			return UploadFilePath;
		}

		public void setUploadFilePath(String UploadFilePath) {
			this.UploadFilePath = UploadFilePath;
		}
		
		
		public String getCreateDate() {
			return CreateDate;
		}

		public void setCreateDate(String CreateDate) {
			this.CreateDate = CreateDate;
		}
		
		public String getModifiedBy() {
			return ModifiedBy;
		}

		public void setModifiedBy(String ModifiedBy) {
			this.ModifiedBy = ModifiedBy;
		}
		public String getModifiedDate() {
			return ModifiedDate;
		}

		public void setModifiedDate(String ModifiedDate) {
			this.ModifiedDate = ModifiedDate;
		}
		/**
		 * Returns the raw flag text, which is null when the key was missing from the JSON.
		 */
		public String getCIsHold() {
			return CIsHold;
		}

		public void setCIsHold(String CIsHold) {
			this.CIsHold = CIsHold;
		}
		public String getCIsActive() {
			return CIsActive;
		}

		public void setCIsActive(String CIsActive) {
			this.CIsActive = CIsActive;
		}	
		
		public String getCIsDelete() {
			return CIsDelete;
		}

		public void setCIsDelete(String CIsDelete) {
			this.CIsDelete = CIsDelete;
		}
		
		public String getStoreID() {
			return StoreID;
		}

		public void setStoreID(String StoreID) {
			this.StoreID = StoreID;
		}
		public String getTitle() {
			return Title;
		}

		public void setTitle(String Title) {
			this.Title = Title;
		}
		public String getCMobile() {
			return CMobile;
		}

		public void setCMobile(String CMobile) {
			this.CMobile = CMobile;
		}
		
		public String getReportsTo() {
			return ReportsTo;
		}

		public void setReportsTo(String ReportsTo) {
			this.ReportsTo = ReportsTo;
		}
		
		public String getFax() {
			return Fax;
		}

		public void setFax(String Fax) {
			this.Fax = Fax;
		}
		public String getHomePhone() {
			return HomePhone;
		}

		public void setHomePhone(String HomePhone) {
			this.HomePhone = HomePhone;
		}
		
		public String getOtherPhone() {
			return OtherPhone;
		}

		public void setOtherPhone(String OtherPhone) {
			this.OtherPhone = OtherPhone;
		}
		
		public String getSyncStatus() {
			return SyncStatus;
		}

		public void setSyncStatus(String SyncStatus) {
			this.SyncStatus = SyncStatus;
		}
		
		
		public String getSyncType() {
			return SyncType;
		}

		public void setSyncType(String SyncType) {
			this.SyncType = SyncType;
		}
		
		
		public String getCustSyncID() {
			return CustSyncID;
		}

		public void setCustSyncID(String CustSyncID) {
			this.CustSyncID = CustSyncID;
		}
				
			
		public String getUserCustSyncID() {
			return UserCustSyncID;
		}

		public void setUserCustSyncID(String UserCustSyncID) {
			this.UserCustSyncID = UserCustSyncID;
		}
		
		public String getSyncStore() {
			return SyncStore;
		}

		public void setSyncStore(String SyncStore) {
			this.SyncStore = SyncStore;
		}
		
		public String getSignatureImage() {
			return SignatureImage;
		}

		public void setSignatureImage(String SignatureImage) {
			this.SignatureImage = SignatureImage;
		}
		
		/**
		 * Returns text, not a number: Double.parseDouble("1500") gives 1500.0, while an empty
		 * value throws NumberFormatException and a null one throws NullPointerException.
		 */
		public String getCreditAmount() {
			return CreditAmount;
		}

		public void setCreditAmount(String CreditAmount) {
			this.CreditAmount = CreditAmount;
		}
		
		/**
		 * Returns null when the response had no such key. Parse it together with the longitude
		 * getter before use.
		 */
		public String getCustlatitude() {
			return Custlatitude;
		}

		public void setCustlatitude(String Custlatitude) {
			this.Custlatitude = Custlatitude;
		}
		
		public String getCustlongitude() {
			return Custlongitude;
		}

		public void setCustlongitude(String Custlongitude) {
			this.Custlongitude = Custlongitude;
		}
		
		public String getTaxNumber() {
			return TaxNumber;
		}

		public void setTaxNumber(String TaxNumber) {
			this.TaxNumber = TaxNumber;
		}
		
		
		public String getCompanyID() {
			return CompanyID;
		}

		public void setCompanyID(String CompanyID) {
			this.CompanyID = CompanyID;
		}
		
		/**
		 * Returns the raw text. Callers doing date arithmetic must parse it first and decide what
		 * to do when it is null.
		 */
		public String getTermDays() {
			return TermDays;
		}

		public void setTermDays(String TermDays) {
			this.TermDays = TermDays;
		}
		
	}
	
	/**
	 * One product record, again a non-static inner class of the response. Several of its key names
	 * (CreatedBy, Description, ModifiedBy, ModifiedDate, SyncStatus, SyncType) match keys in
	 * Customers, but they are separate fields with no link between them.
	 */
	public class Products {		
		
		@Expose
		@SerializedName("AllowInventory")		
		private String AllowInventory;
		@Expose
		@SerializedName("AllowTax")		
		private String AllowTax;
		@Expose
		@SerializedName("CatID")		
		private String CatID;
		@Expose
		@SerializedName("CostPrice")		
		private String CostPrice;
		@Expose
		@SerializedName("CreatedBy")		
		private String CreatedBy;
		@Expose
		@SerializedName("CreatedDate")		
		private String CreatedDate;
		/**
		 * A customer identifier carried on the product record as text. Nothing in this class
		 * checks it against any customer in the Customers list.
		 */
		@Expose
		@SerializedName("CustomerID")		
		private String CustomerID;
		@Expose
		@SerializedName("Description")		
		private String Description;
		@Expose
		@SerializedName("ExpenseDate")		
		private String ExpenseDate;
		@Expose
		@SerializedName("HSNCode")		
		private String HSNCode;
		@Expose
		@SerializedName("IsConfigurable")		
		private String IsConfigurable;
		@Expose
		@SerializedName("IsDeleted")		
		private String IsDeleted;
		@Expose
		@SerializedName("IsTaxChange")		
		private String IsTaxChange;
		@Expose
		@SerializedName("MeasureMent")		
		private String MeasureMent;
		@Expose
		@SerializedName("ModifiedBy")		
		private String ModifiedBy;
		@Expose
		@SerializedName("ModifiedDate")		
		private String ModifiedDate;
		@Expose
		@SerializedName("OtherConfiguration")		
		private String OtherConfiguration;
		@Expose
		@SerializedName("ProdId")		
		private String ProdId;
		@Expose
		@SerializedName("ProdSyncID")		
		private String ProdSyncID;
		@Expose
		@SerializedName("ProductCode")		
		private String ProductCode;
		@Expose
		@SerializedName("ProductName")		
		private String ProductName;
		/**
		 * ProductPrice, SellingPrice and CostPrice are three independent Strings. None is derived
		 * from the others, so each must be parsed on its own.
		 */
		@Expose
		@SerializedName("ProductPrice")		
		private String ProductPrice;
		@Expose
		@SerializedName("ProductStatus")		
		private String ProductStatus;
		@Expose
		@SerializedName("SellingPrice")		
		private String SellingPrice;
		@Expose
		@SerializedName("Stock")		
		private String Stock;
		@Expose
		@SerializedName("SyncStatus")		
		private String SyncStatus;
		@Expose
		@SerializedName("SyncType")		
		private String SyncType;
		
		@Expose
		List<Taxs> Taxs;
		
		@Expose
		@SerializedName("Type")		
		private String Type;
		@Expose
		@SerializedName("UserID")		
		private String UserID;
		
		
		/**
		 * Returns the product's own tax list by reference, so changes through it stay on this
		 * product.
		 */
		public List<Taxs> getTaxs() {
			return Taxs;
		}

		public void setTaxs(List<Taxs> Taxs) {
			this.Taxs = Taxs;
		}
		
		public String getProdId() {
			return ProdId;
		}

		public void setProdId(String ProdId) {
			this.ProdId = ProdId;
		}
		
		public String getProductCode() {
			return ProductCode;
		}

		public void setProductCode(String ProductCode) {
			this.ProductCode = ProductCode;
		}
		
		public String getProductName() {
			return ProductName;
		}

		public void setProductName(String ProductName) {
			this.ProductName = ProductName;
		}
		
		/**
		 * Raw price text; for example, new BigDecimal("99.50") turns it into an exact decimal
		 * before use.
		 */
		public String getProductPrice() {
			return ProductPrice;
		}

		public void setProductPrice(String ProductPrice) {
			this.ProductPrice = ProductPrice;
		}
		
		public String getSellingPrice() {
			return SellingPrice;
		}

		public void setSellingPrice(String SellingPrice) {
			this.SellingPrice = SellingPrice;
		}
		
		public String getDescription() {
			return Description;
		}

		public void setDescription(String Description) {
			this.Description = Description;
		}
		
		
		public String getUserID() {
			return UserID;
		}

		public void setUserID(String UserID) {
			this.UserID = UserID;
		}
		
		
		public String getCreatedBy() {
			return CreatedBy;
		}

		public void setCreatedBy(String CreatedBy) {
			this.CreatedBy = CreatedBy;
		}
		
		
		public String getProductStatus() {
			return ProductStatus;
		}

		public void setProductStatus(String ProductStatus) {
			this.ProductStatus = ProductStatus;
		}
		
		public String getCostPrice() {
			return CostPrice;
		}

		public void setCostPrice(String CostPrice) {
			this.CostPrice = CostPrice;
		}
		
		public String getSyncStatus() {
			return SyncStatus;
		}

		public void setSyncStatus(String SyncStatus) {
			this.SyncStatus = SyncStatus;
		}
		
		
		public String getSyncType() {
			return SyncType;
		}

		public void setSyncType(String SyncType) {
			this.SyncType = SyncType;
		}
		
		
		public String getProdSyncID() {
			return ProdSyncID;
		}

		public void setProdSyncID(String ProdSyncID) {
			this.ProdSyncID = ProdSyncID;
		}
		
		
		public String getModifiedBy() {
			return ModifiedBy;
		}

		public void setModifiedBy(String ModifiedBy) {
			this.ModifiedBy = ModifiedBy;
		}
		
		
		public String getModifiedDate() {
			return ModifiedDate;
		}

		public void setModifiedDate(String ModifiedDate) {
			this.ModifiedDate = ModifiedDate;
		}
		
		
		public String getCreatedDate() {
			return CreatedDate;
		}

		public void setCreatedDate(String CreatedDate) {
			this.CreatedDate = CreatedDate;
		}
		
		public String getIsDeleted() {
			return IsDeleted;
		}

		public void setIsDeleted(String IsDeleted) {
			this.IsDeleted = IsDeleted;
		}
		
		
		/**
		 * Stock arrives as text, so parse it before comparing quantities: as Strings, "10" sorts
		 * before "9".
		 */
		public String getStock() {
			return Stock;
		}

		public void setStock(String Stock) {
			this.Stock = Stock;
		}
		
		
		public String getAllowInventory() {
			return AllowInventory;
		}

		public void setAllowInventory(String AllowInventory) {
			this.AllowInventory = AllowInventory;
		}
		
		
		public String getMeasureMent() {
			return MeasureMent;
		}

		public void setMeasureMent(String MeasureMent) {
			this.MeasureMent = MeasureMent;
		}
		
		public String getHSNCode() {
			return HSNCode;
		}

		public void setHSNCode(String HSNCode) {
			this.HSNCode = HSNCode;
		}
		
		
		public String getType() {
			return Type;
		}

		public void setType(String Type) {
			this.Type = Type;
		}
		
		/**
		 * Returns the flag exactly as sent, which can be null.
		 */
		public String getIsTaxChange() {
			return IsTaxChange;
		}

		public void setIsTaxChange(String IsTaxChange) {
			this.IsTaxChange = IsTaxChange;
		}
		
		
		public String getExpenseDate() {
			return ExpenseDate;
		}

		public void setExpenseDate(String ExpenseDate) {
			this.ExpenseDate = ExpenseDate;
		}
		public String getCustomerID() {
			return CustomerID;
		}

		public void setCustomerID(String CustomerID) {
			this.CustomerID = CustomerID;
		}
		
		
		public String getCatID() {
			return CatID;
		}

		public void setCatID(String CatID) {
			this.CatID = CatID;
		}
		
	
		public String getAllowTax() {
			return AllowTax;
		}

		public void setAllowTax(String AllowTax) {
			this.AllowTax = AllowTax;
		}
		
		/**
		 * One tax entry inside a product. It is an inner class of Products, so creating one by
		 * hand needs a Products instance, which in turn needs an enclosing response.
		 */
		public class Taxs {
		
			
			@Expose
			@SerializedName("CreateDate")
			private String CreateDate;
			
			@Expose
			@SerializedName("ID")
			private String ID;
			
			@Expose
			@SerializedName("IsDeleted")
			private String IsDeleted;
			
			/**
			 * Kept as sent; nothing here checks that it equals the enclosing product's ProdId.
			 */
			@Expose
			@SerializedName("ProductId")
			private String ProductId;
			
			/**
			 * Stored as text and never resolved here to any rate value.
			 */
			@Expose
			@SerializedName("TaxRateId")
			private String TaxRateId;
						
			
			
			
			
			/**
			 * Like the outer accessors, these pass values through unchanged, null included.
			 */
			public String getID() {
				return ID;
			}

			public void setID(String ID) {
				this.ID = ID;
			}
			
			
			public String getProductId() {
				return ProductId;
			}

			public void setProductId(String ProductId) {
				this.ProductId = ProductId;
			}
			
			public String getTaxRateId() {
				return TaxRateId;
			}

			public void setTaxRateId(String TaxRateId) {
				this.TaxRateId = TaxRateId;
			}
			
			
			public String getCreateDate() {
				return CreateDate;
			}

			public void setCreateDate(String CreateDate) {
				this.CreateDate = CreateDate;
			}
			/**
			 * Returns the raw deletion flag text of this tax entry.
			 */
			public String getIsDeleted() {
				return IsDeleted;
			}

			public void setIsDeleted(String IsDeleted) {
				this.IsDeleted = IsDeleted;
			}
				
		}		
		
	}
	
	
	
}
