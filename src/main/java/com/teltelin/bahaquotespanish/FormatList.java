/*
 * Converts numbers and date strings between display formats chosen by the user and fixed storage
 * formats, and computes differences between dates. Numbers go through DecimalFormat patterns built
 * from a decimal separator, a grouping separator and a count of 1 to 4 decimal places. Dates go
 * through SimpleDateFormat, read in one pattern and written in another, with MM/dd/yyyy as the
 * save output. Most methods also store their result in static fields, so concurrent calls share
 * and overwrite that state.
 */
package com.teltelin.bahaquotespanish;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FormatList {
   /**
    * Markers set by numberformat: thous1 is empty for no grouping, "." for dot grouping and "abc"
    * otherwise; dec1 is "," for a comma decimal and "abc" otherwise.
    */
   static  String thous1,dec1;
    /**
     * Pattern built by numberformat; it is only assigned when decplave is 1 to 4, so any other
     * value reuses the pattern from the previous call.
     */
    static String format;
    public static NumberFormat.Field Decimal;
    static NumberFormat numberFormat;
    static DecimalFormatSymbols symbols;
    static String str;
    static String newDateString;
    static String newDaysString;
    static String newDateSave,newDateString1;
    static  int val =12345678;
    static boolean returnval;
    static String strformat,totalformat;
    static double value;

////////// NUMBER FORMATTING/////////////

    public static String numberformat(String number, String decmal, String thous,String decplave){
        // Uses Locale.US symbols when the decimal is a dot and the default locale's symbols
        // otherwise; the grouping and decimal characters are overridden below as needed.
        DecimalFormatSymbols symbols;
        if(decmal.equals(".")){
            symbols = DecimalFormatSymbols.getInstance(Locale.US);
        }else{
            symbols = DecimalFormatSymbols.getInstance();
        }
        // DecimalFormat patterns always use ',' and '.' as grouping and decimal placeholders while
        // the printed characters come from symbols, so a dot thousands separator is recorded in
        // thous1 and the pattern gets ','.
        if(thous.isEmpty()){
            thous = ",";
            thous1="";
        }else if(thous.equals(".")){
            thous = ",";
            thous1=".";
        }else{
            thous1="abc";
        }
        // A comma decimal likewise becomes '.' in the pattern and is recorded in dec1.
        if(decmal.equals(",")){
            decmal = ".";
            dec1=",";
        }else{
            dec1="abc";
        }
        if(decplave.equals(String.valueOf("1"))){
            format = "#"+thous+"###"+thous+"###"+thous+"###"+decmal+"0";
        }else if(decplave.equals(String.valueOf("2"))){
            format = "#"+thous+"###"+thous+"###"+thous+"###"+decmal+"00";
        }else if(decplave.equals(String.valueOf("3"))){
            format = "#"+thous+"###"+thous+"###"+thous+"###"+decmal+"000";
        }else if(decplave.equals(String.valueOf("4"))){
            format = "#"+thous+"###"+thous+"###"+thous+"###"+decmal+"0000";
        }
        // An empty thousands separator is printed as a space; e.g. number "1234567.891", decmal
        // ",", thous ".", decplave "2" gives pattern #,###,###,###.00 and output 1.234.567,89.
        if(thous1.isEmpty() && dec1.equals(",")){
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator(' ');

        }else{
            if(thous1.isEmpty()){
                symbols.setGroupingSeparator(' ');
            }
            if(thous1.equals(".")){
                symbols.setGroupingSeparator('.');
            }
            if(dec1.equals(",")){
                symbols.setDecimalSeparator(',');
            }
        }
        value = Double.parseDouble(number);
        numberFormat = new DecimalFormat(format, symbols);
        // Zero and negative values print as zero.
        if(value<=0){
            value = 00;
        }

        str = numberFormat.format(value);
        // The leading # lets zero print with no integer digit, so with two decimals zero comes out
        // as .00 or ,00 and is replaced by "0".
        if(str.equals(".00")){
            str="0";
        }
        if(str.equals(",00")){
            str="0";
        }

        if(str.equals("0.00")){
            str="0";
        }
        return str;

    }

   

////////// DATE FORMATING ////////////////////
public static String dateformat(String dateformat11,String dateholder) {
    // Input must be MM/dd/yyyy; the same formatter is then switched to the output pattern and
    // keeps Locale.US for month and day names.
    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    Date date = null;
    try {
        date = formatter.parse(dateholder);
    } catch (ParseException e) {
        e.printStackTrace();
    }
    formatter.applyPattern(dateformat11);
    return  newDateString = formatter.format(date);

}

    //////////////dd/mm////
    public static String dateformat1(String dateformat11,String dateholder) {
        // Same as dateformat, but the input is read day first.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date date = null;
        try {
            date = formatter.parse(dateholder);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formatter.applyPattern(dateformat11);
        return  newDateString1 = formatter.format(date);

    }


//////////////////////  DATE DIFFRENCE ////////////////////
   public static long getDateDiff(String date1,String date2, TimeUnit timeUnit) {
       // Result is date2 minus date1 and is positive when date2 is later; convert truncates toward
       // zero, so 47 hours in TimeUnit.DAYS gives 1.
       SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
       Date newDate1 = null,newDate2 = null;
       try {
           newDate1 = dateFormat.parse(date1);
           newDate2 = dateFormat.parse(date2);
       } catch (ParseException e) {
           e.printStackTrace();
       }
       long diffInMillies = newDate2.getTime() - newDate1.getTime();
       return timeUnit.convert(diffInMillies,TimeUnit.MILLISECONDS);
   }

    //////////////////MM/DD/YY
    public static long getDateFormNew1(String date1,String date2, TimeUnit timeUnit) {
        // Two-digit years are read with SimpleDateFormat's default century window, and the default
        // locale is used.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
        Date newDate1 = null,newDate2 = null;
        try {
            newDate1 = dateFormat.parse(date1);
            newDate2 = dateFormat.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diffInMillies = newDate2.getTime() - newDate1.getTime();
        return timeUnit.convert(diffInMillies,TimeUnit.MILLISECONDS);
    }

    /////////DD/MM/YY

    public static long getDateFormNew2(String date1,String date2, TimeUnit timeUnit) {
        // Day-first variant of getDateFormNew1.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
        Date newDate1 = null,newDate2 = null;
        try {
            newDate1 = dateFormat.parse(date1);
            newDate2 = dateFormat.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diffInMillies = newDate2.getTime() - newDate1.getTime();
        return timeUnit.convert(diffInMillies,TimeUnit.MILLISECONDS);
    }


/////////////// DATE FORMATING NEW
public static String dateformatNew(String input, String dataexact) {
    // dataexact is read by the deprecated Date(String) constructor, which accepts the forms
    // Date.parse understands; input is the output pattern.
    final Date date = new Date(dataexact);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(input, Locale.US);
    return newDaysString = simpleDateFormat.format(date);
}



  public static String dateformatforSave(String datformat, String dataexact){
      SimpleDateFormat sdf = new SimpleDateFormat(datformat, Locale.US);
      Date dateobj = null;
      try {
          dateobj = sdf.parse(dataexact);
          // Output is always MM/dd/yyyy; when parsing fails null is returned.
          sdf = new SimpleDateFormat("MM/dd/yyyy");
          newDateString = sdf.format(dateobj);
      } catch (ParseException e) {
          e.printStackTrace();
          newDateString = null;
      }
      return newDateString;
  }




////////// NUMBER FORMATTING/////////////

public static String numberformatforSave(String number, String decmal, String thous,String decplave){
    DecimalFormatSymbols symbols;
    // Unlike numberformat, no grouping is applied and thous is ignored; only the decimal character
    // follows the locale chosen here.
    if(decmal.equals(".")){
        symbols = DecimalFormatSymbols.getInstance(Locale.US);
    }else{
        symbols = DecimalFormatSymbols.getInstance();
    }
    DecimalFormat df;
    if(decplave.equals(String.valueOf("1"))){
         df = new DecimalFormat("#.0",symbols);
    }else if(decplave.equals(String.valueOf("2"))){
        df = new DecimalFormat("#.00",symbols);

    }else if(decplave.equals(String.valueOf("3"))){
        df = new DecimalFormat("#.000",symbols);

    }else if(decplave.equals(String.valueOf("4"))){
        df = new DecimalFormat("#.0000",symbols);
    }else{
        df=null;
    }
    // The # integer part drops a lone zero, so "0.5" with decplave "2" gives .50, and zero gives
    // .00, which becomes "0".
    strformat = String.valueOf(df.format(Double.parseDouble(number)));
    if(strformat.equals(".00")){
        strformat="0";
    }

    if(strformat.equals("0.00")){
        strformat="0";
    }
    return strformat;

}


    ////////// NUMBER FORMATTING/////////////

    public static Boolean numberformatBoolean(String number, String decmal, String thous, String decplave){
        // Runs the same formatting as numberformatforSave, only to test whether the input can be
        // formatted.
        DecimalFormatSymbols symbols;
        if(decmal.equals(".")){
            symbols = DecimalFormatSymbols.getInstance(Locale.US);
        }else{
            symbols = DecimalFormatSymbols.getInstance();
        }

        try {
            DecimalFormat df;
            if (decplave.equals(String.valueOf("1"))) {
                df = new DecimalFormat("#.0", symbols);
            } else if (decplave.equals(String.valueOf("2"))) {
                df = new DecimalFormat("#.00", symbols);

            } else if (decplave.equals(String.valueOf("3"))) {
                df = new DecimalFormat("#.000", symbols);

            } else if (decplave.equals(String.valueOf("4"))) {
                df = new DecimalFormat("#.0000", symbols);
            } else {
                df = null;
            }
            strformat = String.valueOf(df.format(Double.parseDouble(number)));
            if (strformat.equals(".00")) {
                strformat = "0";
            }

            if (strformat.equals("0.00")) {
                strformat = "0";
            }
            returnval = true;
        } catch (Exception e) {
            returnval = false;
        }

    return returnval;

}


  ////////////// MULTI LANGUAGE///////////////////

    public static String dateformatforSaveLang(String datformat, String dataexact, String language) {

        // A null or empty language falls back to "en_us".
        if(language == null){
            language ="en_us";
        }
        if(language.isEmpty()){
            language = "en_us";
        }

        // The language string is used as the locale's language code, for the second parse attempt
        // only.
        Locale spanisch = new Locale(language);
        SimpleDateFormat sdf = new SimpleDateFormat(datformat, Locale.US);
        Date reportDate = null  ;
        try {
            // The first attempt always parses with Locale.US, so English month or day names
            // succeed here, while names in the requested language reach the fallback below.
            reportDate = sdf.parse(dataexact);
            sdf = new SimpleDateFormat("MM/dd/yyyy");
            newDateString = sdf.format(reportDate);
        } catch (ParseException e) {
            // retry with the requested language
            try {


                reportDate = new SimpleDateFormat(datformat, spanisch).parse(dataexact);
                sdf = new SimpleDateFormat("MM/dd/yyyy");
                newDateString = sdf.format(reportDate);
            } catch (Exception ee) {
                // unparseable in both locales: null, as dateformatforSave gives
                newDateString = null;
            }
        }

        return newDateString;

    }

  /**
   * Empty entry point; the formatters are called directly as static methods.
   */
  public static void main(String[] args) {

////////////////////// MAIN ////////////////////////


  }



}
