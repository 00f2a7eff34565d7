package com.ralsavia.goldbus.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.activities.ServicesHost;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.GpsTracker;
import com.ralsavia.goldbus.utils.Utils;

/**
 * Map screen that keeps the chosen point in mcurrentLocation as a "lat,lng" string. It starts from
 * the device location and then follows the map centre.
 */
public class MapsFragment extends Fragment   implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,LocationListener {

    private GoogleMap mMap;
    SupportMapFragment mapFragment;
    GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    GpsTracker gps;
    String mcurrentLocation;
    Location currentLocation;
    String DATA="";
    TextView tv_car_service,tv_bike_service;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.popup_view_map, container, false);

        gps=new GpsTracker(getActivity());

        // Arguments must be set before the view is created. Without them getArguments() returns
        // null and this line throws.
        DATA = this.getArguments().getString("DATA");

        tv_car_service=(TextView) view.findViewById(R.id.tv_car_service);
        tv_bike_service=(TextView) view.findViewById(R.id.tv_bike_service);

        // Locate the map fragment
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);

        // The client is only built here. It is connected in onResume, and the update request is
        // made in onConnected.
        buildGoogleApiClient();

        // A failed location lookup is logged so that the view is still returned.
        try {
            getLocation();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Detects camera position on screen
        configureCameraIdle();
        // Moves the marker to the camera target and stores it as the current location
        configureCameraMove();

        tv_car_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isLocationEnabled(getActivity())){
                    if(mcurrentLocation==null || mcurrentLocation.equals("")){
                        Globals.showToast(getActivity(),"Unable to get Your Location");
                    }
                }
            }
        });


        // Passes DATA and the "lat,lng" string to the host activity, a ServicesHost.
        tv_bike_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isLocationEnabled(getActivity())){
                    if(mcurrentLocation==null || mcurrentLocation.equals("")){
                        Globals.showToast(getActivity(),"Unable to get Your Location");
                    }else {
                        ((ServicesHost)(getActivity())).requestService(DATA,mcurrentLocation);
                    }
                }
            }
        });

        return view;
    }


    /**
     * The map is requested here only when a fix is available immediately. Otherwise
     * onLocationChanged requests it once the fused provider reports a fix.
     */
    private void getLocation() {
        if (Utils.isLocationEnabled(getActivity())) {
            if(gps.canGetLocation()) {
                currentLocation = gps.getLocation();

                if(currentLocation!=null) {
                    // Latitude 12.97 and longitude 77.59 become "12.97,77.59".
                    mcurrentLocation=currentLocation.getLatitude()+","+currentLocation.getLongitude();
                    mapFragment.getMapAsync(this);
                    // The tracker is stopped after the first fix. Later positions come only from
                    // the fused provider.
                    gps.stopUsingGPS();
                }
            }else{
                // can't get location
                // GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                gps.showSettingsAlert();
            }
        }else{
            gps.showSettingsAlert();
        }
    }

    private GoogleMap.OnCameraIdleListener onCameraIdleListener;

    // Detects camera position on screen
    private void configureCameraIdle() {
        onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                LatLng latLng = mMap.getCameraPosition().target;
            }
        };
    }

    private GoogleMap.OnCameraChangeListener onCameraMoveListener;

    // Moves the marker to the camera target and stores it as the current location
    private void configureCameraMove() {
        // Every camera change clears all markers and places one at the target. The stored location
        // therefore follows the map centre as the user pans, replacing the device fix.
        onCameraMoveListener = new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                mMap.clear();
                LatLng latLng = mMap.getCameraPosition().target;

                mMap.addMarker(new MarkerOptions().position(latLng).title("Booking Address"));

                mcurrentLocation=latLng.latitude+","+latLng.longitude;
            }

        };
    }


    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onConnected(Bundle bundle) {
        mLocationRequest = new LocationRequest();
        // Intervals are in milliseconds, so 10 asks for updates as fast as possible.
        // onLocationChanged removes the request after the first fix, so in practice a single
        // update is taken.
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(10);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Without fine or coarse permission no updates are requested, and the method returns
        // silently.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // A fused fix replaces the stored location and re-requests the map so the camera can move
        // to it.
        currentLocation = location;
        mcurrentLocation=currentLocation.getLatitude()+","+currentLocation.getLongitude();
        mapFragment.getMapAsync(MapsFragment.this);
        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The client connects on every resume, so onConnected requests a new update each time.
        mGoogleApiClient.connect();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The update request and the connection end while the screen is away; onResume connects
        // again.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        mGoogleApiClient.disconnect();
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Listeners are attached here because mMap only exists once the map is ready.
        // onCameraChange relies on it being set.
        mMap =googleMap;

        // Set the camera idle listener
        mMap.setOnCameraIdleListener(onCameraIdleListener);

        // Set the camera move listener
        mMap.setOnCameraChangeListener(onCameraMoveListener);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);

        if (currentLocation != null) {
            // Zoom 12, bearing 90 degrees (east at the top) and tilt 40 degrees. This runs only
            // when a fix was obtained.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).zoom(12).bearing(90).tilt(40).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }
    }



}
