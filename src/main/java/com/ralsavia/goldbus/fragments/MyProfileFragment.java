/*
 * Shows the signed-in user's name, email and phone number. They are read once in onCreateView from
 * the user JSON kept in shared preferences and parsed with Gson into a RegisterModel.
 */
package com.ralsavia.goldbus.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.model.MyAccountListingsResponse2;
import com.ralsavia.goldbus.model.RegisterModel;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import java.util.ArrayList;

public class MyProfileFragment extends Fragment {

    private View rootView;
    ListView lv_my_account;
    ApplicationData app;
    LinearLayout linearLayout;
    ArrayList<MyAccountListingsResponse2> lrListingResponses = new ArrayList<>();
    Button btn_top;
    TextView tv_email,tv_name,tv_mobile_number;
    Spinner spnr_sort_by;
    EditText et_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // The application object must be an ApplicationData, or this cast throws.
        app = (ApplicationData)getActivity().getApplication();
        setHasOptionsMenu(false);
        initializeComponents();

        return rootView;
    }

    private void setData() {
        tv_email.setText(SharedPreferenceUtil.getUserPhone(getActivity())+"@mail.example");
        tv_name.setText(SharedPreferenceUtil.getUserPhone(getActivity()));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initializeComponents() {

        tv_name=(TextView)rootView.findViewById(R.id.tv_name);
        tv_email=(TextView)rootView.findViewById(R.id.tv_email);
        tv_mobile_number=(TextView)rootView.findViewById(R.id.tv_mobile_number);

        // Gson returns null for a null string, so this screen requires user data to have been
        // saved before it opens. Otherwise the setText calls below throw.
        String userObj=SharedPreferenceUtil.getUserData(getActivity());
        Gson gson=new Gson();
        RegisterModel userModel = gson.fromJson(userObj,RegisterModel.class);

        // Fields are filled once, when the view is created, and onResume does not reload them.
        // Changes saved later show only after the view is rebuilt.
        tv_name.setText(userModel.getUser_name());
        tv_email.setText(userModel.getGmil());
        tv_mobile_number.setText(userModel.getPhone_number());


    }
}
