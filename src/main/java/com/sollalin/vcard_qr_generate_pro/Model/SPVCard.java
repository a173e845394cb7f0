/*
 * Resets saved vCard form values in SharedPreferences by writing "" to fixed keys, grouped by form
 * section, with one method that resets every group at once. The keys are set to "" rather than
 * removed, so a later getString returns "" and not the caller's default.
 */
package com.sollalin.vcard_qr_generate_pro.Model;

import android.content.SharedPreferences;

public class SPVCard {
    /**
     * Each putString goes through its own edit() and apply(), so each key is committed separately
     * and asynchronously.
     */
    public void clearVcardPersonalInfoSpData(SharedPreferences sp){
        sp.edit().putString("VCARD_FNAME","").apply();
        sp.edit().putString("VCARD_LNAME","").apply();
        sp.edit().putString("VCARD_MID_NAME","").apply();
        sp.edit().putString("VCARD_PREFIX_NAME","").apply();
        sp.edit().putString("VCARD_SUFFIX_NAME","").apply();
    }
    public void clearVcardContactInfoSpData(SharedPreferences sp){
        sp.edit().putString("VCARD_TEL_HOME","").apply();
        sp.edit().putString("VCARD_TEL_CELL","").apply();
        sp.edit().putString("VCARD_TEL_FAX","").apply();
        sp.edit().putString("VCARD_EMAIL","").apply();
        sp.edit().putString("VCARD_URL","").apply();
    }
    public void clearVcardHomeAddressSpData(SharedPreferences sp){
        sp.edit().putString("VCARD_HOME_STREET","").apply();
        sp.edit().putString("VCARD_HOME_CITY","").apply();
        sp.edit().putString("VCARD_HOME_STATE","").apply();
        sp.edit().putString("VCARD_HOME_ZIP","").apply();
        sp.edit().putString("VCARD_HOME_COUNTRY","").apply();
    }
    /**
     * The work phone key is reset here and not in the contact group.
     */
    public void clearVcardWorkInfoSpData(SharedPreferences sp){
        sp.edit().putString("VCARD_ORG_NAME","").apply();
        sp.edit().putString("VCARD_JOB_TITLE","").apply();
        sp.edit().putString("VCARD_TEL_WORK","").apply();
    }
    public void clearVcardWorkAddressSpData(SharedPreferences sp){
        sp.edit().putString("VCARD_WORK_STREET","").apply();
        sp.edit().putString("VCARD_WORK_CITY","").apply();
        sp.edit().putString("VCARD_WORK_STATE","").apply();
        sp.edit().putString("VCARD_WORK_ZIP","").apply();
        sp.edit().putString("VCARD_WORK_COUNTRY","").apply();
    }


    /**
     * Repeats every key from the five group methods, written out again rather than by calling
     * them. A key added to a group must also be added here, or the full reset will miss it.
     */
    public void clearVcardAllSpData(SharedPreferences sp){
        sp.edit().putString("VCARD_FNAME","").apply();
        sp.edit().putString("VCARD_LNAME","").apply();
        sp.edit().putString("VCARD_MID_NAME","").apply();
        sp.edit().putString("VCARD_PREFIX_NAME","").apply();
        sp.edit().putString("VCARD_SUFFIX_NAME","").apply();

        sp.edit().putString("VCARD_TEL_HOME","").apply();
        sp.edit().putString("VCARD_TEL_CELL","").apply();
        sp.edit().putString("VCARD_TEL_FAX","").apply();
        sp.edit().putString("VCARD_EMAIL","").apply();
        sp.edit().putString("VCARD_URL","").apply();

        sp.edit().putString("VCARD_HOME_STREET","").apply();
        sp.edit().putString("VCARD_HOME_CITY","").apply();
        sp.edit().putString("VCARD_HOME_STATE","").apply();
        sp.edit().putString("VCARD_HOME_ZIP","").apply();
        sp.edit().putString("VCARD_HOME_COUNTRY","").apply();

        sp.edit().putString("VCARD_ORG_NAME","").apply();
        sp.edit().putString("VCARD_JOB_TITLE","").apply();
        sp.edit().putString("VCARD_TEL_WORK","").apply();

        sp.edit().putString("VCARD_WORK_STREET","").apply();
        sp.edit().putString("VCARD_WORK_CITY","").apply();
        sp.edit().putString("VCARD_WORK_STATE","").apply();
        sp.edit().putString("VCARD_WORK_ZIP","").apply();
        sp.edit().putString("VCARD_WORK_COUNTRY","").apply();
    }
}
