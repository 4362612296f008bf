/*
 * Maps one JSON object, through Gson, onto a Status string and four lists whose elements are
 * quotes, quote line items, images and order payments. Gson fills each field from the JSON key
 * named in its @SerializedName, or from the field name itself where no annotation is given. The
 * getters and setters only read and write those fields, with no checking or conversion. Nesting
 * follows the JSON: each quote holds its own custom-field and file lists, and each line item holds
 * its own tax list. Images, line items and payments sit beside the quotes at the top level and
 * point back to them only through ID strings, so any pairing is done by comparing those strings.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level holder for the parsed object. Every scalar field in it and in its nested classes is a
 * String, and each list starts out null. A list stays null when its key is missing from the JSON,
 * so callers must check for null before they iterate. Nothing here copies, sorts or validates a
 * value. What Gson reads is exactly what the getters return.
 */
public class DownloadAllStepIII {

    @SerializedName("Status")
    private String Status;
    @Expose
    List<Images> Images;
    /**
     * Read from the "SalesQuotes" key. Each element carries its own CustomFields and
     * SalesQuotesFiles lists, so one JSON quote object with nested arrays fills a whole subtree.
     */
    @Expose
    List<SalesQuotes> SalesQuotes;
    /**
     * Line items sit here at the top level, not inside each quote. The class holds no link between
     * a line item and its quote, so grouping them means comparing each QuoteProducts QuoteID
     * string with a SalesQuotes QuoteID string. That comparison is case- and whitespace-sensitive
     * under String.equals.
     */
    @Expose
    List<QuoteProducts> QuoteProducts;
    /**
     * Read from the "SalesOrderPayments" key. Each payment names its order only through the
     * SalesOrderID string, so the same matching-by-string rule as for line items applies.
     */
    @Expose
    List<SalesOrderPayments> SalesOrderPayments;

    /**
     * This is the only constructor, and it sets Status alone, leaving all four lists null. Because
     * it takes an argument, Gson does not call it when it builds an instance from JSON. In that
     * case every field, Status included, gets its value from the JSON keys alone.
     */
    public DownloadAllStepIII(String status) {
        // The field Status and the parameter status differ only in case, so this plain assignment
        // writes the field without needing "this.". A parameter spelled "Status" would shadow the
        // field and turn the line into a self-assignment.
        Status = status;
    }

    /**
     * Returns the stored list reference itself, not a copy. Adding or removing elements through
     * the returned list changes what this object holds. The result is null if no "Images" key was
     * parsed and setImages was never called.
     */
    public List<Images> getImages() {
        return Images;
    }

    /**
     * Stores the given reference as is, null included. Later changes to the caller's list are
     * therefore visible through getImages.
     */
    public void setImages(List<Images> images) {
        Images = images;
    }

    /**
     * Returns whatever string Gson read or the constructor or setter stored. No value is checked,
     * so comparing it to an expected status must allow for null.
     */
    public String getStatus() {
        return Status;
    }

    /**
     * Replaces the value passed to the constructor. Nothing else in the object depends on it.
     */
    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Returns the live list of quote entries, or null when the key was absent.
     */
    public List<SalesQuotes> getSalesQuotes() {
        return SalesQuotes;
    }

    /**
     * Stores the reference without copying. A null here makes getSalesQuotes return null.
     */
    public void setSalesQuotes(List<SalesQuotes> salesQuotes) {
        SalesQuotes = salesQuotes;
    }

    /**
     * Returns the live top-level list of line items, each holding its own Tax list.
     */
    public List<QuoteProducts> getQuoteProducts() {
        return QuoteProducts;
    }

    /**
     * Stores the reference without copying. The nested Tax lists inside each element are
     * untouched.
     */
    public void setQuoteProducts(List<QuoteProducts> quoteProducts) {
        QuoteProducts = quoteProducts;
    }

    /**
     * Returns the live list of payment entries, or null when the key was absent.
     */
    public List<SalesOrderPayments> getSalesOrderPayments() {
        return SalesOrderPayments;
    }

    /**
     * Stores the reference without copying. The field and the parameter differ only in case, which
     * is what lets the assignment reach the field.
     */
    public void setSalesOrderPayments(List<SalesOrderPayments> salesOrderPayments) {
        SalesOrderPayments = salesOrderPayments;
    }

    /**
     * Non-static inner class, so building one in Java code needs an enclosing instance, as in
     * holder.new Images(). A Gson set up with disableInnerClassSerialization() skips it entirely.
     * The field named Images and this class named Images coexist because Java keeps variable and
     * type names apart. An entry names its quote only through the QuoteID string.
     */
    public class Images{

        /**
         * The annotation string, not the Java name, decides which JSON key is read. Keys are
         * matched case-sensitively, so "imageid" in the JSON would leave this field null.
         */
        @SerializedName("ImageID")
        @Expose
        private String ImageID;
        @SerializedName("StoreID")
        @Expose
        private String StoreID;
        /**
         * Same key spelling as the QuoteID in SalesQuotes. That equal spelling is what lets an
         * image be paired with its quote by string comparison.
         */
        @SerializedName("QuoteID")
        @Expose
        private String QuoteID;
        @SerializedName("ImageTitle")
        @Expose
        private String ImageTitle;
        @SerializedName("ImageName")
        @Expose
        private String ImageName;
        /**
         * Held as text with no set of allowed values enforced here, so any string the JSON
         * supplies is kept.
         */
        @SerializedName("ImageType")
        @Expose
        private String ImageType;
        /**
         * Kept as a String, not a boolean. Gson's String adapter turns a JSON true into "true" and
         * a JSON 1 into "1", so code that tests this flag has to compare strings and decide which
         * forms count as set.
         */
        @SerializedName("IsDeleted")
        @Expose
        private String IsDeleted;
        /**
         * A separate key from ImageID. The class never derives one from the other, so both must
         * come from the JSON or a setter.
         */
        @SerializedName("ImageSyncId")
        @Expose
        private String ImageSyncId;
        public String getImageID() {
            return ImageID;
        }

