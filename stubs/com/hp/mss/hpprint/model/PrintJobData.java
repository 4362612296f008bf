/*
 * Stand-in for the HP Mobile Print SDK (com.hp.mss.hpprint), which drives a printer and is not
 * served: a plain stand-in with only the members that the app calls. PrintUtil.print keeps the
 * job that it was handed (lastJob) instead of sending it to a printer.
 */
package com.hp.mss.hpprint.model;

import android.content.Context;
import android.print.PrintAttributes;
import java.util.ArrayList;
import java.util.List;

public class PrintJobData {
    public final Context context;
    public final List<PrintItem> printItems = new ArrayList<>();
    public String jobName;
    public PrintAttributes printDialogOptions;

    public PrintJobData(Context context, PrintItem printItem) {
        this.context = context;
        printItems.add(printItem);
    }

    public void addPrintItem(PrintItem printItem) {
        printItems.add(printItem);
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public void setPrintDialogOptions(PrintAttributes printDialogOptions) {
        this.printDialogOptions = printDialogOptions;
    }
}
