/*
 * A DialogFragment that shows a Google map with a single magenta marker at a fixed coordinate.
 * onCreateView inflates popup_view_map once, finds the SupportMapFragment with id map through
 * getFragmentManager and requests the map asynchronously. onMapReady then sets the hybrid type,
 * moves the camera to zoom 11 and redraws the marker. confirmBooking shows the same layout in a
 * separate non-cancelable bottom dialog and requests the map again. onDestroy removes the map
 * fragment from the activity's fragment manager.
 */
package com.ralsavia.goldbus.popups;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralsavia.goldbus.R;

public class ViewMapPopUp extends DialogFragment implements OnMapReadyCallback {
    TextInputLayout til_phone_num;
    EditText et_login, et_password;
    ImageView iv_barcode;
    Dialog mBottomSheetDialog;
    SupportMapFragment mapFragment;
    Context mContex;
    String str = "";
    View rootView;
    GoogleMap mMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MaterialDialogSheet);
        // The inflated layout is cached, so later onCreateView calls on this instance return the
        // same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.popup_view_map, container, false);
        }

        // Once a map has arrived, the lookup is skipped and the mapFragment found earlier is
        // reused. If the lookup finds nothing, mapFragment is null and getMapAsync throws
        // NullPointerException.
        if (mMap == null) {
            mapFragment = (SupportMapFragment) this.getFragmentManager().findFragmentById(R.id.map);
        }
        // Every getMapAsync call triggers onMapReady again, which clears the map before adding
        // its one marker.
        mapFragment.getMapAsync(this);
        return rootView;
    }

    public void confirmBooking() {
        mBottomSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);

        View view = getActivity().getLayoutInflater().inflate(R.layout.popup_view_map,
                null);
        mBottomSheetDialog.setContentView(view);
        // Non-cancelable, so neither Back nor an outside touch closes this dialog.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        if (mMap == null) {
            mapFragment = (SupportMapFragment) this.getFragmentManager().findFragmentById(R.id.map);
        }
        mapFragment.getMapAsync(this);
        mBottomSheetDialog.show();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        // Add a marker at a fixed position and move the map's camera there.
        this.mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        LatLng markerPosition = new LatLng(37.7688472, -122.4130859);
        // moveCamera jumps straight to the position at zoom level 11, without animation.
        this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 11));

        MarkerOptions mp = new MarkerOptions();

        mp.position(markerPosition);

        mp.title("Current Position");
        mp.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
        this.mMap.clear();
        this.mMap.addMarker(mp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mapFragment is set only by the lookups in onCreateView or confirmBooking, so an instance
        // that never reached them skips the removal.
        if (mapFragment != null) {
            // Removes the map fragment from the activity's fragment manager so it does not remain
            // there after this fragment is destroyed. The state may already be saved (rotation,
            // finishing), so the removal is allowed to be lost from it.
            getActivity().getSupportFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
        }
    }
}
