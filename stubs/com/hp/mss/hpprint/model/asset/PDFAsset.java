/*
 * Stand-in for the HP Mobile Print SDK (com.hp.mss.hpprint), which drives a printer and is not
 * served: a plain stand-in with only the members that the app calls. PrintUtil.print keeps the
 * job that it was handed (lastJob) instead of sending it to a printer.
 */
package com.hp.mss.hpprint.model.asset;

import android.net.Uri;

public class PDFAsset {
    public final Uri uri;
    public final boolean isAsset;

    public PDFAsset(Uri uri, boolean isAsset) {
        this.uri = uri;
        this.isAsset = isAsset;
    }
}
