package com.teltelin.bahaquotespanish;

/**
 * One purchase order row of the processing, completed and cancelled tabs. It holds the same
 * fields as an invoice row (number, vendor company, currency, total, dates, formats).
 */
public class PO_model extends Invoice_model {
}
