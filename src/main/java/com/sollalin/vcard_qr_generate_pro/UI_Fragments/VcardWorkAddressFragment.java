/*
 * Collects the five parts of a vCard work address and keeps them in the app's private
 * SharedPreferences under the VCARD_WORK_* keys, so the fields come back after the screen is left
 * or recreated. onCreateView opens the preferences, finds the views, refills the fields from
 * stored keys and wires the generate button. The fields are copied into String members and then
 * written out on pause, when the page is hidden, and before generating. Generating reads every
 * vCard key from the same preferences file, builds the QR payload on a background thread, and then
 * opens the result screen.
 */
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
import android.widget.Button;
import android.widget.EditText;

import com.sollalin.vcard_qr_generate_pro.Controller.GenerateQrFormat;
import com.sollalin.vcard_qr_generate_pro.Model.SPVCard;
import com.sollalin.vcard_qr_generate_pro.R;
import com.sollalin.vcard_qr_generate_pro.ShowGeneratedQRActivity;
import com.sollalin.vcard_qr_generate_pro.Utils.Const;
import com.sollalin.vcard_qr_generate_pro.VcardActivity;

public class VcardWorkAddressFragment extends Fragment {
    View view;
    /**
     * Opened with the package name and MODE_PRIVATE, the same file WorkInfoFragment opens, so keys
     * such as VCARD_ORG_NAME written there are visible here at generate time.
     */
    SharedPreferences sharedPreferences;
    //ui
    EditText editTextStreet, editTextCity, editTextState, editTextZip, editTextCountry;
    Button btnVcardGenerate;
    //data
    String street, city, state, zip, country;

    /**
     * The order matters: preferences must exist before the fields are refilled, and the views must
     * be found before they are refilled or the button gets a listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vcard_work_address, container, false);
        setHasOptionsMenu(true);
        sharedPreferences =getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        findUiElementWorkAddress(view);
        putSPVcardWorkAddressDataToEdittextIfAny();
        generateBtnListener();
        return view;
    }

    /**
     * Each id must exist in fragment_vcard_work_address, or the matching member stays null and the
     * later setText or getText calls fail.
     */
    void findUiElementWorkAddress(View v){
        editTextStreet = v.findViewById(R.id.editTextvCardWorkStreet);
        editTextCity = v.findViewById(R.id.editTextvCardWorkCity);
        editTextState = v.findViewById(R.id.editTextvCardWorkState);
        editTextZip = v.findViewById(R.id.editTextvCardWorkZip);
        editTextCountry = v.findViewById(R.id.editTextvCardWorkCountry);
        btnVcardGenerate = v.findViewById(R.id.btnVcardGenerate);
    }

    /**
     * Check SP If Work Address value any. if any present then put into edittext(This Used To Remember Edit fields when back pressed).
     */
    void putSPVcardWorkAddressDataToEdittextIfAny(){
        // A key that was never saved leaves the field as the layout defines it, while a saved
        // empty string sets the field to empty.
        if(sharedPreferences.contains("VCARD_WORK_STREET")){
            editTextStreet.setText(sharedPreferences.getString("VCARD_WORK_STREET",""));
        }
        if(sharedPreferences.contains("VCARD_WORK_CITY")){
            editTextCity.setText(sharedPreferences.getString("VCARD_WORK_CITY",""));
        }
        if(sharedPreferences.contains("VCARD_WORK_STATE")){
            editTextState.setText(sharedPreferences.getString("VCARD_WORK_STATE",""));
        }
        if(sharedPreferences.contains("VCARD_WORK_ZIP")){
            editTextZip.setText(sharedPreferences.getString("VCARD_WORK_ZIP",""));
        }
        if(sharedPreferences.contains("VCARD_WORK_COUNTRY")){
            editTextCountry.setText(sharedPreferences.getString("VCARD_WORK_COUNTRY",""));
        }
    }
    /**
     * Get Data From EditText
     */
    void getEditTextDataWorkAddressFragment(){
        // Trimming strips outer spaces, so "  Main St " is stored as "Main St", and a blank field
        // gives "".
        street = editTextStreet.getText().toString().trim();
        city = editTextCity.getText().toString().trim();
        state = editTextState.getText().toString().trim();
        zip = editTextZip.getText().toString().trim();
        country = editTextCountry.getText().toString().trim();
    }
    /**
     * Save data that get from edittext(if any) into sharedPreferences. and This data we use to remember on Edittext when app backpressed.
     */
    void saveDataToSpBeforeGoingToNext(){
        // Each key goes through its own editor, and apply() updates the in-memory preferences at
        // once, so reads made right after, such as those in generteBtnCallCode, already see the
        // new values.
        sharedPreferences.edit().putString("VCARD_WORK_STREET",street).apply();
        sharedPreferences.edit().putString("VCARD_WORK_CITY",city).apply();
        sharedPreferences.edit().putString("VCARD_WORK_STATE",state).apply();
        sharedPreferences.edit().putString("VCARD_WORK_ZIP",zip).apply();
        sharedPreferences.edit().putString("VCARD_WORK_COUNTRY",country).apply();
    }

