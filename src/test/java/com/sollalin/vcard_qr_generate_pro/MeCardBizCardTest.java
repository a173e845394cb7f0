/*
 * Fills the MeCard and BizCard forms through their EditTexts, presses generate and decodes the QR
 * that appears with QrTestDecoder, so each check covers form, model and encoder together. Other
 * tests cover the empty-name alert, the Clear menu item, and the model strings built with no
 * activity. The field id arrays and the shown and text helpers are reused by PickContactTest.
 */
package com.sollalin.vcard_qr_generate_pro;

import static com.sollalin.vcard_qr_generate_pro.LauncherActivityTest.back;
import static com.sollalin.vcard_qr_generate_pro.LauncherActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalin.vcard_qr_generate_pro.Model.BizCard;
import com.sollalin.vcard_qr_generate_pro.Model.MeCard;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.BizCardFragment;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.MeCardFragment;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.ShowGeneratedQRFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J2, J3: the MeCard and BizCard forms give a QR of what was typed. */
@RunWith(RobolectricTestRunner.class)
public class MeCardBizCardTest {
    /**
     * The order of ids is the order of values that type and assertFields expect.
     */
    static final int[] ME_CARD_FIELDS = {R.id.editTextMeCardName, R.id.editTextMeCardPhone,
            R.id.editTextMeCardEmail, R.id.editTextMeCardUrl, R.id.editTextMeCardAddress};
    static final int[] BIZ_CARD_FIELDS = {R.id.editTextBizCardFname, R.id.editTextBizCardLname,
            R.id.editTextBizCardPhone, R.id.editTextBizCardEmail, R.id.editTextBizCardAddress,
            R.id.editTextBizCardCompany, R.id.editTextBizCardJobTitle};

    static Activity openForm(int selectionButton) {
        Activity activity = LauncherActivityTest.start();
        click(activity, selectionButton);
        return activity;
    }

    /**
     * values needs at least as many entries as ids, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    static void type(Activity activity, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.frameLayoutLauncherActivity);
    }

    @Test
    public void meCardFormGivesItsQrAndBackReturnsToTheForm() throws Exception {
        Activity activity = openForm(R.id.btnMeCardSelection);
        // The non-ASCII name checks that the UTF-8 hint keeps the text intact through encoding and
        // decoding.
        type(activity, ME_CARD_FIELDS, "Zoë 李", "+1 555 0100", "zoe@example.com", "https://example.com", "1 Main St Springfield");
        click(activity, R.id.btnMeCardGenerate);

        assertTrue(shown(activity) instanceof ShowGeneratedQRFragment);
        // Parts come in generateMeCard's order and the record ends with two semicolons.
        assertEquals("MECARD:N:Zoë 李;TEL:+1 555 0100;EMAIL:zoe@example.com;URL:https://example.com;ADR:1 Main St Springfield;;",
                QrTestDecoder.decode((ImageView) activity.findViewById(R.id.imageViewGeneratedQr)));
        assertEquals("Zoë 李", text(activity, R.id.textViewGeneratedQrName));

        back(activity);
        assertTrue(shown(activity) instanceof MeCardFragment);
        // Back returns to the same form with what was typed still in it.
        assertEquals("Zoë 李", text(activity, R.id.editTextMeCardName));
    }

    @Test
    public void bizCardFormGivesItsQr() throws Exception {
        Activity activity = openForm(R.id.btnBizCardSelection);
        // Every BizCard field gets a value, so all seven parts appear.
        type(activity, BIZ_CARD_FIELDS, "Ann", "Lee", "555-0100", "ann@example.com", "2 Work Rd", "Acme", "Engineer");
        click(activity, R.id.btnBizCardGenerate);

        assertTrue(shown(activity) instanceof ShowGeneratedQRFragment);
        // Job title and company come before address here, though typed last, as generateBizCard
        // orders them.
        assertEquals("BIZCARD:N:Ann;X:Lee;T:Engineer;C:Acme;A:2 Work Rd;B:555-0100;E:ann@example.com;;",
                QrTestDecoder.decode((ImageView) activity.findViewById(R.id.imageViewGeneratedQr)));
        // The label joins first and last name with one space.
        assertEquals("Ann Lee", text(activity, R.id.textViewGeneratedQrName));
        View name = activity.findViewById(R.id.textViewGeneratedQrName);
        // The name label must have a laid-out height and end inside its parent's bounds.
        assertTrue(name.getHeight() > 0 && name.getBottom() <= ((View) name.getParent()).getHeight());
    }

    @Test
    public void emptyNameGivesTheAlertAndNoQr() {
        Activity meCard = openForm(R.id.btnMeCardSelection);
        // Three spaces count as an empty name, so the form's check must trim before comparing.
        type(meCard, ME_CARD_FIELDS, "   ", "555", "", "", "");
        click(meCard, R.id.btnMeCardGenerate);
        assertEquals("Name field is empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(shown(meCard) instanceof MeCardFragment);

        // Clears the recorded dialogs so the next check cannot pass on the MeCard alert.
        ShadowDialog.reset();
        Activity bizCard = openForm(R.id.btnBizCardSelection);
        // Only the first name is required: a last name alone still raises the alert.
        type(bizCard, BIZ_CARD_FIELDS, "", "Lee", "555", "", "", "Acme", "");
        click(bizCard, R.id.btnBizCardGenerate);
        assertEquals("Name field is empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(shown(bizCard) instanceof BizCardFragment);
    }

    @Test
    public void clearEmptiesEveryFieldOfEachForm() {
        Activity meCard = openForm(R.id.btnMeCardSelection);
        type(meCard, ME_CARD_FIELDS, "Ann", "1", "a@b.c", "u", "adr");
        shadowOf(meCard).clickMenuItem(R.id.menu_meCardClear);
        for (int id : ME_CARD_FIELDS) assertEquals("", text(meCard, id));

        Activity bizCard = openForm(R.id.btnBizCardSelection);
        type(bizCard, BIZ_CARD_FIELDS, "Ann", "Lee", "1", "a@b.c", "adr", "Acme", "CEO");
        // The BizCard form's Clear uses the same menu item id as the MeCard one.
        shadowOf(bizCard).clickMenuItem(R.id.menu_meCardClear);
        for (int id : BIZ_CARD_FIELDS) assertEquals("", text(bizCard, id));
    }

    @Test
    public void emptyOptionalFieldsLeaveTheirPartsOut() {
        // generateMeCard reads the card it is given, so the test passes the same object.
        MeCard meCard = new MeCard();
        meCard.setName("Ann");
        // With only the name set, the result is the N part plus the closing semicolon.
        assertEquals("MECARD:N:Ann;;", meCard.generateMeCard(meCard));
        meCard.setEmail("a@b.c");
        meCard.setAddress("adr");
        assertEquals("MECARD:N:Ann;EMAIL:a@b.c;ADR:adr;;", meCard.generateMeCard(meCard));

        BizCard bizCard = new BizCard();
        bizCard.setfName("Ann");
        assertEquals("BIZCARD:N:Ann;;", bizCard.generateBizCard(bizCard));
        bizCard.setCompany("Acme");
        bizCard.setPhone("555");
        assertEquals("BIZCARD:N:Ann;C:Acme;B:555;;", bizCard.generateBizCard(bizCard));
    }
}
