package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.npro.TaxMasterNew;
import com.teltelin.stubserver.SettingsPages;
import com.teltelin.stubserver.TaxPages;
import com.teltelin.viewpageindicator.ProfileSetting;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaxesTest {

    static String store() {
        return PreferenceManager.getDefaultSharedPreferences(app()).getString("storeid", null);
    }

    static DataBaseHandler db() {
        return new DataBaseHandler(app()).open();
    }

    /** The tax types screen as Settings opens it, in a store signed up through the app. */
    static TaxTypeActivity taxTypes(String email) {
        TestApp.signUp(email);
        return Robolectric.buildActivity(TaxTypeActivity.class, new Intent(app(), TaxTypeActivity.class)).setup().get();
    }

    static void text(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void addsChangesAndTakesAwayTaxRates() {
        TaxTypeActivity types = taxTypes("rates@shop.example");
        types.findViewById(R.id.simpletax).performClick();
        TaxMasterNew master = waitForStart(types, TaxMasterNew.class);
        RecyclerView list = master.findViewById(R.id.Recyclertax);
        List<List<String>> kept = SettingsPages.settings(store()).taxes;

        // a tax without a name is not sent
        master.findViewById(R.id.linearaddtax).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        text(dialog, R.id.standrante, "20");
        dialog.findViewById(R.id.saveimg).performClick();
        assertEquals("please enter tax name", ((EditText) dialog.findViewById(R.id.taxname)).getError());
        assertTrue(kept.isEmpty());

        // VAT with two rates, then a second tax
        text(dialog, R.id.taxname, "VAT");
        dialog.findViewById(R.id.add_field_button).performClick();
        LinearLayout fields = dialog.findViewById(R.id.parent_linear_layout);
        ((EditText) fields.getChildAt(1)).setText("5");
        dialog.findViewById(R.id.saveimg).performClick();
        waitFor("VAT on the server", () -> kept.size() == 1 && !dialog.isShowing());
        master.findViewById(R.id.linearaddtax).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        text(second, R.id.taxname, "Service");
        text(second, R.id.standrante, "10");
        ((Switch) second.findViewById(R.id.switchtax)).setChecked(true);
        second.findViewById(R.id.saveimg).performClick();
        waitFor("both taxes listed", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("VAT", kept.get(0).get(1));
        assertEquals("5", kept.get(0).get(4).split("=")[1]);

        // newest first: VAT is the second row; its 20% becomes 21% and its 5% is taken away
        waitFor("VAT's row", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("VAT", ((EditText) edit.findViewById(R.id.taxname)).getText().toString());
        String rateId = kept.get(0).get(3).split("=")[0];
        text(edit, R.id.standrante, "21");
        ((EditText) ((LinearLayout) edit.findViewById(R.id.parent_linear_layout)).getChildAt(1)).setText("");
        edit.findViewById(R.id.saveimg).performClick();
        waitFor("VAT changed on the server", () -> kept.get(0).size() == 4);
        assertEquals(rateId + "=21", kept.get(0).get(3));
        waitFor("VAT's one rate here", () -> !edit.isShowing() && list.findViewHolderForAdapterPosition(1) != null
                && "21%\n".equals(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.taxrates)).getText().toString()));
        assertEquals("True", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.istaxinc)).getText().toString());
    }

    @Test
    public void choosesTheInvoiceTaxes() {
        ListView list = taxList("invoicetax@shop.example");

        // two taxes
        chooseTaxes(list, R.id.rl3, 3);

        // a rate over 100 is refused, then the second tax is kept
        list.performItemClick(null, 2, 2);
        Dialog edit = ShadowDialog.getLatestDialog();
        text(edit, R.id.Tax_name, "City tax");
        text(edit, R.id.tax_rate, "150");
        edit.findViewById(R.id.donetaxedit).performClick();
        assertEquals(app().getString(R.string.taxlimit), ShadowToast.getTextOfLatestToast());
        waitFor("the list reloaded", () -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 2, 2);
        edit = ShadowDialog.getLatestDialog();
        text(edit, R.id.Tax_name, "City tax");
        text(edit, R.id.tax_rate, "2.5");
        ((CheckBox) edit.findViewById(R.id.checkBox)).setChecked(true);
        edit.findViewById(R.id.donetaxedit).performClick();
        Cursor row = db().getSettings(store());
        assertEquals("2", row.getString(row.getColumnIndex("TaxType")));
        assertEquals("City tax", row.getString(row.getColumnIndex("TaxName2")));
        assertEquals("2.5", row.getString(row.getColumnIndex("Tax2")));
        assertEquals("true", row.getString(row.getColumnIndex("Inclusive2")));
        waitFor("the list reloaded", () -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void turnsGstOnAndKeepsItsRates() {
        TaxTypeActivity types = taxTypes("gst@shop.example");
        types.findViewById(R.id.addgst).performClick();
        AddGST gst = waitForStart(types, AddGST.class);
        ListView list = gst.findViewById(R.id.listuser);

        ((SwitchCompat) gst.findViewById(R.id.onoff)).setChecked(true);
        waitFor("GST on at the server", () -> "1".equals(TaxPages.gstEnabled.get(store())));
        waitFor("GST on here", () -> {
            Cursor row = db().getSettings(store());
            return "true".equals(row.getString(row.getColumnIndex("IsGstTax")));
        });

        // a rate of 0 is refused
        gst.findViewById(R.id.addtax).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        text(dialog, R.id.gstname, "GST 18");
        text(dialog, R.id.IntraTaxRate, "0");
        text(dialog, R.id.InterTaxRate, "18");
        dialog.findViewById(R.id.btnsave).performClick();
        assertEquals("Tax is Greater than 0!", ((EditText) dialog.findViewById(R.id.IntraTaxRate)).getError());
        assertFalse(TaxPages.gstRates.containsKey(store()) && !TaxPages.gstRates.get(store()).isEmpty());

        text(dialog, R.id.IntraTaxRate, "18");
        dialog.findViewById(R.id.btnsave).performClick();
        waitFor("one rate listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        gst.findViewById(R.id.addtax).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        text(second, R.id.gstname, "GST 5");
        text(second, R.id.IntraTaxRate, "5");
        text(second, R.id.InterTaxRate, "5");
        second.findViewById(R.id.btnsave).performClick();
        waitFor("two rates listed", () -> list.getAdapter().getCount() == 2);

        // the first one changed from the list
        list.performItemClick(null, 0, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("GST 18", ((EditText) edit.findViewById(R.id.gstname)).getText().toString());
        text(edit, R.id.InterTaxRate, "12");
        edit.findViewById(R.id.btnsave).performClick();
        waitFor("the change on the server", () -> "12".equals(TaxPages.gstRates.get(store()).get(0).interTaxRate));
        assertEquals(2, TaxPages.gstRates.get(store()).size());
        waitFor("the change here", () -> {
            Cursor rows = db().getAllGSTlist();
            return rows.getCount() == 2 && "12".equals(rows.getString(rows.getColumnIndex("InterTaxRate")));
        });

        // the GST list hands its second row on to the GST screen, which opens that row
        GSTTaxes taxes = Robolectric.buildActivity(GSTTaxes.class, new Intent(app(), GSTTaxes.class)).setup().get();
        ListView rates = taxes.findViewById(R.id.listuser);
        waitFor("the GST list", () -> rates.getAdapter() != null && rates.getAdapter().getCount() == 2);
        rates.performItemClick(null, 1, 1);
        waitForStart(taxes, AddGST.class);
        Dialog row = ShadowDialog.getLatestDialog();
        assertEquals("GST 5", ((EditText) row.findViewById(R.id.gstname)).getText().toString());
        text(row, R.id.IntraTaxRate, "6");
        row.findViewById(R.id.btnsave).performClick();
        waitFor("the second change on the server", () -> "6".equals(TaxPages.gstRates.get(store()).get(1).intraTaxRate));
        waitFor("the second change here", () -> {
            Cursor rows = db().getAllGSTlist();
            return !row.isShowing() && rows.moveToPosition(1) && "6".equals(rows.getString(rows.getColumnIndex("IntraTaxRate")));
        });
    }

    @Test
    public void anInclusiveTaxStaysInclusiveWhenThreeTaxesAreChosen() {
        ListView list = taxList("inclusive@shop.example");

        // the first tax made inclusive, then three taxes chosen
        firstTaxInclusive(list);
        chooseTaxes(list, R.id.rl4, 4);
        Cursor row = db().getSettings(store());
        assertEquals("3", row.getString(row.getColumnIndex("TaxType")));
        assertEquals("true", row.getString(row.getColumnIndex("Inclusive")));
    }

    @Test
    public void theProfileSetupKeepsOnlyTheChosenInclusiveFlagsWhenOneTaxThenThreeAreChosen() {
        TestApp.signUp("setuptax@shop.example");
        SlidemenuActivity home = Robolectric.buildActivity(SlidemenuActivity.class, new Intent(app(), SlidemenuActivity.class)
                .putExtra("action", "login").putExtra("firsttime", "firsttime").putExtra("login", "loginonline")
                .putExtra("logintype", "SuperAdmin")).setup().get();
        ProfileSetting setup = waitForStart(home, ProfileSetting.class);
        ViewPager pager = setup.findViewById(R.id.pager);
        for (int page = 1; page <= 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor("the store's template", () -> ((RadioButton) setup.findViewById(R.id.radio1)).isChecked());
        pager.setCurrentItem(4);
        ListView list = setup.findViewById(R.id.liststage);
        waitFor("the type and one tax", () -> list.getAdapter().getCount() == 2);

        // the first tax made inclusive, then one tax chosen again, then three
        firstTaxInclusive(list);
        chooseTaxes(list, R.id.rl2, 2);
        chooseTaxes(list, R.id.rl4, 4);
        Cursor row = db().getSettings(store());
        assertEquals("true", row.getString(row.getColumnIndex("Inclusive")));
        assertEquals("false", row.getString(row.getColumnIndex("Inclusive2")));
        assertEquals("false", row.getString(row.getColumnIndex("Inclusive3")));
    }

    @Test
    public void oneTaxThenThreeLeavesTheNewTaxesExclusive() {
        ListView list = taxList("onethenthree@shop.example");

        chooseTaxes(list, R.id.rl2, 2);
        chooseTaxes(list, R.id.rl4, 4);
        Cursor row = db().getSettings(store());
        assertEquals("false", row.getString(row.getColumnIndex("Inclusive2")));
        assertEquals("false", row.getString(row.getColumnIndex("Inclusive3")));
    }

    /** A new store's tax settings, opened from the tax types, once they list the type and one tax. */
    static ListView taxList(String email) {
        TaxTypeActivity types = taxTypes(email);
        types.findViewById(R.id.gsttaxes).performClick();
        ListView list = waitForStart(types, TaxSettings.class).findViewById(R.id.liststage);
        waitFor("the type and one tax", () -> list.getAdapter().getCount() == 2);
        return list;
    }

    /** Names the first tax VAT, 10%, inclusive, from its row of the tax list. */
    static void firstTaxInclusive(ListView list) {
        list.performItemClick(null, 1, 1);
        Dialog edit = ShadowDialog.getLatestDialog();
        text(edit, R.id.Tax_name, "VAT");
        text(edit, R.id.tax_rate, "10");
        ((CheckBox) edit.findViewById(R.id.checkBox)).setChecked(true);
        edit.findViewById(R.id.donetaxedit).performClick();
        waitFor("the list again", () -> list.getAdapter().getCount() == 2);
    }

    /** Chooses a tax type on its row of the type dialog, and waits for the list of the type and its taxes. */
    static void chooseTaxes(ListView list, int type, int rows) {
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(type).performClick();
        waitFor("the type and its taxes", () -> list.getAdapter().getCount() == rows);
    }
}
