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
 * Home-address tab of the vCard form. It keeps street, city, state, zip and country in the
 * package-named SharedPreferences under the VCARD_HOME_* keys, following the same save and load
 * rules as the contact-info tab.
 */
public class VcardHomeAddressFragment extends Fragment {
    EditText editTextStreet, editTextCity, editTextState, editTextZip, editTextCountry;
    SharedPreferences sharedPreferences;

    String street, city, state, zip, country;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Get our layout for this tab
        View view = inflater.inflate(R.layout.fragment_vcard_home_address, container, false);

        // Needed for this fragment to receive the toolbar menu callbacks below.
        setHasOptionsMenu(true);

        // Initialize sharedPreferences
        sharedPreferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);

        // Edittext
        findUiElementHomeAddress(view);
        // Put date from sharedpreference to edittext if any
        putSPVcardHomeAddressDataToEdittextIfAny();

        return view;
    } // end of onCreateView()

    // Find EditText UI element
    void findUiElementHomeAddress(View v){
        editTextStreet = v.findViewById(R.id.editTextvCardHomeStreet);
        editTextCity = v.findViewById(R.id.editTextvCardHomeCity);
        editTextState = v.findViewById(R.id.editTextvCardHomeState);
        editTextZip = v.findViewById(R.id.editTextvCardHomeZip);
        editTextCountry = v.findViewById(R.id.editTextvCardHomeCountry);
    }// end of findUiElementHomeAddress()

    // put sharedPreference if any
    void putSPVcardHomeAddressDataToEdittextIfAny(){
        // A missing key leaves the layout's default text; an empty stored value sets the field to
        // "".
        if(sharedPreferences.contains("VCARD_HOME_STREET")){
            editTextStreet.setText( sharedPreferences.getString("VCARD_HOME_STREET",""));
        }
        if(sharedPreferences.contains("VCARD_HOME_CITY")){
            editTextCity.setText( sharedPreferences.getString("VCARD_HOME_CITY",""));
        }
        if(sharedPreferences.contains("VCARD_HOME_STATE")){
            editTextState.setText( sharedPreferences.getString("VCARD_HOME_STATE",""));
        }
        if(sharedPreferences.contains("VCARD_HOME_ZIP")){
            editTextZip.setText( sharedPreferences.getString("VCARD_HOME_ZIP",""));
        }
        if(sharedPreferences.contains("VCARD_HOME_COUNTRY")){
            editTextCountry.setText( sharedPreferences.getString("VCARD_HOME_COUNTRY",""));
        }
    }// end of putSPVcardHomeAddressDataToEdittextIfAny()

    // get data from edittext and trim it
    void getEditTextDataHomeAddressFragment(){
        // Values are trimmed, and an empty field becomes "" rather than removing its key.
        street = editTextStreet.getText().toString().trim();
        city = editTextCity.getText().toString().trim();
        state = editTextState.getText().toString().trim();
        zip = editTextZip.getText().toString().trim();
        country = editTextCountry.getText().toString().trim();
    }//end of getEditTextDataHomeAddressFragment()

    // Save data to sharedprefernce
    void saveDataToSpBeforeGoingToNext(){
        // Separate editors with asynchronous apply(); each key must match the one read in
        // putSPVcardHomeAddressDataToEdittextIfAny().
        sharedPreferences.edit().putString("VCARD_HOME_STREET", street).apply();
        sharedPreferences.edit().putString("VCARD_HOME_CITY", city).apply();
        sharedPreferences.edit().putString("VCARD_HOME_STATE", state).apply();
        sharedPreferences.edit().putString("VCARD_HOME_ZIP", zip).apply();
        sharedPreferences.edit().putString("VCARD_HOME_COUNTRY", country).apply();
    }//end of saveDataToSpBeforeGoingToNext()

    //set edittext empty
    void clearHomeAddressFields(){
        editTextStreet.setText("");
        editTextCity.setText("");
        editTextState.setText("");
        editTextZip.setText("");
        editTextCountry.setText("");
    }//end of clearHomeAddressFields()

    // Save Data to SharedPreference when Activity or Fragment pause
    @Override
    public void onPause() {
        // The fields must be refreshed from the views first, or stale values get saved.
        getEditTextDataHomeAddressFragment();// first get data
        saveDataToSpBeforeGoingToNext(); // save data to shared preference for future
        super.onPause(); //Always call Super class
    }

    //******************* Toolbar Menu *****************//
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items already in the menu so vcard_menu is not shown twice.
        menu.clear();
        inflater.inflate(R.menu.vcard_menu, menu);
    } // // end of onCreateOptionsMenu()

    // menu item click listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_vCardClear) {
            // The cleared views are what the next onPause or tab switch will save for these keys.
            clearHomeAddressFields();
            new SPVCard().clearVcardHomeAddressSpData(sharedPreferences);
        }
        else if(id == R.id.menu_vCardClearAll){
            // Only shows the confirmation; nothing is cleared unless the user confirms.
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
                        // The key must match what VcardActivity reads; the clearing itself relies
                        // on the new VcardActivity instance, and this one is finished.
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
        // The isResumed() guard avoids touching views and preferences before onCreateView has set
        // them, since the hint can come earlier.
        if (!isVisibleToUser && isResumed()) {
            getEditTextDataHomeAddressFragment();
            saveDataToSpBeforeGoingToNext(); // save data to shared preference for future
        }
        super.setUserVisibleHint(isVisibleToUser);
    }//end of setUserVisibleHint()
}
