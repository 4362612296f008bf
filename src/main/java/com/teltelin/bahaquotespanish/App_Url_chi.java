/*
 * Holds the addresses of the server pages the app calls, all built once from the app.server system
 * property or a default host when it is unset. The private constructor fills every address field,
 * and getInstance hands out one shared object, created lazily on first call. The getters read and
 * the setters overwrite single fields of that object, so a change made through any caller is seen
 * by every later caller of getInstance until setInstance swaps the object. Many operations map to
 * the same page, so the page address alone does not tell one operation from another.
 */
package com.teltelin.bahaquotespanish;

public class App_Url_chi {

    /**
     * Like the other address fields it has package access, so code in this package can change it
     * directly without the setter, on the same shared object.
     */
    String Campaign;

    /**
     * Shared object; null until the first getInstance call or until setInstance puts one in, and
     * reset to null by setInstance(null).
     */
    private static App_Url_chi instance = null;
    /**
     * Static and final, so it is computed once when the class is initialized; setting app.server
     * after that has no effect on it. With app.server set to a host H, this is H followed by
     * /chinese/Ipad/.
     */
    private static final String  url = System.getProperty("app.server", "https://www.salesdesk.example") + "/chinese/Ipad/"; //Main URL,Change for All
    /**
     * Uses the same property as url but a different default host, so the two only share a host
     * when app.server is set. With app.server set to H, this is just H followed by a slash,
     * without the /chinese/Ipad/ part.
     */
    private static final String  templeteurl = System.getProperty("app.server", "https://chinese.salesdesk.example") + "/"; //Base URL for saving invoice templates
    String customerupload;
    String dateformat;
    String Signup;
    String login;
    String paymentGateway;
    String forgotpassword;
    String settinglist;
    String changetax;
    String changepassword;
    String changecurrency;
    String changeprofile;
    String stagelist;
    String savestage;
    String deletestage;
    String termlist;
    String saveterm;
    String deleteterm;
    String applogo;
    String vendorURL;

    public String getVendorURL() {
        return vendorURL;
    }

    public void setVendorURL(String vendorURL) {
        this.vendorURL = vendorURL;
    }

    public String getDateformat() {
        return dateformat;
    }

    public void setDateformat(String dateformat) {
        this.dateformat = dateformat;
    }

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

    /**
     * Filled by the constructor with the OfflineCount page and read through getEntryCount, whose
     * name differs in case from the field.
     */
    String entrycount;
    /**
     * Private, so getInstance is the only way to build the object here, and every field it fills
     * starts from the same two bases. Apart from customerupload, each address is a base plus a
     * page name. For example, with app.server set to H, login becomes H/chinese/Ipad/Login.aspx.
     */
    private App_Url_chi()
    {
        // Built from the property directly rather than from url, so it leaves out the /chinese
        // segment. With app.server set to H it becomes H/Ipad/SyncOffline.aspx.
        customerupload=System.getProperty("app.server", "https://www.salesdesk.example") + "/Ipad/SyncOffline.aspx";

        dateformat=url+"Common.aspx";
       Campaign = url+"Campaign.aspx";
       Signup=url+"SignUp.aspx";
       login=url+"Login.aspx";
       paymentGateway=url+"SetPaymentGateway.aspx";
       // Same page as Signup and changepassword; all three fields start equal, and a setter on one
       // leaves the others unchanged.
       forgotpassword=url+"SignUp.aspx";
       // settinglist, changetax and changecurrency all start as the SalesTax page.
       settinglist=url+"SalesTax.aspx";
       changetax=url+"SalesTax.aspx";
       changepassword=url+"SignUp.aspx";
       changecurrency=url+"SalesTax.aspx";
       changeprofile=url+"CompanyProfile.aspx";
       // The stage list, save and delete addresses start as the same QuoteStage page, as the three
       // term addresses below do with the Terms page.
       stagelist=url+"QuoteStage.aspx";
       savestage=url+"QuoteStage.aspx";
       deletestage=url+"QuoteStage.aspx";
       termlist=url+"Terms.aspx";
       saveterm=url+"Terms.aspx";
       deleteterm=url+"Terms.aspx";
       applogo=url+"AddLogo.aspx";
       vendorURL=url+"Vendor.aspx";
        entrycount=url+"OfflineCount.aspx";



       // Each quote address from here on is either the QuoteList page, for the list and search, or
       // the SalesQuote page, for detail, save, dropdown, delete, convert and update.
       EstimateList=url+"QuoteList.aspx";
       Estimatesearch=url+"QuoteList.aspx";
       Estimatedetail=url+"SalesQuote.aspx";
       Estimatesave=url+"SalesQuote.aspx";
       Estimatedropdown=url+"SalesQuote.aspx";
       // Ends in a question mark, so whatever a caller appends is read as the query string.
       // Invoicedetail below is built the same way.
       Estimatemail=url+"MailOffline.aspx?";
       Estimatedelete=url+"SalesQuote.aspx";
       Estimateconvert=url+"SalesQuote.aspx";
       Estimateupdate=url+"SalesQuote.aspx";
       Invoicelist=url+"SalesOrderList.aspx";
       Invoicesearch=url+"SalesOrderList.aspx";
       // Starts as the MailOffline page, while Invoicemail starts as the SalesOrder page.
       Invoicedetail=url+"MailOffline.aspx?";
       Invoicesave=url+"SalesOrder.aspx";
       Invoicedropdown=url+"SalesOrder.aspx";
       Invoicemail=url+"SalesOrder.aspx";
       Invoiceupdate=url+"SalesOrder.aspx";
       Invoicedelete=url+"SalesOrder.aspx";
       Customerlist=url+"CustomerList.aspx";
       Customersearch=url+"CustomerList.aspx";
       Customersave=url+"CreateCustomer.aspx";
       Customerdelete=url+"CustomerList.aspx";
        Productlist=url+"ProductList.aspx";
       Productsearch=url+"ProductList.aspx";
               Productsave=url+"NewProduct.aspx";
       Paymentlist=url+"PaymentReceived.aspx";
       Paymentsearch=url+"PaymentReceived.aspx";
       Paymentsave=url+"PaymentReceived.aspx";

       Expenselist=url+"Expense.aspx";
       Expensedetail=url+"Expense.aspx";
       Expensecustomerlist=url+"Expense.aspx";
       Expensesave=url+"Expense.aspx";

        Recurringlist=url+"RecurringInvoice.aspx";

        // The only address built on templeteurl. The template field on the next line points to the
        // same page name but on the /chinese/Ipad/ base.
        savetemplate=templeteurl+"InvoiceTemplate.aspx";
        template=url+"InvoiceTemplate.aspx";
        Userlist=url+"Users.aspx";
    }

