package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.ExpenseActivityFragment;
import com.teltelin.npro.ProductNewDesignList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {
    DataBaseHandler db;

    @Before
    public void setUp() {
        TestApp.signUp("expenses" + System.nanoTime() + "@shop.example");
        db = new DataBaseHandler(app()).open();
    }

    /** Opens ExpenseMultiple as Expense_Dash and AddExpense do and saves one row per category/amount pair. */
    ExpenseMultiple addSeveral(String... categoryAmount) {
        ExpenseMultiple form = Robolectric.buildActivity(ExpenseMultiple.class, new Intent(app(), ExpenseMultiple.class)
                .putExtra("Action", "Save").putExtra("redirect", "yes").putExtra("form", "add")).setup().get();
        LinearLayout rows = form.findViewById(R.id.expenserows);
        for (int i = 0; i < categoryAmount.length / 2; i++) {
            if (i >= rows.getChildCount()) {
                form.findViewById(R.id.addrow).performClick();
            }
            ((EditText) rows.getChildAt(i).findViewById(R.id.expcategory)).setText(categoryAmount[2 * i]);
            ((EditText) rows.getChildAt(i).findViewById(R.id.expamount)).setText(categoryAmount[2 * i + 1]);
        }
        form.findViewById(R.id.saveonly).performClick();
        return form;
    }

    @Test
    public void addSeveralExpensesAtOnce() {
        ExpenseMultiple empty = addSeveral();
        assertEquals(app().getString(R.string.AmountisMandatory), ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getExpenseList("0").getCount());
        assertTrue(!empty.isFinishing());

        assertTrue(addSeveral("Fuel", "12,50", "Meals", "30", "Taxi", "7").isFinishing());
        Cursor saved = db.getExpenseList("0");
        assertEquals(3, saved.getCount());
        // newest first
        assertEquals("Taxi", saved.getString(saved.getColumnIndex("Category")));
        saved.moveToLast();
        assertEquals("12.50", saved.getString(saved.getColumnIndex("Amount")));
        assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()),
                saved.getString(saved.getColumnIndex("ExpenseDate")));
    }

    @Test
    public void categoryReportTotalsEachCategory() {
        addSeveral("Fuel", "10", "Meals", "30", "Fuel", "5");
        ExpenseCatReport report = Robolectric.buildActivity(Exp_Cat_new.class, new Intent(app(), Exp_Cat_new.class)).setup().get();
        ListView list = report.findViewById(R.id.listcatory);
        waitFor("the weekly totals", () -> list.getAdapter().getCount() == 2);
        expreportmode fuel = (expreportmode) list.getAdapter().getItem(0);
        assertEquals("Fuel", fuel.getOrdername());
        assertEquals("15", fuel.getOrdertotal());
        assertEquals("30", ((expreportmode) list.getAdapter().getItem(1)).getOrdertotal());
    }

    @Test
    public void pickAnUnbilledExpenseAsAnInvoiceLine() {
        addSeveral("Fuel", "10", "Meals", "30");
        // as the invoice form opens the item picker
        ProductNewDesignList picker = Robolectric.buildActivity(ProductNewDesignList.class, new Intent(app(), ProductNewDesignList.class)
                .putExtra("fromquote", "1").putExtra("fromstate", "0").putExtra("currencylocal", "$").putExtra("redirect", "no")).setup().get();
        Fragment expenses = null;
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpenseActivityFragment) {
                expenses = fragment;
            }
        }
        RecyclerView rows = expenses.getView().findViewById(R.id.property_active_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getAdapter().getItemCount());
        // newest first
        assertEquals("Meals", ((TextView) rows.getChildAt(0).findViewById(R.id.tvProduct_code)).getText().toString());
        rows.getChildAt(1).performClick();

        assertTrue(picker.isFinishing());
        MyApp app = MyApp.getInstance();
        assertEquals("Expense", app.getProductcode());
        assertEquals("10", app.getProductprice());
        assertEquals("1", app.getQuantity());
    }
}
