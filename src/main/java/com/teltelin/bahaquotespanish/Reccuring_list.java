package com.teltelin.bahaquotespanish;

/**
 * The list of recurring invoices that the recurring actions open: RInvoice_List lists the invoices
 * with PaymentMode '1' and reads the extras "expense" and "expid" that its callers pass.
 */
public class Reccuring_list extends RInvoice_List {
}
