/*
 * Checks the static helpers in Utils under Robolectric. It covers the padded date and time strings
 * used in the QR, 24-hour to 12-hour conversion, a toast whose text the shadow records, and hiding
 * the soft keyboard on two real screens. The keyboard test opens each screen through helpers of
 * other test classes, shows the keyboard with showKeyboardFor, then expects hideKeyboard to make
 * it invisible.
 */
package com.sollalin.vcard_qr_generate_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.view.View;

import com.sollalin.vcard_qr_generate_pro.Utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J8: Utils' helpers as callers use them. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void formatsPadAndConvertAtTheirEdges() {
        // Month and day are zero-padded to two digits after the four-digit year, so 2024, 3, 7
        // gives 20240307.
        assertEquals("20240307", Utils.dateFormatingForQr(2024, 3, 7));
        assertEquals("20241231", Utils.dateFormatingForQr(2024, 12, 31));
        // Hour and minute are padded to two digits and followed by a fixed 00 for seconds, so 4,
        // 35 gives 043500.
        assertEquals("000000", Utils.timeFormatingForQr(0, 0));
        assertEquals("043500", Utils.timeFormatingForQr(4, 35));
        assertEquals("230500", Utils.timeFormatingForQr(23, 5));
        // Hour 0 shows as 12 AM and hour 12 as 12 PM, and 13 becomes 1 PM; the hour has no leading
        // zero while minutes keep two digits, as 4:05 AM shows.
        assertEquals("12:00 AM", Utils.convertTimeInto12hourFormat(0, 0));
        assertEquals("4:05 AM", Utils.convertTimeInto12hourFormat(4, 5));
        assertEquals("12:20 PM", Utils.convertTimeInto12hourFormat(12, 20));
        assertEquals("1:35 PM", Utils.convertTimeInto12hourFormat(13, 35));
        assertEquals("11:59 PM", Utils.convertTimeInto12hourFormat(23, 59));
    }

    @Test
    public void toastAndLogShowsTheText() {
        Utils.toastAndLog(RuntimeEnvironment.getApplication(), "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hideKeyboardHidesTheSoftKeyboardOfAnActivityAndOfAFragmentActivity() {
        Activity launcher = MeCardBizCardTest.openForm(R.id.btnMeCardSelection);
        showKeyboardFor(launcher, R.id.editTextMeCardName);
        Utils.hideKeyboard(launcher);
        assertFalse(shadowOf(imm(launcher)).isSoftInputVisible());

        VcardActivity vcard = VcardTest.openFromLauncher().get();
        showKeyboardFor(vcard, R.id.editTextVCardFName);
        Utils.hideKeyboard(vcard);
        assertFalse(shadowOf(imm(vcard)).isSoftInputVisible());
    }

    static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Focus is requested before showSoftInput, and the closing assert proves the keyboard really
     * became visible, so a later false after hideKeyboard shows it was hidden and not just never
     * shown.
     */
    static void showKeyboardFor(Activity activity, int fieldId) {
        View field = activity.findViewById(fieldId);
        field.requestFocus();
        imm(activity).showSoftInput(field, 0);
        assertTrue(shadowOf(imm(activity)).isSoftInputVisible());
    }
}
