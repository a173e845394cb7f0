/*
 * Holds app-wide shared state and constant keys in static fields of one class. The non-final
 * fields are mutable global state that any code can read or overwrite, so their values depend on
 * the order in which other code sets them. These include the request codes, chosen QR colors, the
 * permission flag, the contact-filled MeCard and BizCard holders and the launch selector. The
 * final String fields are keys whose text equals their own name.
 */
package com.sollalin.vcard_qr_generate_pro.Utils;

import com.sollalin.vcard_qr_generate_pro.Model.BizCard;
import com.sollalin.vcard_qr_generate_pro.Model.MeCard;

public class Const {

    //Request code for the write permission
    public static int REQUEST_WRITE_PERMISSION_CODE = 2;
    public static String qrGoingToGenerate = "";

    /**
     * Packed as an ARGB int; the leading 0xff byte makes the color fully opaque.
     */
    public static int QR_SELECTED_COLOR = 0xff000000;
    public static int QR_SELECTED_COLOR_OTHER_HALF = 0xFFFF5505;

    public static boolean IS_PERMISSION_GRANTED = false;

    //Placeholders for MeCard, Bizcard to be filled from a picked contact
    public static MeCard meCardPickContactSp;
    /**
     * Neither holder has an initializer, so both stay null until code assigns a picked contact's
     * data, and readers must handle null.
     */
    public static BizCard bizCardPickContactSp;


    public static int REQUEST_READ_CONTACTS_CODE = 1;
    /**
     * Starts at -1, which matches none of the launch codes 0, 1 and 2 below, so no fragment is
     * selected until code assigns one of them.
     */
    public static int fragmentToLaunch = -1;

    public static int VCARD_LAUNCH = 0;
    public static int MECARD_LAUNCH = 1;
    public static int BIZCARD_LAUNCH = 2;

    public static final String IS_COMING_FROM_VCARD = "IS_COMING_FROM_VCARD";
    public static final String IS_COMING_FROM_VCARD_TO_VCARD_BY_CLEAR_ALL = "IS_COMING_FROM_VCARD_TO_VCARD_BY_CLEAR_ALL";
    public static final String IS_COMING_FROM_EMPTY_NAME_FIELD_DIALOG = "IS_COMING_FROM_EMPTY_NAME_FIELD_DIALOG";

    /**
     * Each vCard field key's value equals its constant name, so the keys stay distinct as long as
     * the names do.
     */
    public static final String VCARD_PREFIX_NAME = "VCARD_PREFIX_NAME";
    public static final String VCARD_FNAME = "VCARD_FNAME";
    public static final String VCARD_MID_NAME = "VCARD_MID_NAME";
    public static final String VCARD_LNAME = "VCARD_LNAME";
    public static final String VCARD_SUFFIX_NAME = "VCARD_SUFFIX_NAME";

    public static final String VCARD_TEL_HOME = "VCARD_TEL_HOME";
    public static final String VCARD_TEL_WORK = "VCARD_TEL_WORK";
    public static final String VCARD_TEL_FAX = "VCARD_TEL_FAX";
    public static final String VCARD_TEL_CELL = "VCARD_TEL_CELL";

    public static final String VCARD_EMAIL = "VCARD_EMAIL";

    public static final String VCARD_HOME_STREET = "VCARD_HOME_STREET";
    public static final String VCARD_HOME_CITY = "VCARD_HOME_CITY";
    public static final String VCARD_HOME_STATE = "VCARD_HOME_STATE";
    public static final String VCARD_HOME_ZIP = "VCARD_HOME_ZIP";
    public static final String VCARD_HOME_COUNTRY = "VCARD_HOME_COUNTRY";

    public static final String VCARD_WORK_STREET = "VCARD_WORK_STREET";
    public static final String VCARD_WORK_CITY = "VCARD_WORK_CITY";
    public static final String VCARD_WORK_STATE = "VCARD_WORK_STATE";
    public static final String VCARD_WORK_ZIP = "VCARD_WORK_ZIP";
    public static final String VCARD_WORK_COUNTRY = "VCARD_WORK_COUNTRY";

    public static final String VCARD_ORG_NAME = "VCARD_ORG_NAME";

    public static final String VCARD_BIRTHDAY = "VCARD_BIRTHDAY";

    public static final String VCARD_URL = "VCARD_URL";
    public static final String VCARD_NOTE = "VCARD_NOTE";
    public static final String VCARD_DEPARTMENT = "VCARD_DEPARTMENT";
    public static final String VCARD_JOB_TITLE = "VCARD_JOB_TITLE";

    public static String FULL_NAME_QR_GENERATED_FOR_TEXTVU = "";

    //Interstitial ad delay
    public static int INTERSTITIAL_AD_DELAY_TIME = 1000;

}
