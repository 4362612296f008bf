/*
 * Holds one product's id, code, name, cost and selling price, stock and inventory as plain
 * strings, set through the seven-argument constructor or the setters.
 */
package com.teltelin.model;

public class ProductActivityModel {

	private String ProductId;
	private String ProductCode;
	private String ProductName;
	/**
	 * Prices, stock and inventory are kept as text, so arithmetic needs parsing by the caller, and
	 * a null or non-numeric value passes through unchanged.
	 */
	private String CostPrice;
	private String SellingPrice;
	private String Stock;
	private String Inventory;

	/**
	 * Leaves all seven fields null until the setters run.
	 */
	public ProductActivityModel() {

	}

	/**
	 * Arguments are positional in the order id, code, name, cost price, selling price, stock,
	 * inventory; two swapped strings still compile.
	 */
	public ProductActivityModel(String productId, String productCode, String productName, String costPrice,
			String sellingPrice, String stock, String inventory) {
		ProductId = productId;
		ProductCode = productCode;
		ProductName = productName;
		CostPrice = costPrice;
		SellingPrice = sellingPrice;
		Stock = stock;
		Inventory = inventory;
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
