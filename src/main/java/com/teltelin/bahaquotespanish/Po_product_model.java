package com.teltelin.bahaquotespanish;

/**
 * Purchase order line item held as display strings, as PurchaseOrderEdit lists them; the
 * adapter formats the numbers only when shown.
 */
public class Po_product_model {

    private String productcode;
    private String productname;
    private String productprice;
    private String productqty;
    private String producttax;
    private String productgrandtotal;
    private String productformat;
    private String productthou;
    private String productplace;

    public Po_product_model(String productcode, String productname,
                            String productprice, String productqty, String producttax,
                            String productgrandtotal, String productformat,
                            String productthou, String productplace) {
        this.productcode = productcode;
        this.productname = productname;
        this.productprice = productprice;
        this.productqty = productqty;
        this.producttax = producttax;
        this.productgrandtotal = productgrandtotal;
        this.productformat = productformat;
        this.productthou = productthou;
        this.productplace = productplace;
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

    /**
     * The line's discount; the adapter shows it under the "Dis" label.
     */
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
}
