/*
 * Stand-in for iText 5 (com.itextpdf.text), which is not used here: only the members that the
 * app calls, handing the PDF work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {
}
