/*
 * Uses only last known locations and never requests updates, so the result can be stale or null
 * even when canGetLocation is true. Each getLocation call resets its state, checks the providers
 * and permissions again, and stores the result, so canGetLocation always reflects the latest call.
 * showSettingsAlert offers to open the system location settings screen.
 */
package com.ralsavia.goldbus.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * The device location from Android's LocationManager: the last known location of the GPS
 * provider, else of the network provider. The constructor reads it once, so canGetLocation is
 * known right away.
 */
public class GpsTracker {

    private Context mContext;
    private LocationManager locationManager;
    private Location location;
    private boolean canGetLocation = false;

    public GpsTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    // canGetLocation is true when the location permission is granted and a provider is enabled.
    public Location getLocation() {
        // Resetting first means an early return leaves canGetLocation false and location null,
        // rather than values left over from an earlier call.
        canGetLocation = false;
        location = null;
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Either fine or coarse permission is enough; the method returns null only when both
            // are missing.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }

            if (isGPSEnabled || isNetworkEnabled) {
                // This is set true as soon as any provider is enabled, before a location is found,
                // so it can be true while the returned location is null.
                canGetLocation = true;
                if (isGPSEnabled) {
                    // GPS is tried first, and the network provider only when GPS is off or has no
                    // last fix. For example, with GPS on but no fix and network on, the network
                    // fix is returned.
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (location == null && isNetworkEnabled) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (SecurityException e) {
            // Covers permission being revoked between the check and the read; location keeps
            // whatever value it had reached.
            e.printStackTrace();
            canGetLocation = false;
        }
        return location;
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    // No location updates are requested, so there is nothing to unregister; the manager reference
    // is dropped.
    public void stopUsingGPS() {
        // Later getLocation calls fetch the manager again, so the tracker keeps working after this
        // call.
        locationManager = null;
    }

    public void showSettingsAlert() {
        // mContext must be able to show a dialog; the positive button starts the settings screen
        // from that same context.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

}
