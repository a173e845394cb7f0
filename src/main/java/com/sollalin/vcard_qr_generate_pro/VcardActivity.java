/*
 * Sets up the five-tab vCard form as a ViewPager whose adapter makes one fragment per tab. The
 * tabs share their values only through SharedPreferences, so clearing that store before the pager
 * exists empties every tab. The tab count and titles come from TAB_TITLES while getItem picks the
 * fragment by position, so a new tab needs both an entry there and a case in the switch.
 */
package com.sollalin.vcard_qr_generate_pro;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.sollalin.vcard_qr_generate_pro.Model.SPVCard;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.VcardContactInfoFragment;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.VcardHomeAddressFragment;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.VcardPersonalInfoFragment;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.VcardWorkAddressFragment;
import com.sollalin.vcard_qr_generate_pro.UI_Fragments.WorkInfoFragment;
import com.sollalin.vcard_qr_generate_pro.Utils.Const;

/**
 * The vCard form: five tabs whose fragments keep their values in the package-named
 * SharedPreferences. Generate sits on the last tab.
 */
public class VcardActivity extends FragmentActivity {
    /**
     * Index i holds the title of the fragment that getItem returns for position i.
     */
    static final int[] TAB_TITLES = {R.string.tab_personal_info, R.string.tab_contact_info,
            R.string.tab_home_address, R.string.tab_work_info, R.string.tab_work_address};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clear All restarts this activity with the extra; every stored value is emptied before
        // the tabs read them, once, not again when the activity is recreated.
        if (savedInstanceState == null && getIntent().getBooleanExtra(Const.IS_COMING_FROM_VCARD_TO_VCARD_BY_CLEAR_ALL, false)) {
            new SPVCard().clearVcardAllSpData(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE));
        }
        setContentView(R.layout.activity_vcard);
        ((ViewPager) findViewById(R.id.viewPagerVcard)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it has no fragment for the position
                // yet, and it keeps the ones it made.
                switch (position) {
                    case 0: return new VcardPersonalInfoFragment();
                    case 1: return new VcardContactInfoFragment();
                    case 2: return new VcardHomeAddressFragment();
                    case 3: return new WorkInfoFragment();
                    // Position 4; getCount keeps positions within 0 to 4.
                    default: return new VcardWorkAddressFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // position is below getCount, so it is a valid index into TAB_TITLES.
                return getString(TAB_TITLES[position]);
            }
        });
    }
}
