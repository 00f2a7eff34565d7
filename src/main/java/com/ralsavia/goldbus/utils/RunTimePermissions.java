/*
 * Checks the two location permissions for an Activity and requests both together when either one
 * is missing.
 */
package com.ralsavia.goldbus.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class RunTimePermissions {

    /**
     * The request code passed to requestPermissions; the Activity's onRequestPermissionsResult
     * receives the answer tagged with this code.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 101;

    private Activity activity;

    public RunTimePermissions(Activity activity) {
        this.activity = activity;
    }

    // True when both location permissions are granted; otherwise they are requested and false is
    // returned.
    public boolean check_permissions() {
        // Both fine and coarse permission are required here, unlike GpsTracker, which accepts
        // either one.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                LOCATION_PERMISSION_REQUEST);
        // false means a request was started, not that the user refused; the user's answer arrives
        // later and asynchronously.
        return false;
    }

}
