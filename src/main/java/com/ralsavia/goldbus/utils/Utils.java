/*
 * Static helpers for the app. Date strings are brought to the "dd-MM-yyyy" form through one shared
 * reformat step. The other helpers check input fields, read an asset as text and report whether a
 * location provider is on. Every formatter is built with Locale.US and made anew on each call, so
 * digits and month fields are never localized and no SimpleDateFormat instance is shared between
 * threads.
 */
package com.ralsavia.goldbus.utils;

import android.content.Context;
import android.location.LocationManager;
import android.util.Patterns;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    // The server's journey date "yyyy-MM-ddTHH:mm:ss" becomes "dd-MM-yyyy"; an unparsable value is
    // returned as it is.
    public static String parseDatePattren(String date) {
        return reformat(date, "yyyy-MM-dd'T'HH:mm:ss");
    }

    public static boolean isEmailValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Formats an epoch-millisecond value with any pattern the caller gives, for example
     * getDate(getCurrentTimeStamp(), "dd-MM-yyyy") for today in the form reformat produces.
     */
    public static String getDate(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        return format.format(new Date(millis));
    }

    // The date picker's "d-M-yyyy" becomes "dd-MM-yyyy", the same format as getDate gives.
    public static String parseDate(String date) {
        return reformat(date, "d-M-yyyy");
    }

    /**
     * Parses with the given pattern and prints as "dd-MM-yyyy". On a ParseException the input
     * comes back unchanged, so callers always get a string, though not always in the new form.
     */
    private static String reformat(String date, String pattern) {
        try {
            SimpleDateFormat input = new SimpleDateFormat(pattern, Locale.US);
            SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            return output.format(input.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
    }

    public static String AssetJSONFile(String fileName, Context context) throws IOException {
        // Returns the asset's whole text as Connection.readStream gives it. A missing asset makes
        // open throw an IOException, which the caller must handle.
        return Connection.readStream(context.getAssets().open(fileName));
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is enabled, and false only when both
        // are off.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isValidPhoneNumber(String phone) {
        // String.matches must match the whole string, so only exactly ten digits pass.
        // "98765-4321" and "12345" both fail.
        return phone.matches("[0-9]{10}");
    }

    public static boolean isValidPassword(String password) {
        // Only the length is checked: "abc12" fails and "abc123" passes.
        return password.length() >= 6;
    }

}
