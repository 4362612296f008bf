/*
 * Holds a list of GetUserGpsSatus entries in Table; setContacts stores that list and getTable
 * returns it.
 */
package com.teltelin.model;

import java.util.List;

public class UserGpsStatus {
	
	List<GetUserGpsSatus> Table;
	
	public void setContacts(List<GetUserGpsSatus> contacts) {
	    this.Table = contacts;
	}
	
	public List<GetUserGpsSatus> getTable() {
		return Table;
	}
}
