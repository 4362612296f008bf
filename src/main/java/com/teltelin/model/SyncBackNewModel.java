/*
 * Holds one sync payload as a tree of Gson-mapped objects: a status string at the top and up to
 * ten lists of records, each record type being an inner class whose String fields are bound to
 * JSON keys by @SerializedName. When Gson reads the payload it sets these fields by reflection,
 * and callers then move data in and out through plain getters and setters that do no checks,
 * parsing, trimming or copying. Two record types nest further lists: a sales quote carries files
 * and custom fields, a quote line carries tax rows, and a product carries tax links. Every leaf
 * value is a String whatever its key suggests, and any key missing from the JSON leaves its field
 * null.
 */
package com.teltelin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One instance stands for one whole payload. The only constructor takes the status, so Java code
 * that builds a payload by hand must pass one, and each list stays null until its setter runs or
 * Gson fills it. Every record class below is an inner class, not a static nested one. Java code
 * creating a record therefore needs an enclosing instance, written as payload.new Images() or
 * payload.new Users(). A record made that way keeps a hidden reference to that payload.
 */
public class SyncBackNewModel {

    @SerializedName("Status")
    private String Status;

    /**
     * Stores the given status and nothing else. A null argument is accepted and kept. All ten
     * lists remain null after construction, so a caller that calls getImages() or any other list
     * getter straight away gets null, not an empty list.
     */
    public SyncBackNewModel(String Status) {
        this.Status = Status;
    }

    @Expose
    List<Images> Images;
    /**
     * Settings arrives as a list, not as a single object. A payload with one settings record still
     * holds it at index 0. An empty JSON array gives an empty list, while an absent key or a JSON
     * null leaves the field null, so readers have to handle both cases.
     */
    @Expose
    List<Settings> Settings;
    /**
     * Customer records. Each element is read with the keys declared in the Customers class below,
     * and JSON keys not declared there are ignored by Gson rather than rejected.
     */
    @Expose
    List<Customers> Customers;
    /**
     * Tax master rows. They share the TaxId key name with the TaxRates rows. Nothing in this class
     * joins the two lists, so pairing a rate with its master is left to the caller, who compares
     * TaxId texts.
     */
    @Expose
    List<TaxMaster> TaxMaster;
    /**
     * Tax rate rows are kept in a flat list of their own, beside TaxMaster, rather than nested
     * under a master row.
     */
    @Expose
    List<TaxRates> TaxRates;
    /**
     * Product records. Each element may carry its own nested Taxs list, so deserializing one
     * product can build several more objects.
     */
    @Expose
    List<Products> Products;
    /**
     * Quote records. Each element can nest SalesQuotesFiles and CustomFields lists, so one element
     * of this list may own two further lists, each of which may be null, empty or filled.
     */
    @Expose
    List<SalesQuotes> SalesQuotes;
    /**
     * Quote lines are held in a flat list beside SalesQuotes rather than nested inside each quote.
     * A line refers to a quote only through its QuoteID text, and nothing in this class groups
     * lines by quote.
     */
    @Expose
    List<QuoteProducts> QuoteProducts;
    /**
     * Payment rows are also flat. Each one points elsewhere only through its SalesOrderID and
     * CreditQuoteID texts, and nothing here resolves those values.
     */
    @Expose
    List<SalesOrderPayments> SalesOrderPayments;
    /**
     * User records, read with the keys declared in the Users class below.
     */
    @Expose
    List<Users> Users;

    /**
     * Returns the stored list reference itself, not a copy. Anything a caller adds to or removes
     * from the returned list therefore shows up in this payload and in anything later serialized
     * from it. The result is null until set or filled.
     */
    public List<SyncBackNewModel.Images> getImages() {
        return Images;
    }

    /**
     * Keeps the caller's list by reference, with no copy and no null check. Passing null clears
     * the field, and because default Gson skips null fields on output, the Images key then
     * disappears from the serialized JSON.
     */
    public void setImages(List<SyncBackNewModel.Images> images) {
        Images = images;
    }

    /**
     * Returns the raw text taken from the Status key or given to the constructor. No method here
     * interprets its values.
     */
    public String getStatus() {
        return Status;
    }

    /**
     * Replaces the value given to the constructor. Within this class, this setter is the only path
     * that changes the status after construction.
     */
    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Like every list getter here, this hands back the live list. To read the first settings
     * record, a caller writes getSettings().get(0), which throws IndexOutOfBoundsException on an
     * empty list and NullPointerException when the key was absent and the field is null.
     */
    public List<SyncBackNewModel.Settings> getSettings() {
        return Settings;
    }

    public void setSettings(List<SyncBackNewModel.Settings> settings) {
        Settings = settings;
    }

    /**
     * Returns the customer list by reference. Code that edits one Customers element changes it in
     * place for every holder of this list.
     */
    public List<SyncBackNewModel.Customers> getCustomers() {
        return Customers;
    }

    public void setCustomers(List<SyncBackNewModel.Customers> customers) {
        Customers = customers;
    }

    /**
     * Returns the tax master list by reference. A master row found here is matched to rate rows
     * only by comparing its TaxId text with theirs, which is left to the caller.
     */
    public List<SyncBackNewModel.TaxMaster> getTaxMaster() {
        return TaxMaster;
    }

    public void setTaxMaster(List<SyncBackNewModel.TaxMaster> taxMaster) {
        TaxMaster = taxMaster;
    }

    /**
     * Returns the flat rate list. The same text comparison applies: a rate whose TaxId is the text
     * 3 belongs with a master whose TaxId is the text 3, and 03 would not match.
     */
    public List<SyncBackNewModel.TaxRates> getTaxRates() {
        return TaxRates;
    }

    public void setTaxRates(List<SyncBackNewModel.TaxRates> taxRates) {
        TaxRates = taxRates;
    }

    /**
     * Returns the product list by reference. Each product's nested Taxs list is reached through
     * that product's own getTaxs().
     */
    public List<SyncBackNewModel.Products> getProducts() {
        return Products;
    }

    public void setProducts(List<SyncBackNewModel.Products> products) {
        Products = products;
    }

    /**
     * Returns the quote list by reference. A quote's lines are not inside it but in
     * getQuoteProducts().
     */
    public List<SyncBackNewModel.SalesQuotes> getSalesQuotes() {
        return SalesQuotes;
    }

    public void setSalesQuotes(List<SyncBackNewModel.SalesQuotes> salesQuotes) {
        SalesQuotes = salesQuotes;
    }

    /**
     * To collect the lines of one quote, a caller filters this list on getQuoteID() equal to that
     * quote's QuoteID. For example, a quote with QuoteID 7 owns every line whose QuoteID is
     * exactly the text 7, compared as strings.
     */
    public List<SyncBackNewModel.QuoteProducts> getQuoteProducts() {
        return QuoteProducts;
    }

    public void setQuoteProducts(List<SyncBackNewModel.QuoteProducts> quoteProducts) {
        QuoteProducts = quoteProducts;
    }

    /**
     * Payments link to other records only through text ids. Totalling payments for one
     * SalesOrderID means filtering this list and parsing each PaymentAmount yourself, since the
     * amounts are strings.
     */
    public List<SyncBackNewModel.SalesOrderPayments> getSalesOrderPayments() {
        return SalesOrderPayments;
    }

    public void setSalesOrderPayments(List<SyncBackNewModel.SalesOrderPayments> salesOrderPayments) {
        SalesOrderPayments = salesOrderPayments;
    }

