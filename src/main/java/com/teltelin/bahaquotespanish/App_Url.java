/*
 * Holds the server addresses the app calls, kept on one lazily created shared object that callers
 * reach through getInstance. Each address is a base joined with a page path. The base comes from
 * the app.server system property, or from a per-field default host when that property is absent.
 * Language variants add a language folder or use their own default host. The static bases are
 * fixed once at class load, and the instance fields are built when the single object is
 * constructed. Because that object is shared, a setter changes what every later caller reads until
 * setInstance replaces the object.
 */
package com.teltelin.bahaquotespanish;

public class App_Url {
	
	/**
	 * Base for the default-language pages. With app.server set to S this is S/Ipad/, so Campaign
	 * below becomes S/Ipad/Campaign.aspx. Being static final, it is computed once when the class
	 * loads, and setting the property afterwards does not change it.
	 */
	private static final String url = System.getProperty("app.server", "https://www.billing-app.example") + "/Ipad/";
	private static final String url_chi = System.getProperty("app.server", "https://www.billing-app.example") + "/chinese/Ipad/";
	private static final String url_de = System.getProperty("app.server", "https://www.billing-app.example") + "/German/Ipad/";
	/**
	 * Unlike the other language bases, the Spanish one has no language folder and has its own
	 * default host. When app.server is set, it therefore takes the same value as url.
	 */
	private static final String url_es = System.getProperty("app.server", "https://spanish.billing-app.example") + "/Ipad/";
	private static final String url_fr = System.getProperty("app.server", "https://www.billing-app.example") + "/french/Ipad/";
	private static final String url_it = System.getProperty("app.server", "https://www.billing-app.example") + "/italian/Ipad/";
	private static final String url_ru = System.getProperty("app.server", "https://www.billing-app.example") + "/russian/Ipad/";
	/**
	 * Root of the server with just a trailing slash. savetemplate and UserPayment are built on
	 * this root rather than on the /Ipad/ base.
	 */
	private static final String templeteurl = System.getProperty("app.server", "https://www.billing-app.example") + "/";

/**
 * Unlike the static bases, these two read the property each time an App_Url is constructed, and
 * they fall back to a different default host than the page bases. If app.server changes after
 * class load, an object built after setInstance(null) picks up the new value here but not in the
 * url-derived fields.
 */
String retofiturl =  System.getProperty("app.server", "https://account.billing-app.example") + "/webapi/api/";  
 String pdfUrl =  System.getProperty("app.server", "https://account.billing-app.example") + "/webapi/Invoice/";
	/**
	 * Fields are package-private, so code in this package can read or overwrite them directly on
	 * the shared object without the setters. Several fields hold the same address, such as the six
	 * SalesQuote.aspx ones, so the address alone does not tell the server which operation is
	 * meant.
	 */
	String Campaign = url+"Campaign.aspx";
	String customerupload = url+"SyncOffline.aspx";
	String dateformat = url+"Common.aspx";
	public String Signup = url+"SignUp.aspx";
	String login = url+"Login.aspx";
	String paymentGateway = url+"SetPaymentGateway.aspx";
	/**
	 * Same page as Signup and changepassword.
	 */
	String forgotpassword = url+"SignUp.aspx";
	/**
	 * settinglist, changetax and changecurrency all point at SalesTax.aspx, and the three stage
	 * fields below likewise share QuoteStage.aspx.
	 */
	String settinglist = url+"SalesTax.aspx";
	String changetax = url+"SalesTax.aspx";
	String changepassword = url+"SignUp.aspx";
	String changecurrency = url+"SalesTax.aspx";
	String changeprofile = url+"CompanyProfile.aspx";
	String stagelist = url+"QuoteStage.aspx";
	String savestage = url+"QuoteStage.aspx";
	String deletestage =url+"QuoteStage.aspx";
	
	String termlist = url+"Terms.aspx";
	String saveterm = url+"Terms.aspx";
	String deleteterm = url+"Terms.aspx";
	String applogo = url+"AddLogo.aspx";
	
	String vendorURL = url+"Vendor.aspx";

	String entrycount = url+"OfflineCount.aspx";
	
	/**
	 * The list and search addresses share one page here, and the same holds for the invoice,
	 * customer, product and payment pairs below.
	 */
	String EstimateList = url+"QuoteList.aspx";
	String Estimatesearch = url+"QuoteList.aspx";
	String Estimatedetail = url+"SalesQuote.aspx";
	String Estimatesave = url+"SalesQuote.aspx";
	String Estimatedropdown = url+"SalesQuote.aspx";
	
