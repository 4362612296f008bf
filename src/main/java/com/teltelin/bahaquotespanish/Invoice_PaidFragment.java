package com.teltelin.bahaquotespanish;

/**
 * The paid tab of InvoiceListing and Invoice_ListNew: the paid invoice list of
 * Invoice_PaidList_Scroll (order "PA").
 */
public class Invoice_PaidFragment extends Invoice_PaidList_Scroll {

    public static Invoice_PaidFragment createInstance(int position) {
        Invoice_PaidFragment frg = new Invoice_PaidFragment();
        return frg;
    }
}
