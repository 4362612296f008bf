/*
 * Holds one invoice line as thirteen String fields, set by a single constructor and changeable
 * through setters. No value is parsed or recomputed here, so grand total, tax and the pro* fields
 * are whatever the caller already worked out. toString prints only the first six values, one per
 * line, and leaves out the format, thou, place and the four pro* fields.
 */
package com.teltelin.model;

public class invoice_row_model
{
	/**
	 * The fields are declared in the same order as the constructor parameters, which is the only
	 * guide to which positional argument goes where.
	 */
	private String productcode,productname,productprice,productqty,producttax,productgrandtotal,productformat,productthou,productplace;
	private String proTaxname,proCessrate, proCessamount, proIsgst;
	
	/**
	 * There is no empty constructor, so every row needs all thirteen Strings up front. Any of them
	 * may be null, since nothing here checks its input.
	 */
	public invoice_row_model(String productcode, String productname, String productprice,
							 String productqty, String producttax, String productgrandtotal, String productformat,
							 String productthou, String productplace,String proTaxname,
							 String proCessrate, String proCessamount, String proIsgst) 
	{
		super();
		this.productcode = productcode;
		this.productname = productname;
		this.productprice = productprice;
		this.productqty = productqty;
		this.producttax = producttax;
		this.productgrandtotal = productgrandtotal;
		this.productformat =productformat;
		this.productthou=productthou;
		this.productplace=productplace;	
		this.proTaxname=proTaxname;
		this.proCessrate=proCessrate; 
		this.proCessamount=proCessamount; 
		this.proIsgst=proIsgst;
	}

	public String getProductthou() {
		return productthou;
	}

	public void setProductthou(String productthou) {
		this.productthou = productthou;
	}

	public String getProductplace() {
		return productplace;
	}

	public void setProductplace(String productplace) {
		this.productplace = productplace;
	}
       
	public String getProductformat() {
		return productformat;
	}

	public void setProductformat(String productformat) {
		this.productformat = productformat;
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

	public String getProductprice() {
		return productprice;
	}

	public void setProductprice(String productprice) {
		this.productprice = productprice;
	}

	public String getProductqty() {
		return productqty;
	}

	public void setProductqty(String productqty) {
		this.productqty = productqty;
	}

	public String getProducttax() {
		return producttax;
	}

	public void setProducttax(String producttax) {
		this.producttax = producttax;
	}

	public String getProductgrandtotal() {
		return productgrandtotal;
	}

	public void setProductgrandtotal(String productgrandtotal) {
		this.productgrandtotal = productgrandtotal;
	}
	
	public String getProCessamount() {
		return proCessamount;
	}

	public void setProCessamount(String proCessamount) {
		this.proCessamount = proCessamount;
	}
	
	public String getProCessrate() {
		return proCessrate;
	}

	public void setProCessrate(String proCessrate) {
		this.proCessrate = proCessrate;
	}
	
	
	
	public String getProIsgst() {
		return proIsgst;
	}

	public void setProIsgst(String proIsgst) {
		this.proIsgst = proIsgst;
	}

	/**
	 * The getter and setter spell it "Protaxname" with a lowercase t, so bean-style tools see a
	 * property named protaxname, not proTaxname.
	 */
	public String getProtaxname() {
		return proTaxname;
	}

	public void setProtaxname(String proTaxname) {
		this.proTaxname = proTaxname;
	}
	
	/**
	 * Joins code, name, price, quantity, tax and grand total with newlines. For example, "P1",
	 * "Pen", "10", "2", "1.8", "21.8" gives "P1\nPen\n10\n2\n1.8\n21.8", and a null field prints
	 * as "null".
	 */
	@Override
	public String toString() {
		return  productcode + "\n" + productname + "\n" + productprice
				+ "\n" + productqty + "\n" + producttax + "\n"
				+ productgrandtotal;
	}
}
