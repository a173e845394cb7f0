/*
 * Offers four ways to start a card: open VcardActivity directly, swap the launcher frame to
 * MeCardFragment or BizCardFragment, or pick a device contact first. The contact path checks the
 * READ_CONTACTS flag, asks for the card type in a dialog, stores the choice in
 * Const.fragmentToLaunch, and then starts the system contact picker. On return, onActivityResult
 * resets every a* field and the shared Const.meCardPickContactSp and Const.bizCardPickContactSp
 * objects. It then fills them from phone, email, postal, organization and display-name queries. It
 * saves to SharedPreferences only for the vCard choice, and finally opens the chosen screen.
 */
package com.sollalin.vcard_qr_generate_pro.UI_Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sollalin.vcard_qr_generate_pro.Model.BizCard;
import com.sollalin.vcard_qr_generate_pro.Model.MeCard;
import com.sollalin.vcard_qr_generate_pro.Model.SPVCard;
import com.sollalin.vcard_qr_generate_pro.R;
import com.sollalin.vcard_qr_generate_pro.Utils.Const;
import com.sollalin.vcard_qr_generate_pro.VcardActivity;

import java.util.ArrayList;

public class VcardMeCardSelectionFragment extends Fragment {
    SharedPreferences sharedPreferences;

    /**
     * Values for one picked contact. initializeAllVariables resets each of them to empty before
     * every pick, and savePickContactDataToSP copies them into the vCard preference keys.
     */
    String aFullName = "", aFirstName = "", aMiddleName = "", aLastName = "", aHomePhone = "",aMobileNumber = "",aFaxNumber = "", aOtherPhone = "";
    String aEmail = "", aHomeStreet = "", aHomeCity = "", aHomeState = "", aHomeZip = "",  aHomeCountry = "",aHomeFullAddress = "",aOrgName = "", aJobTitle = "",adepartment = "";
    String aOrgPhoneNumber = "", aWorkStreet = "", aWorkCity = "", aWorkState = "",aWorkZip = "", aWorkCountry = "",aWorkFullAddress="";
    Handler handler ;


