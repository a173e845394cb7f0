package com.sollalin.vcard_qr_generate_pro.UI_Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sollalin.vcard_qr_generate_pro.Model.SPVCard;
import com.sollalin.vcard_qr_generate_pro.R;
import com.sollalin.vcard_qr_generate_pro.VcardActivity;

/**
 * Contact-info tab of the vCard form. It keeps its five fields in the SharedPreferences file named
 * after the package, under the VCARD_TEL_* keys, VCARD_EMAIL and VCARD_URL.
 */
public class VcardContactInfoFragment extends Fragment {

    EditText editTextHomePhone, editTextMobile, editTextFax, editTextEmail, editTextUrl;
    SharedPreferences sharedPreferences;

    String homePhone, homeMobile, fax, email, url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Get our layout for this tab
        View view = inflater.inflate(R.layout.fragment_vcard_contact_info, container, false);

        // Without this, the onCreateOptionsMenu and onOptionsItemSelected overrides below are
        // never called for this fragment.
        setHasOptionsMenu(true);

        // Initialize sharedPreferences
        sharedPreferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);

        // Edittext
        findUiElementContactInfo(view);
        // Put date from sharedpreference to edittext if any
        putSPVcardContactInfoDataToEdittextIfAny();

        return view;
    } // end of onCreateView()

    // Find EditText UI element
    void findUiElementContactInfo(View v){
        editTextHomePhone = v.findViewById(R.id.editTextvCardHomePhone);
        editTextMobile = v.findViewById(R.id.editTextvCardMobileNumber);
        editTextFax = v.findViewById(R.id.editTextvCardFaxNumber);
        editTextEmail = v.findViewById(R.id.editTextvCardEmail);
        editTextUrl = v.findViewById(R.id.editTextvCardUrl);
    }// end of findUiElementContactInfo()

    // put sharedPreference if any
    void putSPVcardContactInfoDataToEdittextIfAny(){
        // The contains() check leaves the layout's own text in place when nothing has been stored
        // yet. After the first save the key exists even for an empty field, so the field is then
        // set to "".
        if(sharedPreferences.contains("VCARD_TEL_HOME")){
            editTextHomePhone.setText( sharedPreferences.getString("VCARD_TEL_HOME",""));
        }
        if(sharedPreferences.contains("VCARD_TEL_CELL")){
            editTextMobile.setText( sharedPreferences.getString("VCARD_TEL_CELL",""));
        }
        if(sharedPreferences.contains("VCARD_TEL_FAX")){
            editTextFax.setText( sharedPreferences.getString("VCARD_TEL_FAX",""));
        }
        if(sharedPreferences.contains("VCARD_EMAIL")){
            editTextEmail.setText( sharedPreferences.getString("VCARD_EMAIL",""));
        }
        if(sharedPreferences.contains("VCARD_URL")){
            editTextUrl.setText( sharedPreferences.getString("VCARD_URL",""));
        }
    }// end of putSPVcardContactInfoDataToEdittextIfAny()

    // get data from edittext and trim it
    void getEditTextDataContactFragment(){
        // Empty fields are trimmed to "" and still saved, not removed. So "   " is stored as "",
        // and the key counts as present on the next load.
        homePhone = editTextHomePhone.getText().toString().trim();
        homeMobile= editTextMobile.getText().toString().trim();
        fax = editTextFax.getText().toString().trim();
        email = editTextEmail.getText().toString().trim();
        url = editTextUrl.getText().toString().trim();
    }//end of getEditTextDataContactFragment()

    // Save data to sharedprefernce
    void saveDataToSpBeforeGoingToNext(){
        // Each value goes through its own editor and asynchronous apply(). The five writes are
        // independent, so a field's key can be renamed without touching the others. The key must
        // match the one read in putSPVcardContactInfoDataToEdittextIfAny().
        sharedPreferences.edit().putString("VCARD_TEL_HOME", homePhone).apply();
        sharedPreferences.edit().putString("VCARD_TEL_CELL", homeMobile).apply();
        sharedPreferences.edit().putString("VCARD_TEL_FAX", fax).apply();
        sharedPreferences.edit().putString("VCARD_EMAIL", email).apply();
        sharedPreferences.edit().putString("VCARD_URL", url).apply();
    }//end of saveDataToSpBeforeGoingToNext()

    //set edittext empty
    void clearContactInfoFields(){
        editTextHomePhone.setText("");
        editTextMobile.setText("");
        editTextFax.setText("");
        editTextEmail.setText("");
        editTextUrl.setText("");
    }//end of clearContactInfoFields()


    // Save Data to SharedPreference when Activity or Fragment pause
    @Override
    public void onPause() {
        // Read before saving; otherwise the save writes whatever the String fields held from the
        // last read.
        getEditTextDataContactFragment();// first get data
        saveDataToSpBeforeGoingToNext(); // save data to shared preference for future
        super.onPause(); //Always call Super class
    }
    //******************* Toolbar Menu *****************//
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first keeps vcard_menu from being added twice when the activity or another tab
        // has already filled the menu.
        menu.clear();
        inflater.inflate(R.menu.vcard_menu, menu);
    } // // end of onCreateOptionsMenu()

    // menu item click listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_vCardClear) {
            // Emptying the views also matters for persistence, because the next onPause or tab
            // switch saves these empty values.
            clearContactInfoFields();
            new SPVCard().clearVcardContactInfoSpData(sharedPreferences);
        }
        else if(id == R.id.menu_vCardClearAll){
            // Clear All does not touch the preferences here. The clearing depends on VcardActivity
            // handling the extra set in the dialog.
            clearAllVcardAlertDialog(getActivity(), sharedPreferences);
        }

        return super.onOptionsItemSelected(item);
    }//end of onOptionsItemSelected()

    //***************alert Dialog of clear **********//
    public void clearAllVcardAlertDialog(Context context, final SharedPreferences sharedPreferences){
        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(getResources().getString(R.string.do_u_want_clear_all_fields))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), VcardActivity.class);
                        // This key must match the name VcardActivity reads. The current activity
                        // is finished so only the fresh instance remains.
                        intent.putExtra("IS_COMING_FROM_VCARD_TO_VCARD_BY_CLEAR_ALL", true);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .show();
    }//end of clearAllVcardAlertDialog()

    // when the fragment gets hidden while resumed, store its data before going to the next fragment
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isResumed() ensures onCreateView has already set the views and preferences; this hint
        // can arrive before the view exists.
        if (!isVisibleToUser && isResumed()) {
            getEditTextDataContactFragment();
            saveDataToSpBeforeGoingToNext(); // save data to shared preference for future
        }
        super.setUserVisibleHint(isVisibleToUser);
    }//end of setUserVisibleHint()
}
