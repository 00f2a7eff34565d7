/*
 * Drives the booking flow end to end through the real screens. Each test first calls toPoints or
 * toPassengers, which walk the launcher, drawer, search, trip list and seat map. It then works the
 * boarding-point, passenger, coupon and proceed steps, and checks the result on StubServer's bus,
 * backend, payment and sms sides. Replies are asynchronous, so every click is followed by
 * AppDriver.idle or waitFor before anything is read. The day offset passed to toPoints keys the
 * server's seat inventory, so each test must use a day that no other test books.
 */
package com.ralsavia.goldbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralsavia.goldbus.activities.BoardingAndDropingListActivity;
import com.ralsavia.goldbus.activities.PassangersDetailsActivity;
import com.ralsavia.goldbus.model.BusAvailableTripsModel;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.model.TripDetailsModel;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.stubs.StubServer;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/**
 * Boarding and dropping points, then passengers, coupon, block, pay and book, each from the launcher:
 * drawer "Bus tickets", Hyderabad -> Bangalore, trip 1001 (2+1, lower deck fare 750, 5% tax, 10 charge: one seat
 * costs 798 in all; seats 1 and 2 are ladies seats). Each test books its own day, so the stand-ins' shared state
 * does not matter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BusBookingTest {

    /**
     * Trip id the helpers look for in the trip list, and the key the seat inventory is queried
     * under.
     */
    private static final String TRIP = "1001";

    @Test
    public void pointsAreListedAndBothMustBePicked() {
        // Day 41 and one lower-deck seat, so nothing here depends on the ladies seats.
        BoardingAndDropingListActivity points = toPoints(41, "8");
        assertTrue(AppDriver.screen(points).contains("Kukatpally - 21:55"));
        assertTrue(AppDriver.screen(points).contains("Majestic - 06:30"));

        // With nothing picked, Continue stops at the boarding check; the dropping check runs only
        // once a boarding point is chosen, as the next two toasts show.
        points.findViewById(R.id.btn_continue).performClick();
        assertEquals("Please select a boarding point", AppDriver.toast());
        pick(points, R.id.lv_boarding, 1);
        points.findViewById(R.id.btn_continue).performClick();
        assertEquals("Please select a dropping point", AppDriver.toast());
        // Neither refused tap may start the passenger screen.
        assertNull(shadowOf(points).peekNextStartedActivity());

        // Boarding row 1 and dropping row 0 are the picks toPassengers also makes, so every later
        // test inherits the ids 12 and 21 asserted below.
        pick(points, R.id.lv_droping, 0);
        points.findViewById(R.id.btn_continue).performClick();
        // The picks land in the application-wide seat block request, not in an intent, which is
        // why later screens and the saved ticket read them from there.
        SeatBlockRequestModel model = ((ApplicationData) points.getApplication()).getSeatBlockRequestModel();
        assertEquals("12", model.getBoardingId());
        assertEquals("Kukatpally, KPHB Bus Stop, Kukatpally, 21:55", model.getBoardingPointDetails());
        assertEquals("21", model.getDroppingId());
        assertEquals("Hebbal, Hebbal Flyover, Bellary Road, 06:00", model.getDroppingPointDetails());
        assertTrue(AppDriver.next(points) instanceof PassangersDetailsActivity);
    }

    @Test
    public void passengersAreBlockedAndSavedUnpaidThenProceedPaysForTheBlockedSeats() {
        // Seats are tapped 9 then 2, so passenger row 0 is seat 9 and row 1 is seat 2, the ladies
        // seat.
        PassangersDetailsActivity screen = toPassengers(42, "9", "2");
        String header = AppDriver.screen(screen);
        // Rs 1595, not twice 798: the total is rounded once over both seats (1500 fare + 75 tax +
        // 20 charge), while one seat alone rounds 797.5 up to 798.
        assertTrue(header, header.contains("Hyderabad to Bangalore") && header.contains("Seats 9,2") && header.contains("Rs 1595"));
        View ladies = row(screen, 1);
        // The ladies-seat row comes pre-ticked female with the male box disabled, so the fill
        // below passes 0 and ticks nothing.
        assertTrue(((CheckBox) ladies.findViewById(R.id.chbk_female)).isChecked());
        assertFalse(ladies.findViewById(R.id.chbk_male).isEnabled());

        fill(screen, 0, "Ravi Kumar", "34", R.id.chbk_male);
        fill(screen, 1, "Sita Devi", "31", 0);
        proceed(screen, "9876500042", "ravi@example.com");
        // The first proceed blocks and saves the ticket but finds no payment, and says so in a
        // toast; String.valueOf keeps the wait from throwing while no toast has shown yet.
        AppDriver.waitFor(() -> String.valueOf(AppDriver.toast()).startsWith("Payment was not made"));

        StubServer server = AppDriver.server();
        // The reference is read back from the saved ticket by mobile number, because nothing on
        // screen shows it before this toast.
        String ref = savedRef("9876500042");
        assertTrue(AppDriver.toast().endsWith(ref));
        // Status "1", on both the bus side and the saved ticket, is the blocked and unpaid state
        // that the test name describes; after payment below, both become "3".
        assertEquals("1", server.bus().status(ref));
        JsonObject saved = server.backend().booking(ref);
        assertEquals("1", saved.get("BookingStatus").getAsString());
        // Fields for several passengers are joined with a tilde in seat-tap order, and each title
        // follows its gender: Mr for M, Ms for F.
        assertEquals("9~2", saved.get("SeatNos").getAsString());
        assertEquals("Ravi Kumar~Sita Devi", saved.get("Names").getAsString());
        assertEquals("34~31", saved.get("Ages").getAsString());
        assertEquals("M~F", saved.get("Genders").getAsString());
        assertEquals("Mr~Ms", saved.get("Titles").getAsString());
        assertEquals("ravi@example.com", saved.get("EmailId").getAsString());
        assertEquals("12", saved.get("BoardingId").getAsString());
        // The payment side was asked for the once-rounded total, 1595.
        assertEquals(1595, server.payment().amount(ref).intValue());
        // No SMS goes out while the ticket is unpaid.
        assertNull(server.sms().lastTo("9876500042"));
        // The inventory is keyed by trip and ISO date (LocalDate's yyyy-MM-dd), not by the
        // dd-MM-yyyy form the app shows.
        assertTrue(server.bus().takenSeats(TRIP, LocalDate.now().plusDays(42).toString()).containsAll(List.of("9", "2")));

        // Marking this reference paid and tapping proceed again books the seats already blocked:
        // the status moves to "3" under the same reference.
        server.payment().markPaid(ref);
        screen.findViewById(R.id.btn_proceed).performClick();
        // The SMS is the last step of the paid path, so once it has arrived the status updates
        // checked next are done.
        AppDriver.waitFor(() -> server.sms().lastTo("9876500042") != null);
        assertEquals("3", server.bus().status(ref));
        assertEquals("3", server.backend().booking(ref).get("BookingStatus").getAsString());
    }

    @Test
    public void passengerAndContactDetailsAreCheckedBeforeAnythingIsSent() {
        PassangersDetailsActivity screen = toPassengers(43, "11");
        // Each step fills in a little more and expects the next check to fail, which pins the
        // order: name, age, gender, a 10 digit mobile, then email.
        String[][] steps = {
                {"", "", "", "", "Please enter the name of passenger 1"},
                {"Anil", "", "", "", "Please enter the age of passenger 1"},
                {"Anil", "40", "", "", "Please select the gender of passenger 1"},
                {"Anil", "40", "M", "98765", "Please enter a valid 10 digit mobile number"},
                {"Anil", "40", "M", "9876500043", "Please enter a valid email"},
        };
        for (String[] step : steps) {
            fill(screen, 0, step[0], step[1], step[2].equals("M") ? R.id.chbk_male : 0);
            // The email passed here never contains an at sign, so once the mobile passes, the last
            // step fails on it.
            proceed(screen, step[3], "anil.example.com");
            assertEquals(step[4], AppDriver.toast());
        }
        // No refused step sent a block: the trip's inventory for this day stays empty.
        assertTrue(AppDriver.server().bus().takenSeats(TRIP, LocalDate.now().plusDays(43).toString()).isEmpty());
    }

    @Test
    public void couponIsRefusedBelowItsMinimumAndCappedAtItsMaximumDiscount() {
        // One seat costs 798, which is above GOLD10's minimum of 500 and below NIGHT20's minimum
        // of 1500.
        PassangersDetailsActivity screen = toPassengers(44, "14");
        SeatBlockRequestModel model = ((ApplicationData) screen.getApplication()).getSeatBlockRequestModel();
        TextView amount = screen.findViewById(R.id.tv_amount);

        ListView coupons = openCoupons(screen);
        assertTrue(AppDriver.texts(coupons.getChildAt(0)).contains("Minimum Booking Amount 500Maximum Discount Amount 150"));
        // A refused coupon changes neither the shown amount nor the shared request.
        coupons.performItemClick(coupons.getChildAt(1), 1, 0);
        assertEquals("Coupon NIGHT20 needs a minimum booking amount of 1500", AppDriver.toast());
        assertEquals("Rs 798", amount.getText().toString());
        assertNull(model.getCoupounCode());

        coupons = openCoupons(screen);
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        // GOLD10 takes 10% of 798 (79.8, rounded to 80), giving 718; the percent, the discount and
        // the new total are all stored on the request as strings.
        assertEquals("Rs 718 (GOLD10 -80)", amount.getText().toString());
        assertEquals("GOLD10", model.getCoupounCode());
        assertEquals("10", model.getDiscountPerc());
        assertEquals("80", model.getDiscountAmount());
        assertEquals("718", model.getTotalAmountAfterDiscount());

        coupons = openCoupons(screen);
        // The second coupon's discount of 100 is taken from 798, not from 718, so choosing a
        // coupon replaces the earlier one rather than stacking on it.
        coupons.performItemClick(coupons.getChildAt(2), 2, 0);
        assertEquals("Rs 698 (FIRST50 -100)", amount.getText().toString());
        assertEquals("100", model.getDiscountAmount());
        assertEquals("698", model.getTotalAmountAfterDiscount());
    }

    @Test
    public void aSeatTakenMeanwhileShowsTheServersMessage() {
        PassangersDetailsActivity screen = toPassengers(45, "17");
        // A Gson round trip makes an independent copy of the shared request, so setting its
        // passenger fields leaves the app's own request unchanged.
        SeatBlockRequestModel other = new Gson().fromJson(new Gson().toJson(
                ((ApplicationData) screen.getApplication()).getSeatBlockRequestModel()), SeatBlockRequestModel.class);
        other.setNames("Other");
        other.setAges("50");
        other.setGenders("M");
        other.setMobileNo("9000000045");
        // Seat 17 is blocked for another mobile before this screen proceeds, so the server refuses
        // the second block and the app shows the server's message unchanged.
        HomeServices.postBlockBusTicket(screen, other);

        fill(screen, 0, "Kiran", "28", R.id.chbk_male);
        proceed(screen, "9876500045", "kiran@example.com");
        AppDriver.waitFor(() -> "Seat 17 is already booked".equals(AppDriver.toast()));
        // The refused block must leave no saved ticket for this screen's mobile.
        for (JsonObject saved : AppDriver.server().backend().bookings()) {
            assertFalse(saved.get("MobileNo").getAsString().equals("9876500045"));
        }
    }

    @Test
    public void aPaidOrderIsBookedSavedAgainAndTextedAndTheNextBookingStartsClean() {
        PassangersDetailsActivity screen = toPassengers(46, "20");
        // GOLD10 again: 798 minus 80 gives the 718 that the payment and the saved ticket must
        // carry.
        ListView coupons = openCoupons(screen);
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        fill(screen, 0, "Meena", "45", R.id.chbk_female);

        StubServer server = AppDriver.server();
        // The reference is predicted and marked paid before proceeding, so the first proceed finds
        // the payment and runs straight through to booking.
        String ref = nextReference(server);
        server.payment().markPaid(ref);
        proceed(screen, "9876500046", "meena@example.com");
        AppDriver.waitFor(() -> server.sms().lastTo("9876500046") != null);

        assertEquals("3", server.bus().status(ref));
        // Booking returns an operator PNR from the bus side, which is then copied into the saved
        // ticket and the SMS.
        String pnr = server.bus().pnr(ref);
        assertFalse(pnr.isEmpty());
        JsonObject saved = server.backend().booking(ref);
        assertEquals("3", saved.get("BookingStatus").getAsString());
        assertEquals(pnr, saved.get("OperatorPNR").getAsString());
        assertEquals("GOLD10", saved.get("CoupounCode").getAsString());
        assertEquals("718", saved.get("TotalAmountAfterDiscount").getAsString());
        assertEquals(718, server.payment().amount(ref).intValue());
        String sms = server.sms().lastTo("9876500046");
        assertTrue(sms, sms.contains("Ref " + ref) && sms.contains("PNR " + pnr) && sms.contains("Seats 20"));
        // The SMS text is also shown as the final toast.
        AppDriver.waitFor(() -> sms.equals(AppDriver.toast()));

        // A second booking in the same run, on a new day, with no coupon and no payment; its saved
        // ticket must carry no coupon, discount or PNR from the first, so the shared request must
        // be reset between bookings.
        PassangersDetailsActivity next = toPassengers(47, "21");
        fill(next, 0, "Meena", "45", R.id.chbk_female);
        proceed(next, "9876500047", "meena@example.com");
        AppDriver.waitFor(() -> String.valueOf(AppDriver.toast()).startsWith("Payment was not made"));
        String nextRef = savedRef("9876500047");
        assertEquals("1", server.bus().status(nextRef));
        JsonObject second = server.backend().booking(nextRef);
        assertNull(second.get("CoupounCode"));
        assertNull(second.get("DiscountAmount"));
        assertNull(second.get("OperatorPNR"));
    }

    // ---- the way there, as a user goes ----

    /** Launcher -> drawer "Bus tickets" -> Hyderabad to Bangalore, daysAhead from today -> trip 1001 -> seats -> Pay. */
    private static BoardingAndDropingListActivity toPoints(int daysAhead, String... seats) {
        // The launcher is ready once the version data has been stored in shared preferences, which
        // is what this wait polls.
        Activity home = AppDriver.launch();
        AppDriver.waitFor(() -> !SharedPreferenceUtil.getVersionData(home).equals(""));
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_bus_tickets, 0);
        // The drawer action swaps in the search screen through a fragment transaction, which runs
        // only when the looper idles.
        AppDriver.idle();
        ((TextView) home.findViewById(R.id.actv_source)).setText("Hyderabad");
        ((TextView) home.findViewById(R.id.actv_destination)).setText("Bangalore");
        home.findViewById(R.id.tv_departure).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(daysAhead);
        // LocalDate months run from 1 to 12 and the picker's from 0 to 11, hence the minus one: a
        // March date goes in as month 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        home.findViewById(R.id.btn_search).performClick();

        // The search reply is asynchronous, so this waits until the list activity has been started
        // before building it.
        Activity list = nextWhenStarted(home);
        AdapterView<?> trips = list.findViewById(R.id.my_acc_listview);
        // Trip 1001 is found by id rather than by position, because the list's order comes from
        // the server's reply.
        int trip = 0;
        while (!((BusAvailableTripsModel.AvailableTripsBean) trips.getItemAtPosition(trip)).getId().equals(TRIP)) trip++;
        trips.performItemClick(null, trip, 0);

        Activity seatMap = nextWhenStarted(list);
        GridView grid = seatMap.findViewById(R.id.gridView1);
        // Seats are tapped in the given order, which is also the order that seat numbers, names
        // and ages are later joined in.
        for (String seat : seats) {
            int cell = 0;
            while (!seat.equals(((TripDetailsModel.SeatsBean) grid.getItemAtPosition(cell)).getNumber())) cell++;
            grid.performItemClick(null, cell, 0);
        }
        seatMap.findViewById(R.id.btn_pay).performClick();
        return AppDriver.next(seatMap);
    }

    private static PassangersDetailsActivity toPassengers(int daysAhead, String... seats) {
        BoardingAndDropingListActivity points = toPoints(daysAhead, seats);
        pick(points, R.id.lv_boarding, 1);
        pick(points, R.id.lv_droping, 0);
        points.findViewById(R.id.btn_continue).performClick();
        // The picks are boarding row 1 and dropping row 0, the same ones the first test checks
        // against ids 12 and 21.
        PassangersDetailsActivity screen = AppDriver.next(points);
        // Idling lets the passenger list lay out its rows, so row and fill can reach them by child
        // index.
        AppDriver.idle();
        return screen;
    }

    private static Activity nextWhenStarted(Activity from) {
        // peek leaves the started intent queued, so AppDriver.next can still take it.
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.next(from);
    }

    private static void pick(Activity activity, int list, int position) {
        ListView view = activity.findViewById(list);
        // getChildAt returns only rows that are laid out on screen, so position must be a visible
        // row; the tall screen qualifier on the class leaves room for them.
        view.performItemClick(view.getChildAt(position), position, 0);
    }

    private static View row(PassangersDetailsActivity screen, int position) {
        // Row by child index; there is one row per seat, so index i is the i-th seat tapped.
        return ((ListView) screen.findViewById(R.id.lv_passangers)).getChildAt(position);
    }

    /** Types a passenger's name and age (the age field takes focus, as a tap gives it) and ticks a gender box. */
    private static void fill(PassangersDetailsActivity screen, int position, String name, String age, int gender) {
        ((EditText) row(screen, position).findViewById(R.id.et_name)).setText(name);
        EditText ageField = row(screen, position).findViewById(R.id.et_age);
        ageField.requestFocus();
        ageField.setText(age);
        // A gender of 0 ticks nothing: either the box is pre-ticked, as on a ladies seat, or the
        // gender is meant to stay empty.
        if (gender != 0) {
            row(screen, position).findViewById(gender).performClick();
        }
        // Runs whatever the typing and clicks posted to the looper before the caller's next step.
        AppDriver.idle();
    }

    private static void proceed(PassangersDetailsActivity screen, String phone, String email) {
        ((EditText) screen.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_email)).setText(email);
        // One tap runs the checks, the block, the save and the payment check; the outcome arrives
        // asynchronously, so callers wait on a toast or an SMS.
        screen.findViewById(R.id.btn_proceed).performClick();
        AppDriver.idle();
    }

    private static ListView openCoupons(PassangersDetailsActivity screen) {
        screen.findViewById(R.id.btn_apply_coupon).performClick();
        AppDriver.idle();
        // The coupon list is read from the newest dialog, so each call must follow a fresh tap of
        // the apply button.
        return ShadowDialog.getLatestDialog().findViewById(R.id.my_acc_listview);
    }

    /** The reference of the ticket saved for this phone. */
    private static String savedRef(String phone) {
        // Scans every saved ticket; each test uses its own mobile number, so the first match is
        // this test's ticket.
        for (JsonObject saved : AppDriver.server().backend().bookings()) {
            if (saved.get("MobileNo").getAsString().equals(phone)) return saved.get("ReferenceNo").getAsString();
        }
        throw new AssertionError("no ticket saved for " + phone);
    }

    /** The reference the inventory issues next: its references run TR100001, TR100002, ... and stay known. */
    private static String nextReference(StubServer server) {
        // Steps past every reference the bus side already knows: with TR100001 and TR100002
        // issued, it returns TR100003. The prediction holds only if nothing else blocks seats
        // between this call and the proceed.
        int n = 100001;
        while (server.bus().status("TR" + n) != null) n++;
        return "TR" + n;
    }
}
