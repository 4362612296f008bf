/*
 * Stand-in for iText 5 (com.itextpdf.text), which is not used here: only the members that the
 * app calls, handing the PDF work on to OpenPDF (com.lowagie.text).
 */
package com.itextpdf.text;

import java.io.IOException;

public class Image extends com.lowagie.text.Image {
    /** OpenPDF copies an image through this constructor when a cell takes it. */
    public Image(com.lowagie.text.Image image) {
        super(image);
    }

    public static Image getInstance(byte[] imgb) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(imgb));
    }
}