    /**
     * Returns the user list by reference, null when the payload had no Users key.
     */
    public List<SyncBackNewModel.Users> getUsers() {
        return Users;
    }

    public void setUsers(List<SyncBackNewModel.Users> users) {
        Users = users;
    }


    /**
     * One image row. All eight fields are text, each bound to a JSON key of the same name. A key
     * missing from the JSON leaves its field null, and a JSON key not listed here is dropped.
     */
    public class Images {

        /**
         * Identifier of this image row as sent. Nothing here checks that it is unique within the
         * Images list.
         */
        @Expose
        @SerializedName("ImageID")
        private String ImageID;
        @Expose
        @SerializedName("StoreID")
        private String StoreID;
        /**
         * Links the image to a quote by the quote's QuoteID text. Nothing here checks that such a
         * quote exists in the SalesQuotes list of the same payload.
         */
        @Expose
        @SerializedName("QuoteID")
        private String QuoteID;
        @Expose
        @SerializedName("ImageTitle")
        private String ImageTitle;
        @Expose
        @SerializedName("ImageName")
        private String ImageName;
        @Expose
        @SerializedName("ImageType")
        private String ImageType;
        /**
         * Kept as text, so any test of this value compares strings. A JSON true arrives as the
         * text true and a JSON 1 as the text 1, and those two texts are not equal.
         */
        @Expose
        @SerializedName("IsDeleted")
        private String IsDeleted;
        /**
         * A separate id key from ImageID. Both are kept side by side, and neither is derived from
         * the other here.
         */
        @Expose
        @SerializedName("ImageSyncId")
        private String ImageSyncId;

        public String getImageID() {
            return ImageID;
        }

        /**
         * Setters in the record classes store their argument unchanged, null included. With no
         * trimming or format check, the exact text passed is what Gson later writes out, as a JSON
         * string.
         */
        public void setImageID(String imageID) {
            ImageID = imageID;
        }

        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String storeID) {
            StoreID = storeID;
        }

        public String getQuoteID() {
            return QuoteID;
        }

        public void setQuoteID(String quoteID) {
            QuoteID = quoteID;
        }

        public String getImageTitle() {
            return ImageTitle;
        }

        public void setImageTitle(String imageTitle) {
            ImageTitle = imageTitle;
        }

        public String getImageName() {
            return ImageName;
        }

        public void setImageName(String imageName) {
            ImageName = imageName;
        }

        public String getImageType() {
            return ImageType;
        }

        public void setImageType(String imageType) {
            ImageType = imageType;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            IsDeleted = isDeleted;
        }

        public String getImageSyncId() {
            return ImageSyncId;
        }

