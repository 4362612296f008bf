/*
 * Stand-in for the HP Mobile Print SDK (com.hp.mss.hpprint), which drives a printer and is not
 * served: a plain stand-in with only the members that the app calls. PrintUtil.print keeps the
 * job that it was handed (lastJob) instead of sending it to a printer.
 */
package com.hp.mss.hpprint.util;

import android.app.Activity;
import com.hp.mss.hpprint.model.PrintJobData;
import java.util.HashMap;
import java.util.Map;

public class PrintUtil {
    public static final Map<CharSequence, CharSequence> customData = new HashMap<>();
    private static PrintJobData printJobData;
    /** the job that the last print() was handed */
    public static PrintJobData lastJob;

    public static void setPrintJobData(PrintJobData data) {
        printJobData = data;
    }

    public static void print(Activity activity) {
        lastJob = printJobData;
    }
}