    /**
     * Getter and setter for the savetemplate field; their names differ from the field's.
     */
    public String getSaveInvoiceTemplate() {
        return savetemplate;
    }

    public void setSaveInvoiceTemplate(String savetemplate) {
        this.savetemplate = savetemplate;
    }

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

    /**
     * Declared after the constructor that assigns them, which Java allows for instance fields.
     */
    String Recurringlist;
    String template;
    String Userlist;
    String savetemplate;

    public String getPaymentGateway() {
        return paymentGateway;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    /**
     * Paired with getEntryCount below for the entrycount field set by the constructor.
     */
    public void setEntryCount(String entrycount) {
        this.entrycount = entrycount;
    }
    public String getEntryCount() {
        return entrycount;
    }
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

    /**
     * Read through getEstimateList and set through setEstimateList, which sit near the end of the
     * class instead of next to this field.
     */
    String EstimateList;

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

    /**
     * The constructor assigns all eight of these; as the setters only assign, a field reads null
     * only if a caller sets it to null.
     */
    String Estimatesearch;
    String Estimatedetail;
    String Estimatesave;
    String Estimatedropdown;
    String Estimatemail;
    String Estimatedelete;
    String Estimateconvert;
    String Estimateupdate;



    String Invoicelist;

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

    String Invoicesearch;
    String Invoicedetail;
    String Invoicesave;
    String Invoicedropdown;
    String Invoicemail;
    String Invoiceupdate;
    String Invoicedelete;

    String Customerlist;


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

    String Customersearch;
    String Customersave;
    String Customerdelete;
    String Productlist;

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

    String Productsearch;
    String Productsave;

    String Paymentlist;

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

    String Paymentsearch;
    String Paymentsave;

    String Expenselist;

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

    String Expensedetail;
    String Expensecustomerlist;
    String Expensesave;


    /**
     * Replaces the shared object for all later getInstance calls. Passing null makes the next
     * getInstance build a fresh object from the base addresses, dropping any changes made through
     * setters.
     */
    public static void setInstance(App_Url_chi instance) {
        App_Url_chi.instance = instance;
    }

    public String getEstimateList() {
        return EstimateList;
    }

    public void setEstimateList(String estimateList) {
        EstimateList = estimateList;
    }

    /**
     * Creates the object on the first call and returns the same one on each later call. Being
     * synchronized, two threads that call it at the same moment while instance is null still end
     * up with one object. Code that goes through setInstance does not take this lock.
     */
    public static synchronized App_Url_chi getInstance() {

        // Only the null case builds a new object; an object given to setInstance is returned as it
        // is, with no fields rebuilt.
        if (instance == null) {
            instance = new App_Url_chi();
        }
        return instance;
    }
}
