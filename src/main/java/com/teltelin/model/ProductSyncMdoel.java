/*
 * Maps one JSON sync response onto Java objects through Gson annotations: a Status string plus six
 * lists, each decoded into its own inner record class whose scalar fields are all strings. Gson
 * fills the outer object by reflection and then each array element into the matching inner class:
 * List1 and List2 hold two-key id pairs, List3 two ids, List4 a wide contact-and-address record,
 * List5 the longest record with its own nested Taxs list, and List6 the element type for the
 * ProductsTaxDownload key. Getters and setters only read and replace references, so callers must
 * check each list for null before iterating.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The object the top-level JSON object binds to, with each list field matching one top-level array
 * key. Every inner class is declared non-static, so code that builds elements by hand needs an
 * enclosing instance, as in outer.new List5().
 */
public class ProductSyncMdoel {

    @SerializedName("Status")
    private String Status;

    /**
     * The only constructor sets Status and leaves all six lists null. Gson never calls a
     * constructor that takes arguments, so a decoded object gets only the values present in the
     * JSON, and any missing key stays null.
     */
    public ProductSyncMdoel(String status) {
        Status = status;
    }

    /**
     * Returns the field itself rather than a copy, so edits through the returned list change this
     * object. It is null when the List1 key was missing or held JSON null.
     */
    public List<List1> getList1() {
        return List1;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Replaces the whole reference. After a null is set, a later Gson write leaves out the List1
     * key, because Gson skips null fields unless serializeNulls() is set.
     */
    public void setList1(List<List1> list1) {
        List1 = list1;
    }

    // Field names double as JSON keys, since they carry no @SerializedName
    @Expose
    List<List1> List1;

    /**
     * Decoded from the key List2, with each element pairing a Productid with a ProdSyncID.
     */
    @Expose
    List<List2> List2;

    /**
     * Decoded from the key List3, with each element holding an Id and a PTtaxsyncid.
     */
    @Expose
    List<List3> List3;

    /**
     * Decoded from the key List4, whose elements are the widest record type in this class.
     */
    @Expose
    List<List4> List4;

    /**
     * Decoded from the key List5, and each element can carry a nested Taxs array of its own.
     */
    @Expose
    List<List5> List5;

    /**
     * Here the Java name, and so the JSON key, is ProductsTaxDownload rather than List6. Renaming
     * this field changes the key Gson reads and writes, and the element type name List6 never
     * appears in the payload.
     */
    @Expose
    List<List6> ProductsTaxDownload;

    public String getStatus() {
        return Status;
    }

    public List<List2> getList2() {
        return List2;
    }

    public void setList2(List<List2> list2) {
        List2 = list2;
    }

    public List<List3> getList3() {
        return List3;
    }

    public void setList3(List<List3> list3) {
        List3 = list3;
    }

    public List<List5> getList5() {
        return List5;
    }

    public void setList5(List<List5> list5) {
        List5 = list5;
    }

    public List<List4> getList4() {
        return List4;
    }

    public void setList4(List<List4> list4) {
        List4 = list4;
    }

    /**
     * Named after the field, not after its element type, so ProductsTaxDownload and List6 refer to
     * the same array.
     */
    public List<List6> getProductsTaxDownload() {
        return ProductsTaxDownload;
    }

    public void setProductsTaxDownload(List<List6> productsTaxDownload) {
        ProductsTaxDownload = productsTaxDownload;
    }

    public class List5
    {
        @Expose
        @SerializedName("ProdId")
        private String ProdId;

        @Expose
        @SerializedName("ProductCode")
        private String ProductCode;

        @Expose
        @SerializedName("ProductName")
        private String ProductName;

        /**
         * Prices and similar amounts are held as text. Gson's string adapter also accepts a JSON
         * number, returning its literal token, so 12.50 in the payload arrives as "12.50" without
         * rounding, and callers parse it themselves.
         */
        @Expose
        @SerializedName("ProductPrice")
        private String ProductPrice;

        @Expose
        @SerializedName("SellingPrice")
        private String SellingPrice;

        @Expose
        @SerializedName("Description")
        private String Description;

        @Expose
        @SerializedName("UserID")
        private String UserID;

        @Expose
        @SerializedName("CreatedBy")
        private String CreatedBy;

        @Expose
        @SerializedName("ProductStatus")
        private String ProductStatus;

        @Expose
        @SerializedName("CostPrice")
        private String CostPrice;

        @Expose
        @SerializedName("SyncStatus")
        private String SyncStatus;

        @Expose
        @SerializedName("SyncType")
        private String SyncType;

        @Expose
        @SerializedName("ProdSyncID")
        private String ProdSyncID;

        @Expose
        @SerializedName("ModifiedBy")
        private String ModifiedBy;

        /**
         * Dates are kept as the raw payload text, so no format is checked on decode or imposed on
         * encode.
         */
        @Expose
        @SerializedName("ModifiedDate")
        private String ModifiedDate;

        @Expose
        @SerializedName("CreatedDate")
        private String CreatedDate;

        /**
         * Flag fields like this one are plain strings. A JSON true arrives as "true" and a JSON 1
         * as "1", so comparisons must match the exact form the payload uses.
         */
        @Expose
        @SerializedName("IsDeleted")
        private String IsDeleted;

        @Expose
        @SerializedName("Stock")
        private String Stock;

        @Expose
        @SerializedName("AllowInventory")
        private String AllowInventory;

        /**
         * The key keeps the inner capital in MeasureMent. Gson matches keys case-sensitively, so a
         * payload that sends Measurement leaves this field null.
         */
        @Expose
        @SerializedName("MeasureMent")
        private String MeasureMent;

        @Expose
        @SerializedName("HSNCode")
        private String HSNCode;

        @Expose
        @SerializedName("Type")
        private String Type;

        @Expose
        @SerializedName("IsTaxChange")
        private String IsTaxChange;

        @Expose
        @SerializedName("ExpenseDate")
        private String ExpenseDate;

        @Expose
        @SerializedName("CustomerID")
        private String CustomerID;

        @Expose
        @SerializedName("CatID")
        private String CatID;

        @Expose
        @SerializedName("AllowTax")
        private String AllowTax;

        @Expose
        @SerializedName("IsConfigurable")
        private String IsConfigurable;

        @Expose
        @SerializedName("OtherConfiguration")
        private String OtherConfiguration;

        /**
         * Returns the nested list decoded from this element's Taxs key, or null when that key is
         * absent. Its elements are instances of the inner Taxs class declared below.
         */
        public List<Taxs> getTaxs() {
            return Taxs;
        }

        public void setTaxs(List<Taxs> taxs) {
            Taxs = taxs;
        }

        @Expose
        List<Taxs> Taxs;

        public String getProdId() {
            return ProdId;
        }

        public void setProdId(String prodId) {
            ProdId = prodId;
        }

        public String getProductCode() {
            return ProductCode;
        }

        public void setProductCode(String productCode) {
            ProductCode = productCode;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(String productPrice) {
            ProductPrice = productPrice;
        }

        public String getSellingPrice() {
            return SellingPrice;
        }

        public void setSellingPrice(String sellingPrice) {
            SellingPrice = sellingPrice;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            UserID = userID;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public String getProductStatus() {
            return ProductStatus;
        }

        public void setProductStatus(String productStatus) {
            ProductStatus = productStatus;
        }

        public String getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(String costPrice) {
            CostPrice = costPrice;
        }

        public String getSyncStatus() {
            return SyncStatus;
        }

        public void setSyncStatus(String syncStatus) {
            SyncStatus = syncStatus;
        }

        public String getSyncType() {
            return SyncType;
        }

        public void setSyncType(String syncType) {
            SyncType = syncType;
        }

        public String getProdSyncID() {
            return ProdSyncID;
        }

        public void setProdSyncID(String prodSyncID) {
            ProdSyncID = prodSyncID;
        }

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

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            IsDeleted = isDeleted;
        }

        public String getStock() {
            return Stock;
        }

        public void setStock(String stock) {
            Stock = stock;
        }

        public String getAllowInventory() {
            return AllowInventory;
        }

        public void setAllowInventory(String allowInventory) {
            AllowInventory = allowInventory;
        }

        public String getMeasureMent() {
            return MeasureMent;
        }

        public void setMeasureMent(String measureMent) {
            MeasureMent = measureMent;
        }

        public String getHSNCode() {
            return HSNCode;
        }

        public void setHSNCode(String hsnCode) {
            HSNCode = hsnCode;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getIsTaxChange() {
            return IsTaxChange;
        }

        public void setIsTaxChange(String isTaxChange) {
            IsTaxChange = isTaxChange;
        }

        public String getExpenseDate() {
            return ExpenseDate;
        }

        public void setExpenseDate(String expenseDate) {
            ExpenseDate = expenseDate;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String customerID) {
            CustomerID = customerID;
        }

        public String getCatID() {
            return CatID;
        }

        public void setCatID(String catID) {
            CatID = catID;
        }

        public String getAllowTax() {
            return AllowTax;
        }

        public void setAllowTax(String allowTax) {
            AllowTax = allowTax;
        }
        /**
         * Nested inside List5, so at the language level each instance belongs to a List5 instance.
         * Its keys match List6's plus IsDeleted, but the two are unrelated types, so a Taxs cannot
         * be passed where a List6 is expected.
         */
        public class Taxs
        {
            @Expose
            @SerializedName("ID")
            private String ID;

            @Expose
            @SerializedName("ProductId")
            private String ProductId;

            @Expose
            @SerializedName("TaxRateId")
            private String TaxRateId;

            @Expose
            @SerializedName("CreateDate")
            private String CreateDate;

            @Expose
            @SerializedName("IsDeleted")
            private String IsDeleted;

            public String getID() {
                return ID;
            }

            /**
             * this. is needed because the parameter has exactly the field's name ID; without it
             * the assignment would write the parameter to itself.
             */
            public void setID(String ID) {
                this.ID = ID;
            }

            public String getProductId() {
                return ProductId;
            }

            public void setProductId(String productId) {
                ProductId = productId;
            }

            public String getTaxRateId() {
                return TaxRateId;
            }

            public void setTaxRateId(String taxRateId) {
                TaxRateId = taxRateId;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public String getIsDeleted() {
                return IsDeleted;
            }

            public void setIsDeleted(String isDeleted) {
                IsDeleted = isDeleted;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }


        }
    }

    public class List4
    {
        /**
         * Keys match case-sensitively, so this record reads CustID and CustSyncID while List1
         * reads custid and custsyncid. A payload must spell each form exactly for the field to be
         * filled.
         */
        @Expose
        @SerializedName("CustID")
        private String CustID;

        @Expose
        @SerializedName("CreatedBy")
        private String CreatedBy;

        @Expose
        @SerializedName("FirstName")
        private String FirstName;

        @Expose
        @SerializedName("Password")
        private String Password;

        @Expose
        @SerializedName("CEmail")
        private String CEmail;

        @Expose
        @SerializedName("CPhoneNo")
        private String CPhoneNo;

        @Expose
        @SerializedName("AccountName")
        private String AccountName;

        @Expose
        @SerializedName("CompanyName")
        private String CompanyName;

        @Expose
        @SerializedName("BillingAddress")
        private String BillingAddress;

        @Expose
        @SerializedName("BillingCity")
        private String BillingCity;

        @Expose
        @SerializedName("BillingState")
        private String BillingState;

        @Expose
        @SerializedName("BillingZipCode")
        private String BillingZipCode;

        @Expose
        @SerializedName("BillingCountry")
        private String BillingCountry;

        @Expose
        @SerializedName("ShippingAddress")
        private String ShippingAddress;

        @Expose
        @SerializedName("ShippingCity")
        private String ShippingCity;

        @Expose
        @SerializedName("ShippingState")
        private String ShippingState;

        @Expose
        @SerializedName("ShippingZipCode")
        private String ShippingZipCode;

        @Expose
        @SerializedName("ShippingCountry")
        private String ShippingCountry;

        @Expose
        @SerializedName("Description")
        private String Description;

        @Expose
        @SerializedName("UploadFilePath")
        private String UploadFilePath;

        /**
         * This record uses the key CreateDate, while List5 uses CreatedDate. Each field fills only
         * from its own exact spelling, and a mismatched key leaves it null.
         */
        @Expose
        @SerializedName("CreateDate")
        private String CreateDate;

        @Expose
        @SerializedName("ModifiedBy")
        private String ModifiedBy;

        @Expose
        @SerializedName("ModifiedDate")
        private String ModifiedDate;

        @Expose
        @SerializedName("CIsActive")
        private String CIsActive;

        @Expose
        @SerializedName("CIsDelete")
        private String CIsDelete;

        @Expose
        @SerializedName("StoreID")
        private String StoreID;

        @Expose
        @SerializedName("Title")
        private String Title;

        @Expose
        @SerializedName("CMobile")
        private String CMobile;

        @Expose
        @SerializedName("ReportsTo")
        private String ReportsTo;

        @Expose
        @SerializedName("HomePhone")
        private String HomePhone;

        @Expose
        @SerializedName("OtherPhone")
        private String OtherPhone;

        @Expose
        @SerializedName("Department")
        private String Department;

        @Expose
        @SerializedName("SyncStatus")
        private String SyncStatus;

        @Expose
        @SerializedName("SyncType")
        private String SyncType;

        @Expose
        @SerializedName("CustSyncID")
        private String CustSyncID;

        @Expose
        @SerializedName("UserCustSyncID")
        private String UserCustSyncID;

        @Expose
        @SerializedName("SyncStore")
        private String SyncStore;

        @Expose
        @SerializedName("SignatureImage")
        private String SignatureImage;

        @Expose
        @SerializedName("CreditAmount")
        private String CreditAmount;

        /**
         * The coordinates stay as text, so a JSON number such as 10.5 is kept with exactly the
         * digits sent rather than being converted to a double.
         */
        @Expose
        @SerializedName("Custlatitude")
        private String Custlatitude;

        @Expose
        @SerializedName("Custlongitude")
        private String Custlongitude;

        @Expose
        @SerializedName("TaxNumber")
        private String TaxNumber;

        @Expose
        @SerializedName("CompanyID")
        private String CompanyID;

        @Expose
        @SerializedName("TermDays")
        private String TermDays;

        public String getCustID() {
            return CustID;
        }

        public void setCustID(String custID) {
            CustID = custID;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getCEmail() {
            return CEmail;
        }

        /**
         * The setters for the C-prefixed fields use this. because their parameter names equal the
         * field names. The other setters omit it because their lower-case parameter is a different
         * identifier.
         */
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

        public void setAccountName(String accountName) {
            AccountName = accountName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getBillingAddress() {
            return BillingAddress;
        }

        public void setBillingAddress(String billingAddress) {
            BillingAddress = billingAddress;
        }

        public String getBillingCity() {
            return BillingCity;
        }

        public void setBillingCity(String billingCity) {
            BillingCity = billingCity;
        }

        public String getBillingState() {
            return BillingState;
        }

        public void setBillingState(String billingState) {
            BillingState = billingState;
        }

        public String getBillingZipCode() {
            return BillingZipCode;
        }

        public void setBillingZipCode(String billingZipCode) {
            BillingZipCode = billingZipCode;
        }

        public String getBillingCountry() {
            return BillingCountry;
        }

        public void setBillingCountry(String billingCountry) {
            BillingCountry = billingCountry;
        }

        public String getShippingAddress() {
            return ShippingAddress;
        }

        public void setShippingAddress(String shippingAddress) {
            ShippingAddress = shippingAddress;
        }

        public String getShippingCity() {
            return ShippingCity;
        }

        public void setShippingCity(String shippingCity) {
            ShippingCity = shippingCity;
        }

        public String getShippingState() {
            return ShippingState;
        }

        public void setShippingState(String shippingState) {
            ShippingState = shippingState;
        }

        public String getShippingZipCode() {
            return ShippingZipCode;
        }

        public void setShippingZipCode(String shippingZipCode) {
            ShippingZipCode = shippingZipCode;
        }

        public String getShippingCountry() {
            return ShippingCountry;
        }

        public void setShippingCountry(String shippingCountry) {
            ShippingCountry = shippingCountry;
        }


        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getUploadFilePath() {
            return UploadFilePath;
        }

        public void setUploadFilePath(String uploadFilePath) {
            UploadFilePath = uploadFilePath;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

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

        public void setStoreID(String storeID) {
            StoreID = storeID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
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

        public void setReportsTo(String reportsTo) {
            ReportsTo = reportsTo;
        }

        public String getHomePhone() {
            return HomePhone;
        }

        public void setHomePhone(String homePhone) {
            HomePhone = homePhone;
        }

        public String getOtherPhone() {
            return OtherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            OtherPhone = otherPhone;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String department) {
            Department = department;
        }

        public String getSyncStatus() {
            return SyncStatus;
        }

        public void setSyncStatus(String syncStatus) {
            SyncStatus = syncStatus;
        }

        public String getSyncType() {
            return SyncType;
        }

        public void setSyncType(String syncType) {
            SyncType = syncType;
        }

        public String getCustSyncID() {
            return CustSyncID;
        }

        public void setCustSyncID(String custSyncID) {
            CustSyncID = custSyncID;
        }

        public String getUserCustSyncID() {
            return UserCustSyncID;
        }

        public void setUserCustSyncID(String userCustSyncID) {
            UserCustSyncID = userCustSyncID;
        }

        public String getSyncStore() {
            return SyncStore;
        }

        public void setSyncStore(String syncStore) {
            SyncStore = syncStore;
        }

        public String getSignatureImage() {
            return SignatureImage;
        }

        public void setSignatureImage(String signatureImage) {
            SignatureImage = signatureImage;
        }

        public String getCreditAmount() {
            return CreditAmount;
        }

        public void setCreditAmount(String creditAmount) {
            CreditAmount = creditAmount;
        }

        public String getCustlatitude() {
            return Custlatitude;
        }

        public void setCustlatitude(String custlatitude) {
            Custlatitude = custlatitude;
        }

        public String getCustlongitude() {
            return Custlongitude;
        }

        public void setCustlongitude(String custlongitude) {
            Custlongitude = custlongitude;
        }

        public String getTaxNumber() {
            return TaxNumber;
        }

        public void setTaxNumber(String taxNumber) {
            TaxNumber = taxNumber;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(String companyID) {
            CompanyID = companyID;
        }

        public String getTermDays() {
            return TermDays;
        }

        public void setTermDays(String termDays) {
            TermDays = termDays;
        }
    }

    /**
     * Element of the List3 array with two keys, Id and PTtaxsyncid, both matched exactly,
     * including their mixed case.
     */
    public class List3
    {
        @Expose
        @SerializedName("Id")
        private String Id;

        @Expose
        @SerializedName("PTtaxsyncid")
        private String PTtaxsyncid;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getPTtaxsyncid() {
            return PTtaxsyncid;
        }

        public void setPTtaxsyncid(String PTtaxsyncid) {
            this.PTtaxsyncid = PTtaxsyncid;
        }
    }

    /**
     * Element of the List1 array. Its keys custsyncid and custid are the only all-lower-case keys
     * in this file, so a payload spelled CustSyncID would leave these fields null.
     */
    public class List1
    {
        @Expose
        @SerializedName("custsyncid")
        private String custsyncid;

        @Expose
        @SerializedName("custid")
        private String custid;



        public String getCustid() {
            return custid;
        }

        public String getCustsyncid() {
            return custsyncid;
        }




        /**
         * this. is required because each parameter here has the same name as its field.
         */
        public void setCustid(String custid) {
            this.custid = custid;
        }


        public void setCustsyncid(String custsyncid) {
            this.custsyncid = custsyncid;
        }

    }

    /**
     * Element of the List2 array. ProdSyncID uses the same key as in List5, but the id key here is
     * Productid rather than List5's ProdId.
     */
    public class List2
    {
        @Expose
        @SerializedName("ProdSyncID")
        private String ProdSyncID;

        @Expose
        @SerializedName("Productid")
        private String Productid;

        public String getProductid() {
            return Productid;
        }

        public void setProductid(String productid) {
            Productid = productid;
        }

        public String getProdSyncID() {
            return ProdSyncID;
        }

        public void setProdSyncID(String prodSyncID) {
            ProdSyncID = prodSyncID;
        }
    }

    /**
     * Element type for the ProductsTaxDownload array, with the same four keys as Taxs but no
     * IsDeleted. By default Gson ignores unknown keys, so an IsDeleted entry in this array is
     * silently dropped on decode.
     */
    public class List6
    {
        @Expose
        @SerializedName("ID")
        private String ID;

        @Expose
        @SerializedName("ProductId")
        private String ProductId;

        @Expose
        @SerializedName("TaxRateId")
        private String TaxRateId;

        @Expose
        @SerializedName("CreateDate")
        private String CreateDate;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

        public String getTaxRateId() {
            return TaxRateId;
        }

        public void setTaxRateId(String taxRateId) {
            TaxRateId = taxRateId;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }
    }
}
