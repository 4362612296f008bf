/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.teltelin.npro;

public class SyncErrorBroadcast {

}
