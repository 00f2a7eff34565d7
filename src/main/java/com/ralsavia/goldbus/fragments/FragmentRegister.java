/*
 * Collects a booking reference, seat numbers and an optional email, checks them, and asks the user
 * to confirm. It then sends a ticket-cancellation request and shows the JSON reply as a toast. The
 * fragment is the click listener for the button and the text watcher for all three fields, so
 * those callbacks share the view fields set in initializeComponents. The flow is onClick, then
 * performValidation, then a confirmation dialog, then cancelTicket, which hands the encoded
 * request to HomeServices through a BackgroundTask.
 */
package com.ralsavia.goldbus.fragments;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.CancelTicketModel;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.Utils;

public class FragmentRegister extends Fragment implements View.OnClickListener,TextWatcher {

    private View rootView;
    ViewGroup header;
    Button btn_pay;
    EditText et_reference,et_seat_num,et_email;
    TextInputLayout til_seat,til_ref_num,til_email;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The view is built from the fragment_login layout, and every lookup in
        // initializeComponents depends on that layout holding these ids.
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        setHasOptionsMenu(false);
        initializeComponents();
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

    /**
     * Must run after rootView is inflated. It registers this fragment as the watcher on each field
     * and as the button's click handler, and relabels the button Submit.
     */
    private void initializeComponents() {
        btn_pay=(Button)rootView.findViewById(R.id.btn_pay);
        et_reference=(EditText)rootView.findViewById(R.id.et_reference);
        et_seat_num=(EditText)rootView.findViewById(R.id.et_seat_num);
        et_email=(EditText)rootView.findViewById(R.id.et_email);

        til_seat=(TextInputLayout)rootView.findViewById(R.id.til_seat);
        til_ref_num=(TextInputLayout)rootView.findViewById(R.id.til_ref_num);
        til_email=(TextInputLayout)rootView.findViewById(R.id.til_email);

        et_reference.addTextChangedListener(this);
        et_seat_num.addTextChangedListener(this);
        et_email.addTextChangedListener(this);

        btn_pay.setText("Submit");
        btn_pay.setOnClickListener(this);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One watcher serves three fields, so the field with focus is taken as the one being
        // edited, and its layout error is removed once it holds any text. Changes to a field
        // without focus, such as text set from code, leave its error in place.
        if (et_reference.hasFocus() && et_reference.getText().toString().length() > 0) {
            til_ref_num.setErrorEnabled(false);
            til_ref_num.setError(null);
        }else if(et_seat_num.hasFocus() && et_seat_num.getText().toString().length() > 0){
            til_seat.setErrorEnabled(false);
            til_seat.setError(null);
        }else if(et_email.hasFocus() && et_email.getText().toString().length() > 0){
            til_email.setErrorEnabled(false);
            til_email.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_pay:
                if (performValidation()) {
                    // Each value is URL-encoded so that an '&' or '=' typed by the user cannot
                    // split a pair. A reference of 'AB 12' and seats '3,4' with no email give
                    // 'AB%2012&seatNos=3%2C4&emailId='. The reference value comes first, with no
                    // key of its own.
                    final String req = Uri.encode(et_reference.getText().toString()) + "&seatNos=" + Uri.encode(et_seat_num.getText().toString()) + "&emailId=" + Uri.encode(et_email.getText().toString());
                    // Nothing is sent until the user taps Yes. No has no listener, so it only
                    // closes the dialog.
                    new AlertDialog.Builder(getActivity()).setIcon(R.drawable.home_food_icon) .setTitle(getResources().getString(R.string.app_name)) .setMessage("Are you sure Cancel Ticket?")
                            .setPositiveButton("Yes" , new DialogInterface.OnClickListener() {
                                public void onClick (DialogInterface dialog, int which) { cancelTicket(req); } })
                            .setNegativeButton("No" , null).show();
                }
                break;
        }
    }

    // The email is optional; it is only checked when one was entered.
    private boolean performValidation() {
        // Checks run in order and stop at the first failure, which gets its error message and the
        // focus. True means all fields passed.
        if (et_reference.getText().toString().equals("")) {
            til_ref_num.setError("Please enter Booking Reference Number");
            et_reference.requestFocus();
        }else if (et_seat_num.getText().toString().equals("")) {
            til_seat.setError("Please enter Subject");
            et_seat_num.requestFocus();
        }else if (et_email.getText().toString().length() > 0 && !(Utils.isEmailValid(et_email.getText().toString()))) {
            til_email.setError("Please enter valid email");
            et_email.requestFocus();
        }else {
            return true;
        }return false;
    }


    private void cancelTicket(final String req) {
        new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {

                return HomeServices.cancelTicket(getActivity(),req);
            }
            @Override
            public void taskCompleted(Object data) {
                // A null or empty reply shows the retry toast without any parsing.
                if (data == null || data.equals("")) {
                    Globals.showToast(getActivity(), "Unable Fetch Dat Please Try again later");
                } else {
                    // A response that cannot be parsed gets the same retry toast.
                    try {
                        Gson gson = new Gson();
                        CancelTicketModel model = gson.fromJson(data.toString(), CancelTicketModel.class);
                        Globals.showToast(getActivity(),model.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Globals.showToast(getActivity(), "Unable Fetch Dat Please Try again later");
                    }

                }
            }
        }, getString(R.string.loading_txt)).execute();
    }

}