	String POmail = url+"PurchaseOrderOffline.aspx";
	/**
	 * These addresses end in a question mark, so a caller appends its query string directly:
	 * Estimatemail followed by a query q gives url + MailOffline.aspx?q. The language variants
	 * differ only in their base. With app.server unset, the Chinese one therefore sits under
	 * /chinese/Ipad/ on the default host.
	 */
	String Estimatemail = url+"MailOffline.aspx?";
	String Estimatemail_chi = url_chi+"MailOffline.aspx?";
	String Estimatemail_es = url_es+"MailOffline.aspx?";
	String Estimatemail_fr = url_fr+"MailOffline.aspx?";
	String Estimatemail_de = url_de+"MailOffline.aspx?";
	String Estimatemail_it = url_it+"MailOffline.aspx?";
	String Estimatemail_ru = url_ru+"MailOffline.aspx?";
	String Estimatedelete = url+"SalesQuote.aspx";
	String Estimateconvert = url+"SalesQuote.aspx";
	String Estimateupdate = url+"SalesQuote.aspx";
	
	String Invoicelist = url+"SalesOrderList.aspx";
	String Invoicesearch = url+"SalesOrderList.aspx";
	/**
	 * Invoicedetail and its language variants hold the same addresses as the Estimatemail family,
	 * not SalesOrder.aspx. The Chinese field is named Invoicedetailchi and is read through
	 * getInvoicedetail_chi.
	 */
	String Invoicedetail = url+"MailOffline.aspx?";
	String Invoicedetailchi = url_chi+"MailOffline.aspx?";
	String Invoicedetail_es = url_es+"MailOffline.aspx?";
	String Invoicedetail_fr = url_fr+"MailOffline.aspx?";
	String Invoicedetail_de = url_de+"MailOffline.aspx?";
	String Invoicedetail_it = url_it+"MailOffline.aspx?";
	String Invoicedetail_ru = url_ru+"MailOffline.aspx?";
	String Invoicesave = url+"SalesOrder.aspx";
	
	String Invoicedropdown = url+"SalesOrder.aspx";
	String Invoicemail = url+"SalesOrder.aspx";
	String Invoiceupdate = url+"SalesOrder.aspx";
	String Invoicedelete = url+"SalesOrder.aspx";
	
	
	/**
	 * Customerdelete shares CustomerList.aspx with the list and search fields, while saving goes
	 * to a separate page.
	 */
	String Customerlist = url+"CustomerList.aspx";
	String Customersearch = url+"CustomerList.aspx";
	String Customersave = url+"CreateCustomer.aspx";
	String Customerdelete = url+"CustomerList.aspx";
	
	
	String Productlist = url+"ProductList.aspx";
	String Productsearch = url+"ProductList.aspx";
	String Productsave = url+"NewProduct.aspx";
	
	String Paymentlist = url+"PaymentReceived.aspx";
	String Paymentsearch = url+"PaymentReceived.aspx";
	String Paymentsave = url+"PaymentReceived.aspx";
	
	/**
	 * All five expense addresses point to Expense.aspx.
	 */
	String Expenselist = url+"Expense.aspx";
	String Expenseimge = url+"Expense.aspx";
	String Expensedetail = url+"Expense.aspx";
	String Expensecustomerlist = url+"Expense.aspx";
	String Expensesave = url+"Expense.aspx";
	
	String Recurringlist = url+"RecurringInvoice.aspx";
	
	
	/**
	 * The German, Italian, French and Russian save-template addresses equal the matching template_
	 * values below. The Spanish and Chinese ones drop the /Ipad/ folder and have their own default
	 * hosts, so they sit at the root like savetemplate. With app.server set to S, savetemplate_es,
	 * savetemplate_chi and savetemplate are all S/InvoiceTemplate.aspx.
	 */
	String savetemplate_es = System.getProperty("app.server", "https://spanish.billing-app.example") + "/InvoiceTemplate.aspx";
	String savetemplate_de = System.getProperty("app.server", "https://www.billing-app.example") + "/German/Ipad/InvoiceTemplate.aspx";
	String savetemplate_it = System.getProperty("app.server", "https://www.billing-app.example") + "/italian/Ipad/InvoiceTemplate.aspx";
	String savetemplate_chi = System.getProperty("app.server", "https://chinese.billing-app.example") + "/InvoiceTemplate.aspx";
	String savetemplate_fr = System.getProperty("app.server", "https://www.billing-app.example") + "/french/Ipad/InvoiceTemplate.aspx";
	String savetemplate_ru = System.getProperty("app.server", "https://www.billing-app.example") + "/russian/Ipad/InvoiceTemplate.aspx";
	
