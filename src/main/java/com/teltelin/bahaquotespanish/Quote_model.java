/*
 * Holds one quote's display data as strings: number, name, title, total, stage, due date, format,
 * date format, a sign marker and a set ID. The list adapter shows these fields, and toString
 * prints six of them one per line. No field is parsed or checked, so any of them may be null.
 */
package com.teltelin.bahaquotespanish;

public class Quote_model {
    private String QuoteNo;
    private String QuoteName;
    private String QuoteTitle;
    private String QuoteTotal;
    /**
     * The list adapter splits this on "-" into two lines, so a value like "Draft-Sent" shows as
     * two lines, and a value without "-" shows as NoData.
     */
    private String QuoteStage;
    private String QuoteDueDate;
    private String QuoteFormat;
    private String QuoteDateFormat;
    /**
     * The list adapter shows its signed badge whenever this is non-null, including when it is an
     * empty string.
     */
    private String QuoteSignchk;
    private String QuotesetId;

    public Quote_model() {

    }


    /**
     * Assigns nine of the ten fields in argument order, so QuoteformDate goes to QuoteDateFormat
     * and Quotesign to QuoteSignchk.
     */
    public Quote_model(String quoteNo, String quoteName, String quoteTitle,
                       String quoteTotal, String quoteStage, String quoteDueDate,String quoteFormat,String QuoteformDate,String Quotesign) {
        super();
        QuoteNo = quoteNo;
        QuoteName = quoteName;
        QuoteTitle = quoteTitle;
        QuoteTotal = quoteTotal;
        QuoteStage = quoteStage;
        QuoteDueDate = quoteDueDate;
        QuoteFormat = quoteFormat;
        QuoteDateFormat = QuoteformDate;
        QuoteSignchk = Quotesign;
        QuotesetId = QuotesetId;
    }

    public String getQuoteDateFormat() {
        return QuoteDateFormat;
    }

    public void setQuoteDateFormat(String quoteDateFormat) {
        QuoteDateFormat = quoteDateFormat;
    }

    public String getQuoteSignchk() {
        return QuoteSignchk;
    }

    public void setQuoteSignchk(String quoteSignchk) {
        QuoteSignchk = quoteSignchk;
    }

    /**
     * QuotesetId gets a value only through setQuotesetId; the nine-argument constructor leaves it
     * null.
     */
    public String getQuotesetId() {
        return QuotesetId;
    }

    public void setQuotesetId(String quotesetId) {
        QuotesetId = quotesetId;
    }

    public String getQuoteFormat() {
        return QuoteFormat;
    }

    public void setQuoteFormat(String quoteFormat) {
        QuoteFormat = quoteFormat;
    }

    public String getQuoteNo() {
        return QuoteNo;
    }

    public void setQuoteNo(String quoteNo) {
        QuoteNo = quoteNo;
    }


    public String getQuoteName() {
        return QuoteName;
    }

    public void setQuoteName(String quoteName) {
        QuoteName = quoteName;
    }

    public String getQuoteTitle() {
        return QuoteTitle;
    }

    public void setQuoteTitle(String quoteTitle) {
        QuoteTitle = quoteTitle;
    }

    public String getQuoteTotal() {
        return QuoteTotal;
    }

    public void setQuoteTotal(String quoteTotal) {
        QuoteTotal = quoteTotal;
    }

    public String getQuoteStage() {
        return QuoteStage;
    }

    public void setQuoteStage(String quoteStage) {
        QuoteStage = quoteStage;
    }

    public String getQuoteDueDate() {
        return QuoteDueDate;
    }

    public void setQuoteDueDate(String quoteDueDate) {
        QuoteDueDate = quoteDueDate;
    }

    /**
     * Leaves out format, date format, sign marker and set ID.
     */
    @Override
    public String toString() {
        return QuoteNo + "\n" + QuoteName + "\n" + QuoteTitle + "\n"
                + QuoteTotal + "\n" + QuoteStage + "\n" + QuoteDueDate;
    }
}
