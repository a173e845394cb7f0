/*
 * Edits the vCard name parts (first, middle, last, prefix and suffix) and keeps them in the app's
 * SharedPreferences under VCARD_* keys. Stored values are loaded into the fields when the view is
 * created. The fields are read back and saved whenever the fragment pauses, or becomes invisible
 * while resumed. The options menu can clear just these fields and their stored values, or, after a
 * confirmation, restart VcardActivity with a clear-all flag.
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
import android.widget.EditText;

import com.sollalin.vcard_qr_generate_pro.Model.SPVCard;
import com.sollalin.vcard_qr_generate_pro.R;
import com.sollalin.vcard_qr_generate_pro.Utils.Const;
import com.sollalin.vcard_qr_generate_pro.VcardActivity;

public class VcardPersonalInfoFragment extends Fragment {

    EditText editTextFName,editTextMidName, editTextLName, editTextPrefix, editTextSuffix;
    SharedPreferences sharedPreferences;
    /**
     * Trimmed snapshots of the fields. getEditTextDataPersonalInfoFragment fills them and
     * saveDataToSpBeforeGoingToNext writes them, and the two are always called in that order.
     */
    String fName, midName, lName, prefix, suffix;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_vcard_personal_info, container, false);
        setHasOptionsMenu(true);
        // Uses the same package-named preference file that the contact-pick screen writes, so
        // picked names appear here.
        sharedPreferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE); // created sharedPreferences

        findUiElementPersonalInfo(view);
        putSPVcardPersonalInfoDataToEdittextIfAny();

        return view;
    }

    //REGION PERSONAL INFO
    void findUiElementPersonalInfo(View v){

        editTextFName = v.findViewById(R.id.editTextVCardFName);
        editTextMidName  = v.findViewById(R.id.editTextvCardMidName);
        editTextLName = v.findViewById(R.id.editTextvCardLastName);
        editTextPrefix = v.findViewById(R.id.editTextvCardPrefix);
        editTextSuffix = v.findViewById(R.id.editTextvCardSuffix);
    }


    /**
     * Only keys that exist are applied, so a missing key leaves the field as it was inflated from
     * the layout.
     */
    void putSPVcardPersonalInfoDataToEdittextIfAny(){

        if(sharedPreferences.contains("VCARD_FNAME")){
            editTextFName.setText(sharedPreferences.getString("VCARD_FNAME",""));
        }

        if(sharedPreferences.contains("VCARD_MID_NAME")){
            editTextMidName.setText(sharedPreferences.getString("VCARD_MID_NAME",""));
        }

        if(sharedPreferences.contains("VCARD_LNAME")){
            editTextLName.setText(sharedPreferences.getString("VCARD_LNAME",""));
        }

        if(sharedPreferences.contains("VCARD_PREFIX_NAME")){
            editTextPrefix.setText(sharedPreferences.getString("VCARD_PREFIX_NAME",""));
        }

        if(sharedPreferences.contains("VCARD_SUFFIX_NAME")){
            editTextSuffix.setText(sharedPreferences.getString("VCARD_SUFFIX_NAME",""));
        }


    }

    void getEditTextDataPersonalInfoFragment(){

         fName = editTextFName.getText().toString().trim();
         midName = editTextMidName.getText().toString().trim();
         lName = editTextLName.getText().toString().trim();
         prefix = editTextPrefix.getText().toString().trim();
         suffix= editTextSuffix.getText().toString().trim();
         // Joins the parts with single spaces whether or not they are blank. Example: first A, an
         // empty middle and last C give "A  C" with two spaces. Prefix and suffix are not
         // included.
         Const.FULL_NAME_QR_GENERATED_FOR_TEXTVU = editTextFName.getText().toString().trim() + " "+ editTextMidName.getText().toString().trim() + " "+ editTextLName.getText().toString().trim();

    }

    void saveDataToSpBeforeGoingToNext(){

        sharedPreferences.edit().putString("VCARD_FNAME", fName).apply();
        sharedPreferences.edit().putString("VCARD_MID_NAME", midName).apply();
        sharedPreferences.edit().putString("VCARD_LNAME", lName).apply();
        sharedPreferences.edit().putString("VCARD_PREFIX_NAME", prefix).apply();
        sharedPreferences.edit().putString("VCARD_SUFFIX_NAME", suffix).apply();

    }
    //END PERSONAL INFO REGION


    void clearPersonalInfoFields() {

        editTextFName.setText("");
        editTextMidName.setText("");
        editTextLName.setText("");
        editTextPrefix.setText("");
        editTextSuffix.setText("");
    }

    @Override
    public void onPause(){
        // Reading and then saving on pause keeps the stored name in step with what was typed
        // before another screen or app takes over.
        getEditTextDataPersonalInfoFragment();
        saveDataToSpBeforeGoingToNext();
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.vcard_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Clears the fields and their stored keys. The next pause saves the now empty fields
        // again, so the keys come back holding empty strings.
        if(id==R.id.menu_vCardClear){
            clearPersonalInfoFields();
            new SPVCard().clearVcardPersonalInfoSpData(sharedPreferences);
        }

        if(id==R.id.menu_vCardClearAll){
            clearAllVcardAlertDialog(getActivity(),sharedPreferences);
        }




        return super.onOptionsItemSelected(item);
    }



    public void clearAllVcardAlertDialog(final Context context, SharedPreferences spVcard) {

        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(getResources().getString(R.string.do_u_want_clear_all_fields))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Restarts VcardActivity with IS_COMING_FROM_VCARD_TO_VCARD_BY_CLEAR_ALL
                        // set and finishes the current activity; this handler itself erases no
                        // stored data.
                        Intent intent = new Intent(getActivity(), VcardActivity.class);
                        intent.putExtra("IS_COMING_FROM_VCARD_TO_VCARD_BY_CLEAR_ALL",true);
                        startActivity(intent);
                        getActivity().finish();



                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .show();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Saving here covers the fragment becoming hidden without a pause. The isResumed check
        // skips visibility changes that arrive while the fragment is not resumed.
        if(!isVisibleToUser && isResumed()) // only at fragment screen is resumed
        {
            getEditTextDataPersonalInfoFragment();
            saveDataToSpBeforeGoingToNext();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
