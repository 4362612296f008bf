package com.teltelin.bahaquotespanish;

/**
 * The invoice form. It is the screen of EstimateEditForm, which reads the same extras (exp,
 * expid, mulexp, ExpennseArray, redirect, fromproduct), asks the server for the next number of
 * its salesOrderStatus and saves the document under it; an invoice has the status "I".
 */
public class InvoiceEditForm extends EstimateEditForm {

    {
        salesOrderStatus = "I";
    }
}
