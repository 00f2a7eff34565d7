/*
 * A registration form that collects a garage's contact, login, state, city, service and address
 * details, checks them in order, and sends them as one JSON string through HomeServices.beMech.
 * Location enters through two paths that both write currentLocation and the "lat,lng" string
 * mcurrentLocation: a one-time GpsTracker fix taken while the view is created, and a
 * fused-provider request that starts whenever the Google API client connects in onResume. The
 * submit path reads that shared location, since validation fails while mcurrentLocation is empty.
 * The current-location button reverse-geocodes currentLocation on an AsyncTask and copies the
 * address parts into the city, town and area fields.
 */
package com.ralsavia.goldbus.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.activities.SideMenuActivity;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.CityModel;
import com.ralsavia.goldbus.model.LoginModel;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Constants;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.GpsTracker;
import com.ralsavia.goldbus.utils.RunTimePermissions;
import com.ralsavia.goldbus.utils.SelectionDialog;
import com.ralsavia.goldbus.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, text-change, connection and location listener, so one callback of
 * each kind serves every view and request that is wired to it.
 */
public class AddStoreFragement extends Fragment implements View.OnClickListener,TextWatcher,GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener{
    private  static final String TAG="ADD STORE FRAGMENT";
    private View rootView;
    private EditText et_uname,et_pnumber,et_password,et_confirm_password,et_service_name,et_city,et_town,et_area,et_discription,et_garage_name,et_address,et_city_name;
    private TextInputLayout til_service_name,til_password,til_confirm_password,til_garage_name,il_address,il_uname,il_pnumber,il_town,il_area,il_city,til_city_name;
    ArrayList<String> ref_ids=new ArrayList<>();
    ArrayList<String> ids=new ArrayList<>();
    ArrayList<String> states_array=new ArrayList<>();
    ArrayList<String> ary_city=new ArrayList<>();
    ArrayList<String> ary_city_ids=new ArrayList<>();
    ArrayList<String> ary_areas=new ArrayList<>();
    ArrayList<String> ary_repair_types=new ArrayList<>();
    ArrayList<String> mitems_ary=new ArrayList<>();
    ArrayList<CityModel.CitiesBean> mCityReponse=new ArrayList<>();
    List<Address> addresses;
    private Spinner spnr_state;
    private Button btn_submit,btn_cLoction;
    Dialog mBottomSheetDialog;
    ProgressDialog pDialog;
    Context mcontext;
    SelectionDialog selctionDialog;
    ApplicationData app;
    /**
     * Copied into the phone field by initView; with the empty default the field starts blank.
     */
    String mP_number="";
    GpsTracker gps;
    Location currentLocation;
    private GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    /**
     * Holds "latitude,longitude" joined with a comma, such as "12.5,77.25". It is written by
     * getLocation and onLocationChanged, and performValidation refuses to submit while it is null
     * or empty.
     */
    String mcurrentLocation;
    String mGcmRegistrationId;
    /**
     * Set to true by getCurrentLocation before it starts GeocoderTask, so the task looks up the
     * address of currentLocation rather than searching by name.
     */
    Boolean mUserCurrentLocation;
    TextView notification_count,aTitle;
    ImageView iv_add_new;
    RelativeLayout rl_new_mails;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_proffesional_fragment, container, false);
        app = (ApplicationData) getActivity().getApplication();
        setHasOptionsMenu(false);
        gps=new GpsTracker(getActivity());
        buildGoogleApiClient();
        RunTimePermissions runTimePermissions=new RunTimePermissions (getActivity());

        // The starting fix is taken only on Android 6.0 and later, and only when the permission
        // helper reports the permissions granted. On older versions the fused updates requested in
        // onConnected are the only source of location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(runTimePermissions.check_permissions()==true){
                getLocation();
            }
        }
        app = (ApplicationData) getActivity().getApplication();
        initView();
        return rootView;
    }
    @Override
    public void onPause() {
        super.onPause();
        // The update request and the connection end while the form is away; onResume connects
        // again.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registers this fragment for connection and failure callbacks on a client that uses only the
     * location services API. It does not connect yet.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Runs after onResume's connect succeeds, so the request is made again each time the form
     * comes back into view.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mLocationRequest = new LocationRequest();
        // Both intervals are in milliseconds, so a fix is asked for as soon as one is ready.
        // onLocationChanged removes the request after the first fix, so at most one fix arrives
        // per connection.
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(10);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // The request is skipped only when both fine and coarse permission are missing. The fields
        // then keep whatever getLocation stored.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Overwrites any earlier fix, including the GpsTracker one, and then cancels updates so later
     * fixes do not change a location the user may already have geocoded.
     */
    @Override
    public void onLocationChanged(Location location) {
        currentLocation=location;
        mcurrentLocation=currentLocation.getLatitude()+ ","+currentLocation.getLongitude();
        if (mGoogleApiClient != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    /**
     * Pairs with onPause: each time the form is shown the client connects again and onConnected
     * asks for a new fix.
     */
    @Override
    public void onResume() {
        super.onResume();
        mGoogleApiClient.connect();
    }

    /**
     * Binds the views and sets the listeners, so it must run before any click or text callback can
     * reach the fields used below.
     */
    private void initView() {
        til_city_name= (TextInputLayout) rootView.findViewById(R.id.til_city_name);
        til_service_name= (TextInputLayout) rootView.findViewById(R.id.til_service_name);
        il_uname= (TextInputLayout) rootView.findViewById(R.id.til_uname);
        il_pnumber= (TextInputLayout) rootView.findViewById(R.id.til_pnumber);
        til_password= (TextInputLayout) rootView.findViewById(R.id.til_password);
        til_confirm_password= (TextInputLayout) rootView.findViewById(R.id.til_confirm_password);
        til_garage_name= (TextInputLayout) rootView.findViewById(R.id.til_garage_name);
        il_address= (TextInputLayout) rootView.findViewById(R.id.til_address);
        il_city= (TextInputLayout) rootView.findViewById(R.id.til_city);
        il_town= (TextInputLayout) rootView.findViewById(R.id.til_town);
        il_area= (TextInputLayout) rootView.findViewById(R.id.til_area);

        et_city_name= (EditText) rootView.findViewById(R.id.et_city_name);
        et_service_name= (EditText) rootView.findViewById(R.id.et_service_name);
        et_uname= (EditText) rootView.findViewById(R.id.et_uname);
        et_pnumber= (EditText) rootView.findViewById(R.id.et_pnumber);
        et_password= (EditText) rootView.findViewById(R.id.et_password);
        et_confirm_password= (EditText) rootView.findViewById(R.id.et_confirm_password);
        et_garage_name= (EditText) rootView.findViewById(R.id.et_garage_name);
        et_city= (EditText) rootView.findViewById(R.id.et_city);
        et_town= (EditText) rootView.findViewById(R.id.et_town);
        et_area= (EditText) rootView.findViewById(R.id.et_area);
        et_discription= (EditText) rootView.findViewById(R.id.et_discription);
        et_address= (EditText) rootView.findViewById(R.id.et_address);


        spnr_state = (Spinner) rootView.findViewById(R.id.spnr_state);
        btn_submit=(Button) rootView.findViewById(R.id.btn_CreateAccount);
        btn_cLoction=(Button) rootView.findViewById(R.id.btn_cLoction);
        btn_submit.setOnClickListener(this);
        btn_cLoction.setOnClickListener(this);

        // Nine fields share one watcher, and onTextChanged uses focus to find which of them
        // changed. The service, city-name and description fields are not watched.
        et_uname.addTextChangedListener(this);
        et_pnumber.addTextChangedListener(this);
        et_garage_name.addTextChangedListener(this);
        et_city.addTextChangedListener(this);
        et_town.addTextChangedListener(this);
        et_area.addTextChangedListener(this);
        et_password.addTextChangedListener(this);
        et_confirm_password.addTextChangedListener(this);
        et_address.addTextChangedListener(this);

        // The dialog is created only once, and getCurrentLocation shows it while the lookup runs.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getContext());
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
        }
        et_pnumber.setText(mP_number);
        // The state list comes from a resource array whose item 0 performValidation treats as "no
        // state chosen".
        states_array.addAll(Arrays.asList(this.getResources().getStringArray(R.array.states_array)));
        ArrayAdapter stateAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, states_array);
        spnr_state.setAdapter(stateAdapter);

    }
    /**
     * Submitting happens only when every check passes. The location button starts only the address
     * lookup and submits nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_CreateAccount:
                if(performValidation())
                    PostRegistration();
                break;
            case R.id.btn_cLoction:
                getCurrentLocation();
                break;
        }
    }

    /**
     * Shows the loading dialog, then geocodes whatever currentLocation holds at this moment. The
     * empty string given to execute is not used on this path.
     */
    private void getCurrentLocation() {
        mUserCurrentLocation=true;
        pDialog.show();
        new GeocoderTask().execute("");
    }

    /**
     * The checks run in a fixed order and only the first failure is reported, either as a toast or
     * as an error on its input layout with focus moved there. For example, with a state chosen but
     * the city blank, only "Please Enter City" shows, even if other fields are also blank. It
     * returns true only when every check passes.
     */
    private boolean performValidation() {
        boolean isValidated=false;
        // Position 0 is the first entry of the states array, which counts as no selection.
        if(spnr_state.getSelectedItemPosition()==0){
            Globals.showToast(getActivity(),"Please Select State");
        }else if(et_city.getText().toString().equals("")&&et_city.getText().toString().length()<=0){
            Globals.showToast(getActivity(),"Please Enter City");
        }else if(et_service_name.getText().toString().equals("")&&et_service_name.getText().toString().length()<=0){
            Globals.showToast(getActivity(),"Please Enter Avaiable Services");
        }else if(et_garage_name.getText().toString().equals("")||et_garage_name.getText().toString().length()<=0){
            til_garage_name.setError("Garage Name should not be empty");
            et_garage_name.requestFocus();
        }else if(et_uname.getText().toString().equals("")||et_uname.getText().toString().length()<=0){
            il_uname.setError("Name should not be empty");
            et_uname.requestFocus();
        }
        else if(!Utils.isValidPhoneNumber(et_pnumber.getText().toString())){
            il_pnumber.setError("Phone number should not be empty");
            et_pnumber.requestFocus();
        }else if(et_password.getText().toString().length()<=0){
            til_password.setError("Password should not be empty");
            et_password.requestFocus();
        }else if(!Utils.isValidPassword(et_password.getText().toString())){
            til_password.setError("Password lengh should Minimium 6 digit length");
            et_password.requestFocus();
        }else if(!et_confirm_password.getText().toString().equals(et_password.getText().toString())){
            til_confirm_password.setError("Password Mismatch");
            et_confirm_password.requestFocus();
        }else if(et_address.getText().toString().equals("")||et_address.getText().toString().length()<=0){
            il_address.setError("Address should not be empty");
            et_address.requestFocus();
        }else if(mcurrentLocation==null||mcurrentLocation.equals("")){
            il_address.setError("Unable To get Location");
            et_address.requestFocus();
        }else{
            isValidated=true;
        }
        return isValidated;

    }


    /**
     * Sends the JSON built by setData through HomeServices.beMech. The result that comes back is
     * read as a LoginModel, and on success the activity switches to its home item.
     */
    private void PostRegistration() {
        BackgroundTask regTask = new BackgroundTask(getActivity(), new BackgroundThread() {

            @Override
            public Object runTask() {
                Object result = HomeServices.beMech(getActivity(),setData());
                return result;
            }

            @Override
            public void taskCompleted(Object result) {
                try {
                    // Any parse failure, or a missing status, ends in the catch below, which tells
                    // the user the request failed.
                    LoginModel loginResponse = new Gson().fromJson(String.valueOf(result), LoginModel.class);
                    // The server's message is shown in both cases, but only a status equal to
                    // Constants.STATUS_SUCCESS leaves the form. Any other status keeps the user's
                    // entries so they can try again.
                    if (loginResponse.getStatus().equals(Constants.STATUS_SUCCESS)) {
                        Globals.showToast(getActivity(), loginResponse.getMsg());
                        ((SideMenuActivity)getActivity()).replaceFragement(R.id.nav_home);
                    } else {
                        Globals.showToast(getActivity(), loginResponse.getMsg());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Globals.showToast(app, "Request failed, please try again");
                }
            }
        }, getString(R.string.loading_txt));
        regTask.execute();
    }

    /**
     * Builds the request body from the trimmed field values. The service names and the address are
     * sent untrimmed, and office_number is always empty.
     */
    public String setData() {
        JSONObject obj=new JSONObject();
        try {
            obj.put("c_person_name",et_uname.getText().toString().trim());
            obj.put("office_number","");
            obj.put("password",et_password.getText().toString().trim());
            obj.put("state_name", spnr_state.getSelectedItem().toString().trim());
            obj.put("city_name",et_city.getText().toString().trim());
            obj.put("area_name",et_area.getText().toString().trim());
            obj.put("phone_num",et_pnumber.getText().toString().trim());
            obj.put("garage_name",et_garage_name.getText().toString().trim());
            obj.put("repair_type",et_service_name.getText().toString());
            obj.put("device_id", mGcmRegistrationId);
            obj.put("address", et_address.getText().toString());
            obj.put("location", mcurrentLocation);
            // Each coordinate is cut to its first 12 characters. For example, 12.971598765432 (15
            // characters) becomes "12.971598765", and "12.9716,77.5946" passes through unchanged
            // because each part is shorter than 12.
            if(currentLocation!=null) {
                String lat = String.valueOf(currentLocation.getLatitude());
                String lang = String.valueOf(currentLocation.getLongitude());
                if (lat != null && lat.length() > 12)
                    lat = lat.substring(0, 12);
                if (lang != null && lang.length() > 12)
                    lang = lang.substring(0, 12);

                obj.put("mLat_lang", lat + "," + lang);
            }else{
                // With no Location object the server gets this literal text in place of
                // coordinates, although "location" above may still carry the mcurrentLocation
                // string.
                obj.put("mLat_lang" , "no location");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Finds the field being edited by focus and clears the error of the first focused, non-empty
     * match. An error left on a field that is not being typed in stays shown.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if(et_uname.hasFocus()&&et_uname.getText().toString().length()>0){
            il_uname.setErrorEnabled(false);
            il_uname.setError(null);
        }else if(et_pnumber.hasFocus()&&et_pnumber.getText().toString().length()>0){
            il_pnumber.setErrorEnabled(false);
            il_pnumber.setError(null);
        }else if(et_pnumber.hasFocus()&&et_pnumber.getText().toString().length()>0){
            il_pnumber.setErrorEnabled(false);
            il_pnumber.setError(null);
        }else if(et_password.hasFocus()&&et_password.getText().toString().length()>0){
            til_password.setErrorEnabled(false);
            til_password.setError(null);
        }else if(et_confirm_password.hasFocus()&&et_confirm_password.getText().toString().length()>0){
            til_confirm_password.setErrorEnabled(false);
            til_confirm_password.setError(null);
        }else if(et_garage_name.hasFocus()&&et_garage_name.getText().toString().length()>0){
            til_garage_name.setErrorEnabled(false);
            til_garage_name.setError(null);
        }else if(et_address.hasFocus()&&et_address.getText().toString().length()>0){
            il_address.setErrorEnabled(false);
            il_address.setError(null);
        }else if(et_city.hasFocus()&&et_city.getText().toString().length()>0){
            il_city.setErrorEnabled(false);
            il_city.setError(null);
        }else if(et_town.hasFocus()&&et_town.getText().toString().length()>0){
            il_town.setErrorEnabled(false);
            il_town.setError(null);
        }else if(et_area.hasFocus()&&et_area.getText().toString().length()>0){
            il_area.setErrorEnabled(false);
            il_area.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
    /**
     * Takes one GpsTracker fix when location is enabled and the tracker can provide one, then
     * stops the tracker. If location is off, it offers a dialog that opens the system location
     * settings and takes no fix.
     */
    private void getLocation(){
        if(Utils.isLocationEnabled(getActivity()) == true){
            currentLocation = gps.getLocation();
            if(gps.canGetLocation())
            {
                if(currentLocation!=null){
                    mcurrentLocation=currentLocation.getLatitude()+ ","+currentLocation.getLongitude();
                    // The tracker is stopped only after a non-null fix. A null fix leaves
                    // mcurrentLocation unset, and the fused updates may still fill it.
                    gps.stopUsingGPS();
                }
            }
            else
            {
                gps.showSettingsAlert();
            }
        }else{
            // OK opens the system location-source settings screen. Cancel only closes the dialog,
            // and submitting then depends on the fused updates.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Enable either GPS or any other location"
                    + " service to find current location.  Click OK to go to"
                    + " location services settings to let you do so.")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
    }
    /**
     * Runs the Geocoder lookup on a worker thread and gives the results to onPostExecute on the
     * main thread, which fills the form.
     */
    private class GeocoderTask extends AsyncTask<String, Void, List<Address>> {

        @Override
        protected List<Address> doInBackground(String... locationName) {
            // Creating an instance of Geocoder class
            Geocoder geocoder = new Geocoder(getActivity());

            // Cleared first, so a lookup that throws returns null and onPostExecute shows "No
            // Location found". For example, if currentLocation is still null, reading its latitude
            // throws, the catch runs, and the user sees that toast.
            addresses = null;

            try {
                // The reverse lookup asks for at most one address around the stored fix. The name
                // search asks for up to three matches.
                if(mUserCurrentLocation) {
                    addresses = geocoder.getFromLocation(currentLocation.getLatitude(), currentLocation.getLongitude(), 1);
                    pDialog.dismiss();
                } else
                    addresses = geocoder.getFromLocationName(locationName[0], 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {

            // An empty or null result is shown as a toast, and the loading dialog is dismissed
            // here.
            if(addresses==null || addresses.size()==0){
                Toast.makeText(getActivity(), "No Location found", Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }else {
                // Fill the city, town and area fields from each matching address
                for (int i = 0; i < addresses.size(); i++) {

                    Address address = addresses.get(i);
                    try {
                        et_city.setText(address.getAddressLine(2));
                        et_town.setText(address.getLocality());
                        et_area.setText(address.getAddressLine(1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }}
    }

}
