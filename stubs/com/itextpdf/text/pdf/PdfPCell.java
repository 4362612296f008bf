/*
 * Stand-in for iText 5 (com.itextpdf.text), which is not used here: only the members that the
 * app calls, handing the PDF work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Image;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
    /** a Phrase or a Paragraph (in iText a Paragraph is a Phrase) */
    public PdfPCell(com.lowagie.text.Phrase phrase) {
        super(phrase);
    }

    public PdfPCell(Image image, boolean fit) {
        super(image, fit);
    }
}
