package com.teltelin.bahaquotespanish;

/**
 * The unpaid tab of InvoiceListing and Invoice_ListNew: the unpaid invoice list of
 * Invoice_Unpaid_Scrolling (order "UP").
 */
public class Invoice_Unpaidlist extends Invoice_Unpaid_Scrolling {

    public static Invoice_Unpaidlist createInstance(int position) {
        Invoice_Unpaidlist frg = new Invoice_Unpaidlist();
        return frg;
    }
}
