package com.teltelin.bahaquotespanish;

/**
 * One month of a statement: the month number and its credit and debit totals, kept as Strings.
 */
public class MonthlyStatementModel {
    private String month;
    private String credit;
    private String debit;

    public MonthlyStatementModel(){

    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }
}
