/*
 * Stand-in for the HP Mobile Print SDK (com.hp.mss.hpprint), which drives a printer and is not
 * served: a plain stand-in with only the members that the app calls. PrintUtil.print keeps the
 * job that it was handed (lastJob) instead of sending it to a printer.
 */
package com.hp.mss.hpprint.model;

import android.print.PrintAttributes;
import com.hp.mss.hpprint.model.asset.PDFAsset;

public class PDFPrintItem extends PrintItem {
    public final PDFAsset asset;

    public PDFPrintItem(PrintAttributes.MediaSize mediaSize, PrintAttributes.Margins margins, ScaleType scaleType, PDFAsset asset) {
        super(mediaSize, margins, scaleType);
        this.asset = asset;
    }
}
