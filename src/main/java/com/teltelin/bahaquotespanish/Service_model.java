/*
 * Holds one row of the service list as strings. Service_list fills only the code, price and total
 * fields: it puts the service name in the code field and passes price and total already formatted
 * for display. Each field starts null and has a plain getter and setter, and toString lists all
 * six.
 */
package com.teltelin.bahaquotespanish;

public class Service_model {
	
	private String Serviceid, Servicecode, Servicename, Serviceprice,Serviceformat,Servicetotal;
	
	public String getServiceid() {
		return Serviceid;
	}

	public void setServiceid(String serviceid) {
		Serviceid = serviceid;
	}
	
	public String getServicecode() {
		return Servicecode;
	}

	public void setServicecode(String servicecode) {
		Servicecode = servicecode;
	}

	public String getServicename() {
		return Servicename;
	}

	public void setServicename(String servicename) {
		Servicename = servicename;
	}

	public String getServiceprice() {
		return Serviceprice;
	}

	public void setServiceprice(String serviceprice) {
		Serviceprice = serviceprice;
	}

	public String getServiceformat() {
		return Serviceformat;
	}

	public void setServiceformat(String serviceformat) {
		Serviceformat = serviceformat;
	}

	public String getServicetotal() {
		return Servicetotal;
	}

	public void setServicetotal(String servicetotal) {
		Servicetotal = servicetotal;
	}

	public Service_model() {
		super();
	}

	@Override
	public String toString() {
		return "Service_model [Serviceid=" + Serviceid + ", Servicecode="
				+ Servicecode + ", Servicename=" + Servicename
				+ ", Serviceprice=" + Serviceprice + ", Serviceformat="
				+ Serviceformat + ", Servicetotal=" + Servicetotal + "]";
	}

}
