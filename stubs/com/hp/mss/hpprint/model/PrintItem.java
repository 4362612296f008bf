/*
 * Stand-in for the HP Mobile Print SDK (com.hp.mss.hpprint), which drives a printer and is not
 * served: a plain stand-in with only the members that the app calls. PrintUtil.print keeps the
 * job that it was handed (lastJob) instead of sending it to a printer.
 */
package com.hp.mss.hpprint.model;

import android.print.PrintAttributes;

public abstract class PrintItem {
    public enum ScaleType { CENTER, FIT }

    public final PrintAttributes.MediaSize mediaSize;
    public final PrintAttributes.Margins margins;
    public final ScaleType scaleType;

    protected PrintItem(PrintAttributes.MediaSize mediaSize, PrintAttributes.Margins margins, ScaleType scaleType) {
        this.mediaSize = mediaSize;
        this.margins = margins;
        this.scaleType = scaleType;
    }
}
