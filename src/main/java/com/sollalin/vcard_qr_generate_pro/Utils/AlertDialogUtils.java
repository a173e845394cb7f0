package com.sollalin.vcard_qr_generate_pro.Utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.sollalin.vcard_qr_generate_pro.R;

public class AlertDialogUtils {

    /**
     * Tells the user the name field is empty. OK only closes the dialog, so the form stays as it
     * is.
     */
    public static void nameNotEnterAlert(Activity activity){
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.alert))
                .setMessage(activity.getResources().getString(R.string.name_field_is_empty))
                .setPositiveButton(activity.getResources().getString(R.string.ok), null)
                .show();
    }
}
