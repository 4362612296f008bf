package com.teltelin.bahaquotespanish;

import static com.teltelin.TestApp.app;
import static com.teltelin.TestApp.type;
import static com.teltelin.TestApp.waitFor;
import static com.teltelin.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.teltelin.TestApp;
import com.teltelin.bahaquote_database.DataBaseHandler;
import com.teltelin.stepper.TextSample;
import com.teltelin.stubserver.SettingsPages;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static String store() {
        return PreferenceManager.getDefaultSharedPreferences(app()).getString("storeid", null);
    }

    static Cursor settingsRow() {
        return new DataBaseHandler(app()).open().getSettings(store());
    }

    /** Answers the picture chooser that the activity (or one of its fragments) opened with a small picture. */
    static void pickPicture(Activity activity) {
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app().getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    static void next(TextSample wizard, String counter) {
        wizard.findViewById(R.id.stepper_next).performClick();
        waitFor("step " + counter, () -> counter.equals(((TextView) wizard.findViewById(R.id.stepper_counter)).getText().toString()));
    }

    @Test
    public void setsUpANewStoreStepByStep() {
        SlidemenuActivity home = TestApp.signUp("wizard@shop.example");
        TextSample wizard = waitForStart(home, TextSample.class);
        SettingsPages.StoreSettings kept = SettingsPages.settings(store());

        // profile
        type(wizard, R.id.compony_name, "Ann's Corner Shop");
        type(wizard, R.id.phone_no, "5550100");
        next(wizard, "2 / 5");
        waitFor("the profile on the server", () -> "5550100".equals(kept.phone));
        waitFor("the profile kept here", () -> "Ann's Corner Shop".equals(settingsRow().getString(settingsRow().getColumnIndex("StoreName"))));

        // template: the server's templates, the third one tapped
        RecyclerView thumbnails = wizard.findViewById(R.id.imagesHorizontalList);
        waitFor("the templates", () -> thumbnails.getAdapter().getItemCount() == 5
                && thumbnails.findViewHolderForAdapterPosition(2) != null);
        thumbnails.findViewHolderForAdapterPosition(2).itemView.performClick();
        next(wizard, "3 / 5");
        waitFor("the template on the server", () -> "3".equals(kept.templateId));

        // logo
        wizard.findViewById(R.id.selectlogo).performClick();
        pickPicture(wizard);
        waitFor("the logo on the server", () -> !kept.logo.isEmpty());
        next(wizard, "4 / 5");

        // currency: the same mark for decimals and thousands is refused
        ((Spinner) wizard.findViewById(R.id.Criteriaspinner1)).setSelection(1);
        ((Spinner) wizard.findViewById(R.id.Criteriaspinner2)).setSelection(0);
        wizard.findViewById(R.id.stepper_next).performClick();
        assertEquals(app().getString(R.string.DecimalandThousandsTokennotbesame), ShadowToast.getTextOfLatestToast());
        assertEquals("4 / 5", ((TextView) wizard.findViewById(R.id.stepper_counter)).getText().toString());
        ((Spinner) wizard.findViewById(R.id.Criteriaspinner)).setSelection(1);
        ((Spinner) wizard.findViewById(R.id.Criteriaspinner2)).setSelection(1);
        ((Spinner) wizard.findViewById(R.id.dateformat)).setSelection(1);
        next(wizard, "5 / 5");
        waitFor("the currency on the server", () -> "EUR (Euro)".equals(kept.curName) && ",".equals(kept.decimalToken));
        waitFor("the date format on the server", () -> "dd/MM/yyyy".equals(kept.dateFormat));

        // tax
        wizard.findViewById(R.id.linearaddtax).performClick();
        Dialog tax = ShadowDialog.getLatestDialog();
        ((TextView) tax.findViewById(R.id.taxname)).setText("VAT");
        ((TextView) tax.findViewById(R.id.standrante)).setText("20");
        tax.findViewById(R.id.saveimg).performClick();
        waitFor("the tax on the server", () -> kept.taxes.size() == 1);
        assertEquals("20", kept.taxes.get(0).get(3).split("=")[1]);
        wizard.findViewById(R.id.stepper_next).performClick();
        assertTrue(wizard.isFinishing());
    }
}
