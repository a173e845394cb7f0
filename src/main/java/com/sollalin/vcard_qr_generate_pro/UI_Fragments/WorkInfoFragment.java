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

public class WorkInfoFragment extends Fragment {
    SharedPreferences sharedPreferences;
    EditText editTextOrgName, editTextJobTitle, editTextPhone;
    String orgName, jobTitle, phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_info, container, false);
        setHasOptionsMenu(true);
        sharedPreferences =getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        findUiElementWorkInfo(view);
        putSPVcardWorkInfoDataToEdittextIfAny();
        return view;
    }

    void findUiElementWorkInfo(View v){
        editTextOrgName = v.findViewById(R.id.editTextvCardWorkOrgName);
        editTextJobTitle = v.findViewById(R.id.editTextvCardWorkJobTitle);
        editTextPhone = v.findViewById(R.id.editTextvCardWorkPhone);
    }

    /**
     * Check SP If Vcard WorkInfo value any. if any present then put into edittext(This Used To Remember Edit fields when back pressed).
     */
    void putSPVcardWorkInfoDataToEdittextIfAny(){
        // contains() leaves the layout's text untouched on first use. A stored empty string still
        // clears the field.
        if(sharedPreferences.contains("VCARD_ORG_NAME")){
            editTextOrgName.setText(sharedPreferences.getString("VCARD_ORG_NAME",""));
        }
        if(sharedPreferences.contains("VCARD_JOB_TITLE")){
            editTextJobTitle.setText(sharedPreferences.getString("VCARD_JOB_TITLE",""));
        }
        // The phone is kept under VCARD_TEL_WORK. The work-address page passes that same key as
        // the WORK telephone when it builds the QR.
        if(sharedPreferences.contains("VCARD_TEL_WORK")){
            editTextPhone.setText(sharedPreferences.getString("VCARD_TEL_WORK",""));
        }
    }

    /**
     * Get Data From EditText
     */
    void getEditTextDataWorkInfoFragment(){
        // Input is trimmed, so a field with only spaces is saved as an empty string.
        orgName = editTextOrgName.getText().toString().trim();
        jobTitle = editTextJobTitle.getText().toString().trim();
        phone = editTextPhone.getText().toString().trim();
    }

    /**
     * Save data that get from edittext(if any) into sharedPreferences. and This data we use to remember on Edittext when app backpressed. and when navigate between fragments.
     */
    void saveDataToSpBeforeGoingToNext(){
        // These keys are read back by putSPVcardWorkInfoDataToEdittextIfAny and by QR generation,
        // so renaming one breaks both.
        sharedPreferences.edit().putString("VCARD_ORG_NAME",orgName).apply();
        sharedPreferences.edit().putString("VCARD_JOB_TITLE",jobTitle).apply();
        sharedPreferences.edit().putString("VCARD_TEL_WORK",phone).apply();
    }

    void clearWorkInfoFields(){
        editTextOrgName.setText("");
        editTextJobTitle.setText("");
        editTextPhone.setText("");
    }

    /**
     * This Used to get edittext into sp when change activity or app destroyed by system.
     */
    @Override
    public void onPause() {
        getEditTextDataWorkInfoFragment();
        saveDataToSpBeforeGoingToNext();//sp is used to persist data when activity or app destroyed by system to resume where user left.
        super.onPause();
    }

    /**
     * Menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This removes items added by the activity or another page, so vcard_menu appears only
        // once.
        menu.clear();
        inflater.inflate(R.menu.vcard_menu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.menu_vCardClear){
            // The on-screen fields and the stored work info keys are emptied.
            clearWorkInfoFields();
            new SPVCard().clearVcardWorkInfoSpData(sharedPreferences);
        }else if(id == R.id.menu_vCardClearAll){
            clearAllVcardAlertDialog(getActivity(),sharedPreferences);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This Is used To Create Alert Dialog and instruct user to clear all field and Data
     */
    public void clearAllVcardAlertDialog(Context context, final SharedPreferences sharedPreferences){
        // Confirming restarts VcardActivity with the clear-all flag and finishes this activity.
        // Cancel only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(getResources().getString(R.string.warning))
                .setMessage(getResources().getString(R.string.do_u_want_clear_all_fields))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //if user clicked yes, then will be go to vcard, with EXTRA clear all="IS_COMING_FROM_VCARD_TO_VCARD_BY_CLEAR_ALL"
                        Intent intent=new Intent(getActivity(),VcardActivity.class);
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
        // A ViewPager page swiped away stays resumed, so this saves what onPause would miss.
        // isResumed() keeps it from reading the fields before onCreateView has set them.
        if (!isVisibleToUser&& isResumed())
        {
            getEditTextDataWorkInfoFragment();
            saveDataToSpBeforeGoingToNext();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
