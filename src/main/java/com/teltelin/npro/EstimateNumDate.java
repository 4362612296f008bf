package com.teltelin.npro;

/**
 * The number and dates of a document being written in the estimate form (opened with invNumber,
 * CreateDate and State, answering invNumber, getFromDate, getToDate and the custom fields). It is
 * the screen of InvoiceNumDate, which titles itself by the State it is given.
 */
public class EstimateNumDate extends InvoiceNumDate {
}
