/*
 * Holds the server page addresses used by the Spanish build as one shared, mutable object. Two
 * static bases are read once when the class initialises: templeteurl comes from the app.server
 * system property, with a fallback host, plus a trailing slash; url is templeteurl plus "Ipad/".
 * Each instance field is set to a base plus a page name when the single instance is built. Callers
 * get that instance through getInstance and read addresses with getters. Setters change the
 * address for every later caller, because they all share the same object.
 */
package com.teltelin.bahaquotespanish;

/**
 * A lazy singleton: the private constructor means instances only come from getInstance, or from an
 * object handed to setInstance.
 */
public class App_Url_es {
    /**
     * Starts as null, so the first getInstance call builds the object; setInstance can replace it,
     * or set it back to null to force a new build.
     */
    private static App_Url_es instance = null;
    String Campaign = url + "Campaign.aspx", login = url + "Login.aspx", Signup = url + "SignUp.aspx", forgotpassword = url + "SignUp.aspx",
            settinglist = url + "SalesTax.aspx", changetax = url + "SalesTax.aspx", changepassword = url + "SignUp.aspx", changecurrency = url + "SalesTax.aspx",
            changeprofile = url + "CompanyProfile.aspx", stagelist = url + "QuoteStage.aspx", savestage = url + "QuoteStage.aspx", deletestage = url + "QuoteStage.aspx",
            termlist = url + "Terms.aspx", saveterm = url + "Terms.aspx", deleteterm = url + "Terms.aspx",
            Estimatesearch = url + "QuoteList.aspx", Estimatedetail = url + "SalesQuote.aspx", Estimatesave = url + "SalesQuote.aspx", Estimatedropdown = url + "SalesQuote.aspx",
            Estimatemail = url + "MailOffline.aspx?", Estimatedelete = url + "SalesQuote.aspx", Estimateconvert = url + "SalesQuote.aspx", Estimateupdate = url + "SalesQuote.aspx",
            Invoicelist = url + "SalesOrderList.aspx", Invoicesearch = url + "SalesOrderList.aspx", Invoicedetail = url + "MailOffline.aspx?", Invoicesave = url + "SalesOrder.aspx",
            Invoicedropdown = url + "SalesOrder.aspx", Invoicemail = url + "SalesOrder.aspx", Invoiceupdate = url + "SalesOrder.aspx", Invoicedelete = url + "SalesOrder.aspx",
            Customerlist = url + "CustomerList.aspx", Customersearch = url + "CustomerList.aspx", Customersave = url + "CreateCustomer.aspx", Customerdelete = url + "CustomerList.aspx",
            Productlist = url + "ProductList.aspx", Productsearch = url + "ProductList.aspx", Productsave = url + "NewProduct.aspx",
            Paymentlist = url + "PaymentReceived.aspx", Paymentsearch = url + "PaymentReceived.aspx", Paymentsave = url + "PaymentReceived.aspx",
            Expenselist = url + "Expense.aspx", Expensedetail = url + "Expense.aspx", Expensecustomerlist = url + "Expense.aspx", Expensesave = url + "Expense.aspx",
            Recurringlist = url + "RecurringInvoice.aspx", entrycount = url + "OfflineCount.aspx", applogo = url + "AddLogo.aspx",
            customerupload = System.getProperty("app.server", "http://www.invoiceapp.example") + "/Ipad/SyncOffline.aspx", paymentGateway = url + "SetPaymentGateway.aspx", dateformat = url + "Common.aspx";
    public String getVendorURL() {
        return vendorURL;
    }

    public void setVendorURL(String vendorURL) {
        this.vendorURL = vendorURL;
    }

    /**
     * Declared after its accessors but still set during construction, from the same "Ipad/" base
     * as the fields above.
     */
    String vendorURL = url + "Vendor.aspx";
    public String getDateformat() {
        return dateformat;
    }

    public void setDateformat(String dateformat) {
        this.dateformat = dateformat;
    }

    /**
     * Returns the sync upload address, which is built separately from the url base.
     */
    public String getCustomerupload() {
        return customerupload;
    }

    public void setCustomerupload(String customerupload) {
        this.customerupload = customerupload;
    }

    public String getApplogo() {
        return applogo;
    }

    public void setApplogo(String applogo) {
        this.applogo = applogo;
    }

    String Userlist = url + "Users.aspx", template = url + "InvoiceTemplate.aspx", savetemplate = templeteurl + "InvoiceTemplate.aspx";
    /**
     * The accessor names differ from the field here: get/setSaveInvoiceTemplate read and write
     * savetemplate.
     */
    public String getSaveInvoiceTemplate() {
        return savetemplate;
    }

    public void setSaveInvoiceTemplate(String savetemplate) {
        this.savetemplate = savetemplate;
    }


