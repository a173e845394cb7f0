/*
 * Registers ContactsProviderStub under the contacts authority so the app's ContactsContract
 * queries read the rows these tests insert, then runs the Pick Contact journey: permission answer,
 * card-type dialog and a picker result carrying a contact Uri. Each test checks what reached the
 * MeCard or BizCard form, the vCard tabs, or the values stored in SharedPreferences. Helpers
 * insert rows one by one, so a test controls the order the provider returns them in, which decides
 * which phone or address a form takes.
 */
package com.sollalin.vcard_qr_generate_pro;

import static com.sollalin.vcard_qr_generate_pro.LauncherActivityTest.click;
import static com.sollalin.vcard_qr_generate_pro.MeCardBizCardTest.BIZ_CARD_FIELDS;
import static com.sollalin.vcard_qr_generate_pro.MeCardBizCardTest.ME_CARD_FIELDS;
import static com.sollalin.vcard_qr_generate_pro.MeCardBizCardTest.shown;
import static com.sollalin.vcard_qr_generate_pro.MeCardBizCardTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import com.sollalin.vcard_qr_generate_pro.UI_Fragments.BizCardFragment;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.MeCardFragment;
import com.sollalin.vcard_qr_generate_pro.Utils.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import contactsstub.ContactsProviderStub;

