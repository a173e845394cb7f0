/*
 * A form screen that collects MeCard fields (name, phone, email, URL, address) and requires a
 * name. It builds the QR payload through MeCard and shows ShowGeneratedQRFragment. A contact
 * picked elsewhere arrives through the static Const fields, and the generated string leaves
 * through them. The model is created in onCreateView, and the listener and prefill run in
 * onActivityCreated once the view is attached.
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

import com.sollalin.vcard_qr_generate_pro.Model.MeCard;
import com.sollalin.vcard_qr_generate_pro.R;
import com.sollalin.vcard_qr_generate_pro.Utils.AlertDialogUtils;
import com.sollalin.vcard_qr_generate_pro.Utils.Const;

public class MeCardFragment extends Fragment {
    String name;
    String phone;
    String email;
    String url;
    String address;
    EditText  editTextFullName;
    EditText editTextOtherPhone;
    EditText editTextEmail;
    EditText editTextUrl;
    EditText editTextAddress;
    Button btnMeCardGenerate;

    MeCard meCard ;
    public MeCardFragment(){  }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each new view gets a fresh model, so a recreated screen starts from empty values.
        meCard = new MeCard();
        View view = inflater.inflate(R.layout.fragment_me_card, container, false);
        setHasOptionsMenu(true);
        findUiElement(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(getResources().getString(R.string.mecard_qr));
        meCardGenerateBtnListener();
        pickContactObjectDataPutIntoFields();
    }


    /**
     * Binds all five MeCard fields and the generate button.
     */
    void findUiElement(View v){
        editTextFullName = v.findViewById(R.id.editTextMeCardName);
        editTextOtherPhone = v.findViewById(R.id.editTextMeCardPhone);
        editTextEmail = v.findViewById(R.id.editTextMeCardEmail);
        editTextUrl = v.findViewById(R.id.editTextMeCardUrl);
        editTextAddress = v.findViewById(R.id.editTextMeCardAddress);
        btnMeCardGenerate = v.findViewById(R.id.btnMeCardGenerate);
    }

    /**
     * Trims every field into meCard. The full-name text also becomes the shared display name,
     * unchanged apart from trimming.
     */
    void getEditTextData(){
        meCard.setName(editTextFullName.getText().toString().trim());
        meCard.setPhone(editTextOtherPhone.getText().toString().trim());
        meCard.setEmail(editTextEmail.getText().toString().trim());
        meCard.setUrl(editTextUrl.getText().toString().trim());
        meCard.setAddress(editTextAddress.getText().toString().trim());
        Const.FULL_NAME_QR_GENERATED_FOR_TEXTVU = editTextFullName.getText().toString().trim();
    }

    void meCardGenerateBtnListener(){
        // The button is looked up through the activity, which needs this fragment's layout to be
        // attached already.
        getActivity().findViewById(R.id.btnMeCardGenerate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getEditTextData();
                // The name is the only required field, and whitespace alone counts as empty.
                if(!isMeCardNameFilled()){
                    AlertDialogUtils.nameNotEnterAlert(getActivity());
                }
                else{
                    // The payload goes into the shared static field before the screen is replaced.
                    // The back-stack entry lets Back return to the form.
                    Const.qrGoingToGenerate = new MeCard().generateMeCard(meCard);
                    getFragmentManager().beginTransaction()
                            .addToBackStack("tag")
                            .replace(R.id.frameLayoutLauncherActivity, new ShowGeneratedQRFragment())
                            .commit();
                }
            }
        });
    }

    boolean isMeCardNameFilled(){
        boolean isFilled=false;
        if(!meCard.getName().trim().equals(""))
            isFilled = true;
        return isFilled;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first keeps items added by the activity out of this screen's menu.
        menu.clear();
        inflater.inflate(R.menu.mecard_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu_meCardClear)
            clearAllFileds();
        return super.onOptionsItemSelected(item);
    }

    void pickContactObjectDataPutIntoFields(){
        // Fields are filled only when a picked contact exists and the launch flag is
        // MECARD_LAUNCH.
        if(Const.meCardPickContactSp!=null && Const.fragmentToLaunch==Const.MECARD_LAUNCH ){
            editTextFullName.setText(Const.meCardPickContactSp.getName());
            editTextOtherPhone.setText(Const.meCardPickContactSp.getPhone());
            editTextEmail.setText(Const.meCardPickContactSp.getEmail());
            editTextUrl.setText(Const.meCardPickContactSp.getUrl());
            editTextAddress.setText(Const.meCardPickContactSp.getAddress());
        }
        // The picked contact is nulled whether or not it was used, so it is applied at most once.
        Const.meCardPickContactSp = null;
    }

    /**
     * Only the views are emptied. meCard is refreshed from them on the next Generate click.
     */
    void clearAllFileds(){
        editTextFullName.setText("");
        editTextOtherPhone.setText("");
        editTextEmail.setText("");
        editTextUrl.setText("");
        editTextAddress.setText("");
    }

}
