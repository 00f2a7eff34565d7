/*
 * Collects passenger and contact details for the seats held in ApplicationData, then drives the
 * booking through a chain of background tasks. blockTicket reserves the seats, saveAndPay stores
 * the ticket and asks the payment gateway for the order's status, bookTicket confirms the paid
 * reference, and saveAndSend stores the booked ticket and texts it. Each step starts the next from
 * its taskCompleted, and all of them read and update the one SeatBlockRequestModel shared through
 * ApplicationData. The coupon popup calls back into changeHeaderData, which lowers payAmount, the
 * figure sent to the gateway.
 */
package com.ralsavia.goldbus.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.adapters.DetailsAdapter;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.BlockSeatModel;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.model.TransactionStatusModel;
import com.ralsavia.goldbus.model.VersionModel;
import com.ralsavia.goldbus.popups.RegisterloginPopup;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;
import com.ralsavia.goldbus.utils.Utils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Passengers and payment: one DetailsAdapter row per seat, contact phone and email, a coupon, then
 * block the seats, save the ticket, ask the payment gateway and, when paid, book and text the ticket.
 */
public class PassangersDetailsActivity extends AppCompatActivity {

    TextView tv_journey, tv_date, tv_seats, tv_amount;
    ListView lv_passangers;
    EditText et_mobile, et_email;
    Button btn_apply_coupon, btn_proceed;
    ApplicationData applicationData;
    SeatBlockRequestModel seatBlockRequestModel;
    TransactionStatusModel transactionStatusModel;
    /**
     * This list is handed to DetailsAdapter, and performValidations reads each bean's name, age
     * and gender from it, one bean per seat.
     */
    ArrayList<BlockSeatModel.BlockSeatDeatailsBean> passangers;
    // Amount to pay: the total, or the total after the applied coupon.
    String payAmount;
    // Set once the seats are blocked: Proceed then asks for that reference's payment again.
    boolean seatsBlocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passangers_details);
        setTitle("Passenger Details");
        applicationData = (ApplicationData) getApplication();
        seatBlockRequestModel = applicationData.getSeatBlockRequestModel();
        // Each booking starts with no coupon, reference or PNR of an earlier one.
        seatBlockRequestModel.setCoupounCode(null);
        seatBlockRequestModel.setDiscountPerc(null);
        seatBlockRequestModel.setDiscountAmount(null);
        seatBlockRequestModel.setTotalAmountAfterDiscount(null);
        seatBlockRequestModel.setReferenceNo(null);
        seatBlockRequestModel.setBookingStatus(null);
        seatBlockRequestModel.setMessage(null);
        seatBlockRequestModel.setOperatorPNR(null);
        transactionStatusModel = applicationData.getTransactionStatusModel();
        passangers = applicationData.getBlockSeatDeatailsBeans();
        // payAmount starts at the undiscounted total, and only changeHeaderData lowers it.
        payAmount = transactionStatusModel.getTotalAmount();
        initView();
    }

    private void initView() {
        tv_journey = (TextView) findViewById(R.id.tv_journey);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_seats = (TextView) findViewById(R.id.tv_seats);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        lv_passangers = (ListView) findViewById(R.id.lv_passangers);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_email = (EditText) findViewById(R.id.et_email);
        btn_apply_coupon = (Button) findViewById(R.id.btn_apply_coupon);
        btn_proceed = (Button) findViewById(R.id.btn_proceed);

        tv_journey.setText(transactionStatusModel.getJourney());
        tv_date.setText(transactionStatusModel.getDate());
        tv_seats.setText("Seats " + transactionStatusModel.getSeatNos());
        tv_amount.setText(getResources().getString(R.string.rs) + " " + payAmount);
        lv_passangers.setAdapter(new DetailsAdapter(this, passangers));

        btn_apply_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon list comes from the version data that SideMenuActivity stores at
                // start. The chosen coupon comes back through changeHeaderData.
                VersionModel versionModel = new Gson().fromJson(SharedPreferenceUtil.getVersionData(PassangersDetailsActivity.this), VersionModel.class);
                new RegisterloginPopup(PassangersDetailsActivity.this).applyCoupoun(versionModel);
            }
        });
        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the seats are blocked they are not blocked again. A later Proceed, for
                // example after a payment that did not go through, skips validation and goes
                // straight back to saving and paying under the same reference.
                if (seatsBlocked) saveAndPay();
                else if (performValidations()) blockTicket();
            }
        });
    }

    /**
     * Applies a coupon picked in RegisterloginPopup.applyCoupoun: not below its minimum booking
     * amount, and the discount (disc_perc of the total) not above its maximum discount.
     */
    public void changeHeaderData(VersionModel.CoupensBean coupon) {
        // Every coupon is worked out from the original total, not from payAmount, so a second
        // coupon replaces the first rather than stacking on it.
        double total = Double.parseDouble(transactionStatusModel.getTotalAmount());
        // Below the minimum the method returns before touching payAmount or the model, so any
        // coupon applied earlier stays in force.
        if (total < Double.parseDouble(coupon.getMin_bk_amt())) {
            Globals.showToast(getApplicationContext(), "Coupon " + coupon.getCp_code()
                    + " needs a minimum booking amount of " + coupon.getMin_bk_amt());
            return;
        }
        // Example: total 850, disc_perc 10 and max_disc_amt 50 give round(85.0) = 85, capped to
        // 50, so payAmount is 850 - 50 = 800. The total is rounded as well, so payAmount is always
        // a whole number.
        long discount = Math.round(total * Double.parseDouble(coupon.getDisc_perc()) / 100);
        discount = Math.min(discount, Math.round(Double.parseDouble(coupon.getMax_disc_amt())));
        payAmount = (Math.round(total) - discount) + "";
        seatBlockRequestModel.setCoupounCode(coupon.getCp_code());
        seatBlockRequestModel.setDiscountPerc(coupon.getDisc_perc());
        seatBlockRequestModel.setDiscountAmount(discount + "");
        seatBlockRequestModel.setTotalAmountAfterDiscount(payAmount);
        tv_amount.setText(getResources().getString(R.string.rs) + " " + payAmount
                + " (" + coupon.getCp_code() + " -" + discount + ")");
    }

    /**
     * Every passenger needs a name, an age and a gender; then a 10-digit phone and an email. On
     * success the model gets the passengers "~"-joined in seat order, like SeatNos.
     */
    private boolean performValidations() {
        String names = "", ages = "", genders = "", titles = "";
        for (int i = 0; i < passangers.size(); i++) {
            BlockSeatModel.BlockSeatDeatailsBean passanger = passangers.get(i);
            // Checks stop at the first gap and name the passenger by 1-based position. Name and
            // age are trimmed before the empty test, but gender is compared as it is.
            if (passanger.getName().trim().equals("")) {
                Globals.showToast(getApplicationContext(), "Please enter the name of passenger " + (i + 1));
                return false;
            }
            if (passanger.getAge().trim().equals("")) {
                Globals.showToast(getApplicationContext(), "Please enter the age of passenger " + (i + 1));
                return false;
            }
            if (passanger.getGender().equals("")) {
                Globals.showToast(getApplicationContext(), "Please select the gender of passenger " + (i + 1));
                return false;
            }
            // "M" male; "F" (ladies seat) and "FF" (chosen) female.
            boolean male = passanger.getGender().equals("M");
            // No separator follows the last passenger, so three passengers give names such as
            // "A~B~C", in the same order as the seats.
            String separator = i == passangers.size() - 1 ? "" : "~";
            names = names + passanger.getName().trim() + separator;
            ages = ages + passanger.getAge().trim() + separator;
            // Gender and title are each reduced to two values, so both female codes become "F" and
            // "Ms".
            genders = genders + (male ? "M" : "F") + separator;
            titles = titles + (male ? "Mr" : "Ms") + separator;
        }
        String mobile = et_mobile.getText().toString().trim();
        if (!Utils.isValidPhoneNumber(mobile)) {
            Globals.showToast(getApplicationContext(), "Please enter a valid 10 digit mobile number");
            return false;
        }
        String email = et_email.getText().toString().trim();
        if (!Utils.isEmailValid(email)) {
            Globals.showToast(getApplicationContext(), "Please enter a valid email");
            return false;
        }
        // The model is written only after every check passes, so a failed validation leaves its
        // earlier values untouched.
        seatBlockRequestModel.setNames(names);
        seatBlockRequestModel.setAges(ages);
        seatBlockRequestModel.setGenders(genders);
        seatBlockRequestModel.setTitles(titles);
        seatBlockRequestModel.setMobileNo(mobile);
        seatBlockRequestModel.setEmailId(email);
        // TotalAmount keeps the undiscounted figure. The discounted figure is in
        // TotalAmountAfterDiscount, which changeHeaderData sets.
        seatBlockRequestModel.setTotalAmount(transactionStatusModel.getTotalAmount());
        return true;
    }

    /**
     * Blocks the seats; status "1" blocked (saved, then paid for), "2" failed.
     */
    private void blockTicket() {
        BackgroundTask backgroundTask = new BackgroundTask(this, new BackgroundThread() {
            @Override
            public Object runTask() {
                return HomeServices.postBlockBusTicket(PassangersDetailsActivity.this, seatBlockRequestModel);
            }

            @Override
            public void taskCompleted(Object response) {
                try {
                    // A null or unparseable response, or one without a status, throws into the
                    // catch below, which shows the generic message.
                    SeatBlockRequestModel blocked = new Gson().fromJson(response.toString(), SeatBlockRequestModel.class);
                    if (blocked.getBookingStatus().equals("1")) {
                        // Only these three fields are copied into the shared model, so the
                        // passengers, contact and coupon fields already set are kept. The
                        // reference then serves as the payment order id.
                        seatBlockRequestModel.setReferenceNo(blocked.getReferenceNo());
                        seatBlockRequestModel.setBookingStatus(blocked.getBookingStatus());
                        seatBlockRequestModel.setMessage(blocked.getMessage());
                        seatsBlocked = true;
                        saveAndPay();
                    } else {
                        Globals.showToast(getApplicationContext(), blocked.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Globals.showToast(getApplicationContext(), "Unable to block the seats, please try again");
                }
            }
        }, getString(R.string.loading_txt));
        backgroundTask.execute();
    }

    /**
     * Saves the blocked ticket (so My bookings shows it) and asks the payment gateway for the order.
     */
    private void saveAndPay() {
        BackgroundTask backgroundTask = new BackgroundTask(this, new BackgroundThread() {
            @Override
            public Object runTask() {
                // The ticket is saved in the same background call, before payment is requested,
                // and the result of saving is not checked.
                HomeServices.saveTicket(PassangersDetailsActivity.this, seatBlockRequestModel);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("orderId", seatBlockRequestModel.getReferenceNo());
                    // payAmount is sent rather than the model's total, so an applied coupon
                    // reaches the gateway.
                    jsonObject.put("orderAmount", payAmount);
                    jsonObject.put("orderCurrency", "INR");
                    return HomeServices.PostToken(PassangersDetailsActivity.this, jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception itself is returned. Its text is not JSON, so in taskCompleted
                    // the parse fails, status stays empty and the not-paid message shows.
                    return e;
                }
            }

            @Override
            public void taskCompleted(Object response) {
                String status = "";
                try {
                    status = new JSONObject(response.toString()).optString("orderStatus");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any other status, including an empty one, leaves seatsBlocked set, so Proceed
                // can retry payment for the same reference.
                if (status.equals("PAID")) {
                    bookTicket();
                } else {
                    Globals.showToast(getApplicationContext(), "Payment was not made. Your seats stay blocked under reference "
                            + seatBlockRequestModel.getReferenceNo());
                }
            }
        }, getString(R.string.loading_txt));
        backgroundTask.execute();
    }

    /**
     * Books the paid ticket; status "3" booked (saved again and texted to the phone), "4" failed.
     */
    private void bookTicket() {
        BackgroundTask backgroundTask = new BackgroundTask(this, new BackgroundThread() {
            @Override
            public Object runTask() {
                // Booking is requested with the block reference alone.
                return HomeServices.getBookBusTicket(PassangersDetailsActivity.this, seatBlockRequestModel.getReferenceNo());
            }

            @Override
            public void taskCompleted(Object response) {
                try {
                    SeatBlockRequestModel booked = new Gson().fromJson(response.toString(), SeatBlockRequestModel.class);
                    if (booked.getBookingStatus().equals("3")) {
                        seatBlockRequestModel.setBookingStatus(booked.getBookingStatus());
                        // Status and PNR are merged into the shared model before saveAndSend,
                        // which saves the model again and puts the PNR into the text.
                        seatBlockRequestModel.setOperatorPNR(booked.getOperatorPNR());
                        saveAndSend();
                    } else {
                        Globals.showToast(getApplicationContext(), booked.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Globals.showToast(getApplicationContext(), "Unable to book the ticket, please try again");
                }
            }
        }, getString(R.string.loading_txt));
        backgroundTask.execute();
    }

    private void saveAndSend() {
        // The text is built once and made final so that the same string is sent by SMS and shown
        // in the closing toast.
        final String ticket = "Ticket booked. Ref " + seatBlockRequestModel.getReferenceNo()
                + ", PNR " + seatBlockRequestModel.getOperatorPNR()
                + ", " + transactionStatusModel.getJourney() + " on " + transactionStatusModel.getDate()
                + ", Seats " + transactionStatusModel.getSeatNos();
        BackgroundTask backgroundTask = new BackgroundTask(this, new BackgroundThread() {
            @Override
            public Object runTask() {
                HomeServices.saveTicket(PassangersDetailsActivity.this, seatBlockRequestModel);
                // The number and the message are joined as query parameters. Uri.encode escapes
                // the spaces and commas in the ticket text so it stays a single message value.
                return HomeServices.sendSMS(PassangersDetailsActivity.this,
                        seatBlockRequestModel.getMobileNo() + "&message=" + Uri.encode(ticket));
            }

            @Override
            public void taskCompleted(Object response) {
                // The ticket text is shown whatever the SMS call returned; the booking is already
                // complete by this point.
                Globals.showToast(getApplicationContext(), ticket);
            }
        }, getString(R.string.loading_txt));
        backgroundTask.execute();
    }
}
