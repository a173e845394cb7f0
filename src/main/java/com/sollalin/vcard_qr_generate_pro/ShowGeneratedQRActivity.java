/*
 * Opens a screen that reuses the launcher's layout and puts ShowGeneratedQRFragment in its frame.
 */
package com.sollalin.vcard_qr_generate_pro;

import android.app.Activity;
import android.os.Bundle;

import com.sollalin.vcard_qr_generate_pro.UI_Fragments.ShowGeneratedQRFragment;

/**
 * Shows the QR that the vCard form generated, in the launcher's layout.
 */
public class ShowGeneratedQRActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.frameLayoutLauncherActivity, new ShowGeneratedQRFragment())
                    .commit();
        }
    }
}
