/*
 * Holds one product row with its id, code, name, cost and selling prices, stock and inventory, all
 * as Strings set through the seven-argument constructor or the setters.
 */
package com.teltelin.model;

public class ExpenseActivityModel
{
    private String ProductId;
    private String ProductCode;
    private String ProductName;
    /**
     * Prices and quantities are kept unparsed, so callers must convert CostPrice, SellingPrice and
     * Stock before any arithmetic or comparison.
     */
    private String CostPrice;
    private String SellingPrice;
    private String Stock;
    private String Inventory;
    /**
     * Leaves all seven fields null until they are set.
     */
    public ExpenseActivityModel(){}

    /**
     * Arguments are positional Strings in the order id, code, name, cost price, selling price,
     * stock and inventory, so swapping the two prices compiles without any error.
     */
    public ExpenseActivityModel(String productId, String productCode, String productName, String costPrice, String sellingPrice, String stock, String inventory) {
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
