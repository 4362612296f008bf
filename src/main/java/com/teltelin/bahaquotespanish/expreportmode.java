package com.teltelin.bahaquotespanish;

/**
 * One row of the expense reports: the name (category, date or company) and its total. It is an
 * Invoice_model under the reports' name, which holds the same Ordername and Ordertotal.
 */
public class expreportmode extends Invoice_model {
}