/** J7: Pick Contact prefills the chosen form from a contact of the (stand-in) contacts provider. */
@RunWith(RobolectricTestRunner.class)
public class PickContactTest {
    ContentResolver resolver;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Const fields are static and outlive a single test, so each test starts with the
        // permission not yet granted and no form chosen.
        Const.IS_PERMISSION_GRANTED = false;
        Const.fragmentToLaunch = -1;
    }

    Uri contact(String displayName) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.DISPLAY_NAME, displayName);
        // The returned Uri ends in the new contact's id, which data reads back as CONTACT_ID.
        return resolver.insert(ContactsContract.Contacts.CONTENT_URI, values);
    }

    /** Adds a data row: its mimetype, then column/value pairs. */
    void data(Uri contact, String mimetype, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.CONTACT_ID, contact.getLastPathSegment());
        values.put(ContactsContract.Data.MIMETYPE, mimetype);
        // Arguments go in name, value pairs and every value is stored as text via String.valueOf;
        // an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < columnsAndValues.length; i += 2) values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    void phone(Uri contact, int type, String number) {
        data(contact, Phone.CONTENT_ITEM_TYPE, Phone.TYPE, type, Phone.NUMBER, number);
    }

    void address(Uri contact, int type, String street, String city) {
        // Region, postcode and country carry the type's number, so a StructuredPostal.TYPE_HOME
        // (1) address gets R1, Z1 and C1 and a TYPE_WORK (2) one gets R2, Z2 and C2, which tells
        // the two apart on the vCard tabs. The forms show FORMATTED_ADDRESS with a space where its
        // newline is.
        data(contact, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.TYPE, type, StructuredPostal.STREET, street,
                StructuredPostal.CITY, city, StructuredPostal.REGION, "R" + type, StructuredPostal.POSTCODE, "Z" + type,
                StructuredPostal.COUNTRY, "C" + type, StructuredPostal.FORMATTED_ADDRESS, street + "\n" + city);
    }

    /** Ann Marie Lee: five phones of different types, two emails, a work then a home address, an organisation. */
    Uri ann() {
        Uri ann = contact("Ann Marie Lee");
        // Each number is 100 times its Phone type (TYPE_HOME 1 gives 100, TYPE_OTHER 7 gives 700),
        // and rows go in out of type order, so a test can tell the provider's order from a sort by
        // type.
        phone(ann, Phone.TYPE_OTHER, "700");
        phone(ann, Phone.TYPE_MOBILE, "200");
        phone(ann, Phone.TYPE_HOME, "100");
        phone(ann, Phone.TYPE_FAX_WORK, "400");
        phone(ann, Phone.TYPE_WORK, "300");
        data(ann, Email.CONTENT_ITEM_TYPE, Email.DATA, "ann@example.com");
        data(ann, Email.CONTENT_ITEM_TYPE, Email.DATA, "second@example.com");
        address(ann, StructuredPostal.TYPE_WORK, "2 Work Rd", "Worktown");
        address(ann, StructuredPostal.TYPE_HOME, "1 Home St", "Hometown");
        data(ann, Organization.CONTENT_ITEM_TYPE, Organization.COMPANY, "Acme", Organization.TITLE, "Engineer");
        return ann;
    }

    /** Permission (already granted after the first time) → card-type dialog → the picker answers with the contact. */
    static Activity pick(int cardType, Uri contact) {
        Activity launcher = LauncherActivityTest.start();
        click(launcher, R.id.btnPickContactSelectionActivity);
        // LauncherActivity sets Const.IS_PERMISSION_GRANTED on a grant, so after the first pick in
        // a test the request is skipped and the dialog opens at once.
        if (!Const.IS_PERMISSION_GRANTED) answerPermission(launcher, PackageManager.PERMISSION_GRANTED);
        // The card-type constant is used as the dialog item position, so MECARD_LAUNCH,
        // BIZCARD_LAUNCH and VCARD_LAUNCH must match the order of the dialog's items.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(cardType);
        ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // The selection fragment must start the picker with request code 12.
        assertEquals(12, picker.requestCode);
        // Delivers the contact Uri as the picker's answer; idling then runs the form switch this
        // leads to.
        shadowOf(launcher).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(contact));
        ShadowLooper.idleMainLooper();
        return launcher;
    }

    static void answerPermission(Activity launcher, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Only a grant is recorded with the application, so later permission checks pass; a
            // denial just reaches the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        // Called directly with the request's own code, as the platform would on the user's answer.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        ShadowLooper.idleMainLooper();
    }

    static void assertFields(Activity activity, int[] ids, String... expected) {
        for (int i = 0; i < ids.length; i++) assertEquals(expected[i], text(activity, ids[i]));
    }

    @Test
    public void pickContactAsksPermissionThenPrefillsTheMeCard() {
        Uri ann = ann();
        Activity refused = LauncherActivityTest.start();
        click(refused, R.id.btnPickContactSelectionActivity);
        answerPermission(refused, PackageManager.PERMISSION_DENIED);
        // A denial opens no card-type dialog and leaves the flag unset.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(Const.IS_PERMISSION_GRANTED);

        Activity launcher = pick(Const.MECARD_LAUNCH, ann);
        assertTrue(Const.IS_PERMISSION_GRANTED);
        assertTrue(shown(launcher) instanceof MeCardFragment);
        // The first phone in the provider's order, the first email, the home address before the work one.
        assertFields(launcher, ME_CARD_FIELDS, "Ann Marie Lee", "700", "ann@example.com", "", "1 Home St Hometown");
    }

    @Test
    public void vcardAndBizCardArePrefilledFromTheContact() {
        Uri ann = ann();
        Activity launcher = pick(Const.BIZCARD_LAUNCH, ann);
        assertTrue(shown(launcher) instanceof BizCardFragment);
        // The work address before the home one; every word after the first is the last name.
        assertFields(launcher, BIZ_CARD_FIELDS, "Ann", "Marie Lee ", "700", "ann@example.com", "2 Work Rd Worktown", "Acme", "Engineer");

        launcher = pick(Const.VCARD_LAUNCH, ann);
        // For vCard the launcher starts VcardActivity; building it from the recorded intent shows
        // what its tabs read.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VcardActivity.class.getName(), started.getComponent().getClassName());
        Activity vcard = Robolectric.buildActivity(VcardActivity.class, started).setup().get();
        // Phones sorted by type; the other-type number is dropped, as home and mobile are both there.
        String[][] shown = {{"Ann", "Marie", "Lee", "", ""}, {"100", "200", "400", "ann@example.com", ""},
                {"1 Home St", "Hometown", "R1", "Z1", "C1"}, {"Acme", "Engineer", "300"},
                {"2 Work Rd", "Worktown", "R2", "Z2", "C2"}};
        for (int tab = 0; tab < 5; tab++) {
            VcardTest.page(vcard, tab);
            assertFields(vcard, VcardTest.TAB_FIELDS[tab], shown[tab]);
        }
    }

    @Test
    public void otherTypesFillTheFreeSlotsAndLongNamesSplit() {
        Uri bo = contact("Bo Di Ka Ng");
        phone(bo, Phone.TYPE_HOME, "100");
        phone(bo, Phone.TYPE_OTHER, "700");
        address(bo, StructuredPostal.TYPE_OTHER, "3 Other Ln", "Elsewhere");

        pick(Const.VCARD_LAUNCH, bo);
        // With a home number there, the other-type number becomes the mobile one; an other-type
        // address stands in for the home address.
        String[] keys = {Const.VCARD_FNAME, Const.VCARD_MID_NAME, Const.VCARD_LNAME, Const.VCARD_TEL_HOME,
                Const.VCARD_TEL_CELL, Const.VCARD_HOME_STREET, Const.VCARD_HOME_CITY, Const.VCARD_WORK_STREET};
        // With four words, the second becomes the middle name and the last two, with a trailing
        // space, the last name; the work street stays empty since the only address is other-type.
        String[] stored = {"Bo", "Di", "Ka Ng ", "100", "700", "3 Other Ln", "Elsewhere", ""};
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], stored[i], VcardTest.sp().getString(keys[i], null));

        Activity launcher = pick(Const.BIZCARD_LAUNCH, bo);
        // BizCard puts every word after the first in the last name, and takes the other-type
        // address when the contact has no work one.
        assertFields(launcher, BIZ_CARD_FIELDS, "Bo", "Di Ka Ng ", "100", "", "3 Other Ln Elsewhere", "", "");

        Uri cy = contact("Cy");
        phone(cy, Phone.TYPE_OTHER, "700");
        pick(Const.VCARD_LAUNCH, cy);
        // A one-word name leaves the last name empty, and with no home number the other-type phone
        // fills the home slot.
        assertEquals("Cy", VcardTest.sp().getString(Const.VCARD_FNAME, null));
        assertEquals("", VcardTest.sp().getString(Const.VCARD_LNAME, null));
        assertEquals("700", VcardTest.sp().getString(Const.VCARD_TEL_HOME, null));
    }

    @Test
    public void contactWithoutPhoneGivesToastAndStillOpensTheForm() {
        Activity launcher = pick(Const.MECARD_LAUNCH, contact("Dee Fox"));
        // A contact with no phone rows gives this toast, yet the form still opens with the name
        // filled.
        assertEquals("No phone number found", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(launcher) instanceof MeCardFragment);
        assertFields(launcher, ME_CARD_FIELDS, "Dee Fox", "", "", "", "");
    }
}
