/*
 * A form screen that collects business-card fields, checks that a first name is present, and
 * builds the QR payload through BizCard. It then swaps in ShowGeneratedQRFragment. Shared static
 * fields in Const carry data between screens: a picked contact in, and the generated string and
 * display name out. Views are bound in onCreateView. The click listener and the prefill run in
 * onActivityCreated, after the fragment's view exists.
 */
package com.sollalin.vcard_qr_generate_pro.UI_Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.sollalin.vcard_qr_generate_pro.Model.BizCard;
import com.sollalin.vcard_qr_generate_pro.R;
import com.sollalin.vcard_qr_generate_pro.Utils.AlertDialogUtils;
import com.sollalin.vcard_qr_generate_pro.Utils.Const;

public class BizCardFragment extends Fragment {
    EditText editTextFName;
    EditText editTextLName;
    EditText editTextOtherPhone;
    EditText editTextEmail;
    EditText editTextAddress;
    EditText editTextCompany;
    EditText editTextJobTitle;
    Button btnBizCardGenerate;
    BizCard bizCard = new BizCard();

    public BizCardFragment(){bizCard = new BizCard();}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_biz_card, container, false);
        setHasOptionsMenu(true);
        findUiElement(view);
        return  view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getResources().getString(R.string.bizcard_qr));
        // The listener is found through getActivity().findViewById, so it only works once this
        // fragment's view is attached to the activity.
        bizCardGenerateBtnListener();
        pickContactObjectDataPutIntoFields();
    }

    void findUiElement(View v){
        editTextFName = v.findViewById(R.id.editTextBizCardFname);
        editTextLName = v.findViewById(R.id.editTextBizCardLname);
        editTextOtherPhone = v.findViewById(R.id.editTextBizCardPhone);
        editTextEmail = v.findViewById(R.id.editTextBizCardEmail);
        editTextAddress = v.findViewById(R.id.editTextBizCardAddress);
        editTextCompany = v.findViewById(R.id.editTextBizCardCompany);
        editTextJobTitle = v.findViewById(R.id.editTextBizCardJobTitle);
        btnBizCardGenerate = v.findViewById(R.id.btnBizCardGenerate);
    }

    /**
     * Copies the trimmed text of every field into bizCard before validation reads it. The display
     * name is first plus " " plus last, so "Ann" with an empty last name gives "Ann ".
     */
    void getEditTextData(){
        bizCard.setfName(editTextFName.getText().toString().trim());
        bizCard.setlName(editTextLName.getText().toString().trim());
        bizCard.setPhone(editTextOtherPhone.getText().toString().trim());
        bizCard.setEmail(editTextEmail.getText().toString().trim());
        bizCard.setAddress(editTextAddress.getText().toString().trim());
        bizCard.setCompany(editTextCompany.getText().toString().trim());
        bizCard.setJobTitle(editTextJobTitle.getText().toString().trim());
        Const.FULL_NAME_QR_GENERATED_FOR_TEXTVU = editTextFName.getText().toString().trim()+" "+editTextLName.getText().toString().trim();
    }

    void bizCardGenerateBtnListener(){
        getActivity().findViewById(R.id.btnBizCardGenerate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEditTextData();
                // Only the first name is required. The other fields may be empty.
                if(!isBizCardNameFilled()){
                    AlertDialogUtils.nameNotEnterAlert(getActivity());
                }
                else {
                    // The payload is stored in the shared static field before the transaction.
                    // addToBackStack lets Back return to this form.
                    Const.qrGoingToGenerate = new BizCard().generateBizCard(bizCard);
                    getFragmentManager().beginTransaction()
                            .addToBackStack("tag")
                            .replace(R.id.frameLayoutLauncherActivity, new ShowGeneratedQRFragment())
                            .commit();
                }
            }
        });
    }

    boolean isBizCardNameFilled(){
        boolean isFilled=false;
        if(!bizCard.getfName().trim().equals(""))
            isFilled = true;
        return isFilled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items other components added to the menu, so only the clear action is shown.
        menu.clear();
        inflater.inflate(R.menu.mecard_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_meCardClear)
            clearAllFileds();
        // The super result is returned even when the clear item was handled here.
        return super.onOptionsItemSelected(item);
    }

    void pickContactObjectDataPutIntoFields(){
        // Prefill happens only when a picked contact exists and the launch flag names this screen.
        if(Const.bizCardPickContactSp!=null && Const.fragmentToLaunch== Const.BIZCARD_LAUNCH ){
            editTextFName.setText(Const.bizCardPickContactSp.getfName());
            editTextLName.setText(Const.bizCardPickContactSp.getlName());
            editTextOtherPhone.setText(Const.bizCardPickContactSp.getPhone());
            editTextEmail.setText(Const.bizCardPickContactSp.getEmail());
            editTextAddress.setText(Const.bizCardPickContactSp.getAddress());
            editTextCompany.setText(Const.bizCardPickContactSp.getCompany());
            editTextJobTitle.setText(Const.bizCardPickContactSp.getJobTitle());
        }
        // The picked contact is always nulled, so it fills the fields at most once and cannot
        // reach a later launch.
        Const.bizCardPickContactSp = null;
    }

    /**
     * Only the fields are emptied. bizCard keeps its old values until the next Generate click
     * copies the fields again.
     */
    void clearAllFileds(){
        editTextFName.setText("");
        editTextLName.setText("");
        editTextOtherPhone.setText("");
        editTextEmail.setText("");
        editTextAddress.setText("");
        editTextCompany.setText("");
        editTextJobTitle.setText("");
    }
}
