package com.teltelin.npro;

import com.teltelin.bahaquotespanish.AddExpense;

/**
 * The dashboard's new expense: the AddExpense form, opened with the same extras (Action, redirect,
 * form).
 */
public class ExpenseNew extends AddExpense {
}
