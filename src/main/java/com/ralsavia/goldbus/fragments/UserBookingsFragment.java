/*
 * Lists bus ticket bookings and lets the user share a booked ticket or cancel it. onCreateView
 * sets up the list, then checks the stored user data. A logged-in user's bookings are fetched by
 * user id, while a guest gets a search header for entering a booking reference. Each booking row
 * carries a JSON string that the adapter parses into SeatBlockRequestModel for display and for its
 * buttons. Cancelling runs as a chain: openCancelDialog checks the email, cancelTicket calls the
 * server, updateStoredData saves the model with its new status, and getBookings then reloads in
 * the mode fixed by isUser.
 */
package com.ralsavia.goldbus.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.CancelTicketModel;
import com.ralsavia.goldbus.model.MechanicOrderDetailsModel;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.model.TicketsBookHistoryModel;
import com.ralsavia.goldbus.service.ApiSevices;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Constants;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import java.util.ArrayList;

public class UserBookingsFragment extends Fragment {


    ApplicationData app;
    ListView lv_orders;
    /**
     * Backing list shared by reference with ListingAdapter; getBookings clears and refills it in
     * place.
     */
    ArrayList<TicketsBookHistoryModel.BookingsBean> lrListingResponses = new ArrayList<>();
    ListingAdapter mAdapter;
    ViewGroup header;
    EditText et_search;
    String ROOT_CATEGORY_ID, R_ID;
    private View rootView;
    /**
     * Reused by the adapter to parse each row's response JSON every time a row is bound.
     */
    Gson gson = new Gson();
    /**
     * Set once in onCreateView; after a cancellation it decides whether the reload uses the user
     * id or the searched reference.
     */
    boolean isUser = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_orders, container, false);
        app = (ApplicationData) getActivity().getApplication();

        setHasOptionsMenu(false);


        initializeComponents();

        // An empty stored user-data string counts as no logged-in user, so a guest has to search
        // by reference.
        if (SharedPreferenceUtil.getUserData(getActivity()).equals("")) {

            isUser = false;
            initHeaderView();

        } else {

            isUser = true;
            // The argument to getBookings is a query fragment: the reference part is empty and the
            // user id follows "&user_id=". The guest search does the reverse, so reference "AB 12"
            // becomes "AB%2012&user_id=".
            getBookings("&user_id=" + SharedPreferenceUtil.getUserId(getActivity()));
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

    /**
     * Parses the offers response with the bookings model and appends its bookings to the list
     * without clearing it first. Failures are only printed.
     */
    private void getOffers() {

        BackgroundTask bgTask = new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {


                return ApiSevices.getOffers(getActivity());
            }

            @Override
            public void taskCompleted(Object result) {

                try {

                    Gson gson = new Gson();
                    Log.e("data", result.toString());
                    System.out.println(result.toString());


                    TicketsBookHistoryModel response = gson.fromJson(result.toString(), TicketsBookHistoryModel.class);


                    lrListingResponses.addAll(response.getBookings());
                    mAdapter.notifyDataSetChanged();


                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }, getString(R.string.loading_txt));
        bgTask.execute();
    }


    private void initializeComponents() {


        lv_orders = (ListView) rootView.findViewById(R.id.lv_orders);
        lv_orders.setAdapter(mAdapter);
        lv_orders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        // The adapter wraps lrListingResponses itself, so later clear/addAll followed by
        // notifyDataSetChanged is enough to refresh the rows.
        mAdapter = new ListingAdapter(getActivity(), lrListingResponses);
        lv_orders.setAdapter(mAdapter);

    }


    /**
     * Needs lv_orders to exist, so it runs after initializeComponents, and only on the guest path.
     */
    private void initHeaderView() {

        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header_search, lv_orders, false);
        lv_orders.addHeaderView(header);

        et_search = (EditText) header.findViewById(R.id.et_search);

        final Button btn_search = (Button) header.findViewById(R.id.btn_search);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field sends no request; focus goes back to the field and a prompt is
                // shown.
                if (!et_search.getText().toString().equals("")) {

                    // Uri.encode escapes spaces, '&' and similar characters so the typed reference
                    // cannot break up the query string.
                    getBookings(Uri.encode(et_search.getText().toString()) + "&user_id=");

                } else {

                    et_search.requestFocus();
                    Globals.showToast(getActivity(), "Enter Reference Number");
                }

            }
        });


    }


    /**
     * req arrives as the encoded reference, "&seatNos=" and the seats, with "&emailId=" and the
     * encoded email appended by the dialog.
     */
    private void cancelTicket(final String req, final SeatBlockRequestModel finalSeatBlockRequestModel) {

        BackgroundTask bgTask = new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {


                return HomeServices.cancelTicket(getActivity(), req);
            }

            @Override
            public void taskCompleted(Object result) {

                // A null or empty reply counts as failure; the booking model is not changed and
                // nothing is saved.
                if (result == null || result.toString().equals("")) {

                    Globals.showToast(getActivity(), "Unable Fetch Dat Please Try again later");

                } else {

                    try {

                        Gson gson = new Gson();
                        CancelTicketModel response = gson.fromJson(result.toString(), CancelTicketModel.class);

                        // The model is marked "CANCEL" and takes whatever status the server
                        // returned, turned into a String by concatenating it with "". It is then
                        // saved, so the stored record follows the server's answer.
                        finalSeatBlockRequestModel.setREMARKS("CANCEL");

                        finalSeatBlockRequestModel.setBookingStatus(response.getBookingStatus() + "");

                        updateStoredData(finalSeatBlockRequestModel);

                        // Only status 5, which the list labels "Ticket Cancelled Successfully",
                        // shows the server's message. Any other status shows up only after the
                        // reload.
                        if (response.getBookingStatus() == 5) {

                            Globals.showToast(getActivity(), response.getMessage());
                        }


                    } catch (Exception e) {

                        e.printStackTrace();
                        Globals.showToast(getActivity(), "Unable Fetch Dat Please Try again later");
                    }

                }

            }
        }, getString(R.string.loading_txt));
        bgTask.execute();
    }


    /**
     * Saves the updated model through HomeServices.saveTicket, ignores the result and always
     * reloads the list afterwards.
     */
    private void updateStoredData(final SeatBlockRequestModel seatBlockRequestModel) {

        BackgroundTask bgTask = new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {


                return HomeServices.saveTicket(getActivity(), seatBlockRequestModel);
            }

            @Override
            public void taskCompleted(Object result) {

                // Logged-in users list by user id; guests search by reference number
                if (isUser) {
                    getBookings("&user_id=" + SharedPreferenceUtil.getUserId(getActivity()));
                } else {
                    // et_search exists only when initHeaderView ran, which is exactly the case
                    // where isUser is false.
                    getBookings(Uri.encode(et_search.getText().toString()) + "&user_id=");
                }


            }
        }, getString(R.string.loading_txt));
        bgTask.execute();
    }


    /**
     * Shows a full-width dialog at the bottom of the screen. It needs the booking's email to be
     * typed back before the cancel request is sent.
     */
    private void openCancelDialog(final String req, final SeatBlockRequestModel finalSeatBlockRequestModel) {

        View view = getLayoutInflater().inflate(R.layout.fragment_cancel_ticket, null);
        final Dialog dialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);


        EditText et_reference = (EditText) view.findViewById(R.id.et_reference);
        EditText et_seat_num = (EditText) view.findViewById(R.id.et_seat_num);
        final EditText et_email = (EditText) view.findViewById(R.id.et_email);
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);

        // Reference and seat fields are filled in and disabled, so only the email can be edited.
        et_reference.setText(finalSeatBlockRequestModel.getReferenceNo());
        et_reference.setEnabled(false);

        et_seat_num.setText(finalSeatBlockRequestModel.getSeatNos());
        et_seat_num.setEnabled(false);

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (et_email.getText().toString().equals(finalSeatBlockRequestModel.getEmailId())) {

                    new AlertDialog.Builder(getActivity())
                            .setIcon(R.drawable.ic_launcher)
                            .setTitle(getResources().getString(R.string.app_name))
                            .setMessage("Are you sure Cancel Ticket?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface alert, int which) {

                                    // The sheet is closed before the request starts, so only the
                                    // loading indicator stays on screen.
                                    dialog.dismiss();
                                    cancelTicket(req + "&emailId=" + Uri.encode(et_email.getText().toString()), finalSeatBlockRequestModel);

                                }

                            })
                            .setNegativeButton("No", null)
                            .show();

                } else {

                    Globals.showToast(getActivity(), "Wrong Email Id");

                }


            }
        });

        dialog.show();

    }


    /**
     * Fetches bookings with the given query fragment and replaces the list contents. It switches
     * between the list and the empty-state text depending on how many bookings come back.
     */
    private void getBookings(final String id) {

        BackgroundTask bgTask = new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {


                return HomeServices.getOgrders(getActivity(), id);
            }

            @Override
            public void taskCompleted(Object result) {

                try {


                    // The list is emptied and redrawn before parsing, so earlier rows disappear
                    // even if this response then fails to parse.
                    lrListingResponses.clear();
                    mAdapter.notifyDataSetChanged();


                    Gson gson = new Gson();
                    Log.e("data", result.toString());
                    System.out.println(result.toString());


                    TicketsBookHistoryModel response = gson.fromJson(result.toString(), TicketsBookHistoryModel.class);

                    // On a non-success status the server's msg is shown, and the list and
                    // empty-state visibility are left as they were.
                    if (response.getStatus().equals(Constants.STATUS_SUCCESS)) {

                        lrListingResponses.addAll(response.getBookings());
                        mAdapter.notifyDataSetChanged();

                        // tv_nou_routes is the empty-state view, and exactly one of it and
                        // lv_orders is shown.
                        if (lrListingResponses.size() > 0) {

                            rootView.findViewById(R.id.tv_nou_routes).setVisibility(View.GONE);
                            lv_orders.setVisibility(View.VISIBLE);

                        } else {

                            rootView.findViewById(R.id.tv_nou_routes).setVisibility(View.VISIBLE);
                            lv_orders.setVisibility(View.GONE);
                        }

                    } else {

                        Globals.showToast(getActivity(), response.getMsg());
                    }


                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }, getString(R.string.loading_txt));
        bgTask.execute();
    }


    private void getOrderDetails(final String id) {

        BackgroundTask bgTask = new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {


                return HomeServices.getOrderDetails(getActivity(), id);
            }

            @Override
            public void taskCompleted(Object result) {

                try {

                    Gson gson = new Gson();
                    Log.e("data", result.toString());
                    System.out.println(result.toString());


                    MechanicOrderDetailsModel response = gson.fromJson(result.toString(), MechanicOrderDetailsModel.class);

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }, getString(R.string.loading_txt));
        bgTask.execute();
    }


    public class ListingAdapter extends BaseAdapter {


        private Context c;
        ArrayList<TicketsBookHistoryModel.BookingsBean> dataList;
        private LayoutInflater mInflater;

        public ListingAdapter(Context context, ArrayList<TicketsBookHistoryModel.BookingsBean> dataList) {

            this.dataList = dataList;

            this.c = context;
            this.mInflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        ViewHolder holder;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Inflates and looks up the twelve child views only for a new row; recycled rows get
            // their holder back from the tag.
            if (view == null) {
                view = mInflater.inflate(R.layout.lv_bus_bookings, null, false);

                holder = new ViewHolder();
                holder.tv_offer_head = (TextView) view.findViewById(R.id.tv_offer_head);
                holder.tv_category = (TextView) view.findViewById(R.id.tv_category);
                holder.tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
                holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
                holder.tv_discount = (TextView) view.findViewById(R.id.tv_discount);

                holder.tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
                holder.tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
                holder.tv_reject = (TextView) view.findViewById(R.id.tv_reject);
                holder.tv_accept = (TextView) view.findViewById(R.id.tv_accept);
                holder.iv_veg_nonveg = (ImageView) view.findViewById(R.id.iv_veg_nonveg);
                holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
                holder.tv_current_status = (TextView) view.findViewById(R.id.tv_current_status);


                view.setTag(holder);

            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Each booking stores its seat-block details as a JSON string. It is parsed again on
            // every bind, recycled rows included.
            String temp_seat_block_resp = dataList.get(i).getResponse();

            // Declared final so that the click listeners below capture this row's model. The
            // listeners are set again on every bind, so a recycled view always acts on the row it
            // now shows.
            final SeatBlockRequestModel finalSeatBlockRequestModel = gson.fromJson(temp_seat_block_resp, SeatBlockRequestModel.class);



            // Maps the row's status code string to a label. A code outside these cases sets no
            // text.
            if (dataList.get(i).getBookingStatus().equals("1")) {

                holder.tv_current_status.setText("Ticket Blocked Successfully");
            } else if (dataList.get(i).getBookingStatus().equals("2")) {

                holder.tv_current_status.setText("Ticket Blocked Failed");
            } else if (dataList.get(i).getBookingStatus().equals("3")) {

                holder.tv_current_status.setText("Ticket Booked Successfully");
            } else if (dataList.get(i).getBookingStatus().equals("4")) {

                holder.tv_current_status.setText("Ticket Booked Failed");
            } else if (dataList.get(i).getBookingStatus().equals("5")) {

                holder.tv_current_status.setText("Ticket Cancelled Successfully");
            } else if (dataList.get(i).getBookingStatus().equals("6")) {

                holder.tv_current_status.setText("Cancellation Failed");
            } else if (dataList.get(i).getBookingStatus().equals("9")) {

                holder.tv_current_status.setText("Failed");
            }


            holder.tv_offer_head.setText(finalSeatBlockRequestModel.getDisplayName());
            // The model joins seats with "~", and they are shown joined by commas, so "12~13"
            // becomes "Seat Numbers 12,13".
            holder.tv_price.setText("Seat Numbers " + finalSeatBlockRequestModel.getSeatNos().replace("~", ","));
            holder.tv_total_price.setText("Booking Reference " + finalSeatBlockRequestModel.getReferenceNo());
            holder.tv_quantity.setText("Boarding Point " + finalSeatBlockRequestModel.getBoardingPointDetails());

            holder.tv_status.setTextColor(getResources().getColor(R.color.green_coloe));
            holder.tv_status.setText("Total Fare Rs." + finalSeatBlockRequestModel.getTotalAmount());

            holder.tv_reject.setTextColor(getResources().getColor(R.color.red_oval_color));


            holder.tv_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Uri.encode leaves "~" as it is, so reference "R1" with seats "12~13" gives
                    // "R1&seatNos=12~13". The dialog adds the email part later.
                    String send_params = Uri.encode(finalSeatBlockRequestModel.getReferenceNo()) + "&seatNos=" + Uri.encode(finalSeatBlockRequestModel.getSeatNos());
                    openCancelDialog(send_params, finalSeatBlockRequestModel);
                }
            });

            finalSeatBlockRequestModel.getBookingStatus().equals("1");

            // Only status "3", labelled "Ticket Booked Successfully", shows the share and cancel
            // actions. Both branches set visibility explicitly so a recycled row cannot keep the
            // other state.
            if (dataList.get(i).getBookingStatus().equals("3")) {

                holder.tv_accept.setText("Share Ticket");
                holder.tv_reject.setText("Cancel Ticket");
                holder.tv_reject.setEnabled(true);
                holder.tv_accept.setVisibility(View.VISIBLE);
                holder.tv_reject.setVisibility(View.VISIBLE);
                holder.tv_discount.setText("");

            } else {
                holder.tv_reject.setText("Canceled");
                holder.tv_accept.setText("Share Ticket");
                holder.tv_reject.setEnabled(true);
                holder.tv_accept.setVisibility(View.GONE);
                holder.tv_reject.setVisibility(View.GONE);
                holder.tv_discount.setText("");
            }


            holder.tv_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The share text takes its status from the parsed model rather than from the
                    // row, and prints seats with commas.
                    String tkt_share = "Ticket From " + finalSeatBlockRequestModel.getSourceName() + "-" + finalSeatBlockRequestModel.getDestinationName() + "," +
                            finalSeatBlockRequestModel.getOperator() + ",Status " + finalSeatBlockRequestModel.getBookingStatus() + ",Seats " + finalSeatBlockRequestModel.getSeatNos().replace("~", ",") +
                            ",Fare " + finalSeatBlockRequestModel.getTotalAmount() + ",PNR " + finalSeatBlockRequestModel.getOperatorPNR() + ",Booking Ref " + finalSeatBlockRequestModel.getReferenceNo() +
                            ",DOJ " + finalSeatBlockRequestModel.getJourneyDate() + ",Bp:" + finalSeatBlockRequestModel.getBoardingPointDetails() + ". Wish You a Happy Journey #GOLD BUS";

                    // Sends the text as a plain-text ACTION_SEND intent, so any app that accepts
                    // shared text can receive it.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, tkt_share);
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);


                }
            });


            return view;
        }

        /**
         * Holds a row's child views so getView can rebind without searching the view tree again.
         */
        class ViewHolder {
            protected TextView tv_offer_head;
            protected TextView tv_category;
            protected TextView tv_status;
            protected TextView tv_current_status;
            protected TextView tv_item_name;
            protected TextView tv_price;
            protected TextView tv_discount;
            protected TextView tv_quantity;
            protected TextView tv_total_price;
            protected TextView tv_reject;
            protected TextView tv_accept;
            protected ImageView iv_veg_nonveg;
        }
    }
}
