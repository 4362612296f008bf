/*
 * Stand-in for play-services-plus' com.google.android.gms.plus.model.people.Person (not served).
 */
package com.google.android.gms.plus.model.people;

public interface Person {

    String getDisplayName();
}
