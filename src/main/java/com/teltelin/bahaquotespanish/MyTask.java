package com.teltelin.bahaquotespanish;

/**
 * Held as a field by the login and sign-up screens; none of them runs it.
 */
public class MyTask {
}
