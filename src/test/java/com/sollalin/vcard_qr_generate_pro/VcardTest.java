/*
 * Drives the five-tab vCard form under Robolectric; each UI test first opens it through the
 * launcher's vCard button so it gets the intent a real tap sends. Three parallel tables give each
 * tab's field ids, the preference keys those fields are kept under, and sample text, all indexed
 * [tab][field], and typeTab and the assertions walk them together. The tests check the generated
 * QR and its name line, saving on tab switch and pause, Clear All, per-tab Clear and the
 * empty-name dialog. The last test calls GenerateQrFormat directly to see which lines it leaves
 * out.
 */
package com.sollalin.vcard_qr_generate_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalin.vcard_qr_generate_pro.Controller.GenerateQrFormat;
import com.sollalin.vcard_qr_generate_pro.Utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** J4, J5, J6: the five-tab vCard form, its remembered values, Clear and Clear All. */
@RunWith(RobolectricTestRunner.class)
public class VcardTest {
    /** Each tab's fields, and the stored keys they keep, in tab order. */
    static final int[][] TAB_FIELDS = {
            {R.id.editTextVCardFName, R.id.editTextvCardMidName, R.id.editTextvCardLastName, R.id.editTextvCardPrefix, R.id.editTextvCardSuffix},
            {R.id.editTextvCardHomePhone, R.id.editTextvCardMobileNumber, R.id.editTextvCardFaxNumber, R.id.editTextvCardEmail, R.id.editTextvCardUrl},
            {R.id.editTextvCardHomeStreet, R.id.editTextvCardHomeCity, R.id.editTextvCardHomeState, R.id.editTextvCardHomeZip, R.id.editTextvCardHomeCountry},
            {R.id.editTextvCardWorkOrgName, R.id.editTextvCardWorkJobTitle, R.id.editTextvCardWorkPhone},
            {R.id.editTextvCardWorkStreet, R.id.editTextvCardWorkCity, R.id.editTextvCardWorkState, R.id.editTextvCardWorkZip, R.id.editTextvCardWorkCountry}};
    /**
     * Entry [t][i] here, in TAB_FIELDS and in TYPED describes the same field; tab 3 has three
     * entries and the other tabs five, so loops take their bound from the row.
     */
    static final String[][] TAB_KEYS = {
            {Const.VCARD_FNAME, Const.VCARD_MID_NAME, Const.VCARD_LNAME, Const.VCARD_PREFIX_NAME, Const.VCARD_SUFFIX_NAME},
            {Const.VCARD_TEL_HOME, Const.VCARD_TEL_CELL, Const.VCARD_TEL_FAX, Const.VCARD_EMAIL, Const.VCARD_URL},
            {Const.VCARD_HOME_STREET, Const.VCARD_HOME_CITY, Const.VCARD_HOME_STATE, Const.VCARD_HOME_ZIP, Const.VCARD_HOME_COUNTRY},
            {Const.VCARD_ORG_NAME, Const.VCARD_JOB_TITLE, Const.VCARD_TEL_WORK},
            {Const.VCARD_WORK_STREET, Const.VCARD_WORK_CITY, Const.VCARD_WORK_STATE, Const.VCARD_WORK_ZIP, Const.VCARD_WORK_COUNTRY}};
    /**
     * Each slot holds a distinct value, so a swapped field shows up in the output; the phone
     * numbers 111, 444, 333 and 222 let the expected TEL lines reveal which field fed each.
     */
    static final String[][] TYPED = {
            {"Ann", "Marie", "Lee", "Dr", "Jr"},
            {"111", "444", "333", "ann@example.com", "https://example.com"},
            {"1 Home St", "Hometown", "HS", "11111", "Homeland"},
            {"Acme", "Engineer", "222"},
            {"2 Work Rd", "Worktown", "WS", "22222", "Workland"}};

    /**
     * Reads the package-named preferences file in private mode, the store where these tests expect
     * the form to keep its values.
     */
    static SharedPreferences sp() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** Opens the vCard form from the launcher's vCard button. */
    static ActivityController<VcardActivity> openFromLauncher() {
        // The click only records the intent; building VcardActivity from getNextStartedActivity
        // gives it exactly that intent, and setup runs it through create, start and resume.
        Activity launcher = LauncherActivityTest.start();
        LauncherActivityTest.click(launcher, R.id.btnVcardSelection);
        return Robolectric.buildActivity(VcardActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    static void page(Activity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.viewPagerVcard)).setCurrentItem(tab);
        // Idling the main looper lets the page change and any work it posts run before the next
        // step reads or types into the tab.
        ShadowLooper.idleMainLooper();
    }

