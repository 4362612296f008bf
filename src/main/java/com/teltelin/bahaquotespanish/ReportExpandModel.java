/*
 * Builds the fixed title-to-children data for the reports menu: twelve group titles, each mapped
 * to its own list of child labels, with entries only in the expense group.
 */
package com.teltelin.bahaquotespanish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportExpandModel {

	/**
	 * Returns a new HashMap on each call. HashMap does not keep insertion order, so a caller that
	 * wants the groups in the order written here must order the titles itself. Every group except
	 * Expense Report maps to an empty list.
	 */
	public static HashMap<String, List<String>> getData() {
		HashMap<String, List<String>> expandableListDetail = new HashMap<String, List<String>>();

		List<String> goAddNewImg = new ArrayList<String>();

		List<String> viewAllImg = new ArrayList<String>();		
		
		List<String> deletCategory = new ArrayList<String>();
		
		List<String> customerwithnosale = new ArrayList<String>();
		
		List<String> estimate = new ArrayList<String>();
		
		List<String> invoice = new ArrayList<String>();
		
		List<String> payment = new ArrayList<String>();
		
		List<String> credit = new ArrayList<String>();
		
		List<String> purchase = new ArrayList<String>();
		
		List<String> customer = new ArrayList<String>();
		
		List<String> vendor = new ArrayList<String>();
		
		List<String> expense = new ArrayList<String>();

		// The three child labels shown under Expense Report.
		expense.add("Expense Paid & Unpaid Report");
		expense.add("Expense Category Report");
		expense.add("Expense By Date & Customer Report");

		
		
		expandableListDetail.put("DashBoard Report", viewAllImg);
		expandableListDetail.put("Sales Report", goAddNewImg);
		expandableListDetail.put("Sales Tax Report", deletCategory);
		expandableListDetail.put("Customer With No Sales", customerwithnosale);
		expandableListDetail.put("Product Report", estimate);
		expandableListDetail.put("Profit Report", invoice);
		expandableListDetail.put("Expense Report", expense);
		expandableListDetail.put("Customer Sales Report", payment);
        expandableListDetail.put("Customer Aging Report", credit);
		expandableListDetail.put("Low Stock Report", purchase);
		expandableListDetail.put("Customer Statement Report", customer);
		expandableListDetail.put("Customer Credit Debit Report", vendor);


		return expandableListDetail;
	}
}
