/*
 * Cancels a booked ticket through a form that takes a booking reference, seat numbers and an
 * optional email. One TextWatcher serves all three fields and clears the error of whichever field
 * has focus once it holds text. Submit validates the fields in order, builds an encoded request
 * and asks for confirmation. Only on Yes does it run HomeServices.cancelTicket in the background,
 * then show the server's message or a retry toast.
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

/**
 * Acts as the click listener for the submit button and as the text watcher for all three inputs.
 */
public class CancelTicket extends Fragment implements View.OnClickListener, TextWatcher {
    private View rootView;

    Button btn_pay;
    EditText et_reference, et_seat_num, et_email;
    TextInputLayout til_seat, til_ref_num, til_email;
    ViewGroup header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cancel_ticket, container, false);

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

    private void initializeComponents() {


        btn_pay = (Button) rootView.findViewById(R.id.btn_pay);
        et_reference = (EditText) rootView.findViewById(R.id.et_reference);
        et_seat_num = (EditText) rootView.findViewById(R.id.et_seat_num);
        et_email = (EditText) rootView.findViewById(R.id.et_email);
        til_seat = (TextInputLayout) rootView.findViewById(R.id.til_seat);
        til_ref_num = (TextInputLayout) rootView.findViewById(R.id.til_ref_num);
        til_email = (TextInputLayout) rootView.findViewById(R.id.til_email);

        // The fragment itself watches all three inputs, so onTextChanged cannot tell them apart by
        // argument and uses focus instead.
        et_reference.addTextChangedListener(this);
        et_seat_num.addTextChangedListener(this);
        et_email.addTextChangedListener(this);

        // The button is relabelled Submit here, in place of its layout text.
        btn_pay.setText("Submit");

        btn_pay.setOnClickListener(this);


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Only the focused field counts, and only when it holds text. Emptying a field does not bring
     * its error back; that waits for the next validation.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (et_reference.hasFocus() && et_reference.getText().toString().length() > 0) {
            til_ref_num.setErrorEnabled(false);
            til_ref_num.setError(null);
        } else if (et_seat_num.hasFocus() && et_seat_num.getText().toString().length() > 0) {
            til_seat.setErrorEnabled(false);
            til_seat.setError(null);
        } else if (et_email.hasFocus() && et_email.getText().toString().length() > 0) {
            til_email.setErrorEnabled(false);
            til_email.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Only btn_pay is registered with this listener.
        switch (v.getId()) {
            case R.id.btn_pay:
                if (performValidation()) {
                    // The string starts with the reference value, and seatNos and emailId are
                    // appended, each encoded. emailId may be empty, since email is optional.
                    final String req = Uri.encode(et_reference.getText().toString()) + "&seatNos=" + Uri.encode(et_seat_num.getText().toString())
                            + "&emailId=" + Uri.encode(et_email.getText().toString());
                    // Nothing is sent until Yes is pressed. No has no listener and only closes the
                    // dialog.
                    new AlertDialog.Builder(getActivity())
                            .setIcon(R.drawable.home_food_icon)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage("Are you sure Cancel Ticket?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    cancelTicket(req);
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
                break;
            default:
                break;
        }

    }


    /**
     * Checks the reference, then the seat numbers, then the email. The first failure sets its
     * error and moves focus to that field, so typing there clears the error through onTextChanged.
     * Email is checked only when it is not empty.
     */
    private boolean performValidation() {

        if (et_reference.getText().toString().equals("")) {
            til_ref_num.setError("Please enter Booking Reference Number");
            et_reference.requestFocus();
        } else if (et_seat_num.getText().toString().equals("")) {
            til_seat.setError("Please enter Subject");
            et_seat_num.requestFocus();
        } else if ((et_email.getText().toString().length() > 0 && !Utils.isEmailValid(et_email.getText().toString()))) {
            til_email.setError("Please enter valid email");
            et_email.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    /**
     * runTask sends the encoded request through HomeServices.cancelTicket, and taskCompleted
     * receives its return value.
     */
    private void cancelTicket(final String req) {


        new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {

                return HomeServices.cancelTicket(getActivity(), req);
            }

            @Override
            public void taskCompleted(Object dataObject) {
                // A null or empty response, or one that does not parse, shows a retry toast.
                // Otherwise the server's message is shown.
                if (dataObject == null || dataObject.equals("")) {
                    Globals.showToast(getActivity(), "Unable Fetch Dat Please Try again later");
                } else {
                    try {
                        Gson gson = new Gson();
                        // Any non-empty value is turned into text before parsing, so a parse
                        // failure falls into the catch below.
                        CancelTicketModel cancelTicketModel = gson.fromJson(dataObject.toString(), CancelTicketModel.class);
                        Globals.showToast(getActivity(), cancelTicketModel.getMessage());

                    } catch (Exception e) {

                        e.printStackTrace();
                        Globals.showToast(getActivity(), "Unable Fetch Dat Please Try again later");

                    }
                }
            }
        }, getString(R.string.loading_txt)).execute();
    }


}