    public VcardMeCardSelectionFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savesdInstanceState){
        View view = inflater.inflate(R.layout.fragment_vcard_me_card_selection,container,false);
        getActivity().setTitle("vCard, MeCard, BizCard QR");

        buttonListeners(view);

        return view;
    }

    /**
     * Wires the four selection buttons. The MeCard and BizCard buttons replace the content of
     * frameLayoutLauncherActivity and add the change to the back stack, so Back returns to this
     * screen.
     */
    void buttonListeners(final View view){

        final FragmentManager fragmentManager = getFragmentManager();

        view.findViewById(R.id.btnVcardSelection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens VcardActivity directly; no contact data is gathered or saved on this path.
                startActivity(new Intent(getActivity().getApplicationContext(),VcardActivity.class));
            }
        });

        view.findViewById(R.id.btnMeCardSelection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentManager.beginTransaction().
                        replace(R.id.frameLayoutLauncherActivity, new MeCardFragment()).addToBackStack("RESULT_FRAGMENT").
                        commit();
            }
        });


        view.findViewById(R.id.btnBizCardSelection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentManager.beginTransaction().
                        replace(R.id.frameLayoutLauncherActivity, new BizCardFragment()).addToBackStack("RESULT_FRAGMENT").
                        commit();
            }
        });

        view.findViewById(R.id.btnPickContactSelectionActivity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Const.IS_PERMISSION_GRANTED is a cached flag. When it is false, checkPermission
                // asks the system, and it still shows the type dialog right away if READ_CONTACTS
                // turns out to be granted already.
                if (Const.IS_PERMISSION_GRANTED) {
                    alertDialogCardSelectionForPickContact();

                }
                else{
                    checkPermission();
                }
            }
        });

    }

    /**
     * Opens the system contact picker. Request code 12 must match the case in onActivityResult,
     * which is the only place the picked contact is read.
     */
    public void pickContactIntent() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("vnd.android.cursor.dir/contact");
        startActivityForResult(i, 12);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {

            case 12:

                // A cancelled pick or a missing Intent leaves the previous data and the current
                // screen untouched.
                if (resultCode == Activity.RESULT_OK && data != null) {

                    // Must run first, because the "only if empty" checks below rely on fresh
                    // MeCard and BizCard objects and on emptied a* fields.
                    initializeAllVariables();

                    Uri contactData = data.getData();

                    try {
                        // The last segment of the returned contact URI serves as the CONTACT_ID
                        // for the phone, email and address queries and as the organization query
                        // parameter.
                        String contactId = contactData.getLastPathSegment();
                        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?";
                        Cursor phoneCur = getActivity().getContentResolver().query(uri, null, selection, new String[]{contactId}, null);

                        ArrayList<String> phonesList = new ArrayList<>();


                        while (phoneCur.moveToNext()) {
                            String phone = phoneCur.getString(phoneCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            // The first phone row fills both cards. Later rows leave them alone
                            // because the phone is no longer empty.
                            if (Const.meCardPickContactSp.getPhone().trim().equals(""))
                            Const.meCardPickContactSp.setPhone(phone);

                            if (Const.bizCardPickContactSp.getPhone().trim().equals(""))
                            Const.bizCardPickContactSp.setPhone(phone);

                            String phoneType = phoneCur.getString(phoneCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)).trim();
                            // Each type code sends the number to one field, and a later row of the
                            // same type overwrites an earlier one. Any type outside 1 to 4 lands
                            // in aOtherPhone, so only the last such number is kept.
                            if(phoneType.equals("1")){
                                aHomePhone = phone;
                            }
                            else if(phoneType.equals("2")){
                                aMobileNumber = phone;
                            }
                            else if(phoneType.equals("3")){
                                aOrgPhoneNumber = phone;
                            }
                            else if(phoneType.equals("4")){
                                aFaxNumber = phone;
                            }
                            else{
                                aOtherPhone = phone;
                            }


                            phonesList.add(phone);
                        }

                        // At most one fallback applies. Example: rows of type 2 and 7 fill mobile
                        // and other; home is empty, so the type 7 number becomes home and other is
                        // cleared. With types 1 and 7, home is set and mobile is empty, so the
                        // type 7 number moves to mobile. If no other-type number exists, an empty
                        // string is copied.
                        if(aHomePhone.equals("")){ // if there is no home type, move other type
                            aHomePhone = aOtherPhone;
                            aOtherPhone = "";
                        }
                        else if(aMobileNumber.equals("")){ // if there is no mobile type, move other type
                            aMobileNumber = aOtherPhone;
                            aOtherPhone="";
                        }


                        phoneCur.close();

                        // Having no phone only triggers a notice; the email, address, organization
                        // and name queries still run and the chosen screen still opens.
                        if (phonesList.size() == 0) {
                            //no phone
                            Toast.makeText(getActivity().getApplicationContext(),getResources().getString(R.string.no_phone_number_found
                            ),Toast.LENGTH_LONG).show();
                        }


                        //GET EMAILS

                        Uri emailContentUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
                        String emailSelection = ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?";

                        Cursor emailCursor = getActivity().getContentResolver().query(
                                emailContentUri, null, emailSelection, new String[]{contactId}, null);

                        int emailIdx = emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);

                        // Only the first email row is used, and it goes to the vCard field and
                        // both cards; any further addresses are ignored.
                        if (emailCursor.moveToFirst()) {

                            String email = emailCursor.getString(emailIdx);
                            aEmail = email;
                            Const.meCardPickContactSp.setEmail(email);
                            Const.bizCardPickContactSp.setEmail(email);



                        }
                        emailCursor.close();


                        //GET ADDRESS

                        Uri StructuredPostalContentUri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;
                        String addressSelection = ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + "=?";

                        Cursor addressCursor = getActivity().getContentResolver().query(StructuredPostalContentUri, null, addressSelection, new String[]{contactId}, null);

                        // Each postal row is routed by its type. MeCard prefers the home address
                        // and BizCard prefers the work address. The preferred type overwrites a
                        // card's address whenever it is non-blank, while any other type only fills
                        // a card whose address is still empty.
                        while (addressCursor.moveToNext()) {

                            String addressType = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE)).trim();
                            String addressSTREET = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                            String addressCITY = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                            String addressSTATE = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                            String addressZIP = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                            String addressCOUNTRY = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
                            String addressFORMATTED = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));


                            if(addressType.equals("1")){ // if home address
                                aHomeStreet = addressSTREET;
                                aHomeCity = addressCITY;
                                aHomeState = addressSTATE;
                                aHomeZip = addressZIP;
                                aHomeCountry = addressCOUNTRY;
                                aHomeFullAddress = addressFORMATTED;

                                aHomeFullAddress = aHomeFullAddress.replace("\n", " ");

                                if (!aHomeFullAddress.trim().equals(""))
                                Const.meCardPickContactSp.setAddress(aHomeFullAddress);


                                // A home address reaches the BizCard only while no address is set
                                // there, so a work row seen earlier keeps priority.
                                if (Const.bizCardPickContactSp.getAddress().trim().equals(""))
                                    Const.bizCardPickContactSp.setAddress(aHomeFullAddress);


                            }
                            else if (addressType.equals("2")){ // if work address
                                aWorkStreet = addressSTREET;
                                aWorkCity = addressCITY;
                                aWorkState = addressSTATE;
                                aWorkZip = addressZIP;
                                aWorkCountry = addressCOUNTRY;
                                aWorkFullAddress = addressFORMATTED;

                                aWorkFullAddress = aWorkFullAddress.replace("\n", " ");

                                // A work address fills the MeCard only when no address is set
                                // there yet, so a home row seen earlier keeps priority.
                                if (Const.meCardPickContactSp.getAddress().trim().equals(""))
                                Const.meCardPickContactSp.setAddress(aWorkFullAddress);

                                if (!aWorkFullAddress.trim().equals(""))
                                    Const.bizCardPickContactSp.setAddress(aWorkFullAddress);


                            }
                            else{
                                // An address of any other type fills the home vCard fields only
                                // when no home address has been seen yet. A home row that comes
                                // later still overwrites them.
                                if(aHomeFullAddress.trim().equals("")){ // if no home address is stored yet, store the other type address in the home address vars
                                    aHomeStreet = addressSTREET;
                                    aHomeCity = addressCITY;
                                    aHomeState = addressSTATE;
                                    aHomeZip = addressZIP;
                                    aHomeCountry = addressCOUNTRY;
                                    aHomeFullAddress = addressFORMATTED;
                                }

                                addressFORMATTED = addressFORMATTED.replace("\n", " ");

                                if (Const.meCardPickContactSp.getAddress().trim().equals("")) // no address set yet, use the other type address
                                    Const.meCardPickContactSp.setAddress(addressFORMATTED);


                                if (Const.bizCardPickContactSp.getAddress().trim().equals("")) // no address set yet, use the other type address
                                    Const.bizCardPickContactSp.setAddress(addressFORMATTED);


                            }
                        }

                        addressCursor.close();



                        //GET ORGANIZATION

                        String orgWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                        String[] orgWhereParams = new String[]{contactId,
                                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                        Cursor orgCur = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                                null, orgWhere, orgWhereParams, null);
                        // Each organization row overwrites the previous one, so the last row wins.
                        // Only the BizCard receives the company and job title, while the
                        // department goes just to the vCard fields.
                        while (orgCur.moveToNext()) {

                            String orgName = orgCur.getString(orgCur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
                            String title = orgCur.getString(orgCur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
                            String department = orgCur.getString(orgCur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT));
                            aOrgName = orgName;
                            adepartment = department;
                            aJobTitle = title;


                            Const.bizCardPickContactSp.setCompany(orgName);
                            Const.bizCardPickContactSp.setJobTitle(title);

                            System.out.println(orgName+title+department);

                        }
                        orgCur.close();

                        // Reads the display name from the picked contact URI itself. managedQuery
                        // hands the cursor's lifecycle to the activity, which is why, unlike the
                        // other cursors, it is not closed here.
                        Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
                        if (c.moveToFirst()) {
                            String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                            // Only the MeCard gets the whole display name; the vCard and BizCard
                            // get the split parts below.
                            Const.meCardPickContactSp.setName(name);

                            aFullName = name;

                            // The name is split on spaces into vCard parts. Example: "A B C D"
                            // gives first A, middle B, and last "C D " with each trailing part
                            // followed by a space. "A B" gives first A and last B, leaving the
                            // middle empty.
                            String[] namesplit = aFullName.split(" ");

                            if (namesplit.length == 1) {
                                aFirstName = namesplit[0];
                            } else if (namesplit.length == 2) {
                                aFirstName = namesplit[0];
                                aLastName = namesplit[1];
                            } else if (namesplit.length == 3) {
                                aFirstName = namesplit[0];
                                aMiddleName = namesplit[1];
                                aLastName = namesplit[2];
                            } else if (namesplit.length > 3) {
                                aFirstName = namesplit[0];
                                aMiddleName = namesplit[1];
                                for (int i = 2; i < namesplit.length; i++) {
                                    aLastName = aLastName + namesplit[i] + " ";
                                }
                            }


                            // The BizCard gets only a first and a last name, and every part after
                            // the first is joined into the last name. Example: "A B C" gives first
                            // A and last "B C ".
                            if (namesplit.length == 1) {
                                Const.bizCardPickContactSp.setfName(namesplit[0]);
                            } else if (namesplit.length == 2) {
                                Const.bizCardPickContactSp.setfName(namesplit[0]);
                                Const.bizCardPickContactSp.setlName(namesplit[1]);
                            } else if (namesplit.length > 2) {
                                Const.bizCardPickContactSp.setfName(namesplit[0]);
                                String bizCardLastName = "";
                                for (int i = 1; i < namesplit.length; i++) {
                                    bizCardLastName = bizCardLastName + namesplit[i] + " ";

                                }
                                Const.bizCardPickContactSp.setlName(bizCardLastName);


                            }


                        }

                        // The vCard keys written there are the ones VcardPersonalInfoFragment
                        // loads into its fields, such as VCARD_FNAME and VCARD_LNAME.
                        if (Const.fragmentToLaunch == Const.VCARD_LAUNCH) { // only in case of vCard save the picked data to SP
                            savePickContactDataToSP();
                        }

                        // Runs for every choice, after all data is gathered, so the opened screen
                        // sees the filled Const objects or preferences.
                        fragmentToLaunchSelection();


                    } catch (Exception e) {
                        // Any exception from the queries or cursor reads ends the pick with a
                        // failure toast. The chosen screen is then not opened, though the Const
                        // objects and a* fields may already be partly filled.
                        Toast.makeText(getActivity().getApplicationContext(),getResources().getString(R.string.failed_to_pick_contact),Toast.LENGTH_LONG).show();
                    }
                }

                break;

        }

    }


    /**
     * When READ_CONTACTS is missing, this requests it with Const.REQUEST_READ_CONTACTS_CODE and
     * does not show the type dialog in that branch. When the permission is already granted, it
     * shows the dialog directly.
     */
    public void checkPermission() {

        if (ActivityCompat.checkSelfPermission(getActivity().getApplicationContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, Const.REQUEST_READ_CONTACTS_CODE);

        } else {

            alertDialogCardSelectionForPickContact();
        }


    }

    /**
     * Clears all stored vCard data first, so fields the contact lacks do not keep values from
     * earlier edits. Prefix, suffix and URL are written empty because the contact queries never
     * read them. Both the clear and the writes target the preference file named after the package.
     */
    void savePickContactDataToSP(){

        sharedPreferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE); // created sharedPreferences

        new SPVCard().clearVcardAllSpData(getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE));

        sharedPreferences.edit().putString("VCARD_FNAME", aFirstName).apply();
        sharedPreferences.edit().putString("VCARD_MID_NAME", aMiddleName).apply();
        sharedPreferences.edit().putString("VCARD_LNAME", aLastName).apply();

        sharedPreferences.edit().putString("VCARD_PREFIX_NAME", "").apply();
        sharedPreferences.edit().putString("VCARD_SUFFIX_NAME", "").apply();

        sharedPreferences.edit().putString("VCARD_TEL_HOME", aHomePhone).apply();
        sharedPreferences.edit().putString("VCARD_TEL_CELL", aMobileNumber).apply();
        sharedPreferences.edit().putString("VCARD_TEL_FAX", aFaxNumber).apply();

        sharedPreferences.edit().putString("VCARD_EMAIL", aEmail).apply();
        sharedPreferences.edit().putString("VCARD_URL", "").apply();

        sharedPreferences.edit().putString("VCARD_HOME_STREET", aHomeStreet).apply();
        sharedPreferences.edit().putString("VCARD_HOME_CITY", aHomeCity).apply();
        sharedPreferences.edit().putString("VCARD_HOME_STATE", aHomeState).apply();
        sharedPreferences.edit().putString("VCARD_HOME_ZIP", aHomeZip).apply();
        sharedPreferences.edit().putString("VCARD_HOME_COUNTRY", aHomeCountry).apply();

        sharedPreferences.edit().putString("VCARD_WORK_STREET", aWorkStreet).apply();
        sharedPreferences.edit().putString("VCARD_WORK_CITY", aWorkCity).apply();
        sharedPreferences.edit().putString("VCARD_WORK_STATE", aWorkState).apply();
        sharedPreferences.edit().putString("VCARD_WORK_ZIP", aWorkZip).apply();
        sharedPreferences.edit().putString("VCARD_WORK_COUNTRY", aWorkCountry).apply();

        sharedPreferences.edit().putString("VCARD_ORG_NAME", aOrgName).apply();
        sharedPreferences.edit().putString("VCARD_JOB_TITLE", aJobTitle).apply();
        sharedPreferences.edit().putString("VCARD_TEL_WORK", aOrgPhoneNumber).apply();

        sharedPreferences.edit().putString("VCARD_DEPARTMENT", adepartment).apply();


    }

    /**
     * Opens the screen that matches the type chosen in the dialog; a value that matches none of
     * the three constants opens nothing.
     */
    void fragmentToLaunchSelection(){
        if (Const.fragmentToLaunch == Const.VCARD_LAUNCH ) {

            // The vCard screen is a separate activity, while MeCard and BizCard replace this
            // fragment in the launcher frame and can be left with Back.
            startActivity(new Intent(getActivity(),VcardActivity.class));
        }
        else if (Const.fragmentToLaunch == Const.MECARD_LAUNCH ) {

            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().
                    replace(R.id.frameLayoutLauncherActivity, new MeCardFragment()).addToBackStack("RESULT_FRAGMENT").
                    commit();


        } else if (Const.fragmentToLaunch ==Const.BIZCARD_LAUNCH) {


            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().
                    replace(R.id.frameLayoutLauncherActivity, new BizCardFragment()).addToBackStack("RESULT_FRAGMENT").
                    commit();
        }
    }

    /**
     * Creates new shared Const card objects and empties every a* field, so nothing from a previous
     * pick carries into this one.
     */
    void initializeAllVariables(){

        Const.bizCardPickContactSp = new BizCard();
        Const.meCardPickContactSp = new MeCard();

        aFullName = "";
        aFirstName = "";
        aMiddleName = "";
        aLastName = "";
        aHomePhone = "";
        aMobileNumber = "";
        aFaxNumber = "";
        aOtherPhone = "";
        aEmail = "";
        aHomeStreet = "";
        aHomeCity = "";
        aHomeState = "";
        aHomeZip = "";
        aHomeCountry = "";
        aHomeFullAddress = "";
        aOrgName = "";
        aJobTitle = "";
        adepartment = "";
        aOrgPhoneNumber = "";
        aWorkStreet = "";
        aWorkCity = "";
        aWorkState = "";
        aWorkZip ="";
        aWorkCountry = "";
        aWorkFullAddress = "";
    }

    void alertDialogCardSelectionForPickContact() {

        // The list order sets the index stored in Const.fragmentToLaunch (vCard 0, MeCard 1,
        // BizCard 2), which fragmentToLaunchSelection later compares with its launch constants.
        final String[] arr = {"vCard","MeCard","BizCard"};

        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("Select Type");
        dialog.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Const.fragmentToLaunch = which;
                // The picker starts only after a type is chosen; dismissing the dialog without a
                // choice starts nothing and leaves fragmentToLaunch unchanged.
                pickContactIntent();

            }
        })
                .create();
        dialog.show();

    }
    @Override
    public void onPause()
    {
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

}
