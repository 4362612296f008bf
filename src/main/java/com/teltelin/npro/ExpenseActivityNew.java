package com.teltelin.npro;

import com.teltelin.bahaquotespanish.Expense_Dash;

/**
 * The dashboard's expenses: the Expense_Dash screen (totals, the expense list, one or several new
 * expenses, the expense reports).
 */
public class ExpenseActivityNew extends Expense_Dash {
}