    static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Switches to the tab first so its fields are showing when found by id, then fills them in
     * order from TYPED.
     */
    static void typeTab(Activity activity, int tab) {
        page(activity, tab);
        for (int i = 0; i < TAB_FIELDS[tab].length; i++) {
            ((EditText) activity.findViewById(TAB_FIELDS[tab][i])).setText(TYPED[tab][i]);
        }
    }

    static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // round so posted work can start the next screen; the start does not follow the click at
        // once.
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    static void clickDialogButton(int which) {
        // Clicks a button of the most recent dialog, such as AlertDialog.BUTTON_POSITIVE, and
        // idles the looper so the click handler has run before the caller checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void typedTabsGiveTheVcardQr() throws Exception {
        Activity vcard = openFromLauncher().get();
        for (int tab = 0; tab < 5; tab++) typeTab(vcard, tab);
        vcard.findViewById(R.id.btnVcardGenerate).performClick();
        assertEquals("Continue to generate the QR?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        Intent started = waitForStartedActivity(vcard);
        assertEquals(ShowGeneratedQRActivity.class.getName(), started.getComponent().getClassName());
        // The form finishes itself once it hands off to the QR screen.
        assertTrue(vcard.isFinishing());
        Activity qr = Robolectric.buildActivity(ShowGeneratedQRActivity.class, started).setup().get();
        // The expected text shows the generator's order: N is last;first;middle;prefix;suffix, FN
        // is prefix, first and last name, phones come home, work, fax, cell whatever tab they were
        // typed on, and each ADR starts with two empty parts.
        assertEquals("BEGIN:VCARD\nN:Lee;Ann;Marie;Dr;Jr\nFN:Dr Ann Lee\nORG:Acme\nTITLE:Engineer\n"
                        + "TEL;HOME;VOICE:111\nTEL;WORK;VOICE:222\nTEL;FAX;VOICE:333\nTEL;CELL;VOICE:444\n"
                        + "ADR;HOME:;;1 Home St;Hometown;HS;11111;Homeland\nADR;WORK:;;2 Work Rd;Worktown;WS;22222;Workland\n"
                        + "EMAIL:ann@example.com\nURL:https://example.com\nEND:VCARD",
                QrTestDecoder.decode((ImageView) qr.findViewById(R.id.imageViewGeneratedQr)));
        // The name under the QR is first, middle and last name, without the prefix and suffix that
        // FN and N carry.
        assertEquals("Ann Marie Lee", ((TextView) qr.findViewById(R.id.textViewGeneratedQrName)).getText().toString());
    }

    @Test
    public void typedValuesAreSavedOnTabSwitchAndPauseAndShownAgain() {
        ActivityController<VcardActivity> controller = openFromLauncher();
        typeTab(controller.get(), 0);
        typeTab(controller.get(), 1);
        // Leaving tab 0 for tab 1 has already stored the first name before any pause, while tab
        // 1's cell number is checked only after the activity is paused, stopped and destroyed.
        assertEquals("Ann", sp().getString(Const.VCARD_FNAME, null));
        controller.pause().stop().destroy();
        assertEquals("444", sp().getString(Const.VCARD_TEL_CELL, null));

        // A fresh form from the launcher must show the stored values again on both tabs.
        Activity reopened = openFromLauncher().get();
        for (int tab = 0; tab < 2; tab++) {
            page(reopened, tab);
            for (int i = 0; i < TAB_FIELDS[tab].length; i++) {
                assertEquals(TYPED[tab][i], field(reopened, TAB_FIELDS[tab][i]));
            }
        }
    }

    @Test
    public void clearAllAsksThenReopensTheFormWithEveryValueEmpty() {
        ActivityController<VcardActivity> controller = openFromLauncher();
        for (int tab = 0; tab < 5; tab++) typeTab(controller.get(), tab);
        // Clear All is used from tab 3, so it must reach fields outside the tab being shown.
        page(controller.get(), 3);
        shadowOf(controller.get()).clickMenuItem(R.id.menu_vCardClearAll);
        assertEquals("Do you want to clear all fields?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Clear All records a restart of the form and finishes the current one; the reopened form
        // must show empty fields on all five tabs, and each key must read back as an empty string,
        // not as missing.
        Intent restart = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();

        Activity reopened = Robolectric.buildActivity(VcardActivity.class, restart).setup().get();
        for (int tab = 0; tab < 5; tab++) {
            page(reopened, tab);
            for (int i = 0; i < TAB_FIELDS[tab].length; i++) {
                assertEquals("", field(reopened, TAB_FIELDS[tab][i]));
                assertEquals("", sp().getString(TAB_KEYS[tab][i], null));
            }
        }
    }

    @Test
    public void clearEmptiesOnlyItsOwnTabsFieldsAndStoredValues() {
        // Each round seeds every key with TYPED through commit, so the last round's clearing does
        // not carry over, then opens a new form on the tab to clear.
        for (int cleared = 0; cleared < 5; cleared++) {
            for (int tab = 0; tab < 5; tab++) {
                for (int i = 0; i < TAB_KEYS[tab].length; i++) sp().edit().putString(TAB_KEYS[tab][i], TYPED[tab][i]).commit();
            }
            ActivityController<VcardActivity> controller = openFromLauncher();
            page(controller.get(), cleared);
            // Clear acts only on the tab shown: its fields and keys become empty while other tabs'
            // keys keep the seeded text, and the failure message names the tab and key.
            shadowOf(controller.get()).clickMenuItem(R.id.menu_vCardClear);
            for (int i = 0; i < TAB_FIELDS[cleared].length; i++) {
                assertEquals("", field(controller.get(), TAB_FIELDS[cleared][i]));
            }
            for (int tab = 0; tab < 5; tab++) {
                for (int i = 0; i < TAB_KEYS[tab].length; i++) {
                    assertEquals("tab " + cleared + " cleared " + TAB_KEYS[tab][i], tab == cleared ? "" : TYPED[tab][i],
                            sp().getString(TAB_KEYS[tab][i], null));
                }
            }
            // Each form is destroyed before the next round opens another one.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void emptyFirstNameGivesTheDialogThatReopensTheForm() {
        Activity vcard = openFromLauncher().get();
        // Nothing is typed, and Generate is pressed from the last tab, so the first-name check
        // does not depend on which tab is showing.
        page(vcard, 4);
        vcard.findViewById(R.id.btnVcardGenerate).performClick();
        assertEquals("Name field is empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Accepting the dialog reopens the vCard form and finishes this one instead of only
        // closing the dialog.
        assertEquals(VcardActivity.class.getName(), shadowOf(vcard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vcard.isFinishing());
    }

    @Test
    public void generateQrVcardWritesOnlyTheLinesThatAreGiven() {
        GenerateQrFormat format = new GenerateQrFormat();
        // With all values empty only BEGIN, N, FN and END are written: N keeps its four separators
        // and FN is two spaces from joining three empty parts, while the home address is left out
        // because its street is empty, though city, state, zip and country are given.
        assertEquals("BEGIN:VCARD\nN:;;;;\nFN:  \nEND:VCARD", format.generateQrVcard("", "", "", "", "", "", "", "", "",
                "HOME", "", "WORK", "", "FAX", "", "CELL", "", "HOME", "", "c", "s", "z", "k", "WORK", "", "", "", "", "", "", ""));
        // FN starts with a space because the empty prefix is still joined; a lone work street
        // still gives a full ADR;WORK line, and the last two arguments add BDAY and NOTE, which
        // the form test never fills.
        assertEquals("BEGIN:VCARD\nN:Lee;Ann;;;\nFN: Ann Lee\nTEL;WORK;VOICE:2\nADR;WORK:;;st;;;;\n"
                        + "EMAIL:e\nURL:u\nBDAY:20240307\nNOTE:n\nEND:VCARD",
                format.generateQrVcard("Ann", "", "Lee", "", "", "", "", "e", "u", "HOME", "", "WORK", "2", "FAX", "",
                        "CELL", "", "HOME", "", "", "", "", "", "WORK", "st", "", "", "", "", "20240307", "n"));
    }
}
