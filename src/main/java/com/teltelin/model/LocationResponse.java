/*
 * Wraps a list of GetUserLocationModel rows in the field Table, which setContacts writes and
 * getTable reads.
 */
package com.teltelin.model;

import java.util.List;

public class LocationResponse {
    List<GetUserLocationModel> Table;

    public void setContacts(List<GetUserLocationModel> table) {
        this.Table= table;
    }

    public List<GetUserLocationModel> getTable() {
        return Table;
    }
}
