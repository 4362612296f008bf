package com.teltelin.npro;

/**
 * One estimate, opened from the estimate lists and a customer's activity with the document's
 * extras. It is the screen of CreditNoteDetail (the same extras, lines, totals, number/date
 * screen, mail, PDF, print, copy and the "status"/"position" result the lists read), shown as an
 * estimate: status "E".
 */
public class EstimateNewDetail extends CreditNoteDetail {

    {
        salesOrderStatus = "E";
    }
}
