/*
 * Formats an hour and minute as a 12-hour clock string, and checks whether a network connection is
 * up.
 */
package com.ixnoro.myaquarium.others;

import android.content.Context;
import android.net.ConnectivityManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppHelper {

    public static String formatDate(Calendar c, int hour, int minute) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        // Changes the caller's calendar and keeps only the time fields that matter, so hour 14,
        // minute 5 gives 02:05 PM in English.
        c.set(0, 0, 0, hour, minute);
        return sdf.format(c.getTime());
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No active network yields false rather than an exception.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {

            return false;
        }

    }
}
