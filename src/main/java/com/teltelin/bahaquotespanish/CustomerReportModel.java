package com.teltelin.bahaquotespanish;

/**
 * One customer row of a report: the company name, its amount (null when the row has none) and the
 * currency symbol shown before the amount.
 */
public class CustomerReportModel {
    private String customerName;
    private String customerAmount;
    private String orderCurrency;

    public CustomerReportModel(String customerName, String customerAmount, String orderCurrency) {
        this.customerName = customerName;
        this.customerAmount = customerAmount;
        this.orderCurrency = orderCurrency;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerAmount() {
        return customerAmount;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }
}
