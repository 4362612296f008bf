/*
 * Holds one tax as three strings: id, name and percentage. It can be built empty and filled
 * through setters, or filled at once through the three-argument constructor. toString joins the
 * three values for logging.
 */
package com.teltelin.bahaquotespanish;

public class TaxSettings_model {

	    //private variables
	    private String Taxid;
	    private String Taxname;
	    private String Taxpercentage;


	    // Empty constructor
	    public TaxSettings_model(){
	 
	    } 
	    // constructor
	    public TaxSettings_model(String Taxid, String Taxname, String taxpercent){
	        this.Taxid = Taxid;
	        this.Taxname = Taxname;
	        this.Taxpercentage = taxpercent;
	    }
	 

	    // setter and getter methods

	    public String getTaxid(){
	        return this.Taxid;
	    }
	     
	    public void setTaxid(String id){
	        this.Taxid = id;
	    }
	 
	    public String getTaxname(){
	        return this.Taxname;
	    }
	     
	    public void setTaxname(String Name){
	        this.Taxname = Name;
	    }
	     
	    public String getTaxpercentage(){
	        return this.Taxpercentage;
	    }
	 
	    public void setTaxpercentage(String _percentage){
	        this.Taxpercentage = _percentage;
	    }

	 
	    // Method to print the item in Logcat
	    @Override
	    public String toString(){
	        // Joins id, name and percentage with newlines, so ("1", "VAT", "16") gives
	        // "1\nVAT\n16"; a null field prints as "null".
	        return 
	        getTaxid() + "\n" +
	        getTaxname()+ "\n" +
	        getTaxpercentage();
	    }
	}
