package com.teltelin.bahaquotespanish;

import com.teltelin.npro.CreditNoteDetail;

/**
 * One invoice, opened from the invoice lists with the document's extras. It is the screen of
 * CreditNoteDetail (the same extras, lines, totals, number/date screen, mail, PDF, print, and the
 * "status"/"position" result the lists read), shown and acted on as an invoice: status "I".
 */
public class Invoice_Detail extends CreditNoteDetail {

    {
        salesOrderStatus = "I";
    }
}
