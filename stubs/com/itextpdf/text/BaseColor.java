/*
 * Stand-in for iText 5 (com.itextpdf.text), which is not used here: only the members that the
 * app calls, handing the PDF work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor GRAY = new BaseColor(0x808080);

    public BaseColor(int rgb) {
        super(rgb);
    }
}
