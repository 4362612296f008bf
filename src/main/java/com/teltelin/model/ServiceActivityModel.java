/*
 * Holds one product record as seven String fields, filled either all at once by the seven-argument
 * constructor or one at a time through the setters. Prices, stock and inventory stay as text, so
 * any sum or comparison on them needs parsing by the caller; nothing here checks or converts a
 * value.
 */
package com.teltelin.model;

public class ServiceActivityModel {
	private String ProductId ;
	private String ProductCode;
	private String ProductName;
	private String CostPrice ;
	private String SellingPrice ;
	private String Stock;
	private String Inventory;
	
   public ServiceActivityModel() {
		super();
	
	}
   /**
    * Arguments follow the field declaration order, and all seven are Strings, so swapping two of
    * them (for example cost and selling price) still compiles and silently stores each value in
    * the wrong field.
    */
   public ServiceActivityModel(String ProductId ,String ProductCode, String ProductName, String CostPrice, 
		   String SellingPrice, String Stock,String Inventory) {
		super();
		this.ProductId =ProductId;
		this.ProductCode = ProductCode;
		this.ProductName = ProductName;
		this.CostPrice = CostPrice;	
		this.SellingPrice=SellingPrice;
		this.Stock= Stock;
		this.Inventory=Inventory;
		
		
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

public String getCostPrice() {
	return CostPrice;
}
public void setCostPrice(String costPrice) {
	CostPrice = costPrice;
}
public String getInventory() {
	return Inventory;
}
public void setInventory(String inventory) {
	Inventory = inventory;
}


public String getProductId() {
	return ProductId;
}
public void setProductId(String productId) {
	ProductId = productId;
}
public String getSellingPrice() {
	return SellingPrice;
}
public void setSellingPrice(String sellingPrice) {
	SellingPrice = sellingPrice;
}
public String getStock() {
	return Stock;
}
public void setStock(String stock) {
	Stock = stock;
}
}
