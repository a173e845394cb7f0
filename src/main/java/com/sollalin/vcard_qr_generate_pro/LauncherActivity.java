package com.sollalin.vcard_qr_generate_pro;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sollalin.vcard_qr_generate_pro.UI_Fragments.VcardMeCardSelectionFragment;
import com.sollalin.vcard_qr_generate_pro.Utils.Const;

/**
 * The start screen. It holds the card-type selection, and the MeCard and BizCard forms that
 * replace it in frameLayoutLauncherActivity.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.frameLayoutLauncherActivity, new VcardMeCardSelectionFragment())
                    .commit();
        }
    }

    /**
     * The selection fragment asks for READ_CONTACTS through this activity, so its answer lands
     * here. Once granted, the pick-contact flow goes on to the card-type dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Const.REQUEST_READ_CONTACTS_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Const.IS_PERMISSION_GRANTED = true;
            Fragment fragment = getFragmentManager().findFragmentById(R.id.frameLayoutLauncherActivity);
            if (fragment instanceof VcardMeCardSelectionFragment) {
                ((VcardMeCardSelectionFragment) fragment).checkPermission();
            }
        }
    }
}
