package com.teltelin.bahaquotespanish;

/**
 * The customer statement report of the dashboard's report picker: the monthly statement screen.
 */
public class ReportCustomerStatement extends CustomerMonthlyStatNew {
}
