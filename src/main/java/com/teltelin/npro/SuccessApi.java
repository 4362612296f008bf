/*
 * Declares an enum type with no constants, so it has no values.
 */
package com.teltelin.npro;

public enum  SuccessApi {

    ;

}
