/*
 * Stand-in for iText 5 (com.itextpdf.text), which is not used here: only the members that the
 * app calls, handing the PDF work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A4 = new Rectangle(595, 842);
}
