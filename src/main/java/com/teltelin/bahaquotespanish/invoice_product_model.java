package com.teltelin.bahaquotespanish;

/**
 * Invoice line item held as display strings, as the invoice and recurring-invoice details show
 * it: code, name, price, quantity, tax rate, line total, the number format settings and a
 * discount.
 */
public class invoice_product_model {

    private String productcode;
    private String productname;
    private String productprice;
    private String productqty;
    private String producttax;
    private String productgrandtotal;
    private String productformat;
    private String productthou;
    private String productplace;
    private String productdiscount;

    public invoice_product_model(String productcode, String productname,
                                 String productprice, String productqty, String producttax,
                                 String productgrandtotal, String productformat,
                                 String productthou, String productplace, String productdiscount) {
        this.productcode = productcode;
        this.productname = productname;
        this.productprice = productprice;
        this.productqty = productqty;
        this.producttax = producttax;
        this.productgrandtotal = productgrandtotal;
        this.productformat = productformat;
        this.productthou = productthou;
        this.productplace = productplace;
        this.productdiscount = productdiscount;
    }

    public String getProductcode() {
        return productcode;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductprice() {
        return productprice;
    }

    public String getProductqty() {
        return productqty;
    }

    public String getProducttax() {
        return producttax;
    }

    public String getProductgrandtotal() {
        return productgrandtotal;
    }

    public String getProductformat() {
        return productformat;
    }

    public String getProductthou() {
        return productthou;
    }

    public String getProductplace() {
        return productplace;
    }

    @Override
    public String toString() {
        return productcode + "\n" + productname + "\n"
                + productprice + "\n" + productqty + "\n"
                + producttax + "\n" + productgrandtotal;
    }
}
