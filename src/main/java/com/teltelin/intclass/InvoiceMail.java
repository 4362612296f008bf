/*
 * Retrofit form POST that sends a complete invoice snapshot together with an outgoing mail to
 * /Ipad/MailOffline.aspx in a single request. The one method gathers store details, the customer
 * with billing and shipping addresses, totals, discount and tax values, and several XML strings
 * for products, taxes, services, custom fields, payments, images, commissions, locations and
 * territories. It also carries the mail's TO, FROM, CC, subject, notes and up to three
 * attachments. The server's reply is handed to the Callback as an unconverted Response.
 */
package com.teltelin.intclass;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface InvoiceMail {
	/**
	 * Form encoding puts every value, the XML strings and attachments included, into one
	 * URL-encoded body, so characters such as <, & and spaces are escaped by Retrofit and the body
	 * grows with each attachment. Attachment1 to Attachment3 are numbered to match FileName1 to
	 * FileName3. Because the method returns void and takes a Callback, Retrofit runs the request
	 * off the calling thread and reports success or failure through that Callback.
	 */
	@FormUrlEncoded
	@POST("/Ipad/MailOffline.aspx")
	void insertUser(@Field("Action") String Action,
                    @Field("QuoteID") String QuoteID,
                    @Field("QuoteNo") String QuoteNo,
                    @Field("StoreID") String StoreID,
                    @Field("UserID") String UserID,
                    @Field("Subject") String Subject,
                    @Field("Stage") String Stage,
                    @Field("StoreName") String StoreName,
                    @Field("GSTNumber") String GSTNumber,
                    @Field("StoreEmail") String StoreEmail,
                    @Field("StorePhone") String StorePhone,
                    @Field("WebURL") String WebURL,
                    @Field("StoreAddress") String StoreAddress,
                    @Field("StoreState") String StoreState,
                    @Field("StoreCity") String StoreCity,
                    @Field("StoreCountry") String StoreCountry,
                    @Field("StoreZipCode") String StoreZipCode,
                    @Field("CustId") String CustId,
                    @Field("CustName") String CustName,
                    @Field("CustEmail") String CustEmail,
                    @Field("CustPhone") String CustPhone,
                    @Field("BillingAddress") String BillingAddress,
                    @Field("BillingCity") String BillingCity,
                    @Field("BillingState") String BillingState,
                    @Field("BillingZipCode") String BillingZipCode,
                    @Field("BillingCountry") String BillingCountry,
                    @Field("ShippingAddress") String ShippingAddress,
                    @Field("ShippingCity") String ShippingCity,
                    @Field("ShippingState") String ShippingState,
                    @Field("ShippingZipCode") String ShippingZipCode,
                    @Field("ShippingCountry") String ShippingCountry,
                    @Field("CustSyncId") String syncid,
                    @Field("Terms") String Terms,
                    @Field("Description") String Description,
                    @Field("SubTotal") String SubTotal,
                    @Field("GrandTotal") String GrandTotal,
                    @Field("Discount") String Discount,
                    @Field("DiscountValue") String DiscountValue,
                    @Field("DiscountType") String DiscountType,
                    @Field("ShippingTotal") String ShippingTotal,
                    @Field("Balanced") String Balanced,
                    @Field("Received") String Received,
                    @Field("SalesTaxName") String SalesTaxName,
                    @Field("SalesTaxValue") String SalesTaxValue,
                    @Field("SalesTaxAmount") String SalesTaxAmount,
                    @Field("CreateDate") String CreateDate,
                    @Field("Gateway") String Gateway,
                    @Field("DueDate") String DueDate,
                    @Field("SalesOrderStatus") String SalesOrderStatus,
                    @Field("SalesOrderDate") String SalesOrderDate,
                    @Field("PaymentTerms") String PaymentTerms,
                    @Field("SYMBOL") String SYMBOL,
                    @Field("PONumber") String PONumber,
                    @Field("SQSyncId") String SQSyncId,
                    @Field("QuoteProducts") String QuoteProducts,
                    @Field("TaxXML") String TaxXML,
                    @Field("ServiceXML") String ServiceXML,
                    @Field("CustomFieldXML") String CustomFieldXML,
                    @Field("PaymentXML") String PaymentXML,
                    @Field("ImageXML") String ImageXML,
                    @Field("TO") String TO,
                    @Field("FROM") String FROM,
                    @Field("CC") String CC,
                    @Field("MSUBJECT") String MSUBJECT,
                    @Field("NOTES") String NOTES,
                    @Field("Attachment1") String Attachment1,
                    @Field("Attachment2") String Attachment2,
                    @Field("Attachment3") String Attachment3,
                    @Field("FileName1") String FileName1,
                    @Field("FileName2") String FileName2,
                    @Field("FileName3") String FileName3,
                    @Field("CustomNoCheck") String CustomNoCheck,
                    @Field("CustomInvoiceNo") String CustomInvoiceNo,
                    @Field("DebitAmount") String DebitAmount,
                    @Field("CommissionXML") String CommissionXML,
                    @Field("InvoiceLocationXML") String InvoiceLocationXML,
                    @Field("SalesTerritoryXML") String SalesTerritoryXML,
                    @Field("TerritoryCustomerMappingXML") String TerritoryCustomerMappingXML,
                    @Field("CustLatitude") String CustLatitude,
                    @Field("CustLongitude") String CustLongitude,
                    @Field("InvNextNumber") String InvNextNumber,
                    @Field("LanguageCode") String LanguageCode,
                    Callback<Response> callback);
}
