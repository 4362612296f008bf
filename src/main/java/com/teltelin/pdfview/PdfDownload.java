package com.teltelin.pdfview;

/**
 * The query of the invoice PDF page for one document of a store; its text is appended to the
 * page address ("...invoicepdf?" + this).
 */
public class PdfDownload {

    String quoteSyncId, storeId;

    public PdfDownload(String quoteSyncId, String storeId) {
        this.quoteSyncId = quoteSyncId;
        this.storeId = storeId;
    }

    @Override
    public String toString() {
        return "QuoteID=" + quoteSyncId + "&StoreID=" + storeId;
    }
}
