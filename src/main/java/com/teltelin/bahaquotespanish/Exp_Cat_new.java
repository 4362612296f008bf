package com.teltelin.bahaquotespanish;

/**
 * The expense summary's category report: the ExpenseCatReport screen.
 */
public class Exp_Cat_new extends ExpenseCatReport {
}
