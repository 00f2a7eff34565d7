/*
 * Shows one static text page whose header and body come from string resources, chosen by the "URL"
 * argument: "PrivacyPolicy", "Aboutus" or "TermsAndConditions". Any other value leaves both text
 * views as the layout defines them.
 */
package com.ralsavia.goldbus.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsavia.goldbus.R;

public class ContentFragment extends Fragment{
    private View rootView;

    Button btn_pay;
    EditText et_reference,et_seat_num,et_email;
    TextInputLayout til_seat,til_ref_num,til_email;
    ViewGroup header;
    String page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_content, container, false);

        setHasOptionsMenu(false);
        // Arguments must be set and must hold "URL". A null page throws at the first equals call.
        page = getArguments().getString("URL");
        TextView tv_header = (TextView) rootView.findViewById(R.id.tv_header);
        TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        if(page.equals("PrivacyPolicy")){
            tv_header.setText("Privacy Policy");
            tv_content.setText(getResources().getString(R.string.privacy));
        }else if (page.equals("Aboutus")){
            tv_header.setText("Contact Us");
            tv_content.setText(getResources().getString(R.string.contact_us));
        }else if(page.equals("TermsAndConditions")){
            tv_header.setText("Terms & Conditions");
            tv_content.setText(getResources().getString(R.string.t_n_m));
        }
        return rootView;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }



}
