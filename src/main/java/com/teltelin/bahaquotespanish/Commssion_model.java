/*
 * Holds one commission summary row: a user name, invoice count and amount, quote id, user id and
 * total commission. Every value is kept as a String, and the class adds no parsing or validation.
 */
package com.teltelin.bahaquotespanish;

public class Commssion_model {

private String ComUserName;
	private String ComTotInv;
	private String ComTotInvAmt;
	private String ComQuoteID;
	private String ComUserID;
	private String ComTotCommission;

	public Commssion_model() {
	}

	/**
	 * Takes its arguments in field order: name, invoice total, invoice amount, quote id, user id,
	 * commission.
	 */
	public Commssion_model(String comUserName, String comTotInv, String comTotInvAmt, String comQuoteID, String comUserID, String comTotCommission) {
		ComUserName = comUserName;
		ComTotInv = comTotInv;
		ComTotInvAmt = comTotInvAmt;
		ComQuoteID = comQuoteID;
		ComUserID = comUserID;
		ComTotCommission = comTotCommission;
	}

	public String getComUserName() {
		return ComUserName;
	}

	public void setComUserName(String comUserName) {
		ComUserName = comUserName;
	}

	public String getComTotInv() {
		return ComTotInv;
	}

	public void setComTotInv(String comTotInv) {
		ComTotInv = comTotInv;
	}

	public String getComTotInvAmt() {
		return ComTotInvAmt;
	}

	public void setComTotInvAmt(String comTotInvAmt) {
		ComTotInvAmt = comTotInvAmt;
	}

	public String getComQuoteID() {
		return ComQuoteID;
	}

	public void setComQuoteID(String comQuoteID) {
		ComQuoteID = comQuoteID;
	}

	public String getComUserID() {
		return ComUserID;
	}

	public void setComUserID(String comUserID) {
		ComUserID = comUserID;
	}

	public String getComTotCommission() {
		return ComTotCommission;
	}

	public void setComTotCommission(String comTotCommission) {
		ComTotCommission = comTotCommission;
	}


	/**
	 * One value per line, with the commission placed before the quote and user ids, unlike the
	 * constructor's order.
	 */
	@Override
	public String toString() {
		return ComUserName+"\n"+ComTotInv+"\n"+ComTotInvAmt+"\n"+ComTotCommission+"\n"+ComQuoteID+"\n"+ComUserID;
	}
}