    /**
     * clear all texts
     */
    void clearWorkAddressFields(){
        // Only the widgets change here; the stored keys stay as they were until the menu handler
        // also calls SPVCard.
        editTextStreet.setText("");
        editTextCity.setText("");
        editTextState.setText("");
        editTextZip.setText("");
        editTextCountry.setText("");
    }
    /**
     * This Used to get edittext into sp when change activity or app destroyed by system.
     */
    @Override
    public void onPause() {
        // The read must come first, because the save writes whatever the String members last held,
        // which would be stale or unset values otherwise.
        getEditTextDataWorkAddressFragment();
        saveDataToSpBeforeGoingToNext();//sp is used to persist data when activity or app destroyed by system to resume where user left.
        super.onPause();
    }

    /**
     * Menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops any items already in the menu, so only vcard_menu entries show
        // while this page is active.
        menu.clear();
        inflater.inflate(R.menu.vcard_menu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu_vCardClear){
            // The on-screen fields and the stored work address keys are emptied.
            clearWorkAddressFields();
            new SPVCard().clearVcardWorkAddressSpData(sharedPreferences);
        }else if(id == R.id.menu_vCardClearAll){
            clearAllVcardAlertDialog(getActivity(),sharedPreferences);
        }
        // The superclass result is returned even when one of the two items was handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * This Is used To Create Alert Dialog and instruct user to clear all field and Data
     */
    public void clearAllVcardAlertDialog(Context context, final SharedPreferences sharedPreferences){
        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(getResources().getString(R.string.do_u_want_clear_all_fields))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //if user clicked yes, then will be go to vcard, with EXTRA clear all="IS_COMING_FROM_VCARD_TO_VCARD_BY_CLEAR_ALL"
                        Intent intent=new Intent(getActivity(),VcardActivity.class);
                        // The flag goes to a fresh VcardActivity, and finishing the current one
                        // leaves a single instance on the back stack.
                        intent.putExtra("IS_COMING_FROM_VCARD_TO_VCARD_BY_CLEAR_ALL",true);//put only for clear all vcard data
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel),null)
                .show();
    }

    /**
     * Save data to sp when moving next fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs only when the page is being hidden while resumed; the isResumed check keeps it from
        // reading the edit texts before onCreateView has found them.
        if (!isVisibleToUser&& isResumed())
        {
            getEditTextDataWorkAddressFragment();
            saveDataToSpBeforeGoingToNext();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * saves the fields, checks that the name field is not empty, then asks before generating the qr.
     */
    void generateBtnListener(){
        btnVcardGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving before the name check puts the typed work address into preferences, so it
                // is kept whichever dialog follows and is there for the background read.
                getEditTextDataWorkAddressFragment();
                saveDataToSpBeforeGoingToNext();
                // VCARD_FNAME is not written by this fragment; a missing key and a stored empty
                // string both give "" and lead to the empty-name dialog.
                if(sharedPreferences.getString("VCARD_FNAME","").equals("")){
                    nameFieldEmptyDialog(getActivity());
                }else{
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.alert))
                            .setMessage(getResources().getString(R.string.continue_to_generate_qr))
                            .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The QR is built only after the user confirms with OK; Cancel
                                    // dismisses the dialog and leaves the saved fields in place.
                                    generteBtnCallCode();
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.cancel),null)
                            .show();
                }
            }
        });
    }

    /**
     * code of generate btn, in case wrapped by alert dialog when user click ok from alert dialog
     */
    void generteBtnCallCode(){
        // The payload is built off the UI thread, and the static Const.qrGoingToGenerate is
        // assigned before the activity start is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Arguments go in this order: the personal and organisation fields, four
                // label/number pairs for HOME, WORK, FAX and CELL, the home address after the HOME
                // label, the work address after the WORK label, and two trailing empty strings.
                // Every missing key is passed as "".
                Const.qrGoingToGenerate = new GenerateQrFormat().generateQrVcard(
                        //personal information fields
                        sharedPreferences.getString("VCARD_FNAME",""),
                        sharedPreferences.getString("VCARD_MID_NAME",""),
                        sharedPreferences.getString("VCARD_LNAME",""),
                        sharedPreferences.getString("VCARD_PREFIX_NAME",""),
                        sharedPreferences.getString("VCARD_SUFFIX_NAME",""),
                        sharedPreferences.getString("VCARD_ORG_NAME",""),
                        sharedPreferences.getString("VCARD_JOB_TITLE",""),
                        sharedPreferences.getString("VCARD_EMAIL",""),
                        sharedPreferences.getString("VCARD_URL",""),
                        "HOME",
                        sharedPreferences.getString("VCARD_TEL_HOME",""),
                        "WORK",
                        sharedPreferences.getString("VCARD_TEL_WORK",""),
                        "FAX",
                        sharedPreferences.getString("VCARD_TEL_FAX",""),
                        "CELL",
                        sharedPreferences.getString("VCARD_TEL_CELL",""),
                        //home address fields
                        "HOME",
                        sharedPreferences.getString("VCARD_HOME_STREET",""),
                        sharedPreferences.getString("VCARD_HOME_CITY",""),
                        sharedPreferences.getString("VCARD_HOME_STATE",""),
                        sharedPreferences.getString("VCARD_HOME_ZIP",""),
                        sharedPreferences.getString("VCARD_HOME_COUNTRY",""),
                        //work address fields
                        "WORK",
                        sharedPreferences.getString("VCARD_WORK_STREET",""),
                        sharedPreferences.getString("VCARD_WORK_CITY",""),
                        sharedPreferences.getString("VCARD_WORK_STATE",""),
                        sharedPreferences.getString("VCARD_WORK_ZIP",""),
                        sharedPreferences.getString("VCARD_WORK_COUNTRY",""),
                        "",
                        ""
                );
                // Starting the activity and finishing the current one are posted to the UI thread,
                // because run() executes on the worker thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent i=new Intent(getActivity(), ShowGeneratedQRActivity.class);
                        // The boolean extra is set to true only on this path, and the current
                        // activity is finished right after the start.
                        i.putExtra("IS_COMING_FROM_VCARD",true); // marks that the generated qr came from vcard
                        startActivity(i);
                        getActivity().finish();
                    }
                });
            }
        }).start();
    }


    /**
     * Create Dialog when name field is empty in vcard
     */
    void nameFieldEmptyDialog(Context context){
        // There is only an OK button; it reopens VcardActivity without the clear-all extra, so the
        // stored fields are kept for the user to add a name.
        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.alert))
                .setMessage(getResources().getString(R.string.name_field_is_empty))
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(getActivity(),VcardActivity.class));
                        getActivity().finish();
                    }
                })
                .show();
    }
}
