/*
 * Drives LauncherActivity under Robolectric and checks the start screen, its button labels and
 * where each button leads. The start, click and back helpers are static so the other journey tests
 * import and reuse them.
 */
package com.sollalin.vcard_qr_generate_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.sollalin.vcard_qr_generate_pro.UI_Fragments.BizCardFragment;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.MeCardFragment;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.VcardMeCardSelectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J1: the app starts on the selection screen, and its buttons open the three forms. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    static Activity start() {
        // setup() takes the activity through create, start and resume, so the selection fragment's
        // views exist when the test looks them up.
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, such as a fragment transaction
        // commit, before the test checks the screen.
        ShadowLooper.idleMainLooper();
    }

    /** Back as the platform's Activity.onBackPressed does it; Robolectric's shadow of it only finishes. */
    static void back(Activity activity) {
        // Fails the test when the back stack holds nothing to pop.
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
    }

    @Test
    public void startShowsSelectionAndItsButtonsOpenEachForm() {
        Activity activity = start();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frameLayoutLauncherActivity)
                instanceof VcardMeCardSelectionFragment);
        assertEquals("vCard, MeCard, BizCard QR", activity.getTitle().toString());
        assertEquals("vCard", ((Button) activity.findViewById(R.id.btnVcardSelection)).getText().toString());
        assertEquals("MeCard", ((Button) activity.findViewById(R.id.btnMeCardSelection)).getText().toString());
        assertEquals("BizCard", ((Button) activity.findViewById(R.id.btnBizCardSelection)).getText().toString());
        assertEquals("Pick Contact", ((Button) activity.findViewById(R.id.btnPickContactSelectionActivity)).getText().toString());

        click(activity, R.id.btnVcardSelection);
        // The vCard button starts an activity instead of swapping a fragment; Robolectric only
        // records the intent, so the launcher stays on the selection screen for the next click.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VcardActivity.class.getName(), started.getComponent().getClassName());

        click(activity, R.id.btnMeCardSelection);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frameLayoutLauncherActivity) instanceof MeCardFragment);
        assertEquals("MeCard QR", activity.getTitle().toString());

        // Back brings the selection fragment, and with it the BizCard button, into the frame
        // again.
        back(activity);
        click(activity, R.id.btnBizCardSelection);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frameLayoutLauncherActivity) instanceof BizCardFragment);
        assertEquals("BizCard QR", activity.getTitle().toString());
    }
}
