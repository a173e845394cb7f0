package com.sollalin.vcard_qr_generate_pro.Utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class Utils extends FragmentActivity  {

    /**
     * Produces yyyymmdd. For example, (2024, 3, 7) gives "20240307". The month and day get one
     * leading zero only when below 10, and the year is never padded.
     */
    public static String dateFormatingForQr(int year, int month, int dayOfMonth){
        String mMonth = "" + month;
        String mDayOfMonth="" + dayOfMonth;
        if (month<10){
            mMonth = "0" + month;
        }
        if (dayOfMonth<10){
            mDayOfMonth = "0"+dayOfMonth;
        }
        String qrBirthday = year+""+mMonth+""+mDayOfMonth;//yyyymmdd
        return qrBirthday;
    }

    public static String timeFormatingForQr(int hourOfDay, int minute){
//        0 -> 000000
// 4:35 -> 043500
        String mHour = "" + hourOfDay;
        String mMinute="" + minute;
        if (hourOfDay<10){
            mHour = "0" + hourOfDay;
        }
        if (minute<10){
            mMinute = "0"+minute;
        }
        // Seconds are always "00", so 23:05 gives "230500".
        String qrTime = mHour + mMinute + "00" ;
        return qrTime;
    }

    /**
     * Expects hourOfDay in 0-23. The hour is never zero-padded, but the minute is.
     */
    public static String convertTimeInto12hourFormat(int hourOfDay, int minute) {
        String mMinute = "" + minute;
        if (minute<10){
            mMinute = "0" + minute;
        }
        if (minute==0){
            mMinute = "00";
        }
//        1. 0 -> 12:00 AM
//        2. 4:35 -> 4:35 AM
//        3. 14:35 -> 2:35 PM
//        4. 12:20 -> 12:20 PM
        String time;
        // Hours 13-23 map to 1-11 PM. For example, 14 gives 2.
        if (hourOfDay > 12) {
            time = (hourOfDay - 12) + ":" + mMinute + " PM";
        } else if (hourOfDay == 12) {
            // Noon stays 12 and counts as PM, not AM.
            time = hourOfDay + ":" + mMinute + " PM";
        } else if (hourOfDay == 0) {
            time = 12 + ":" + mMinute + " AM";
        } else {
            time = hourOfDay + ":" + mMinute + " AM";
        }
        return time;
    }

    /**
     * This overload is chosen for FragmentActivity callers, being more specific than the Activity
     * one below.
     */
    public static void hideKeyboard(FragmentActivity activity) {//called on Fragment
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();

        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {//called on Activity
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();

        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void toastAndLog(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
