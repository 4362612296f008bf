package com.teltelin.bahaquotespanish;

import android.graphics.Bitmap;

/**
 * Process-wide store of the values that screens hand to each other (the signed-in user, the picked
 * customer, product line, vendor, images). One instance lives as long as the process; values stay
 * until a screen sets them again.
 */
public class MyApp {

	private static MyApp instance;

	public static synchronized MyApp getInstance() {
		if (instance == null) {
			instance = new MyApp();
		}
		return instance;
	}

	/**
	 * The signed-in store and user, the company's contact details, the currency symbol and
	 * the invoice list layout (invoiceSatus: "Expanded" or "Compact").
	 */
	private String storeid;
	private String userid;
	public String usermail;
	public String companyname;
	public String phone;
	public String billingadd;
	private String currency;
	private String symbol;
	private String logout;
	private String birthdate;
	private boolean signEnable;
	private String invoiceSatus;

	/**
	 * The customer picked for the document being edited, and how the pick was made.
	 */
	private String customerID;
	private String custext;
	private String customerTerm;

	/**
	 * Images picked for a document: the flag, the bitmaps and their Base64 strings.
	 */
	private Boolean image = false;
	private Bitmap[] bitmap;
	public String[] stringimage;
	public String[] stringimageDetail;

	/**
	 * The product line handed from a picker back to the document form. lists is true while a picked line
	 * waits to be read, list is the row it goes to.
	 */
	private boolean lists;
	private int list;
	private String productid;
	private String productcode;
	private String productname;
	private String productnote;
	private String productprice;
	private String quantity;
	private String producttotal;
	private String price;
	private String productTax;
	private String taxAmount;
	private String quoteproductid;
	private String quoteproid;
	private String pneid;
	private String proTaxname;
	private String proTaxvalue;
	private String proType;
	private String poCosprice;
	/** "false" until a product pick hands on its flag: expense lines are handed on without one. */
	private String isAllotax = "false";
	private String productisoptional;
	private String proIsGST;
	private String proIntraGST;
	private String proInterGST;
	private String prostore;
	private String prouserid;

	/**
	 * The expense filter shown by the expense lists.
	 */
	private String expensestatus;
	private String expchkspiner;
	private String expensetype;
	private String expensedate;

	/**
	 * The vendor picked for a purchase order.
	 */
	private String vendorid;
	private String vendorname;
	private String vendorcode;
	private String vendorcompany;
	private String vendorenamil;
	private String vendorphone;
	private String vaddress;
	private String vcity;
	private String vstate;
	private String vzip;
	private String vcountry;

	/**
	 * The address picked on the map screen, read back when the customer or vendor form resumes.
	 */
	private String mapAddress;
	private String mapCity;
	private String mapState;
	private String mapZip;
	private String mapArea;
	private String mapLat;
	private String mapLong;

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsermail() {
		return usermail;
	}