    /**
     * Userlist is capitalised, so its setter assigns it without "this.", since the parameter name
     * differs in case.
     */
    public String getUserlist() {
        return Userlist;
    }

    public void setUserlist(String userlist) {
        Userlist = userlist;
    }

    public String getTemplate() {
        return template;
    }
    public void setTemplate(String template) {
        this.template = template;
    }
    public String getRecurringlist() {
        return Recurringlist;
    }

    public void setRecurringlist(String recurringlist) {
        Recurringlist = recurringlist;
    }
    public String getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }
    /**
     * The accessor pair for entrycount uses the spelling EntryCount, again unlike the field name.
     */
    public void setEntryCount(String entrycount){ this.entrycount = entrycount;}
    public String getEntryCount(){return this.entrycount;}
   /**
    * Private, so getInstance and setInstance are the only ways to get an instance. The field
    * initialisers above do all the work.
    */
   private App_Url_es() {

    }


    /**
     * Read once when the class is initialised. Changing the app.server property after that does
     * not affect this value or url, but it does affect customerupload on any instance built
     * afterwards.
     */
    private static final String templeteurl = System.getProperty("app.server", "http://spanish.invoiceapp.example") + "/";
   /**
    * Every "Ipad/" address is built from this. It ends in a slash, so page names are appended
    * directly without a separator.
    */
   private static final String url = templeteurl+"Ipad/";


    public String getCampaign() {
        return Campaign;
    }
    public void setCampaign(String campaign) {
        Campaign = campaign;
    }
    public String getLogin() {
        return login;
    }
    public void setLogin(String login) {
        this.login = login;
    }
    public String getSignup() {
        return Signup;
    }
    public void setSignup(String signup) {
        Signup = signup;
    }
    public String getForgotpassword() {
        return forgotpassword;
    }
    public void setForgotpassword(String forgotpassword) {
        this.forgotpassword = forgotpassword;
    }
    public String getSettinglist() {
        return settinglist;
    }
    public void setSettinglist(String settinglist) {
        this.settinglist = settinglist;
    }
    public String getChangetax() {
        return changetax;
    }
    public void setChangetax(String changetax) {
        this.changetax = changetax;
    }
    public String getChangepassword() {
        return changepassword;
    }
    public void setChangepassword(String changepassword) {
        this.changepassword = changepassword;
    }
    public String getChangecurrency() {
        return changecurrency;
    }
    public void setChangecurrency(String changecurrency) {
        this.changecurrency = changecurrency;
    }
    public String getChangeprofile() {
        return changeprofile;
    }
    public void setChangeprofile(String changeprofile) {
        this.changeprofile = changeprofile;
    }
    public String getStagelist() {
        return stagelist;
    }
    public void setStagelist(String stagelist) {
        this.stagelist = stagelist;
    }
    public String getSavestage() {
        return savestage;
    }
    public void setSavestage(String savestage) {
        this.savestage = savestage;
    }
    public String getDeletestage() {
        return deletestage;
    }
    public void setDeletestage(String deletestage) {
        this.deletestage = deletestage;
    }
    /**
     * Set to the same QuoteList.aspx address as Estimatesearch, but stored separately, so each can
     * be changed on its own.
     */
    String EstimateList = url + "QuoteList.aspx";
    public String getEstimateList() {
        return EstimateList;
    }

    public void setEstimateList(String estimateList) {
        EstimateList = estimateList;
    }


    public String getTermlist() {
        return termlist;
    }
    public void setTermlist(String termlist) {
        this.termlist = termlist;
    }
    public String getSaveterm() {
        return saveterm;
    }
    public void setSaveterm(String saveterm) {
        this.saveterm = saveterm;
    }
    public String getDeleteterm() {
        return deleteterm;
    }
    public void setDeleteterm(String deleteterm) {
        this.deleteterm = deleteterm;
    }
    public String getEstimatesearch() {
        return Estimatesearch;
    }
    public void setEstimatesearch(String estimatesearch) {
        Estimatesearch = estimatesearch;
    }
    public String getEstimatedetail() {
        return Estimatedetail;
    }
    public void setEstimatedetail(String estimatedetail) {
        Estimatedetail = estimatedetail;
    }
    public String getEstimatesave() {
        return Estimatesave;
    }
    public void setEstimatesave(String estimatesave) {
        Estimatesave = estimatesave;
    }
    public String getEstimatedropdown() {
        return Estimatedropdown;
    }
    public void setEstimatedropdown(String estimatedropdown) {
        Estimatedropdown = estimatedropdown;
    }
    /**
     * The stored value ends in "?", so callers are expected to append query parameters directly
     * after it.
     */
    public String getEstimatemail() {
        return Estimatemail;
    }
    public void setEstimatemail(String estimatemail) {
        Estimatemail = estimatemail;
    }
    public String getEstimatedelete() {
        return Estimatedelete;
    }
    public void setEstimatedelete(String estimatedelete) {
        Estimatedelete = estimatedelete;
    }
    public String getEstimateconvert() {
        return Estimateconvert;
    }
    public void setEstimateconvert(String estimateconvert) {
        Estimateconvert = estimateconvert;
    }
    public String getEstimateupdate() {
        return Estimateupdate;
    }
    public void setEstimateupdate(String estimateupdate) {
        Estimateupdate = estimateupdate;
    }
    public String getInvoicelist() {
        return Invoicelist;
    }
    public void setInvoicelist(String invoicelist) {
        Invoicelist = invoicelist;
    }
    public String getInvoicesearch() {
        return Invoicesearch;
    }
    public void setInvoicesearch(String invoicesearch) {
        Invoicesearch = invoicesearch;
    }
    /**
     * Like Estimatemail, this ends in "?" so a query string can be appended directly.
     */
    public String getInvoicedetail() {
        return Invoicedetail;
    }
    public void setInvoicedetail(String invoicedetail) {
        Invoicedetail = invoicedetail;
    }
    public String getInvoicesave() {
        return Invoicesave;
    }
    public void setInvoicesave(String invoicesave) {
        Invoicesave = invoicesave;
    }
    public String getInvoicedropdown() {
        return Invoicedropdown;
    }
    public void setInvoicedropdown(String invoicedropdown) {
        Invoicedropdown = invoicedropdown;
    }
    public String getInvoicemail() {
        return Invoicemail;
    }
    public void setInvoicemail(String invoicemail) {
        Invoicemail = invoicemail;
    }
    public String getInvoiceupdate() {
        return Invoiceupdate;
    }
    public void setInvoiceupdate(String invoiceupdate) {
        Invoiceupdate = invoiceupdate;
    }
    public String getInvoicedelete() {
        return Invoicedelete;
    }
    public void setInvoicedelete(String invoicedelete) {
        Invoicedelete = invoicedelete;
    }
    public String getCustomerlist() {
        return Customerlist;
    }
    public void setCustomerlist(String customerlist) {
        Customerlist = customerlist;
    }
    public String getCustomersearch() {
        return Customersearch;
    }
    public void setCustomersearch(String customersearch) {
        Customersearch = customersearch;
    }
    public String getCustomersave() {
        return Customersave;
    }
    public void setCustomersave(String customersave) {
        Customersave = customersave;
    }
    public String getCustomerdelete() {
        return Customerdelete;
    }
    public void setCustomerdelete(String customerdelete) {
        Customerdelete = customerdelete;
    }
    public String getProductlist() {
        return Productlist;
    }
    public void setProductlist(String productlist) {
        Productlist = productlist;
    }
    public String getProductsearch() {
        return Productsearch;
    }
    public void setProductsearch(String productsearch) {
        Productsearch = productsearch;
    }
    public String getProductsave() {
        return Productsave;
    }
    public void setProductsave(String productsave) {
        Productsave = productsave;
    }
    public String getPaymentlist() {
        return Paymentlist;
    }
    public void setPaymentlist(String paymentlist) {
        Paymentlist = paymentlist;
    }
    public String getPaymentsearch() {
        return Paymentsearch;
    }
    public void setPaymentsearch(String paymentsearch) {
        Paymentsearch = paymentsearch;
    }
    public String getPaymentsave() {
        return Paymentsave;
    }
    public void setPaymentsave(String paymentsave) {
        Paymentsave = paymentsave;
    }
    public String getExpenselist() {
        return Expenselist;
    }
    public void setExpenselist(String expenselist) {
        Expenselist = expenselist;
    }
    public String getExpensedetail() {
        return Expensedetail;
    }
    public void setExpensedetail(String expensedetail) {
        Expensedetail = expensedetail;
    }
    public String getExpensecustomerlist() {
        return Expensecustomerlist;
    }
    public void setExpensecustomerlist(String expensecustomerlist) {
        Expensecustomerlist = expensecustomerlist;
    }
    public String getExpensesave() {
        return Expensesave;
    }
    public void setExpensesave(String expensesave) {
        Expensesave = expensesave;
    }

    /**
     * Replaces the shared object without synchronisation, and every later getInstance call returns
     * whatever was set here. Passing null makes the next getInstance build a fresh object with
     * default addresses.
     */
    public static void setInstance(App_Url_es instance) {
        App_Url_es.instance = instance;
    }


    /**
     * Synchronised on the class, so two threads calling this for the first time cannot both build
     * an object. Both receive the same instance.
     */
    public static synchronized App_Url_es getInstance()  {
        // Builds the object only when none exists yet. After that, every call returns the same
        // object, including any values its setters have changed.
        if (instance == null) {
            instance = new App_Url_es();

        }
        return instance;
    }
}