        public void setImageID(String imageID) {
            // Written with "this." although the parameter imageID differs from the field ImageID
            // in case, so the prefix is optional here.
            this.ImageID = imageID;
        }

        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String storeID) {
            this.StoreID = storeID;
        }

        public String getQuoteID() {
            return QuoteID;
        }

        public void setQuoteID(String quoteID) {
            // Works without "this." only because quoteID and QuoteID differ in case. Renaming the
            // parameter to QuoteID would silently stop the field from being set.
            QuoteID = quoteID;
        }

        public String getImageTitle() {
            return ImageTitle;
        }

        public void setImageTitle(String imageTitle) {
            this.ImageTitle = imageTitle;
        }

        public String getImageName() {
            return ImageName;
        }

        public void setImageName(String imageName) {
            this.ImageName = imageName;
        }

        public String getImageType() {
            return ImageType;
        }

        public void setImageType(String imageType) {
            this.ImageType = imageType;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.IsDeleted = isDeleted;
        }
        public String getImageSyncId() {
            return ImageSyncId;
        }

        public void setImageSyncId(String imageSyncId) {
            // Same case-difference assignment as setQuoteID. The field stays null until this runs
            // or Gson reads "ImageSyncId".
            ImageSyncId = imageSyncId;
        }
    }
    /**
     * Non-static inner class holding one quote. Its two nested lists are declared ahead of its
     * scalar fields, and its own inner classes CustomFields and SalesQuotesFiles need an instance
     * of it to be created in code, as in quote.new CustomFields(). All amounts, dates and flags
     * are Strings copied from the JSON, and no total is recomputed from the others.
     */
    public class SalesQuotes{

        @Expose
        List<CustomFields> CustomFields;
        /**
         * Read from the "SalesQuotesFiles" key. It is null when the quote object has no such
         * array, and empty when the array is present but has no elements.
         */
        @Expose
        List<SalesQuotesFiles> SalesQuotesFiles;

        public List<CustomFields> getCustomFields() {
            return CustomFields;
        }

        public void setCustomFields(List<CustomFields> customFields) {
            // Assigns the field, not the type of the same name, because a variable name wins over
            // a type name when both could apply in an expression.
            CustomFields = customFields;
        }

        public List<SalesQuotesFiles> getSalesQuotesFiles() {
            return SalesQuotesFiles;
        }

        public void setSalesQuotesFiles(List<SalesQuotesFiles> salesQuotesFiles) {
            // Stores the list reference without copying, so the caller's later edits show through
            // the getter.
            SalesQuotesFiles = salesQuotesFiles;
        }

        /**
         * The string that line items, images, custom fields, files and taxes carry as their link
         * back to this quote, each under its own key spelling.
         */
        @SerializedName("QuoteID")
        @Expose
        private String QuoteID;

        @SerializedName("QuoteNo")
        @Expose
        private String QuoteNo;

        /**
         * OrderNo and QuoteNo are independent keys. Neither is filled from the other here.
         */
        @SerializedName("OrderNo")
        @Expose
        private String OrderNo;

        @SerializedName("CustomerID")
        @Expose
        private String CustomerID;

        @SerializedName("CompanyName")
        @Expose
        private String CompanyName;

        @SerializedName("CustName")
        @Expose
        private String CustName;

        @SerializedName("CustEmail")
        @Expose
        private String CustEmail;

        @SerializedName("CustPhone")
        @Expose
        private String CustPhone;

        @SerializedName("CustTaxNumber")
        @Expose
        private String CustTaxNumber;

        /**
         * Billing and shipping addresses are kept as separate sets of five strings each. No code
         * here copies billing into shipping when one set is missing.
         */
        @SerializedName("BillingAddress")
        @Expose
        private String BillingAddress;

        @SerializedName("BillingCity")
        @Expose
        private String BillingCity;

        @SerializedName("BillingState")
        @Expose
        private String BillingState;

        @SerializedName("BillingZipCode")
        @Expose
        private String BillingZipCode;

        @SerializedName("BillingCountry")
        @Expose
        private String BillingCountry;

        @SerializedName("ShippingAddress")
        @Expose
        private String ShippingAddress;

        @SerializedName("ShippingCity")
        @Expose
        private String ShippingCity;

        @SerializedName("ShippingState")
        @Expose
        private String ShippingState;

        @SerializedName("ShippingZipCode")
        @Expose
        private String ShippingZipCode;

        @SerializedName("ShippingCountry")
        @Expose
        private String ShippingCountry;

        @SerializedName("Description")
        @Expose
        private String Description;

        /**
         * SubTotal, GrandTotal, Discount, SalesTax and ShippingTotal are stored as text exactly as
         * received. Converting them needs a null and format check first: Double.parseDouble(null)
         * throws NullPointerException, and Double.parseDouble("") throws NumberFormatException.
         */
        @SerializedName("SubTotal")
        @Expose
        private String SubTotal;

        @SerializedName("GrandTotal")
        @Expose
        private String GrandTotal;

        @SerializedName("Discount")
        @Expose
        private String Discount;

        @SerializedName("SalesTax")
        @Expose
        private String SalesTax;

        @SerializedName("ShippingTotal")
        @Expose
        private String ShippingTotal;

        @SerializedName("CreatedBy")
        @Expose
        private String CreatedBy;

        @SerializedName("ModifiedBy")
        @Expose
        private String ModifiedBy;

        /**
         * Dates stay in whatever text form the JSON uses. Nothing here parses or reformats them,
         * so sorting by these strings is lexical, not chronological, unless the format makes the
         * two agree.
         */
        @SerializedName("CreateDate")
        @Expose
        private String CreateDate;

        @SerializedName("ModifiedDate")
        @Expose
        private String ModifiedDate;

        @SerializedName("SalesOrderStatus")
        @Expose
        private String SalesOrderStatus;

        @SerializedName("StoreID")
        @Expose
        private String StoreID;

        /**
         * SalesOrderDate and SalesOrderDateNew come from two different keys, and so do DueDate and
         * DueDateNew. This class never derives one of a pair from the other.
         */
        @SerializedName("SalesOrderDate")
        @Expose
        private String SalesOrderDate;

        @SerializedName("Currency")
        @Expose
        private String Currency;

        @SerializedName("CustomInvoiceNo")
        @Expose
        private String CustomInvoiceNo;

        @SerializedName("CompanyID")
        @Expose
        private String CompanyID;

        @SerializedName("DueDate")
        @Expose
        private String DueDate;

        /**
         * The annotation string must match the JSON key character for character. Editing its
         * spelling or case would leave this field null with no error from Gson.
         */
        @SerializedName("PaymentRecieved")
        @Expose
        private String PaymentRecieved;

        /**
         * Read from "Termdays" with that exact casing. A key spelled "TermDays" would not match.
         */
        @SerializedName("Termdays")
        @Expose
        private String Termdays;

        @SerializedName("Pstatus")
        @Expose
        private String Pstatus;

        @SerializedName("Mailstatus")
        @Expose
        private String Mailstatus;

        /**
         * Stored, not computed. The class never subtracts PaymentRecieved from GrandTotal, so
         * these strings can disagree if the JSON does.
         */
        @SerializedName("PaymentBalance")
        @Expose
        private String PaymentBalance;

        @SerializedName("SalesTaxAmount")
        @Expose
        private String SalesTaxAmount;

        @SerializedName("StoreEmail")
        @Expose
        private String StoreEmail;

        @SerializedName("StoreName")
        @Expose
        private String StoreName;

        @SerializedName("SalesOrderDateNew")
        @Expose
        private String SalesOrderDateNew;

        @SerializedName("DueDateNew")
        @Expose
        private String DueDateNew;

        /**
         * Another text flag. JSON true and false become "true" and "false" through Gson's String
         * adapter, and JSON null leaves the field null.
         */
        @SerializedName("IsDeleted")
        @Expose
        private String IsDeleted;

        @SerializedName("DiscountType")
        @Expose
        private String DiscountType;

        @SerializedName("DiscountValue")
        @Expose
        private String DiscountValue;

        @SerializedName("DiscountAmount")
        @Expose
        private String DiscountAmount;

        @SerializedName("CustomerImage")
        @Expose
        private String CustomerImage;

        @SerializedName("SignatureImage")
        @Expose
        private String SignatureImage;

        @SerializedName("DebitAmount")
        @Expose
        private String DebitAmount;

        @SerializedName("QuickBookID")
        @Expose
        private String QuickBookID;

        @SerializedName("CustomNoCheck")
        @Expose
        private String CustomNoCheck;

        /**
         * Both this field and the quote's QuoteID are plain strings, with no code tying them
         * together.
         */
        @SerializedName("SQSyncId")
        @Expose
        private String SQSyncId;

        @SerializedName("SyncType")
        @Expose
        private String SyncType;

        @SerializedName("SyncStatus")
        @Expose
        private String SyncStatus;

        @SerializedName("IsArchive")
        @Expose
        private String IsArchive;

        @SerializedName("RIDate")
        @Expose
        private String RIDate;

        @SerializedName("Frequency")
        @Expose
        private String Frequency;

        @SerializedName("EndDate")
        @Expose
        private String EndDate;

        @SerializedName("StartDate")
        @Expose
        private String StartDate;

        @SerializedName("PaymentMode")
        @Expose
        private String PaymentMode;

        @SerializedName("ShippingAddressRequired")
        @Expose
        private String ShippingAddressRequired;

        @SerializedName("PaymentTerms")
        @Expose
        private String PaymentTerms;

        @SerializedName("IsCompleted")
        @Expose
        private String IsCompleted;

        @SerializedName("MailedDate")
        @Expose
        private String MailedDate;

        @SerializedName("NotificationEmails")
        @Expose
        private String NotificationEmails;

        @SerializedName("LocationID")
        @Expose
        private String LocationID;

        /**
         * TaxName, TaxName2, TaxName3, Tax2 and Tax3 are five separate keys at the quote level.
         * They are not connected here to the per-line-item Tax entries inside QuoteProducts.
         */
        @SerializedName("TaxName")
        @Expose
        private String TaxName;
        @SerializedName("TaxName2")
        @Expose
        private String TaxName2;
        @SerializedName("TaxName3")
        @Expose
        private String TaxName3;
        @SerializedName("Tax2")
        @Expose
        private String Tax2;
        @SerializedName("Tax3")
        @Expose
        private String Tax3;


        /**
         * The getters and setters below are ordered differently from the field declarations. Order
         * has no effect on Gson, which maps by field.
         */
        public String getCustTaxNumber() {
            return CustTaxNumber;
        }

        public void setCustTaxNumber(String custTaxNumber) {
            // Uses "this." although the parameter name differs from the field in case.
            this.CustTaxNumber = custTaxNumber;
        }
        public String getTaxName() {
            return TaxName;
        }

        public void setTaxName(String taxName) {
            this.TaxName = taxName;
        }
        public String getTaxName2() {
            return TaxName2;
        }

        public void setTaxName2(String taxName2) {
            this.TaxName2 = taxName2;
        }

        public String getTaxName3() {
            return TaxName3;
        }

        public void setTaxName3(String taxName3) {
            this.TaxName3 = taxName3;
        }
        public String getTax2() {
            return Tax2;
        }

        public void setTax2(String tax2) {
            this.Tax2 = tax2;
        }
        public String getTax3() {
            return Tax3;
        }

        public void setTax3(String tax3) {
            this.Tax3 = tax3;
        }
        public String getQuoteID() {
            return QuoteID;
        }

        public void setQuoteID(String quoteID) {
            // Overwrites the quote's link key. Line items, images and payments that match on the
            // old value are not updated by this call.
            this.QuoteID = quoteID;
        }

        public String getQuoteNo() {
            return QuoteNo;
        }

        public void setQuoteNo(String quoteNo) {
            this.QuoteNo = quoteNo;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String customerID) {
            this.CustomerID = customerID;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            this.CompanyName = companyName;
        }

        public String getCustName() {
            return CustName;
        }

        public void setCustName(String custName) {
            this.CustName = custName;
        }

        public String getCustEmail() {
            return CustEmail;
        }

        public void setCustEmail(String custEmail) {
            this.CustEmail = custEmail;
        }

        public String getCustPhone() {
            return CustPhone;
        }

        public void setCustPhone(String custPhone) {
            this.CustPhone = custPhone;
        }

        public String getBillingAddress() {
            return BillingAddress;
        }

        public void setBillingAddress(String billingAddress) {
            this.BillingAddress = billingAddress;
        }

        public String getBillingCity() {
            return BillingCity;
        }

        public void setBillingCity(String billingCity) {
            this.BillingCity = billingCity;
        }

        public String getBillingState() {
            return BillingState;
        }

        public void setBillingState(String billingState) {
            this.BillingState = billingState;
        }

        public String getBillingZipCode() {
            return BillingZipCode;
        }

        public void setBillingZipCode(String billingZipCode) {
            this.BillingZipCode = billingZipCode;
        }

        public String getBillingCountry() {
            return BillingCountry;
        }

        public void setBillingCountry(String billingCountry) {
            this.BillingCountry = billingCountry;
        }

        public String getShippingAddress() {
            return ShippingAddress;
        }

        public void setShippingAddress(String shippingAddress) {
            this.ShippingAddress = shippingAddress;
        }

        public String getShippingCity() {
            return ShippingCity;
        }

        public void setShippingCity(String shippingCity) {
            this.ShippingCity = shippingCity;
        }

        public String getShippingState() {
            return ShippingState;
        }

        public void setShippingState(String shippingState) {
            this.ShippingState = shippingState;
        }

        public String getShippingZipCode() {
            return ShippingZipCode;
        }

        public void setShippingZipCode(String shippingZipCode) {
            this.ShippingZipCode = shippingZipCode;
        }

        public String getShippingCountry() {
            return ShippingCountry;
        }

        public void setShippingCountry(String shippingCountry) {
            this.ShippingCountry = shippingCountry;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            this.Description = description;
        }

        public String getSubTotal() {
            return SubTotal;
        }

        public void setSubTotal(String subTotal) {
            this.SubTotal = subTotal;
        }

        public String getGrandTotal() {
            return GrandTotal;
        }

        public void setGrandTotal(String grandTotal) {
            this.GrandTotal = grandTotal;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String discount) {
            this.Discount = discount;
        }

        public String getSalesTax() {
            return SalesTax;
        }

        public void setSalesTax(String salesTax) {
            this.SalesTax = salesTax;
        }

        public String getShippingTotal() {
            return ShippingTotal;
        }

        public void setShippingTotal(String shippingTotal) {
            // Plain assignment. ShippingTotal is not added into GrandTotal here.
            this.ShippingTotal = shippingTotal;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String createdBy) {
            this.CreatedBy = createdBy;
        }

        public String getModifiedBy() {
            return ModifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            this.ModifiedBy = modifiedBy;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            this.CreateDate = createDate;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            this.OrderNo = orderNo;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            this.ModifiedDate = modifiedDate;
        }

        public String getSalesOrderStatus() {
            return SalesOrderStatus;
        }

        public void setSalesOrderStatus(String salesOrderStatus) {
            this.SalesOrderStatus = salesOrderStatus;
        }

        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String storeID) {
            this.StoreID = storeID;
        }

        public String getSalesOrderDate() {
            return SalesOrderDate;
        }

        public void setSalesOrderDate(String salesOrderDate) {
            this.SalesOrderDate = salesOrderDate;
        }

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String currency) {
            this.Currency = currency;
        }

        public String getCustomInvoiceNo() {
            return CustomInvoiceNo;
        }

        public void setCustomInvoiceNo(String customInvoiceNo) {
            this.CustomInvoiceNo = customInvoiceNo;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(String companyID) {
            this.CompanyID = companyID;
        }

        public String getDueDate() {
            return DueDate;
        }

        public void setDueDate(String dueDate) {
            this.DueDate = dueDate;
        }

        public String getPaymentRecieved() {
            return PaymentRecieved;
        }

        public void setPaymentRecieved(String paymentRecieved) {
            this.PaymentRecieved = paymentRecieved;
        }

        public String getTermdays() {
            return Termdays;
        }

        public void setTermdays(String termdays) {
            this.Termdays = termdays;
        }

        public String getPstatus() {
            return Pstatus;
        }

        public void setPstatus(String pstatus) {
            this.Pstatus = pstatus;
        }

        public String getMailstatus() {
            return Mailstatus;
        }

        public void setMailstatus(String mailstatus) {
            this.Mailstatus = mailstatus;
        }

        public String getPaymentBalance() {
            return PaymentBalance;
        }

        public void setPaymentBalance(String paymentBalance) {
            this.PaymentBalance = paymentBalance;
        }

        public String getSalesTaxAmount() {
            return SalesTaxAmount;
        }

        public void setSalesTaxAmount(String salesTaxAmount) {
            this.SalesTaxAmount = salesTaxAmount;
        }

        public String getStoreEmail() {
            return StoreEmail;
        }

        public void setStoreEmail(String storeEmail) {
            this.StoreEmail = storeEmail;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            this.StoreName = storeName;
        }

        public String getSalesOrderDateNew() {
            return SalesOrderDateNew;
        }

        public void setSalesOrderDateNew(String salesOrderDateNew) {
            this.SalesOrderDateNew = salesOrderDateNew;
        }

        public String getDueDateNew() {
            return DueDateNew;
        }

        public void setDueDateNew(String dueDateNew) {
            this.DueDateNew = dueDateNew;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            // Stores any string. No normalisation to a fixed pair of values takes place.
            this.IsDeleted = isDeleted;
        }

        public String getDiscountType() {
            return DiscountType;
        }

        public void setDiscountType(String discountType) {
            this.DiscountType = discountType;
        }

        public String getDiscountValue() {
            return DiscountValue;
        }

        public void setDiscountValue(String discountValue) {
            this.DiscountValue = discountValue;
        }

        public String getDiscountAmount() {
            return DiscountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.DiscountAmount = discountAmount;
        }

        public String getCustomerImage() {
            return CustomerImage;
        }

        public void setCustomerImage(String customerImage) {
            this.CustomerImage = customerImage;
        }

        public String getSignatureImage() {
            return SignatureImage;
        }

        public void setSignatureImage(String signatureImage) {
            this.SignatureImage = signatureImage;
        }

        public String getDebitAmount() {
            return DebitAmount;
        }

        public void setDebitAmount(String debitAmount) {
            this.DebitAmount = debitAmount;
        }

        public String getQuickBookID() {
            return QuickBookID;
        }

        public void setQuickBookID(String quickBookID) {
            this.QuickBookID = quickBookID;
        }

        public String getCustomNoCheck() {
            return CustomNoCheck;
        }

        public void setCustomNoCheck(String customNoCheck) {
            this.CustomNoCheck = customNoCheck;
        }

        public String getSQSyncId() {
            return SQSyncId;
        }

        /**
         * Here the parameter has the same name as the field, so "this." is required. Without it
         * the line would assign the parameter to itself and the field would stay null.
         */
        public void setSQSyncId(String SQSyncId) {
            this.SQSyncId = SQSyncId;
        }

        public String getSyncType() {
            return SyncType;
        }

        /**
         * Same rule as setSQSyncId: the parameter shadows the field, so dropping "this." breaks
         * the setter.
         */
        public void setSyncType(String SyncType) {
            this.SyncType = SyncType;
        }

        public String getSyncStatus() {
            return SyncStatus;
        }

        public void setSyncStatus(String SyncStatus) {
            this.SyncStatus = SyncStatus;
        }

        public String getIsArchive() {
            return IsArchive;
        }

        public void setIsArchive(String IsArchive) {
            this.IsArchive = IsArchive;
        }

        public String getRIDate() {
            return RIDate;
        }

        public void setRIDate(String RIDate) {
            this.RIDate = RIDate;
        }

        public String getFrequency() {
            return Frequency;
        }

        public void setFrequency(String Frequency) {
            this.Frequency = Frequency;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getPaymentMode() {
            return PaymentMode;
        }

        public void setPaymentMode(String PaymentMode) {
            this.PaymentMode = PaymentMode;
        }

        public String getShippingAddressRequired() {
            return ShippingAddressRequired;
        }

        /**
         * Stored as text, not as a boolean. Code that branches on it has to compare the string.
         */
        public void setShippingAddressRequired(String ShippingAddressRequired) {
            this.ShippingAddressRequired = ShippingAddressRequired;
        }

        public String getPaymentTerms() {
            return PaymentTerms;
        }

        public void setPaymentTerms(String PaymentTerms) {
            this.PaymentTerms = PaymentTerms;
        }

        public String getIsCompleted() {
            return IsCompleted;
        }

        public void setIsCompleted(String IsCompleted) {
            this.IsCompleted = IsCompleted;
        }

        public String getMailedDate() {
            return MailedDate;
        }

        public void setMailedDate(String MailedDate) {
            this.MailedDate = MailedDate;
        }

        public String getNotificationEmails() {
            return NotificationEmails;
        }

        public void setNotificationEmails(String NotificationEmails) {
            this.NotificationEmails = NotificationEmails;
        }

        public String getLocationID() {
            return LocationID;
        }

        public void setLocationID(String LocationID) {
            // The last quote setter. It writes only LocationID and touches no other field.
            this.LocationID = LocationID;
        }
        /**
         * Inner class of SalesQuotes, so it is two levels inside the outer holder, and Java code
         * needs an existing quote to create one. Each entry repeats its quote's id under its own
         * key, so entries moved between quotes keep their old link unless it is reset.
         */
        public class CustomFields {

            @SerializedName("ICFSyncId")
            @Expose
            private String ICFSyncId;
            @SerializedName("ICId")
            @Expose
            private String ICId;
            /**
             * The key here is "Quoteid", spelled differently in case from the "QuoteID" key used
             * elsewhere. Gson matches keys exactly, so each class must keep the spelling its JSON
             * uses.
             */
            @SerializedName("Quoteid")
            @Expose
            private String Quoteid;
            @SerializedName("StoreID")
            @Expose
            private String StoreID;
            @SerializedName("CustomFieldName")
            @Expose
            private String CustomFieldName;
            /**
             * Only one name and one value key exist per entry. Several fields appear as several
             * list entries.
             */
            @SerializedName("CustomField1Value")
            @Expose
            private String CustomField1Value;
            @SerializedName("CreatedBy")
            @Expose
            private String CreatedBy;
            @SerializedName("CreateDate")
            @Expose
            private String CreateDate;

            public String getICFSyncId() {
                return ICFSyncId;
            }

            public void setICFSyncId(String ICFSyncId) {
                // The parameter has the field's exact name, so "this." is what makes the
                // assignment reach the field.
                this.ICFSyncId = ICFSyncId;
            }

            public String getICId() {
                return ICId;
            }

            public void setICId(String ICId) {
                this.ICId = ICId;
            }

            public String getQuoteid() {
                return Quoteid;
            }

            public void setQuoteid(String Quoteid) {
                // Same shadowing rule: without "this." the field Quoteid would never change.
                this.Quoteid = Quoteid;
            }

            public String getStoreID() {
                return StoreID;
            }

            public void setStoreID(String StoreID) {
                this.StoreID = StoreID;
            }

            public String getCustomFieldName() {
                return CustomFieldName;
            }

            public void setCustomFieldName(String CustomFieldName) {
                this.CustomFieldName = CustomFieldName;
            }

            public String getCustomField1Value() {
                return CustomField1Value;
            }

            public void setCustomField1Value(String CustomField1Value) {
                this.CustomField1Value = CustomField1Value;
            }

            public String getCreatedBy() {
                return CreatedBy;
            }

            public void setCreatedBy(String CreatedBy) {
                this.CreatedBy = CreatedBy;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String CreateDate) {
                this.CreateDate = CreateDate;
            }
        }
        /**
         * Inner class of SalesQuotes, so each file entry lives inside its quote. Unlike the
         * top-level Images class, it has a FilePath key and no StoreID, ImageType, IsDeleted or
         * sync id.
         */
        public class SalesQuotesFiles {

            @SerializedName("ImageID")
            @Expose
            private String ImageID;
            @SerializedName("QuoteID")
            @Expose
            private String QuoteID;
            @SerializedName("ImageTitle")
            @Expose
            private String ImageTitle;
            @SerializedName("ImageName")
            @Expose
            private String ImageName;
            /**
             * Kept as received. Nothing here checks that the path exists or joins it to a base
             * location.
             */
            @SerializedName("FilePath")
            @Expose
            private String FilePath;

            public String getImageID() {
                return ImageID;
            }

            public void setImageID(String ImageID) {
                // "this." is required because the parameter shadows the field of the same name.
                this.ImageID = ImageID;
            }

            public String getQuoteID() {
                return QuoteID;
            }

            public void setQuoteID(String QuoteID) {
                this.QuoteID = QuoteID;
            }

            public String getImageTitle() {
                return ImageTitle;
            }

            public void setImageTitle(String ImageTitle) {
                this.ImageTitle = ImageTitle;
            }

            public String getImageName() {
                return ImageName;
            }

            public void setImageName(String ImageName) {
                this.ImageName = ImageName;
            }

            public String getFilePath() {
                return FilePath;
            }

            public void setFilePath(String FilePath) {
                this.FilePath = FilePath;
            }
        }
    }
    /**
     * Non-static inner class for one quote line item. It carries its own Tax list, so Gson builds
     * a Tax object for each element of the item's "Tax" array. Nothing in it multiplies price by
     * quantity or applies the discount: every amount is text taken from the JSON.
     */
    public class QuoteProducts {

        /**
         * ID and QuoteProductID come from two different keys. The Tax entries below refer back to
         * QuoteProductID, not ID.
         */
        @SerializedName("ID")
        @Expose
        private String ID;
        @SerializedName("QuoteProductID")
        @Expose
        private String QuoteProductID;
        @SerializedName("QuoteID")
        @Expose
        private String QuoteID;
        @SerializedName("ProductID")
        @Expose
        private String ProductID;
        @SerializedName("ProductName")
        @Expose
        private String ProductName;
        @SerializedName("ProductCode")
        @Expose
        private String ProductCode;
        /**
         * ProductPrice, Qty and Discount are strings. For example, a JSON price 10 and quantity 3
         * arrive as "10" and "3", and TotalAmount holds only what the JSON sent, with nothing
         * computed from the two here.
         */
        @SerializedName("ProductPrice")
        @Expose
        private String ProductPrice;
        @SerializedName("Qty")
        @Expose
        private String Qty;
        @SerializedName("Discount")
        @Expose
        private String Discount;
        @SerializedName("CostPrice")
        @Expose
        private String CostPrice;
        @SerializedName("PDescription")
        @Expose
        private String PDescription;
        @SerializedName("Type")
        @Expose
        private String Type;
        /**
         * Independent of the price, quantity and tax fields. Changing any of them through a setter
         * leaves TotalAmount as it was.
         */
        @SerializedName("TotalAmount")
        @Expose
        private String TotalAmount;
        /**
         * ProductPriceFormat and DiscountFormat are separate keys from ProductPrice and Discount.
         * Neither is produced by formatting the other here.
         */
        @SerializedName("ProductPriceFormat")
        @Expose
        private String ProductPriceFormat;
        @SerializedName("DiscountFormat")
        @Expose
        private String DiscountFormat;
        @SerializedName("IsDeleted")
        @Expose
        private String IsDeleted;
        @SerializedName("SyncStatus")
        @Expose
        private String SyncStatus;
        @SerializedName("SyncType")
        @Expose
        private String SyncType;
       @Expose
        List<Tax> Tax;

        public List<Tax> getTax() {
            return Tax;
        }

        public void setTax(List<Tax> tax) {
            // "Tax" on the left names the field, because a variable name takes precedence over a
            // type name in an expression. The plain assignment therefore stores the list.
            Tax = tax;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            // The parameter ID shadows the field ID, so "this." is needed.
            this.ID = ID;
        }

        public String getQuoteProductID() {
            return QuoteProductID;
        }

        public void setQuoteProductID(String QuoteProductID) {
            this.QuoteProductID = QuoteProductID;
        }

        public String getQuoteID() {
            return QuoteID;
        }

        public void setQuoteID(String QuoteID) {
            this.QuoteID = QuoteID;
        }

        public String getProductID() {
            return ProductID;
        }

        public void setProductID(String ProductID) {
            this.ProductID = ProductID;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getProductCode() {
            return ProductCode;
        }

        public void setProductCode(String ProductCode) {
            this.ProductCode = ProductCode;
        }

        public String getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(String ProductPrice) {
            this.ProductPrice = ProductPrice;
        }

        public String getQty() {
            return Qty;
        }

        public void setQty(String Qty) {
            this.Qty = Qty;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String Discount) {
            this.Discount = Discount;
        }

        public String getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(String CostPrice) {
            this.CostPrice = CostPrice;
        }

        public String getPDescription() {
            return PDescription;
        }

        public void setPDescription(String PDescription) {
            this.PDescription = PDescription;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public String getProductPriceFormat() {
            return ProductPriceFormat;
        }

        public void setProductPriceFormat(String ProductPriceFormat) {
            this.ProductPriceFormat = ProductPriceFormat;
        }

        public String getDiscountFormat() {
            return DiscountFormat;
        }

        public void setDiscountFormat(String DiscountFormat) {
            this.DiscountFormat = DiscountFormat;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String IsDeleted) {
            this.IsDeleted = IsDeleted;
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
        /**
         * Inner class of QuoteProducts, so Java code creates one with product.new Tax(). Its link
         * keys are "QuoteId" and "StoreId", which differ in case from the "QuoteID" and "StoreID"
         * keys in the other classes. Its TaxPrice is stored, not derived from ProductPrice and
         * TaxRate.
         */
        public class Tax {

            /**
             * QPTaxId and QpTaxSyncId differ in the case of their second letter, both in the JSON
             * key and in the Java name. Swapping the casing would break the mapping.
             */
            @SerializedName("QPTaxId")
            @Expose
            private String QPTaxId;
            @SerializedName("QpTaxSyncId")
            @Expose
            private String QpTaxSyncId;
            @SerializedName("QuoteId")
            @Expose
            private String QuoteId;
            /**
             * Duplicates the enclosing line item's QuoteProductID as data. The two are kept only
             * by what the JSON sends.
             */
            @SerializedName("QuoteProductID")
            @Expose
            private String QuoteProductID;
            @SerializedName("TaxRateID")
            @Expose
            private String TaxRateID;
            @SerializedName("ProductID")
            @Expose
            private String ProductID;
            @SerializedName("ProductPrice")
            @Expose
            private String ProductPrice;
            /**
             * TaxRate and IsTaxInclusive are text. Deciding whether the tax is added on top of
             * ProductPrice or already inside it means reading IsTaxInclusive as a string.
             */
            @SerializedName("TaxRate")
            @Expose
            private String TaxRate;
            @SerializedName("TaxName")
            @Expose
            private String TaxName;
            @SerializedName("IsTaxInclusive")
            @Expose
            private String IsTaxInclusive;
            /**
             * Stored, not computed. A rate of "10" on a price of "50" does not make this "5"
             * unless the JSON says so.
             */
            @SerializedName("TaxPrice")
            @Expose
            private String TaxPrice;
            @SerializedName("StoreId")
            @Expose
            private String StoreId;
            /**
             * CreateDateFormat and ModifyDateFormat are read as text from their own keys. They
             * hold values as sent and are not format patterns applied by this class.
             */
            @SerializedName("CreateDateFormat")
            @Expose
            private String CreateDateFormat;
            @SerializedName("ModifyDateFormat")
            @Expose
            private String ModifyDateFormat;

            public String getQPTaxId() {
                return QPTaxId;
            }

            public void setQPTaxId(String QPTaxId) {
                this.QPTaxId = QPTaxId;
            }

            public String getQuoteId() {
                return QuoteId;
            }

            public void setQuoteId(String QuoteId) {
                this.QuoteId = QuoteId;
            }

            public String getQuoteProductID() {
                return QuoteProductID;
            }

            public void setQuoteProductID(String QuoteProductID) {
                this.QuoteProductID = QuoteProductID;
            }

            public String getTaxRateID() {
                return TaxRateID;
            }

            public void setTaxRateID(String TaxRateID) {
                this.TaxRateID = TaxRateID;
            }

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String ProductID) {
                this.ProductID = ProductID;
            }

            public String getProductPrice() {
                return ProductPrice;
            }

            public void setProductPrice(String ProductPrice) {
                this.ProductPrice = ProductPrice;
            }

            public String getTaxRate() {
                return TaxRate;
            }

            public void setTaxRate(String TaxRate) {
                this.TaxRate = TaxRate;
            }

            public String getTaxName() {
                return TaxName;
            }

            public void setTaxName(String TaxName) {
                this.TaxName = TaxName;
            }

            public String getIsTaxInclusive() {
                return IsTaxInclusive;
            }

            public void setIsTaxInclusive(String IsTaxInclusive) {
                this.IsTaxInclusive = IsTaxInclusive;
            }

            public String getTaxPrice() {
                return TaxPrice;
            }

            public void setTaxPrice(String TaxPrice) {
                this.TaxPrice = TaxPrice;
            }

            public String getStoreId() {
                return StoreId;
            }

            public void setStoreId(String StoreId) {
                this.StoreId = StoreId;
            }

            public String getCreateDateFormat() {
                return CreateDateFormat;
            }

            public void setCreateDateFormat(String CreateDateFormat) {
                this.CreateDateFormat = CreateDateFormat;
            }

            public String getModifyDateFormat() {
                return ModifyDateFormat;
            }

            public void setModifyDateFormat(String ModifyDateFormat) {
                this.ModifyDateFormat = ModifyDateFormat;
            }

            public String getQpTaxSyncId() {
                return QpTaxSyncId;
            }

            public void setQpTaxSyncId(String qpTaxSyncId) {
                // Works without "this." only because qpTaxSyncId and QpTaxSyncId differ in case.
                QpTaxSyncId = qpTaxSyncId;
            }
        }
    }
    /**
     * Non-static inner class for one payment, with all values as strings. A payment reaches its
     * order only through SalesOrderID, and CreditQuoteID is a separate key that this class neither
     * fills nor checks.
     */
    public class SalesOrderPayments{

        @SerializedName("OrderPaymentID")
        @Expose
        private String OrderPaymentID;
        /**
         * The link to a quote or order. It has to be matched by string against the id held on the
         * other side.
         */
        @SerializedName("SalesOrderID")
        @Expose
        private String SalesOrderID;
        /**
         * Text amount, kept as received. Summing payments means parsing each one and guarding
         * against null or empty strings.
         */
        @SerializedName("PaymentAmount")
        @Expose
        private String PaymentAmount;
        @SerializedName("PaymentMethod")
        @Expose
        private String PaymentMethod;
        @SerializedName("PaymentDate")
        @Expose
        private String PaymentDate;
        @SerializedName("Notes")
        @Expose
        private String Notes;
        @SerializedName("CreatedBy")
        @Expose
        private String CreatedBy;
        /**
         * The key is "CreatedDate", which differs from the "CreateDate" key used by quotes and
         * custom fields. Each class must keep its own spelling.
         */
        @SerializedName("CreatedDate")
        @Expose
        private String CreatedDate;
        @SerializedName("ModifiedBy")
        @Expose
        private String ModifiedBy;
        @SerializedName("ModifiedDate")
        @Expose
        private String ModifiedDate;
        @SerializedName("StoreID")
        @Expose
        private String StoreID;
        @SerializedName("IsDeleted")
        @Expose
        private String IsDeleted;
        @SerializedName("PaymentType")
        @Expose
        private String PaymentType;
        /**
         * Read from "CreditQuoteID". It may be null when the JSON omits it, and nothing here
         * relates it to SalesOrderID.
         */
        @SerializedName("CreditQuoteID")
        @Expose
        private String CreditQuoteID;
        @SerializedName("SyncType")
        @Expose
        private String SyncType;

        public String getOrderPaymentID() {
            return OrderPaymentID;
        }

        public void setOrderPaymentID(String orderPaymentID) {
            // Assigns without "this." because the field and the parameter differ in case, and the
            // setters below follow the same pattern.
            OrderPaymentID = orderPaymentID;
        }

        public String getSalesOrderID() {
            return SalesOrderID;
        }

        public void setSalesOrderID(String salesOrderID) {
            SalesOrderID = salesOrderID;
        }

        public String getPaymentAmount() {
            return PaymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            PaymentAmount = paymentAmount;
        }

        public String getPaymentMethod() {
            return PaymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            PaymentMethod = paymentMethod;
        }

        public String getPaymentDate() {
            return PaymentDate;
        }

        public void setPaymentDate(String paymentDate) {
            PaymentDate = paymentDate;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String notes) {
            Notes = notes;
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

        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String storeID) {
            // Relies on the case difference between StoreID and storeID. The value is not compared
            // with the store id on any quote.
            StoreID = storeID;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            IsDeleted = isDeleted;
        }

        public String getPaymentType() {
            return PaymentType;
        }

        public void setPaymentType(String paymentType) {
            PaymentType = paymentType;
        }

        public String getCreditQuoteID() {
            return CreditQuoteID;
        }

        public void setCreditQuoteID(String creditQuoteID) {
            CreditQuoteID = creditQuoteID;
        }

        public String getSyncType() {
            return SyncType;
        }

        public void setSyncType(String syncType) {
            // The last setter in the file. It stores the string as is and affects no other field.
            SyncType = syncType;
        }
    }
}
