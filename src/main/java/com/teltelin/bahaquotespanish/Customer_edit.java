package com.teltelin.bahaquotespanish;

import android.os.Bundle;

import com.teltelin.npro.VendorCreate;

/**
 * Add/edit form for a customer: the vendor form with its records stored as customers (type "C"),
 * read from the same extras (addnew, action, redirect, custid, companyname, ...).
 */
public class Customer_edit extends VendorCreate {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        custType = "C";
        super.onCreate(savedInstanceState);
    }
}
