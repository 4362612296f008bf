package com.teltelin.bahaquotespanish;

/**
 * Row type of the paymentListModels lists that the payment screens declare; they fill no rows of
 * it, so it carries no fields.
 */
public class PaymentListModel {
}
