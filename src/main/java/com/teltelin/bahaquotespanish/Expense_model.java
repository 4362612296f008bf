package com.teltelin.bahaquotespanish;

/**
 * Holds one expense row of the expense lists. Every value, including the amount, is kept as a
 * String; the date format is the one the date is shown in.
 */
public class Expense_model {

	private String Expdate;
	private String Expcategory;
	private String Expcompany;
	private String Expstatus;
	private String Expamount;
	private String Expdateformat;

	public Expense_model() {
	}

	public String getExpdate() {
		return Expdate;
	}

	public void setExpdate(String expdate) {
		Expdate = expdate;
	}

	public String getExpcategory() {
		return Expcategory;
	}

	public void setExpcategory(String expcategory) {
		Expcategory = expcategory;
	}

	public String getExpcompany() {
		return Expcompany;
	}

	public void setExpcompany(String expcompany) {
		Expcompany = expcompany;
	}

	public String getExpstatus() {
		return Expstatus;
	}

	public void setExpstatus(String expstatus) {
		Expstatus = expstatus;
	}

	public String getExpamount() {
		return Expamount;
	}

	public void setExpamount(String expamount) {
		Expamount = expamount;
	}

	public String getExpdateformat() {
		return Expdateformat;
	}

	public void setExpdateformat(String expdateformat) {
		Expdateformat = expdateformat;
	}
}