	public void setUsermail(String usermail) {
		this.usermail = usermail;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBillingadd() {
		return billingadd;
	}

	public void setBillingadd(String billingadd) {
		this.billingadd = billingadd;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getLogout() {
		return logout;
	}

	public void setLogout(String logout) {
		this.logout = logout;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public void setSignEnable(boolean signEnable) {
		this.signEnable = signEnable;
	}

	public String getInvoiceSatus() {
		return invoiceSatus;
	}

	public void setInvoiceSatus(String invoiceSatus) {
		this.invoiceSatus = invoiceSatus;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public String getCustext() {
		return custext;
	}

	public void setCustext(String custext) {
		this.custext = custext;
	}

	public String getCustomerTerm() {
		return customerTerm;
	}

	public void setCustomerTerm(String customerTerm) {
		this.customerTerm = customerTerm;
	}

	public Boolean getImage() {
		return image;
	}

	public void setImage(boolean image) {
		this.image = image;
	}

	public Bitmap[] getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap[] bitmap) {
		this.bitmap = bitmap;
	}

	public String[] getStringimage() {
		return stringimage;
	}

	public void setStringimage(String[] stringimage) {
		this.stringimage = stringimage;
	}

	public String[] getStringimageDetail() {
		return stringimageDetail;
	}

	public void setStringimageDetail(String[] stringimageDetail) {
		this.stringimageDetail = stringimageDetail;
	}

	public boolean getLists() {
		return lists;
	}

	public void setLists(boolean lists) {
		this.lists = lists;
	}

	public int getList() {
		return list;
	}

	public void setList(int list) {
		this.list = list;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getProductcode() {
		return productcode;
	}

	public void setProductcode(String productcode) {
		this.productcode = productcode;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getProductnote() {
		return productnote;
	}

	public void setProductnote(String productnote) {
		this.productnote = productnote;
	}

	public String getProductprice() {
		return productprice;
	}

	public void setProductprice(String productprice) {
		this.productprice = productprice;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getProducttotal() {
		return producttotal;
	}

	public void setProducttotal(String producttotal) {
		this.producttotal = producttotal;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProductTax() {
		return productTax;
	}

	public void setProductTax(String productTax) {
		this.productTax = productTax;
	}

	public void setTaxAmount(String taxAmount) {
		this.taxAmount = taxAmount;
	}

	public String getQuoteproductid() {
		return quoteproductid;
	}

	public void setQuoteproductid(String quoteproductid) {
		this.quoteproductid = quoteproductid;
	}

	public void setQuoteproid(String quoteproid) {
		this.quoteproid = quoteproid;
	}

	public String getPneid() {
		return pneid;
	}

	public void setPneid(String pneid) {
		this.pneid = pneid;
	}

	public String getProTaxname() {
		return proTaxname;
	}

	public void setProTaxname(String proTaxname) {
		this.proTaxname = proTaxname;
	}

	public void setProTaxvalue(String proTaxvalue) {
		this.proTaxvalue = proTaxvalue;
	}

	public String getProType() {
		return proType;
	}

	public void setProType(String proType) {
		this.proType = proType;
	}

	public String getPoCosprice() {
		return poCosprice;
	}

	public void setPoCosprice(String poCosprice) {
		this.poCosprice = poCosprice;
	}

	public String getIsAllotax() {
		return isAllotax;
	}

	public void setIsAllotax(String isAllotax) {
		this.isAllotax = isAllotax;
	}

	public String getProductisoptional() {
		return productisoptional;
	}

	public void setProductisoptional(String productisoptional) {
		this.productisoptional = productisoptional;
	}

	public String getProIsGST() {
		return proIsGST;
	}

	public void setProIsGST(String proIsGST) {
		this.proIsGST = proIsGST;
	}

	public String getProIntraGST() {
		return proIntraGST;
	}

	public void setProIntraGST(String proIntraGST) {
		this.proIntraGST = proIntraGST;
	}

	public String getProInterGST() {
		return proInterGST;
	}

	public void setProInterGST(String proInterGST) {
		this.proInterGST = proInterGST;
	}

	public String getProstore() {
		return prostore;
	}

	public void setProstore(String prostore) {
		this.prostore = prostore;
	}

	public String getProuserid() {
		return prouserid;
	}

	public void setProuserid(String prouserid) {
		this.prouserid = prouserid;
	}

	public String getExpensestatus() {
		return expensestatus;
	}

	public void setExpensestatus(String expensestatus) {
		this.expensestatus = expensestatus;
	}

	public String getExpchkspiner() {
		return expchkspiner;
	}

	public void setExpchkspiner(String expchkspiner) {
		this.expchkspiner = expchkspiner;
	}

	public void setExpensetype(String expensetype) {
		this.expensetype = expensetype;
	}

	public void setExpensedate(String expensedate) {
		this.expensedate = expensedate;
	}

	public String getVendorid() {
		return vendorid;
	}

	public void setVendorid(String vendorid) {
		this.vendorid = vendorid;
	}

	public void setVendorname(String vendorname) {
		this.vendorname = vendorname;
	}

	public String getVendorcode() {
		return vendorcode;
	}

	public void setVendorcode(String vendorcode) {
		this.vendorcode = vendorcode;
	}

	public String getVendorcompany() {
		return vendorcompany;
	}

	public void setVendorcompany(String vendorcompany) {
		this.vendorcompany = vendorcompany;
	}

	public String getVendorenamil() {
		return vendorenamil;
	}

	public void setVendorenamil(String vendorenamil) {
		this.vendorenamil = vendorenamil;
	}

	public String getVendorphone() {
		return vendorphone;
	}

	public void setVendorphone(String vendorphone) {
		this.vendorphone = vendorphone;
	}

	public String getVaddress() {
		return vaddress;
	}

	public void setVaddress(String vaddress) {
		this.vaddress = vaddress;
	}

	public String getVcity() {
		return vcity;
	}

	public void setVcity(String vcity) {
		this.vcity = vcity;
	}

	public String getVstate() {
		return vstate;
	}

	public void setVstate(String vstate) {
		this.vstate = vstate;
	}

	public String getVzip() {
		return vzip;
	}

	public void setVzip(String vzip) {
		this.vzip = vzip;
	}

	public String getVcountry() {
		return vcountry;
	}

	public void setVcountry(String vcountry) {
		this.vcountry = vcountry;
	}

	public String getMapAddress() {
		return mapAddress;
	}

	public void setMapAddress(String mapAddress) {
		this.mapAddress = mapAddress;
	}

	public String getMapCity() {
		return mapCity;
	}

	public void setMapCity(String mapCity) {
		this.mapCity = mapCity;
	}

	public String getMapState() {
		return mapState;
	}

	public void setMapState(String mapState) {
		this.mapState = mapState;
	}

	public String getMapZip() {
		return mapZip;
	}

	public void setMapZip(String mapZip) {
		this.mapZip = mapZip;
	}

	public String getMapArea() {
		return mapArea;
	}

	public void setMapArea(String mapArea) {
		this.mapArea = mapArea;
	}

	public String getMapLat() {
		return mapLat;
	}

	public void setMapLat(String mapLat) {
		this.mapLat = mapLat;
	}

	public String getMapLong() {
		return mapLong;
	}

	public void setMapLong(String mapLong) {
		this.mapLong = mapLong;
	}
}