        public void setImageSyncId(String imageSyncId) {
            ImageSyncId = imageSyncId;
        }
    }

    /**
     * One payment row. Amount, dates and type are all text, so arithmetic on PaymentAmount needs
     * parsing by the caller, and a blank or non-numeric value would fail at that parse, not here.
     */
    public class SalesOrderPayments {
        @Expose
        @SerializedName("OrderPaymentID")
        private String OrderPaymentID;

        /**
         * The order this payment belongs to, held as text and not checked against any other list
         * here.
         */
        @Expose
        @SerializedName("SalesOrderID")
        private String SalesOrderID;

        /**
         * A JSON number in this slot is kept as the text of that number. JSON 12.50 becomes the
         * text 12.50, trailing zero included, the same as the JSON string "12.50" would. On output
         * it is written back as a JSON string, not a number.
         */
        @Expose
        @SerializedName("PaymentAmount")
        private String PaymentAmount;

        @Expose
        @SerializedName("PaymentMethod")
        private String PaymentMethod;

        /**
         * Store key StoreID, upper-case D. Gson matches keys case-sensitively, so JSON using
         * StoreId would leave this null.
         */
        @Expose
        @SerializedName("StoreID")
        private String StoreID;

        /**
         * Date text stored exactly as received. No parsing or time-zone handling happens in this
         * class.
         */
        @Expose
        @SerializedName("PaymentDate")
        private String PaymentDate;

        @Expose
        @SerializedName("Notes")
        private String Notes;

        @Expose
        @SerializedName("CreatedBy")
        private String CreatedBy;

        @Expose
        @SerializedName("CreatedDate")
        private String CreatedDate;

        @Expose
        @SerializedName("ModifiedBy")
        private String ModifiedBy;

        @Expose
        @SerializedName("ModifiedDate")
        private String ModifiedDate;
        /**
         * Deletion marker as text. The same string-comparison caveat as in the image row applies.
         */
        @Expose
        @SerializedName("IsDeleted")
        private String IsDeleted;
        /**
         * Holds a quote id alongside SalesOrderID. The two are separate keys, and either may be
         * absent and null on its own.
         */
        @Expose
        @SerializedName("CreditQuoteID")
        private String CreditQuoteID;
        @Expose
        @SerializedName("PaymentType")
        private String PaymentType;
        /**
         * Text as sent. Nothing in this class sets or updates it.
         */
        @Expose
        @SerializedName("SyncType")
        private String SyncType;

        public String getOrderPaymentID() {
            return OrderPaymentID;
        }

        public void setOrderPaymentID(String orderPaymentID) {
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

        /**
         * Returns the payment date text unchanged, so its format is whatever the sender used.
         */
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

        /**
         * The accessors of this class do not follow the field order. Order has no effect on Gson,
         * which works from the fields themselves.
         */
        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String storeID) {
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
            SyncType = syncType;
        }
    }

    /**
     * One quote line, linked by its QuoteID and ProductID texts, with a nested Tax list for its
     * tax rows. ID and QuoteProductID are two separate keys: this class keeps both and never
     * derives one from the other.
     */
    public class QuoteProducts {
        @Expose
        @SerializedName("ID")
        private String ID;
        @Expose
        @SerializedName("QuoteProductID")
        private String QuoteProductID;
        @Expose
        @SerializedName("QuoteID")
        private String QuoteID;
        @Expose
        @SerializedName("ProductID")
        private String ProductID;
        @Expose
        @SerializedName("ProductName")
        private String ProductName;
        @Expose
        @SerializedName("ProductCode")
        private String ProductCode;
        /**
         * ProductPrice and ProductPriceFormat are independent keys. Setting one does not update
         * the other, so the two can disagree if only one is edited.
         */
        @Expose
        @SerializedName("ProductPrice")
        private String ProductPrice;
        /**
         * Quantity as text. Any calculation parses it first; for example, the text 2 parses to the
         * integer 2, while a text such as 2.5 fails Integer.parseInt but not Double.parseDouble.
         */
        @Expose
        @SerializedName("Qty")
        private String Qty;
        /**
         * Discount and DiscountFormat are two independent texts, in the same way as the price pair
         * above.
         */
        @Expose
        @SerializedName("Discount")
        private String Discount;
        @Expose
        @SerializedName("CostPrice")
        private String CostPrice;
        @Expose
        @SerializedName("PDescription")
        private String PDescription;
        @Expose
        @SerializedName("Type")
        private String Type;
        /**
         * Stored as sent. It is not recomputed from Qty, ProductPrice or Discount anywhere in this
         * class, so editing those leaves this total unchanged.
         */
        @Expose
        @SerializedName("TotalAmount")
        private String TotalAmount;
        @Expose
        @SerializedName("ProductPriceFormat")
        private String ProductPriceFormat;
        @Expose
        @SerializedName("DiscountFormat")
        private String DiscountFormat;

        /**
         * Returns this line's nested tax rows by reference, or null when the line's JSON had no
         * Tax key.
         */
        public List<QuoteProducts.Tax> getTax() {
            return Tax;
        }

        public void setTax(List<QuoteProducts.Tax> tax) {
            Tax = tax;
        }

        /**
         * Nested list read from the line's own Tax key under default naming. Its elements are
         * inner instances of this line's class, so Java code creates one as line.new Tax().
         */
        @Expose
        List<QuoteProducts.Tax> Tax;

        /**
         * One tax row belonging to a quote line. It repeats QuoteId, QuoteProductID and ProductID
         * from its line, and nothing here checks that they agree with the enclosing QuoteProducts.
         * Its keys QuoteId and StoreId use a lower-case d, unlike QuoteID and StoreID elsewhere,
         * so the JSON for this row has to use exactly that casing.
         */
        public class Tax {

            /**
             * Identifier of this tax row, separate from the QpTaxSyncId key further down.
             */
            @Expose
            @SerializedName("QPTaxId")
            private String QPTaxId;
            @Expose
            @SerializedName("QuoteId")
            private String QuoteId;
            @Expose
            @SerializedName("QuoteProductID")
            private String QuoteProductID;
            /**
             * Uses the key TaxRateID. TaxRates and Products.Taxs use TaxRateId instead, so each
             * class expects its own casing in the JSON, and joining them means comparing the
             * values as text.
             */
            @Expose
            @SerializedName("TaxRateID")
            private String TaxRateID;
            @Expose
            @SerializedName("ProductID")
            private String ProductID;
            @Expose
            @SerializedName("ProductPrice")
            private String ProductPrice;
            /**
             * Rate text as sent. Using it in a calculation requires parsing it first.
             */
            @Expose
            @SerializedName("TaxRate")
            private String TaxRate;
            @Expose
            @SerializedName("TaxName")
            private String TaxName;
            /**
             * Flag text sharing its key name with TaxMaster. The value here is not copied from or
             * checked against any master row.
             */
            @Expose
            @SerializedName("IsTaxInclusive")
            private String IsTaxInclusive;
            /**
             * Stored as sent and not derived here from ProductPrice and TaxRate. Any tax
             * calculation is left to the caller.
             */
            @Expose
            @SerializedName("TaxPrice")
            private String TaxPrice;
            @Expose
            @SerializedName("StoreId")
            private String StoreId;
            /**
             * CreateDateFormat and ModifyDateFormat are plain texts. No conversion to or from a
             * date type happens here.
             */
            @Expose
            @SerializedName("CreateDateFormat")
            private String CreateDateFormat;
            @Expose
            @SerializedName("ModifyDateFormat")
            private String ModifyDateFormat;
            @Expose
            @SerializedName("QpTaxSyncId")
            private String QpTaxSyncId;

            public String getQPTaxId() {
                return QPTaxId;
            }

            /**
             * Assigns through this because the parameter has the same name as the field and would
             * otherwise shadow it. Without the this prefix, the assignment would set the parameter
             * to itself and leave the field unchanged. The other setters whose parameter keeps the
             * field's capitalisation use the same pattern.
             */
            public void setQPTaxId(String QPTaxId) {
                this.QPTaxId = QPTaxId;
            }

            public String getQuoteId() {
                return QuoteId;
            }

            public void setQuoteId(String quoteId) {
                QuoteId = quoteId;
            }

            public String getQuoteProductID() {
                return QuoteProductID;
            }

            public void setQuoteProductID(String quoteProductID) {
                QuoteProductID = quoteProductID;
            }

            public String getTaxRateID() {
                return TaxRateID;
            }

            public void setTaxRateID(String taxRateID) {
                TaxRateID = taxRateID;
            }

            public String getProductID() {
                return ProductID;
            }

            public void setProductID(String productID) {
                ProductID = productID;
            }

            public String getProductPrice() {
                return ProductPrice;
            }

            public void setProductPrice(String productPrice) {
                ProductPrice = productPrice;
            }

            public String getTaxRate() {
                return TaxRate;
            }

            public void setTaxRate(String taxRate) {
                TaxRate = taxRate;
            }

            public String getTaxName() {
                return TaxName;
            }

            public void setTaxName(String taxName) {
                TaxName = taxName;
            }

            public String getIsTaxInclusive() {
                return IsTaxInclusive;
            }

            public void setIsTaxInclusive(String isTaxInclusive) {
                IsTaxInclusive = isTaxInclusive;
            }

            public String getTaxPrice() {
                return TaxPrice;
            }

            public void setTaxPrice(String taxPrice) {
                TaxPrice = taxPrice;
            }

            public String getStoreId() {
                return StoreId;
            }

            public void setStoreId(String storeId) {
                StoreId = storeId;
            }

            public String getCreateDateFormat() {
                return CreateDateFormat;
            }

            public void setCreateDateFormat(String createDateFormat) {
                CreateDateFormat = createDateFormat;
            }

            public String getModifyDateFormat() {
                return ModifyDateFormat;
            }

            public void setModifyDateFormat(String modifyDateFormat) {
                ModifyDateFormat = modifyDateFormat;
            }

            public String getQpTaxSyncId() {
                return QpTaxSyncId;
            }

            public void setQpTaxSyncId(String qpTaxSyncId) {
                QpTaxSyncId = qpTaxSyncId;
            }
        }

        /**
         * These three fields are declared after the nested Tax class but belong to QuoteProducts,
         * not Tax. Declaration order has no effect on Gson's key matching.
         */
        @Expose
        @SerializedName("IsDeleted")
        private String IsDeleted;
        /**
         * Sync bookkeeping text. This class neither sets nor reads it.
         */
        @Expose
        @SerializedName("SyncStatus")
        private String SyncStatus;
        @Expose
        @SerializedName("SyncType")
        private String SyncType;

        public String getID() {
            return ID;
        }

        /**
         * Uses this for the same shadowing reason as the other setters whose parameter matches the
         * field name.
         */
        public void setID(String ID) {
            this.ID = ID;
        }

        public String getQuoteProductID() {
            return QuoteProductID;
        }

        public void setQuoteProductID(String quoteProductID) {
            QuoteProductID = quoteProductID;
        }

        public String getQuoteID() {
            return QuoteID;
        }

        public void setQuoteID(String quoteID) {
            QuoteID = quoteID;
        }

        public String getProductID() {
            return ProductID;
        }

        public void setProductID(String productID) {
            ProductID = productID;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getProductCode() {
            return ProductCode;
        }

        public void setProductCode(String productCode) {
            ProductCode = productCode;
        }

        public String getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(String productPrice) {
            ProductPrice = productPrice;
        }

        public String getQty() {
            return Qty;
        }

        public void setQty(String qty) {
            Qty = qty;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String discount) {
            Discount = discount;
        }

        public String getCostPrice() {
            return CostPrice;
        }

        public void setCostPrice(String costPrice) {
            CostPrice = costPrice;
        }

        public String getPDescription() {
            return PDescription;
        }

        public void setPDescription(String PDescription) {
            this.PDescription = PDescription;
        }

        /**
         * Type text for the line. Products has its own Type key, and the two are not linked here.
         */
        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            TotalAmount = totalAmount;
        }

        public String getProductPriceFormat() {
            return ProductPriceFormat;
        }

        public void setProductPriceFormat(String productPriceFormat) {
            ProductPriceFormat = productPriceFormat;
        }

        public String getDiscountFormat() {
            return DiscountFormat;
        }

        public void setDiscountFormat(String discountFormat) {
            DiscountFormat = discountFormat;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            IsDeleted = isDeleted;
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
    }

    /**
     * One quote record holding customer, billing and shipping fields, totals, dates and sync
     * texts, plus two nested lists. These customer fields are separate copies of the data:
     * changing a Customers object in the same payload does not alter them.
     */
    public class SalesQuotes {
        @Expose
        @SerializedName("QuoteID")
        private String QuoteID;
        @Expose
        @SerializedName("QuoteNo")
        private String QuoteNo;
        /**
         * Customer reference as text. Nothing here resolves it against the Customers list.
         */
        @Expose
        @SerializedName("CustomerID")
        private String CustomerID;
        @Expose
        @SerializedName("CompanyName")
        private String CompanyName;
        @Expose
        @SerializedName("CustName")
        private String CustName;
        @Expose
        @SerializedName("CustEmail")
        private String CustEmail;
        @Expose
        @SerializedName("CustPhone")
        private String CustPhone;
        /**
         * Separate from the TaxNumber key of the Customers class. This class reads only
         * CustTaxNumber.
         */
        @Expose
        @SerializedName("CustTaxNumber")
        private String CustTaxNumber;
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
        /**
         * Totals are stored as sent. No method here adds up lines, taxes or ShippingTotal, or
         * subtracts Discount, to produce SubTotal or GrandTotal, so editing a line leaves these
         * unchanged.
         */
        @Expose
        @SerializedName("SubTotal")
        private String SubTotal;
        @Expose
        @SerializedName("GrandTotal")
        private String GrandTotal;
        @Expose
        @SerializedName("Discount")
        private String Discount;
        /**
         * SalesTax, Tax2 and Tax3 are three separate texts, and so are TaxName, TaxName2 and
         * TaxName3. Each is read and written only under its own key.
         */
        @Expose
        @SerializedName("SalesTax")
        private String SalesTax;
        @Expose
        @SerializedName("Tax2")
        private String Tax2;
        @Expose
        @SerializedName("Tax3")
        private String Tax3;
        @Expose
        @SerializedName("TaxName")
        private String TaxName;
        @Expose
        @SerializedName("TaxName2")
        private String TaxName2;
        @Expose
        @SerializedName("TaxName3")
        private String TaxName3;
        @Expose
        @SerializedName("ShippingTotal")
        private String ShippingTotal;
        @Expose
        @SerializedName("CreatedBy")
        private String CreatedBy;
        @Expose
        @SerializedName("ModifiedBy")
        private String ModifiedBy;
        @Expose
        @SerializedName("CreateDate")
        private String CreateDate;
        /**
         * Text kept alongside QuoteNo and CustomInvoiceNo. The three are independent keys, and
         * none is generated here.
         */
        @Expose
        @SerializedName("OrderNo")
        private String OrderNo;
        @Expose
        @SerializedName("ModifiedDate")
        private String ModifiedDate;
        /**
         * Status text as sent. No set of allowed values is enforced here.
         */
        @Expose
        @SerializedName("SalesOrderStatus")
        private String SalesOrderStatus;
        @Expose
        @SerializedName("StoreID")
        private String StoreID;
        @Expose
        @SerializedName("SalesOrderDate")
        private String SalesOrderDate;
        @Expose
        @SerializedName("Currency")
        private String Currency;
        @Expose
        @SerializedName("CustomInvoiceNo")
        private String CustomInvoiceNo;
        @Expose
        @SerializedName("CompanyID")
        private String CompanyID;
        @Expose
        @SerializedName("DueDate")
        private String DueDate;
        /**
         * Bound to the key spelled exactly PaymentRecieved. Gson fills the field only when the
         * JSON uses that same spelling, so editing the annotation value changes which key is read.
         */
        @Expose
        @SerializedName("PaymentRecieved")
        private String PaymentRecieved;
        /**
         * Key Termdays with a lower-case d, unlike TermDays in Customers. Because keys are matched
         * case-sensitively, the two classes expect different spellings in the JSON.
         */
        @Expose
        @SerializedName("Termdays")
        private String Termdays;
        @Expose
        @SerializedName("Pstatus")
        private String Pstatus;
        @Expose
        @SerializedName("Mailstatus")
        private String Mailstatus;
        /**
         * Text as sent. It is not derived here from GrandTotal, PaymentRecieved or the
         * SalesOrderPayments list.
         */
        @Expose
        @SerializedName("PaymentBalance")
        private String PaymentBalance;
        @Expose
        @SerializedName("SalesTaxAmount")
        private String SalesTaxAmount;
        @Expose
        @SerializedName("StoreEmail")
        private String StoreEmail;
        @Expose
        @SerializedName("StoreName")
        private String StoreName;
        /**
         * SalesOrderDateNew and DueDateNew are kept beside SalesOrderDate and DueDate as separate
         * keys. Nothing here converts between them, so each pair can hold different texts.
         */
        @Expose
        @SerializedName("SalesOrderDateNew")
        private String SalesOrderDateNew;
        @Expose
        @SerializedName("DueDateNew")
        private String DueDateNew;
        @Expose
        @SerializedName("IsDeleted")
        private String IsDeleted;
        /**
         * DiscountType, DiscountValue and DiscountAmount are three separate texts beside Discount.
         * None of them is computed from another in this class.
         */
        @Expose
        @SerializedName("DiscountType")
        private String DiscountType;
        @Expose
        @SerializedName("DiscountValue")
        private String DiscountValue;
        @Expose
        @SerializedName("DiscountAmount")
        private String DiscountAmount;
        /**
         * Image reference text. The quote's SalesQuotesFiles list is a separate structure and is
         * not derived from this value.
         */
        @Expose
        @SerializedName("CustomerImage")
        private String CustomerImage;
        @Expose
        @SerializedName("SignatureImage")
        private String SignatureImage;
        @Expose
        @SerializedName("DebitAmount")
        private String DebitAmount;
        @Expose
        @SerializedName("QuickBookID")
        private String QuickBookID;
        /**
         * Text as sent, not interpreted here.
         */
        @Expose
        @SerializedName("CustomNoCheck")
        private String CustomNoCheck;
        /**
         * Sync id text, one of several sync-related keys on this record together with SyncType and
         * SyncStatus.
         */
        @Expose
        @SerializedName("SQSyncId")
        private String SQSyncId;
        @Expose
        @SerializedName("SyncType")
        private String SyncType;
        @Expose
        @SerializedName("SyncStatus")
        private String SyncStatus;
        @Expose
        @SerializedName("IsArchive")
        private String IsArchive;
        /**
         * Date text under the key RIDate, stored unchanged.
         */
        @Expose
        @SerializedName("RIDate")
        private String RIDate;
        /**
         * Frequency, StartDate and EndDate are independent texts. This class computes no schedule
         * from them.
         */
        @Expose
        @SerializedName("Frequency")
        private String Frequency;
        @Expose
        @SerializedName("EndDate")
        private String EndDate;
        @Expose
        @SerializedName("StartDate")
        private String StartDate;
        @Expose
        @SerializedName("PaymentMode")
        private String PaymentMode;
        /**
         * Flag text. Nothing here checks it against the shipping fields.
         */
        @Expose
        @SerializedName("ShippingAddressRequired")
        private String ShippingAddressRequired;
        @Expose
        @SerializedName("PaymentTerms")
        private String PaymentTerms;
        @Expose
        @SerializedName("IsCompleted")
        private String IsCompleted;
        @Expose
        @SerializedName("MailedDate")
        private String MailedDate;
        /**
         * A single text value. If it holds several addresses, they are in whatever separated form
         * the sender used, and nothing here splits them.
         */
        @Expose
        @SerializedName("NotificationEmails")
        private String NotificationEmails;
        /**
         * Location text as sent.
         */
        @Expose
        @SerializedName("LocationID")
        private String LocationID;

        /**
         * Returns the nested file list by reference, null when the quote's JSON had no
         * SalesQuotesFiles key.
         */
        public List<SyncBackNewModel.SalesQuotes.SalesQuotesFiles> getSalesQuotesFiles() {
            return SalesQuotesFiles;
        }

        public void setSalesQuotesFiles(List<SyncBackNewModel.SalesQuotes.SalesQuotesFiles> salesQuotesFiles) {
            SalesQuotesFiles = salesQuotesFiles;
        }

        /**
         * Returns the nested custom field list by reference, null when the CustomFields key was
         * absent.
         */
        public List<SyncBackNewModel.SalesQuotes.CustomFields> getCustomFields() {
            return CustomFields;
        }

        public void setCustomFields(List<SyncBackNewModel.SalesQuotes.CustomFields> customFields) {
            CustomFields = customFields;
        }

        /**
         * The keys SalesQuotesFiles and CustomFields come from these field names under default
         * naming. Their elements are inner instances of SalesQuotes, so Java code writes quote.new
         * CustomFields() or quote.new SalesQuotesFiles().
         */
        @Expose
        List<SyncBackNewModel.SalesQuotes.SalesQuotesFiles> SalesQuotesFiles;
        @Expose
        List<SyncBackNewModel.SalesQuotes.CustomFields> CustomFields;

        /**
         * One custom field entry for a quote, holding a name and a value as text. Its quote link
         * uses the key Quoteid, lower-case after the Q, so JSON sending QuoteID for this object
         * would leave the field null, because key matching is case-sensitive.
         */
        public class CustomFields {
            @Expose
            @SerializedName("Quoteid")
            private String Quoteid;
            /**
             * Identifier text under the key ICId, stored unchanged.
             */
            @Expose
            @SerializedName("ICId")
            private String ICId;
            @Expose
            @SerializedName("CustomFieldName")
            private String CustomFieldName;
            /**
             * The value belonging to CustomFieldName. The two are read as separate keys, and
             * nothing here checks that both are present.
             */
            @Expose
            @SerializedName("CustomField1Value")
            private String CustomField1Value;
            @Expose
            @SerializedName("CreatedBy")
            private String CreatedBy;
            @Expose
            @SerializedName("CreateDate")
            private String CreateDate;
            @Expose
            @SerializedName("StoreID")
            private String StoreID;
            @Expose
            @SerializedName("ICFSyncId")
            private String ICFSyncId;

            public String getICId() {
                return ICId;
            }

            /**
             * Uses this because the parameter name matches the field.
             */
            public void setICId(String ICId) {
                this.ICId = ICId;
            }

            public String getQuoteid() {
                return Quoteid;
            }

            public void setQuoteid(String quoteid) {
                Quoteid = quoteid;
            }

            public String getStoreID() {
                return StoreID;
            }

            public void setStoreID(String storeID) {
                StoreID = storeID;
            }

            public String getCustomFieldName() {
                return CustomFieldName;
            }

            public void setCustomFieldName(String customFieldName) {
                CustomFieldName = customFieldName;
            }

            public String getCustomField1Value() {
                return CustomField1Value;
            }

            public void setCustomField1Value(String customField1Value) {
                CustomField1Value = customField1Value;
            }

            public String getCreatedBy() {
                return CreatedBy;
            }

            public void setCreatedBy(String createdBy) {
                CreatedBy = createdBy;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }

            public String getICFSyncId() {
                return ICFSyncId;
            }

            public void setICFSyncId(String ICFSyncId) {
                this.ICFSyncId = ICFSyncId;
            }
        }

        /**
         * One file attached to a quote. It shares the ImageID, QuoteID, ImageTitle and ImageName
         * keys with the top-level Images class and adds FilePath, but it is a distinct type, so
         * objects of one cannot be placed in a list of the other.
         */
        public class SalesQuotesFiles {
            @Expose
            @SerializedName("ImageID")
            private String ImageID;
            @Expose
            @SerializedName("QuoteID")
            private String QuoteID;
            @Expose
            @SerializedName("ImageTitle")
            private String ImageTitle;
            @Expose
            @SerializedName("ImageName")
            private String ImageName;
            /**
             * Path text as sent. No file-system access or existence check happens here.
             */
            @Expose
            @SerializedName("FilePath")
            private String FilePath;

            public String getImageID() {
                return ImageID;
            }

            public void setImageID(String imageID) {
                ImageID = imageID;
            }

            public String getQuoteID() {
                return QuoteID;
            }

            public void setQuoteID(String quoteID) {
                QuoteID = quoteID;
            }

            public String getImageTitle() {
                return ImageTitle;
            }

            public void setImageTitle(String imageTitle) {
                ImageTitle = imageTitle;
            }

            public String getImageName() {
                return ImageName;
            }

            public void setImageName(String imageName) {
                ImageName = imageName;
            }

            public String getFilePath() {
                return FilePath;
            }

            public void setFilePath(String filePath) {
                FilePath = filePath;
            }
        }

        /**
         * Returns the customer tax number copied into this quote, or null when the key was absent.
         */
        public String getCustTaxNumber() {
            return CustTaxNumber;
        }

        public void setCustTaxNumber(String custTaxNumber) {
            CustTaxNumber = custTaxNumber;
        }

        public String getQuoteID() {
            return QuoteID;
        }

        public void setQuoteID(String quoteID) {
            QuoteID = quoteID;
        }

        public String getQuoteNo() {
            return QuoteNo;
        }

        public void setQuoteNo(String quoteNo) {
            QuoteNo = quoteNo;
        }

        public String getCustomerID() {
            return CustomerID;
        }

        public void setCustomerID(String customerID) {
            CustomerID = customerID;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public String getCustName() {
            return CustName;
        }

        public void setCustName(String custName) {
            CustName = custName;
        }

        public String getCustEmail() {
            return CustEmail;
        }

        public void setCustEmail(String custEmail) {
            CustEmail = custEmail;
        }

        public String getCustPhone() {
            return CustPhone;
        }

        public void setCustPhone(String custPhone) {
            CustPhone = custPhone;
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

        public String getSubTotal() {
            return SubTotal;
        }

        public void setSubTotal(String subTotal) {
            SubTotal = subTotal;
        }

        public String getGrandTotal() {
            return GrandTotal;
        }

        public void setGrandTotal(String grandTotal) {
            GrandTotal = grandTotal;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String discount) {
            Discount = discount;
        }

        /**
         * The setter for SalesTax sits further down, after the Tax3 accessors. Method order has no
         * effect on behaviour.
         */
        public String getSalesTax() {
            return SalesTax;
        }

        public String getTaxName() {
            return TaxName;
        }

        public void setTaxName(String taxName) {
            TaxName = taxName;
        }

        public String getTaxName2() {
            return TaxName2;
        }

        public void setTaxName2(String taxName2) {
            TaxName2 = taxName2;
        }

        public String getTaxName3() {
            return TaxName3;
        }

        public void setTaxName3(String taxName3) {
            TaxName3 = taxName3;
        }

        public String getTax2() {
            return Tax2;
        }

        public void setTax2(String tax2) {
            Tax2 = tax2;
        }

        public String getTax3() {
            return Tax3;
        }

        public void setTax3(String tax3) {
            Tax3 = tax3;
        }

        public void setSalesTax(String salesTax) {
            SalesTax = salesTax;
        }

        public String getShippingTotal() {
            return ShippingTotal;
        }

        public void setShippingTotal(String shippingTotal) {
            ShippingTotal = shippingTotal;
        }

        public String getCreatedBy() {
            return CreatedBy;
        }

        public void setCreatedBy(String createdBy) {
            CreatedBy = createdBy;
        }

        public String getModifiedBy() {
            return ModifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            ModifiedBy = modifiedBy;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getModifiedDate() {
            return ModifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            ModifiedDate = modifiedDate;
        }

        public String getSalesOrderStatus() {
            return SalesOrderStatus;
        }

        public void setSalesOrderStatus(String salesOrderStatus) {
            SalesOrderStatus = salesOrderStatus;
        }

        public String getStoreID() {
            return StoreID;
        }

        public void setStoreID(String storeID) {
            StoreID = storeID;
        }

        public String getSalesOrderDate() {
            return SalesOrderDate;
        }

        public void setSalesOrderDate(String salesOrderDate) {
            SalesOrderDate = salesOrderDate;
        }

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String currency) {
            Currency = currency;
        }

        public String getCustomInvoiceNo() {
            return CustomInvoiceNo;
        }

        public void setCustomInvoiceNo(String customInvoiceNo) {
            CustomInvoiceNo = customInvoiceNo;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(String companyID) {
            CompanyID = companyID;
        }

        public String getDueDate() {
            return DueDate;
        }

        public void setDueDate(String dueDate) {
            DueDate = dueDate;
        }

        /**
         * The getter and setter keep the same spelling as the field and its key.
         */
        public String getPaymentRecieved() {
            return PaymentRecieved;
        }

        public void setPaymentRecieved(String paymentRecieved) {
            PaymentRecieved = paymentRecieved;
        }

        public String getTermdays() {
            return Termdays;
        }

        public void setTermdays(String termdays) {
            Termdays = termdays;
        }

        public String getPstatus() {
            return Pstatus;
        }

        public void setPstatus(String pstatus) {
            Pstatus = pstatus;
        }

        public String getMailstatus() {
            return Mailstatus;
        }

        public void setMailstatus(String mailstatus) {
            Mailstatus = mailstatus;
        }

        public String getPaymentBalance() {
            return PaymentBalance;
        }

        public void setPaymentBalance(String paymentBalance) {
            PaymentBalance = paymentBalance;
        }

        public String getSalesTaxAmount() {
            return SalesTaxAmount;
        }

        public void setSalesTaxAmount(String salesTaxAmount) {
            SalesTaxAmount = salesTaxAmount;
        }

        public String getStoreEmail() {
            return StoreEmail;
        }

        public void setStoreEmail(String storeEmail) {
            StoreEmail = storeEmail;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getSalesOrderDateNew() {
            return SalesOrderDateNew;
        }

        public void setSalesOrderDateNew(String salesOrderDateNew) {
            SalesOrderDateNew = salesOrderDateNew;
        }

        public String getDueDateNew() {
            return DueDateNew;
        }

        public void setDueDateNew(String dueDateNew) {
            DueDateNew = dueDateNew;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            IsDeleted = isDeleted;
        }

        public String getDiscountType() {
            return DiscountType;
        }

        public void setDiscountType(String discountType) {
            DiscountType = discountType;
        }

        public String getDiscountValue() {
            return DiscountValue;
        }

        public void setDiscountValue(String discountValue) {
            DiscountValue = discountValue;
        }

        public String getDiscountAmount() {
            return DiscountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            DiscountAmount = discountAmount;
        }

        public String getCustomerImage() {
            return CustomerImage;
        }

        public void setCustomerImage(String customerImage) {
            CustomerImage = customerImage;
        }

        public String getSignatureImage() {
            return SignatureImage;
        }

        public void setSignatureImage(String signatureImage) {
            SignatureImage = signatureImage;
        }

        public String getDebitAmount() {
            return DebitAmount;
        }

        public void setDebitAmount(String debitAmount) {
            DebitAmount = debitAmount;
        }

        public String getQuickBookID() {
            return QuickBookID;
        }

        public void setQuickBookID(String quickBookID) {
            QuickBookID = quickBookID;
        }

        public String getCustomNoCheck() {
            return CustomNoCheck;
        }

        public void setCustomNoCheck(String customNoCheck) {
            CustomNoCheck = customNoCheck;
        }

        public String getSQSyncId() {
            return SQSyncId;
        }

        /**
         * Uses this because the parameter name matches the field.
         */
        public void setSQSyncId(String SQSyncId) {
            this.SQSyncId = SQSyncId;
        }

        public String getSyncType() {
            return SyncType;
        }

        public void setSyncType(String syncType) {
            SyncType = syncType;
        }

        public String getSyncStatus() {
            return SyncStatus;
        }

        public void setSyncStatus(String syncStatus) {
            SyncStatus = syncStatus;
        }

        public String getIsArchive() {
            return IsArchive;
        }

        public void setIsArchive(String isArchive) {
            IsArchive = isArchive;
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

        public void setFrequency(String frequency) {
            Frequency = frequency;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public String getPaymentMode() {
            return PaymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            PaymentMode = paymentMode;
        }

        public String getShippingAddressRequired() {
            return ShippingAddressRequired;
        }

        public void setShippingAddressRequired(String shippingAddressRequired) {
            ShippingAddressRequired = shippingAddressRequired;
        }

        public String getPaymentTerms() {
            return PaymentTerms;
        }

        public void setPaymentTerms(String paymentTerms) {
            PaymentTerms = paymentTerms;
        }

        public String getIsCompleted() {
            return IsCompleted;
        }

        public void setIsCompleted(String isCompleted) {
            IsCompleted = isCompleted;
        }

        public String getMailedDate() {
            return MailedDate;
        }

        public void setMailedDate(String mailedDate) {
            MailedDate = mailedDate;
        }

        public String getNotificationEmails() {
            return NotificationEmails;
        }

        public void setNotificationEmails(String notificationEmails) {
            NotificationEmails = notificationEmails;
        }

        public String getLocationID() {
            return LocationID;
        }

        public void setLocationID(String locationID) {
            LocationID = locationID;
        }
    }

    /**
     * One product record with prices, stock settings and a nested Taxs list. ProductPrice,
     * SellingPrice and CostPrice are three independent texts, and nothing here derives one from
     * another.
     */
    public class Products {
        /**
         * Product id under the key ProdId. Because matching is case-sensitive, JSON using ProdID
         * or ProductID would leave this field null.
         */
        @Expose
        @SerializedName("ProdId")
        private String ProdId;

        @Expose
        @SerializedName("ProductCode")
        private String ProductCode;

        @Expose
        @SerializedName("ProductName")
        private String ProductName;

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

        /**
         * Status text as sent. No set of allowed values is enforced here.
         */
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
        @Expose
        @SerializedName("ModifiedDate")
        private String ModifiedDate;
        @Expose
        @SerializedName("CreatedDate")
        private String CreatedDate;
        @Expose
        @SerializedName("IsDeleted")
        private String IsDeleted;
        /**
         * Text, so any change in quantity means parsing, adjusting and storing a new string; for
         * example, the text 10 parsed, reduced by 3 and stored back becomes the text 7.
         */
        @Expose
        @SerializedName("Stock")
        private String Stock;
        /**
         * Flag text kept independently of Stock. Nothing here checks one against the other.
         */
        @Expose
        @SerializedName("AllowInventory")
        private String AllowInventory;
        @Expose
        @SerializedName("MeasureMent")
        private String MeasureMent;
        @Expose
        @SerializedName("HSNCode")
        private String HSNCode;
        /**
         * Type text for the product. No set of allowed values is enforced here.
         */
        @Expose
        @SerializedName("Type")
        private String Type;
        /**
         * Flag text read from the IsTaxChange key. This class does not act on it.
         */
        @Expose
        @SerializedName("IsTaxChange")
        private String IsTaxChange;
        @Expose
        @SerializedName("ExpenseDate")
        private String ExpenseDate;
        /**
         * Customer reference text on a product, stored as sent and not resolved here.
         */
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
         * Returns this product's tax links by reference, or null when the product's JSON had no
         * Taxs key.
         */
        public List<Taxs> getTaxs() {
            return Taxs;
        }

        public void setTaxs(List<Taxs> taxs) {
            Taxs = taxs;
        }

        /**
         * Nested list read from the key Taxs under default naming. Its elements are inner
         * instances of Products, created in Java as product.new Taxs().
         */
        @Expose
        List<Taxs> Taxs;

        /**
         * One link between a product and a tax rate. The keys ProductId and TaxRateId use a
         * lower-case d, unlike ProductID and TaxRateID in QuoteProducts.Tax. A product with two
         * taxes carries two elements, each with its own TaxRateId.
         */
        public class Taxs {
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
            /**
             * Deletion text for this link alone, separate from the product's own IsDeleted.
             */
            @Expose
            @SerializedName("IsDeleted")
            private String IsDeleted;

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

            /**
             * getCreateDate and setCreateDate are split around the IsDeleted accessors. Method
             * order has no effect on behaviour.
             */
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

        /**
         * Uses this because the parameter name matches the field.
         */
        public void setHSNCode(String HSNCode) {
            this.HSNCode = HSNCode;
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
    }

    /**
     * One customer record with contact, billing and shipping fields, all text. Its status keys are
     * CIsHold, CIsActive and CIsDelete, distinct from the IsDeleted and IsDelete keys in other
     * classes, so code testing a record's status has to read the key that belongs to its type.
     */
    public class Customers {
        /**
         * Customer id under the key CustID, stored unchanged.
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
        @SerializedName("LastName")
        private String LastName;

        /**
         * Kept as whatever text the JSON carries and written back out unchanged when serialized.
         * This class applies no transformation to it.
         */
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

        /**
         * Free text, stored unchanged.
         */
        @Expose
        @SerializedName("Description")
        private String Description;

        /**
         * Path text only. Nothing here reads or uploads a file.
         */
        @Expose
        @SerializedName("UploadFilePath")
        private String UploadFilePath;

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
        @SerializedName("CIsHold")
        private String CIsHold;
        @Expose
        @SerializedName("CIsActive")
        private String CIsActive;
        /**
         * Key CIsDelete. It is a separate key from the IsDeleted used in most other record
         * classes.
         */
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
        @SerializedName("Fax")
        private String Fax;
        @Expose
        @SerializedName("HomePhone")
        private String HomePhone;
        @Expose
        @SerializedName("OtherPhone")
        private String OtherPhone;
        /**
         * Key TermDays with an upper-case D. SalesQuotes reads Termdays instead.
         */
        @Expose
        @SerializedName("TermDays")
        private String TermDays;
        @Expose
        @SerializedName("SyncStatus")
        private String SyncStatus;
        @Expose
        @SerializedName("SyncType")
        private String SyncType;
        /**
         * CustSyncID and UserCustSyncID are two separate id texts. Neither is derived from the
         * other here.
         */
        @Expose
        @SerializedName("CustSyncID")
        private String CustSyncID;
        @Expose
        @SerializedName("CustType")
        private String CustType;
        @Expose
        @SerializedName("UserCustSyncID")
        private String UserCustSyncID;
        /**
         * Text as sent, not interpreted here.
         */
        @Expose
        @SerializedName("SyncStore")
        private String SyncStore;
        @Expose
        @SerializedName("SignatureImage")
        private String SignatureImage;
        /**
         * Amount as text. Arithmetic on it needs parsing by the caller.
         */
        @Expose
        @SerializedName("CreditAmount")
        private String CreditAmount;
        /**
         * Latitude and longitude are separate texts. Turning them into a position means parsing
         * both, for example the texts 12.5 and 77.25 into doubles, and an absent key leaves null,
         * which Double.parseDouble rejects with a NullPointerException.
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

        /**
         * The accessors start with CustType, out of field order, which has no effect.
         */
        public String getCustType() {
            return CustType;
        }

        public void setCustType(String custType) {
            CustType = custType;
        }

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

        public String getLastName() {
            return LastName;
        }

        public void setLastName(String lastName) {
            LastName = lastName;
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
         * Uses this because the parameter name matches the field, as do the other setters of this
         * class whose parameter keeps the field's capitalisation.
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

        public String getFax() {
            return Fax;
        }

        public void setFax(String fax) {
            Fax = fax;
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
     * One tax rate row. It shares the TaxId key with TaxMaster, and its TaxRateId key is the one
     * Products.Taxs also uses. TaxRate is text, so the caller parses it before any calculation.
     */
    public class TaxRates {
        @Expose
        @SerializedName("TaxRateId")
        private String TaxRateId;
        @Expose
        @SerializedName("TaxId")
        private String TaxId;
        @Expose
        @SerializedName("TaxRate")
        private String TaxRate;
        @Expose
        @SerializedName("CreateDate")
        private String CreateDate;
        /**
         * IsActive and IsDelete are text flags. This class uses the key IsDelete, not IsDeleted.
         */
        @Expose
        @SerializedName("IsActive")
        private String IsActive;
        @Expose
        @SerializedName("IsDelete")
        private String IsDelete;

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
    }

    /**
     * One tax master row with a name, flags and store id, all as text.
     */
    public class TaxMaster {
        @Expose
        @SerializedName("TaxId")
        private String TaxId;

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
         * Key StoreId, lower-case d, unlike the StoreID used in several other classes.
         */
        @Expose
        @SerializedName("StoreId")
        private String StoreId;
        /**
         * Same key name as in QuoteProducts.Tax. The two hold separate texts, and nothing here
         * copies one to the other.
         */
        @Expose
        @SerializedName("IsTaxInclusive")
        private String IsTaxInclusive;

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
    }

    /**
     * One user record with login, contact and commission texts.
     */
    public class Users {
        @Expose
        @SerializedName("UserID")
        private String UserID;

        @Expose
        @SerializedName("IsActive")
        private String IsActive;

        @Expose
        @SerializedName("UserName")
        private String UserName;

        /**
         * Email key EmailID. Settings uses Email and Email1 instead.
         */
        @Expose
        @SerializedName("EmailID")
        private String EmailID;

        /**
         * Stored and returned exactly as received, with no transformation.
         */
        @Expose
        @SerializedName("Password")
        private String Password;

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
        @SerializedName("ModifiedBy")
        private String ModifiedBy;

        @Expose
        @SerializedName("ModifiedDate")
        private String ModifiedDate;

        @Expose
        @SerializedName("IsDeleted")
        private String IsDeleted;
        @Expose
        @SerializedName("Address")
        private String Address;
        @Expose
        @SerializedName("State")
        private String State;
        @Expose
        @SerializedName("City")
        private String City;
        @Expose
        @SerializedName("Country")
        private String Country;
        @Expose
        @SerializedName("ZipCode")
        private String ZipCode;
        @Expose
        @SerializedName("Description")
        private String Description;
        @Expose
        @SerializedName("PhoneNo")
        private String PhoneNo;
        @Expose
        @SerializedName("UserCode")
        private String UserCode;
        /**
         * Key ExpDate. Settings uses ExpiredDate for its own value, so the two are read from
         * different keys.
         */
        @Expose
        @SerializedName("ExpDate")
        private String ExpDate;
        /**
         * Commission and ApplyCommission are independent texts. Nothing here applies the
         * commission to any amount.
         */
        @Expose
        @SerializedName("Commission")
        private String Commission;
        @Expose
        @SerializedName("ApplyCommission")
        private String ApplyCommission;
        @Expose
        @SerializedName("StoreID")
        private String StoreID;

        /**
         * The accessors start with StoreID, out of field order, which has no effect.
         */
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

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String zipCode) {
            ZipCode = zipCode;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getPhoneNo() {
            return PhoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            PhoneNo = phoneNo;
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
     * Settings record with many keys, including numbering prefixes and next numbers, number-format
     * tokens, tax name and value texts, and account fields. The keys Email1, GPSLocation1 and
     * InvoiceTemplate1 are separate from Email, GPSLocation and InvoiceTemplate and are read and
     * written independently.
     */
    public class Settings {
        @Expose
        @SerializedName("StoreName")
        private String StoreName;
        @Expose
        @SerializedName("Email")
        private String Email;

        @Expose
        @SerializedName("Phone")
        private String Phone;

        @Expose
        @SerializedName("WebURL")
        private String WebURL;

        @Expose
        @SerializedName("StoreLogo")
        private String StoreLogo;

        @Expose
        @SerializedName("InvoiceTemplate")
        private String InvoiceTemplate;

        @Expose
        @SerializedName("SyncStatus")
        private String SyncStatus;

        /**
         * Format text stored as sent. No date formatting is done with it here.
         */
        @Expose
        @SerializedName("DateFormat")
        private String DateFormat;

        /**
         * DecimalToken, ThousandToken and PlaceToken are kept as plain texts. This class formats
         * no numbers with them.
         */
        @Expose
        @SerializedName("DecimalToken")
        private String DecimalToken;

        @Expose
        @SerializedName("ThousandToken")
        private String ThousandToken;

        @Expose
        @SerializedName("PlaceToken")
        private String PlaceToken;

        @Expose
        @SerializedName("GPSLocation")
        private String GPSLocation;

        @Expose
        @SerializedName("GSTNumber")
        private String GSTNumber;

        /**
         * Prefix and next number are separate texts. Nothing here joins them or advances the
         * number after use, and the same holds for the Est and PO pairs.
         */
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
        @SerializedName("POPrefix")
        private String POPrefix;

        @Expose
        @SerializedName("PONextNumber")
        private String PONextNumber;

        /**
         * UserType here is a separate field from UserType in the Users class. Neither is copied
         * from the other.
         */
        @Expose
        @SerializedName("UserType")
        private String UserType;

        @Expose
        @SerializedName("PaymentGateway")
        private String PaymentGateway;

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
         * Key ExpiredDate, distinct from the ExpDate key of Users.
         */
        @Expose
        @SerializedName("ExpiredDate")
        private String ExpiredDate;

        @Expose
        @SerializedName("Commission")
        private String Commission;

        @Expose
        @SerializedName("ApplyCommission")
        private String ApplyCommission;
        @Expose
        @SerializedName("Address")
        private String Address;
        @Expose
        @SerializedName("State")
        private String State;
        @Expose
        @SerializedName("City")
        private String City;
        @Expose
        @SerializedName("Country")
        private String Country;
        @Expose
        @SerializedName("ZipCode")
        private String ZipCode;
        @Expose
        @SerializedName("Description")
        private String Description;
        @Expose
        @SerializedName("PhoneNo")
        private String PhoneNo;
        @Expose
        @SerializedName("LoginType")
        private String LoginType;
        @Expose
        @SerializedName("UserName")
        private String UserName;

        @Expose
        @SerializedName("Password")
        private String Password;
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
        @SerializedName("UserLocation")
        private String UserLocation;

        @Expose
        @SerializedName("TermDesc")
        private String TermDesc;

        /**
         * TaxName pairs by key layout with TaxAmount, where SalesQuotes uses SalesTax. The second
         * and third pairs use Tax2 and Tax3 in both classes.
         */
        @Expose
        @SerializedName("TaxName")
        private String TaxName;

        @Expose
        @SerializedName("TaxAmount")
        private String TaxAmount;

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
        /**
         * SubscriptionStatus and PlanName are plain texts. This class enforces nothing based on
         * them.
         */
        @Expose
        @SerializedName("SubscriptionStatus")
        private String SubscriptionStatus;
        @Expose
        @SerializedName("PlanName")
        private String PlanName;


        /**
         * The setter for StoreName sits after the tax accessors. Order has no effect.
         */
        public String getStoreName() {
            return StoreName;
        }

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

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getWebURL() {
            return WebURL;
        }

        public void setWebURL(String webURL) {
            WebURL = webURL;
        }

        public String getStoreLogo() {
            return StoreLogo;
        }

        public void setStoreLogo(String storeLogo) {
            StoreLogo = storeLogo;
        }

        public String getInvoiceTemplate() {
            return InvoiceTemplate;
        }

        public void setInvoiceTemplate(String invoiceTemplate) {
            InvoiceTemplate = invoiceTemplate;
        }

        public String getSyncStatus() {
            return SyncStatus;
        }

        public void setSyncStatus(String syncStatus) {
            SyncStatus = syncStatus;
        }

        public String getDateFormat() {
            return DateFormat;
        }

        public void setDateFormat(String dateFormat) {
            DateFormat = dateFormat;
        }

        public String getDecimalToken() {
            return DecimalToken;
        }

        public void setDecimalToken(String decimalToken) {
            DecimalToken = decimalToken;
        }

        public String getThousandToken() {
            return ThousandToken;
        }

        public void setThousandToken(String thousandToken) {
            ThousandToken = thousandToken;
        }

        public String getPlaceToken() {
            return PlaceToken;
        }

        public void setPlaceToken(String placeToken) {
            PlaceToken = placeToken;
        }

        public String getGPSLocation() {
            return GPSLocation;
        }

        /**
         * Uses this because the parameter name matches the field. The same applies to the GST, PO
         * and GPSLocation1 setters.
         */
        public void setGPSLocation(String GPSLocation) {
            this.GPSLocation = GPSLocation;
        }

        public String getGSTNumber() {
            return GSTNumber;
        }

        public void setGSTNumber(String GSTNumber) {
            this.GSTNumber = GSTNumber;
        }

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

        public String getPaymentGateway() {
            return PaymentGateway;
        }

        public void setPaymentGateway(String paymentGateway) {
            PaymentGateway = paymentGateway;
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

        /**
         * Returns the stored text unchanged.
         */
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


        /**
         * Location text, separate from the GPSLocation keys.
         */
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

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public void setZipCode(String zipCode) {
            ZipCode = zipCode;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getPhoneNo() {
            return PhoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            PhoneNo = phoneNo;
        }

        /**
         * Returns the TermDesc text as sent, or null when the key was absent.
         */
        public String getTermDesc() {
            return TermDesc;
        }

        public void setTermDesc(String termDesc) {
            TermDesc = termDesc;
        }
    }
}
