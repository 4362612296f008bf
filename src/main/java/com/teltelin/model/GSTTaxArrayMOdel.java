/*
 * Wraps a list of GSTTaxModel rows; setContacts stores the list and getTable returns it.
 */
package com.teltelin.model;

import java.util.List;

public class GSTTaxArrayMOdel {
    List<GSTTaxModel> Table;

    public void setContacts(List<GSTTaxModel> contacts) {
        Table = contacts;
    }

    public List<GSTTaxModel> getTable()
    { return Table; }

}
