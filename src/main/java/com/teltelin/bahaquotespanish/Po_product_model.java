package com.teltelin.bahaquotespanish;

/**
 * Purchase order line item held as display strings, as PurchaseOrderEdit lists them; the
 * adapter formats the numbers only when shown. Its tax field holds the line's discount, which the
 * adapter shows under the "Dis" label; the line has no separate discount.
 */
public class Po_product_model extends invoice_product_model {

    public Po_product_model(String productcode, String productname,
                            String productprice, String productqty, String producttax,
                            String productgrandtotal, String productformat,
                            String productthou, String productplace) {
        super(productcode, productname, productprice, productqty, producttax,
                productgrandtotal, productformat, productthou, productplace, "");
    }
}