	String savetemplate = templeteurl+"InvoiceTemplate.aspx";
	/**
	 * template sits under /Ipad/, whereas savetemplate sits at the root. With the same base, the
	 * two differ only by that folder.
	 */
	String template = url+"InvoiceTemplate.aspx";
	
	String template_es = url_es+"InvoiceTemplate.aspx";
	String template_de = url_de+"InvoiceTemplate.aspx";
	String template_fr = url_fr+"InvoiceTemplate.aspx";
	String template_chi = url_chi+"InvoiceTemplate.aspx";
	String template_ru = url_ru+"InvoiceTemplate.aspx";
	String template_it = url_it+"InvoiceTemplate.aspx";
	
	
	String PaymentReceiptURL = url+"PaymentReceived.aspx";
	String Userlist = url+"Users.aspx";
	/**
	 * Built on the root base and ending in a question mark, so a caller can append its query
	 * string directly.
	 */
	String UserPayment = templeteurl+"OrderAndPayments/PaymentMobile.aspx?";
	/**
	 * Public static and final, so no setter or setInstance call can change it. With app.server
	 * unset, it equals the default retofiturl followed by Common/LogoUpload.
	 */
	public static final String FILE_UPLOAD_URL = System.getProperty("app.server", "https://account.billing-app.example") + "/webapi/api/Common/LogoUpload";
	
	/**
	 * Each getter returns the field's current value on the object it is called on. For callers
	 * using getInstance that is the shared object, so a setter call made elsewhere shows up here.
	 */
	public String getVendorURL() {
		return vendorURL;
	}

	public void setVendorURL(String vendorURL) {
		this.vendorURL = vendorURL;
	}
	
	/**
	 * Ends in a slash, so a caller can append an API path directly after it.
	 */
	public String getRetofiturl() {
		return retofiturl;
	}

	public void setRetofiturl(String retofiturl) {
		this.retofiturl = retofiturl;
	}

	/**
	 * Ends in /webapi/Invoice/ with a trailing slash, on the same base as retofiturl.
	 */
	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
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

	public String getSaveInvoiceTemplate() {
		return savetemplate;
	}

	/**
	 * Writes the savetemplate field despite the longer method name. The new value stays on the
	 * shared object until that object is replaced.
	 */
	public void setSaveInvoiceTemplate(String savetemplate) {
		this.savetemplate = savetemplate;
	}
	
	public String getSaveInvoiceTemplate_it() {
		return savetemplate_it;
	}

	public void setSaveInvoiceTemplate_it(String savetemplate_it) {
		this.savetemplate_it = savetemplate_it;
	}

	public String getPaymentReceiptURL() {
		return PaymentReceiptURL;
	}

	public void setPaymentReceiptURL(String paymentReceiptURL) {
		PaymentReceiptURL = paymentReceiptURL;
	}

	public String getSaveInvoiceTemplate_ru() {
		return savetemplate_ru;
	}

	public void setSaveInvoiceTemplate_ru(String savetemplate_ru) {
		this.savetemplate_ru = savetemplate_ru;
	}
	
	public void setPOmail(String pOmail) {
	}
	
	public String getSaveInvoiceTemplate_fr() {
		return savetemplate_fr;
	}

	public void setSaveInvoiceTemplate_fr(String savetemplate_fr) {
		this.savetemplate_fr = savetemplate_fr;
	}

	public String getSaveInvoiceTemplate_chi() {
		return savetemplate_chi;
	}

	public void setSaveInvoiceTemplate_chi(String savetemplate_chi) {
		this.savetemplate_chi = savetemplate_chi;
	}

	public String getSaveInvoiceTemplate_es() {
		return savetemplate_es;
	}

	public void setSaveInvoiceTemplate_es(String savetemplate_es) {
		this.savetemplate_es = savetemplate_es;
	}

	public String getSaveInvoiceTemplate_de() {
		return savetemplate_de;
	}

	public void setSaveInvoiceTemplate_de(String savetemplate_de) {
		this.savetemplate_de = savetemplate_de;
	}

	public String getUserlist() {
		return Userlist;
	}

	public void setUserlist(String userlist) {
		Userlist = userlist;
	}

	public String getUserPayment() {
		return UserPayment;
	}

	public void setUserPayment(String userPayment) {
		UserPayment = userPayment;
	}

	/**
	 * Returns the default-language template page under /Ipad/, unlike getSaveInvoiceTemplate,
	 * which returns the root-level one.
	 */
	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getTemplate_es() {
		return template_es;
	}

	public void setTemplate_es(String template_es) {
		this.template_es = template_es;
	}
	public String getTemplate_de() {
		return template_de;
	}

	public void setTemplate_de(String template_de) {
		this.template_de = template_de;
	}
	public String getTemplate_it() {
		return template_it;
	}

