/*
 * Holds one product's data as plain strings: code, name, price, cost price, format, stock, tax
 * name and value, vendor name and two ID fields. Values arrive through the setters or the
 * six-argument constructor and are read back through the getters. Nothing is parsed or checked, so
 * prices and stock stay as text and any field may be null.
 */
package com.teltelin.bahaquotespanish;

public class Product_model {
	
	
	public String getInclusive() {
		return Inclusive;
	}

	public void setInclusive(String inclusive) {
		Inclusive = inclusive;
	}

	public String getProductid() {
		return Productid;
	}

	public void setProductid(String productid) {
		Productid = productid;
	}

	public String getProductstock() {
		return Productstock;
	}

	public void setProductstock(String productstock) {
		Productstock = productstock;
	}

	private String Inclusive;
	private String Productid;
	private String Productstock;
	private String Productformat;
	private String Productcode;
	private String Productname;
	private String Productprice;
	private String CostPrice;

	public String getProductformat() {
		return Productformat;
	}

	public void setProductformat(String productformat) {
		Productformat = productformat;
	}

	public String getProductcode() {
		return Productcode;
	}

	public void setProductcode(String productcode) {
		Productcode = productcode;
	}

	public String getProductname() {
		return Productname;
	}

	public void setProductname(String productname) {
		Productname = productname;
	}
	public Product_model() {
		
	}

	/**
	 * The last argument fills proStock, which getProStock returns. It does not fill Productstock,
	 * which getProductstock returns, and Productid, ProID, tax, vendor and Inclusive all stay
	 * null.
	 */
	public Product_model(String productcode, String productname,
			String productprice,String productformat,String CostPrice,String proStock) {
		super();
		Productcode = productcode;
		Productname = productname;
		Productprice = productprice;
		Productformat = productformat;
		this.CostPrice = CostPrice;
		this.proStock = proStock;
	}

	public String getProductprice() {
		return Productprice;
	}

	public void setProductprice(String productprice) {
		Productprice = productprice;
	}

	
	

	private String Taxname;
	private String Taxvalue;

	public String getTaxname() {
		return Taxname;
	}

	public void setTaxname(String taxname) {
		Taxname = taxname;
	}

	public String getTaxvalue() {
		return Taxvalue;
	}

	public void setTaxvalue(String taxvalue) {
		Taxvalue = taxvalue;
	}

	@Override
	public String toString() {
		// Only code, name and price are printed, one per line; a null field prints as "null".
		return Productcode + "\n" + Productname + "\n" + Productprice;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getCostPrice() {
		return CostPrice;
	}

	public void setCostPrice(String costPrice) {
		CostPrice = costPrice;
	}

	public String getProStock() {
		return proStock;
	}

	public void setProStock(String proStock) {
		this.proStock = proStock;
	}

	public String getProID() {
		return ProID;
	}

	public void setProID(String proID) {
		ProID = proID;
	}

	/**
	 * vendorName, proStock and ProID are separate from Productstock and Productid, so each pair is
	 * set and read independently.
	 */
	private String vendorName;
	private String proStock;
	private String ProID;

	
}
