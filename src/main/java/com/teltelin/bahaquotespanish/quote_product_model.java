/*
 * Holds one quote line as nine strings: code, name, unit price, quantity, grand total, an optional
 * flag, and three formatting values that quoteproductlistviewadapter applies when it draws the
 * row. Every value, numbers included, stays as text, so the adapter can swap separators without
 * parsing.
 */
package com.teltelin.bahaquotespanish;

public class quote_product_model {

    private String productcode;
    private String productname;
    private String productprice;
    private String productqty;
    private String productgrandtotal;
    private String productisoptional;
    private String productformat;
    private String productthou;
    private String productplace;

    /**
     * All nine parameters are strings, so a call that swaps two of them still compiles, and only
     * the argument order keeps each value in its field. Nothing is checked here, and the adapter
     * later calls equals on the code and the optional flag, so those two must not be null.
     */
    public quote_product_model(String productcode, String productname,
                               String productprice, String productqty,
                               String productgrandtotal,
                               String productisoptional, String productformat,
                               String productthou, String productplace) {
        this.productcode = productcode;
        this.productname = productname;
        this.productprice = productprice;
        this.productqty = productqty;
        this.productgrandtotal = productgrandtotal;
        this.productisoptional = productisoptional;
        this.productformat = productformat;
        this.productthou = productthou;
        this.productplace = productplace;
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

    /**
     * The adapter treats only "1" as optional, so any other value, such as "0" or "", shows no
     * marker.
     */
    public String getProductisoptional() {
        return productisoptional;
    }

    public void setProductisoptional(String productisoptional) {
        this.productisoptional = productisoptional;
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

    public String getProductgrandtotal() {
        return productgrandtotal;
    }

    public void setProductgrandtotal(String productgrandtotal) {
        this.productgrandtotal = productgrandtotal;
    }

    /**
     * Joins code, name, price, quantity, total and the optional flag with newlines, leaving out
     * productformat, productthou and productplace. For example, it gives
     * "P1\nPen\n2.00\n3\n6.00\n0".
     */
    @Override
    public String toString() {
        return productcode + "\n" + productname + "\n"
                + productprice + "\n" + productqty + "\n"
                + productgrandtotal + "\n" + productisoptional;
    }

}