	public void setTemplate_it(String template_it) {
		this.template_it = template_it;
	}

	public String getTemplate_ru() {
		return template_ru;
	}

	public void setTemplate_ru(String template_ru) {
		this.template_ru = template_ru;
	}

	public String getTemplate_fr() {
		return template_fr;
	}

	public void setTemplate_fr(String template_fr) {
		this.template_fr = template_fr;
	}

	public String getTemplate_chi() {
		return template_chi;
	}

	public void setTemplate_chi(String template_chi) {
		this.template_chi = template_chi;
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
	 * Reads and writes the entrycount field, built from the OfflineCount.aspx page.
	 */
	public void setEntryCount(String entrycount){ this.entrycount = entrycount; }
	
	public String getEntryCount(){	return entrycount; }
	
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
	
	public String getPOmail() {
		return POmail;
	}

	public String getEstimatemail() {
		return Estimatemail;
	}

	public void setEstimatemail(String estimatemail) {
		Estimatemail = estimatemail;
	}
	public String getEstimatemail_chi() {
		return Estimatemail_chi;
	}

	public void setEstimatemail_chi(String estimatemail_chi) {
		Estimatemail_chi = estimatemail_chi;
	}
	
	public String getEstimatemail_it() {
		return Estimatemail_it;
	}

	public void setEstimatemail_it(String estimatemail_it) {
		Estimatemail_it = estimatemail_it;
	}
	
	public String getEstimatemail_de() {
		return Estimatemail_de;
	}

	public void setEstimatemail_de(String estimatemail_de) {
		Estimatemail_de = estimatemail_de;
	}
	
	public String getEstimatemail_ru() {
		return Estimatemail_ru;
	}

	public void setEstimatemail_ru(String estimatemail_ru) {
		Estimatemail_ru = estimatemail_ru;
	}
	public String getEstimatemail_fr() {
		return Estimatemail_fr;
	}

	public void setEstimatemail_fr(String estimatemail_fr) {
		Estimatemail_fr = estimatemail_fr;
	}
	
	public String getEstimatemail_es() {
		return Estimatemail_es;
	}

	public void setEstimatemail_es(String estimatemail_es) {
		Estimatemail_es = estimatemail_es;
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

	public String getInvoicedetail() {
		return Invoicedetail;
	}

	public void setInvoicedetail(String invoicedetail) {
		Invoicedetail = invoicedetail;
	}
	
	public String getInvoicedetail_chi() {
		return Invoicedetailchi; 
	}

	public void setInvoicedetail_chi(String invoicedetailChi) {
	}
	public String getInvoicedetail_es() {
		return Invoicedetail_es;
	}

	public void setInvoicedetail_es(String invoicedetailEs) {
	}
	public String getInvoicedetail_fr() {
		return Invoicedetail_fr;
	}

	public void setInvoicedetail_fr(String invoicedetailFr) {
	}
	public String getInvoicedetail_de() {
		return Invoicedetail_de;
	}

	public void setInvoicedetail_de(String invoicedetailDe) {
	}
	public String getInvoicedetail_it() {
		return Invoicedetail_it;
	}

	public void setInvoicedetail_it(String invoicedetailIt) {
	}
	
	public String getInvoicedetail_ru() {
		return Invoicedetail_ru;
	}

	public void setInvoicedetail_ru(String invoicedetailRu) {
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

	public String getExpenseimge() {
		return Expenseimge;
	}

	public void setExpenseimge(String expenseimge) {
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
	 * The single shared object. It is null until getInstance first runs, or after
	 * setInstance(null).
	 */
	private static App_Url instance =null;
	
	/**
	 * Since the constructor is private, outside code normally passes an object obtained from
	 * getInstance, or null. Passing null makes the next getInstance build a fresh object with
	 * every field back at its default, which drops any setter changes.
	 */
	public static void setInstance(App_Url new_instance){
		instance = new_instance;
	}
	
	/**
	 * Private, so getInstance is the way in for outside code. The field initializers run here:
	 * they read app.server for retofiturl, pdfUrl and the savetemplate_ language fields, and
	 * combine the static bases with page names for the rest.
	 */
	private App_Url() {
	}

	public   String getEstimateList() {
		return EstimateList;
	}

	public void setEstimateList(String estimateList) {
		EstimateList = estimateList;
	}

	/**
	 * Synchronized, so two threads calling it at once on first use do not each build an object.
	 * The first call creates the object and later calls return that same one, so setter changes
	 * made through one caller are seen by all.
	 */
	public static synchronized App_Url getInstance() {

		if (instance == null) {
			instance = new App_Url();
		}

		return instance;

	}
	
	

}
