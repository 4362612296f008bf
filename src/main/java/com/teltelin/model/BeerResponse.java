/*
 * Holds a list of Flower entries in Table; setContacts stores it and getTable returns it.
 */
package com.teltelin.model;

import java.util.List;

public class BeerResponse {
    List<Flower> Table;

//Getter and Setter
    public void setContacts(List<Flower> table) {
        this.Table = table;
    }

    public List<Flower> getTable() {
        return Table;
    }
}
