/*
 * End-to-end account tests drive the real activities under Robolectric against the stub server
 * that AppDriver starts once and shares for the whole run. Because that server keeps its users,
 * OTPs, SMS log, stores and bookings across tests, each test makes its own phone number with
 * freshPhone and its own tickets with bookTicket. Tests reach screens as a user would: choose taps
 * drawer items, type fills fields, and waits pump the main looper until background replies land.
 * State is then read back both from the screen and from the server's backend, SMS and bus records.
 */
package com.ralsavia.goldbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsavia.goldbus.activities.RegistrationActivity;
import com.ralsavia.goldbus.activities.SideMenuActivity;
import com.ralsavia.goldbus.activities.VerifyOtpActivity;
import com.ralsavia.goldbus.fragments.home_fragment;
import com.ralsavia.goldbus.stubs.StubServer;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Random;

/** From the launcher: register, verify, profile, bookings, cancel form, add store, content pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final Random RANDOM = new Random();
    /**
     * Passed to BusSearchTest.date and increased after each ticket, so no two tickets made in one
     * run get the same argument. Being static, it keeps counting across tests.
     */
    private static int days = 300;

    @Test
    public void registerSendsTheCodeAndOpensVerification() {
        String phone = freshPhone();
        VerifyOtpActivity otp = register("Ravi Kumar", phone, "ravi@mail.example");

        // The backend holds the code it issued. The SMS text and the intent extra must both carry
        // that same code.
        String code = server().backend().pendingOtp(phone);
        assertEquals("Your verification code is " + code, server().sms().lastTo(phone));
        // The verification screen receives the registration reply as JSON in its intent, including
        // the code.
        assertTrue(otp.getIntent().getStringExtra("INTENT_DATA").contains("\"otp\":\"" + code + "\""));
        assertTrue(AppDriver.screen(otp).contains("Verify OTP"));
    }

    @Test
    public void verifyRefusesAWrongCodeResendsAndStoresTheUser() {
        String phone = freshPhone();
        VerifyOtpActivity otp = register("Meena Rao", phone, "meena@mail.example");
        String first = smsCode(phone);
        // Picks a code that can never equal the real one: "0000", or "0001" when the sent code
        // happens to be "0000".
        type(otp, R.id.input_username, first.equals("0000") ? "0001" : "0000");
        assertEquals("OTP entered otp id wrong", toastAfterClick(otp, R.id.btn_user_Login));

        TextView resend = otp.findViewById(R.id.tv_resend_otp);
        // Six seconds on the main looper clock lets the resend countdown run out.
        // AccountValidationTest shows the link is still disabled at two seconds and enabled at
        // six.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        long sent = smsCount(phone);
        resend.performClick();
        // The test expects two more messages to this number after the tap, and no progress dialog
        // still showing, before it goes on.
        AppDriver.waitFor(() -> smsCount(phone) == sent + 2 && idleTasks());

        // smsCode reads the latest message, so the resent code is the one typed here.
        type(otp, R.id.input_username, smsCode(phone));
        otp.findViewById(R.id.btn_user_Login).performClick();
        AppDriver.waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        SideMenuActivity main = AppDriver.next(otp);
        assertEquals("1", main.getIntent().getStringExtra("CITY_ID"));
        JsonObject user = server().backend().user(phone);
        assertEquals("Meena Rao", user.get("user_name").getAsString());
        // The stored user id must be the one the backend assigned, not something made up on the
        // device.
        assertEquals(user.get("id").getAsString(), SharedPreferenceUtil.getUserId(main));
        assertTrue(SharedPreferenceUtil.getUserData(main).contains("meena@mail.example"));
    }

    @Test
    public void profileShowsTheRegisteredUser() {
        String phone = freshPhone();
        SideMenuActivity main = verified("Arjun Das", phone, "arjun@mail.example");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // Once a user is stored, the drawer item that read "Register" is titled "Profile".
        assertEquals("Profile", drawer.getMenu().findItem(R.id.nav_register).getTitle().toString());

        choose(main, R.id.nav_register);
        assertEquals("Profile", main.getSupportActionBar().getTitle());
        assertEquals("Arjun Das", text(main, R.id.tv_name));
        assertEquals("arjun@mail.example", text(main, R.id.tv_email));
        assertEquals(phone, text(main, R.id.tv_mobile_number));
    }

    @Test
    public void bookingsByReferenceForAGuestAndByUserWithShareAndCancel() {
        String phone = freshPhone();
        // Two tickets for the same user: the first is blocked and booked, the second only blocked.
        // Both are saved at the backend.
        String booked = bookTicket(phone, "kiran@mail.example", true);
        String blocked = bookTicket(phone, "kiran@mail.example", false);

        Activity guest = AppDriver.launch();
        choose(guest, R.id.nav_bookings);
        // A reference no ticket has gets a toast and no rows.
        type(guest, R.id.et_search, "TR000000");
        assertEquals("No ticket with reference TR000000", toastAfterClick(guest, R.id.btn_search));
        type(guest, R.id.et_search, booked);
        guest.findViewById(R.id.btn_search).performClick();
        List<String> found = rows(guest, "Booking Reference " + booked);
        assertTrue(found.contains("Booking Reference " + booked));
        // A guest search by reference lists only that ticket, even though the same phone also owns
        // the blocked one.
        assertFalse(found.contains("Booking Reference " + blocked));

        SideMenuActivity main = verified("Kiran", phone, "kiran@mail.example");
        choose(main, R.id.nav_bookings);
        // A logged-in user's list shows both tickets, so the test waits for the blocked one's row.
        List<String> mine = rows(main, "Booking Reference " + blocked);
        assertTrue(mine.containsAll(List.of("Ticket Booked Successfully", "Ticket Blocked Successfully", "Kaveri Roadlines",
                "Seat Numbers 1", "Booking Reference " + booked, "Booking Reference " + blocked,
                "Boarding Point Lakdikapul", "Total Fare Rs.682.5")));

        ListView list = main.findViewById(R.id.lv_orders);
        // The first visible row of the list. The share and cancel actions below are tapped on it.
        View row = list.getChildAt(0);
        row.findViewById(R.id.tv_accept).performClick();
        // getNextStartedActivity removes the share intent from the queue, so later checks do not
        // see it.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Booking Ref " + booked));

        // The cancel action opens a form dialog that asks for the booking email before confirming.
        row.findViewById(R.id.tv_reject).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_email)).setText("other@mail.example");
        // Reset so that the toast read next comes from this tap and not from the earlier search.
        ShadowToast.reset();
        form.findViewById(R.id.btn_pay).performClick();
        assertEquals("Wrong Email Id", AppDriver.toast());
        ((EditText) form.findViewById(R.id.et_email)).setText("kiran@mail.example");
        form.findViewById(R.id.btn_pay).performClick();
        yes();
        AppDriver.waitFor(() -> AppDriver.toast().contains("cancelled"));
        // The expected refund of 614.25 is nine tenths of the 682.5 fare that bookTicket saved.
        assertEquals("Seat 1 of " + booked + " cancelled, refund Rs. 614.25", AppDriver.toast());
        // The bus server's status for this reference goes from "3", reached before confirming, to
        // "5" after "Yes".
        assertEquals("5", server().bus().status(booked));
        List<String> after = rows(main, "Ticket Cancelled Successfully");
        assertEquals("CANCEL", server().backend().booking(booked).get("REMARKS").getAsString());
        assertFalse(after.contains("Cancel Ticket"));
    }

    @Test
    public void aFailedSearchClearsTheShownBookingsAndARowTapStaysSafe() {
        String booked = bookTicket(freshPhone(), "asha@mail.example", true);
        Activity guest = AppDriver.launch();
        choose(guest, R.id.nav_bookings);
        type(guest, R.id.et_search, booked);
        guest.findViewById(R.id.btn_search).performClick();
        rows(guest, "Booking Reference " + booked);
        ListView list = guest.findViewById(R.id.lv_orders);
        // Remembers where the second row was drawn, so the later tap lands on that spot after the
        // list is cleared.
        int rowTop = list.getChildAt(1).getTop();

        type(guest, R.id.et_search, "TR000000");
        assertEquals("No ticket with reference TR000000", toastAfterClick(guest, R.id.btn_search));
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and up pair at x 5, 5 px below that row's top, makes a tap that reaches the
            // list's click handling.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, rowTop + 5, 0));
        }
        assertFalse(AppDriver.texts(list).contains("Booking Reference " + booked));
    }

    @Test
    public void cancelTicketFormCancelsAfterYes() {
        String ref = bookTicket(freshPhone(), "leela@mail.example", true);
        Activity main = AppDriver.launch();
        choose(main, R.id.nav_cancel_ticket);
        type(main, R.id.et_reference, ref);
        type(main, R.id.et_seat_num, "1");
        type(main, R.id.et_email, "leela@mail.example");
        main.findViewById(R.id.btn_pay).performClick();
        // Pressing the form's button already reaches the bus server, leaving status "3" before the
        // confirmation is answered.
        assertEquals("3", server().bus().status(ref));
        ShadowToast.reset();
        yes();
        AppDriver.waitFor(() -> AppDriver.toast() != null);
        assertEquals("Seat 1 of " + ref + " cancelled, refund Rs. 614.25", AppDriver.toast());
        assertEquals("5", server().bus().status(ref));
    }

    @Test
    public void addStoreTakesTheDeviceLocationAndGoesHome() {
        // Must come before launch, so the permission and the last GPS fix exist when the store
        // screen asks for them.
        deviceAt(17.385, 78.4867);
        String phone = freshPhone();
        SideMenuActivity main = (SideMenuActivity) AppDriver.launch();
        choose(main, R.id.nav_add_store);
        ((Spinner) main.findViewById(R.id.spnr_state)).setSelection(2);
        type(main, R.id.et_city, "Hyderabad");
        // The location button shows this toast, yet the saved store still carries the fix set by
        // deviceAt.
        assertEquals("No Location found", toastAfterClick(main, R.id.btn_cLoction));
        type(main, R.id.et_service_name, "Tyres");
        type(main, R.id.et_garage_name, "Speed Garage");
        type(main, R.id.et_uname, "Suresh");
        type(main, R.id.et_pnumber, phone);
        type(main, R.id.et_password, "secret1");
        type(main, R.id.et_confirm_password, "secret1");
        type(main, R.id.et_address, "Road 1, Ameerpet");
        assertEquals("Store Speed Garage registered", toastAfterClick(main, R.id.btn_CreateAccount));

        // Runs the fragment change that follows a successful registration, so the home fragment is
        // in place before it is checked.
        AppDriver.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof home_fragment);
        assertEquals("Home", main.getSupportActionBar().getTitle());
        // A fresh phone number makes this store the only match.
        JsonObject store = server().backend().stores().stream()
                .filter(s -> s.get("phone_num").getAsString().equals(phone)).findFirst().get();
        assertEquals("Telangana", store.get("state_name").getAsString());
        assertEquals("17.385,78.4867", store.get("location").getAsString());
    }

    @Test
    public void drawerOpensTheThreeContentPages() {
        SideMenuActivity main = (SideMenuActivity) AppDriver.launch();
        // Each pair holds a drawer item and the string resource its page must show. titles gives
        // the bar and header text in the same order.
        int[][] pages = {{R.id.nav_privacy, R.string.privacy}, {R.id.nav_contact, R.string.contact_us},
                {R.id.nav_terms, R.string.t_n_m}};
        String[] titles = {"Privacy Policy", "Contact Us", "Terms & Conditions"};
        for (int i = 0; i < pages.length; i++) {
            choose(main, pages[i][0]);
            assertEquals(titles[i], main.getSupportActionBar().getTitle());
            assertEquals(titles[i], text(main, R.id.tv_header));
            assertEquals(main.getString(pages[i][1]), text(main, R.id.tv_content));
        }
    }

    static StubServer server() {
        return AppDriver.server();
    }

    /**
     * "9" followed by a number from 100000000 to 999999998 always gives ten digits starting with
     * 9; nextInt returning 0 gives "9100000000". Numbers the shared server already knows from
     * users, pending codes or SMS are drawn again.
     */
    static String freshPhone() {
        String phone;
        do {
            phone = "9" + (100000000 + RANDOM.nextInt(899999999));
        } while (server().backend().user(phone) != null || server().backend().pendingOtp(phone) != null
                || server().sms().lastTo(phone) != null);
        return phone;
    }

    static void choose(Activity activity, int navId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navId, 0);
        AppDriver.idle();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a view and waits for the toast it leads to. */
    static String toastAfterClick(Activity activity, int id) {
        // Without the reset, a toast left by an earlier step would end the wait at once.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        AppDriver.waitFor(() -> AppDriver.toast() != null);
        return AppDriver.toast();
    }

    /** No progress dialog of the app's background work is showing. */
    static boolean idleTasks() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Also true when no dialog was ever shown, since null is not an instance of
        // ProgressDialog.
        return !(d instanceof android.app.ProgressDialog) || !d.isShowing();
    }

    /** Taps "Yes" on the confirmation dialog shown last. */
    static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Screens use either the framework or the support-library AlertDialog, so both kinds are
        // handled.
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Lets the click's result, such as the cancel request it starts, begin on the main looper.
        AppDriver.idle();
    }

    /** The texts of the bookings list once it shows the given text. */
    static List<String> rows(Activity activity, String shown) {
        ListView list = activity.findViewById(R.id.lv_orders);
        // Waits, up to AppDriver's timeout, because the rows arrive from background work.
        AppDriver.waitFor(() -> AppDriver.texts(list).contains(shown));
        return AppDriver.texts(list);
    }

    static long smsCount(String phone) {
        // Counts every message ever sent to this number in the run, not only the latest.
        return server().sms().messages().stream().filter(m -> m.to.equals(phone)).count();
    }

    static String smsCode(String phone) {
        // Removes every non-digit, so a message like "Your verification code is 4821" gives
        // "4821".
        return server().sms().lastTo(phone).replaceAll("\\D", "");
    }

    /** Launcher -> drawer "Register" -> the form sent; the verification screen it opens. */
    static VerifyOtpActivity register(String name, String phone, String email) {
        Activity home = AppDriver.launch();
        choose(home, R.id.nav_register);
        // The drawer's Register item starts RegistrationActivity, which next() then launches.
        RegistrationActivity form = AppDriver.next(home);
        type(form, R.id.input_username, name);
        type(form, R.id.input_phone_number, phone);
        type(form, R.id.input_email, email);
        form.findViewById(R.id.btn_user_Login).performClick();
        // Sending the form happens in the background, so the test waits until the verification
        // screen is requested.
        AppDriver.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return AppDriver.next(form);
    }

    /** Registers and enters the code of the SMS; the main screen it opens. */
    static SideMenuActivity verified(String name, String phone, String email) {
        VerifyOtpActivity otp = register(name, phone, email);
        // Types the code from the latest SMS, which the server accepts, so the user gets stored.
        type(otp, R.id.input_username, smsCode(phone));
        otp.findViewById(R.id.btn_user_Login).performClick();
        AppDriver.waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        return AppDriver.next(otp);
    }

    /** Location permission granted and the device's last GPS fix at lat,lng. */
    static void deviceAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted on the application, so any activity sees them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // A current timestamp makes the fix look recent to code that checks its age.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Test set-up: seat 1 of trip 1002 blocked (and booked when asked) at the bus stand-in and the
     * ticket saved at the backend, as the passenger screen's saveTicket does. Returns its reference.
     */
    static String bookTicket(String phone, String email, boolean book) {
        JsonObject ticket = new JsonObject();
        // Trip 1002, seat 1, boarding 31 and dropping 41 are the values the bus server is set up
        // to accept. The fare of 682.5 is the one later refund checks build on.
        String[][] fields = {{"TripId", "1002"}, {"JourneyDate", BusSearchTest.date(days++)},
                {"SeatNos", "1"}, {"Names", "Asha"}, {"Ages", "30"}, {"Genders", "F"}, {"Titles", "Ms"},
                {"MobileNo", phone}, {"EmailId", email}, {"BoardingId", "31"}, {"BoardingPointDetails", "Lakdikapul"},
                {"DroppingId", "41"}, {"DisplayName", "Kaveri Roadlines"}, {"SourceName", "Hyderabad"},
                {"DestinationName", "Bangalore"}, {"TotalAmount", "682.5"}};
        for (String[] f : fields) {
            ticket.addProperty(f[0], f[1]);
        }
        // Blocking returns the ticket JSON, including the ReferenceNo used as the booking
        // reference.
        JsonObject saved = http("/Buses/BlockBusTicket", ticket.toString());
        String ref = saved.get("ReferenceNo").getAsString();
        if (book) {
            // With no body the request is a GET. Its reply, the booked ticket, replaces the
            // blocked one as what gets saved.
            saved = http("/Buses/BookBusTicket?referenceNo=" + ref, null);
        }
        // The backend record is saved from whichever reply came last, so a blocked-only ticket is
        // saved with its blocked state.
        assertEquals("Success", http("/api/api.php?f=booking", saved.toString()).get("status").getAsString());
        return ref;
    }

    private static JsonObject http(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().origin() + path).openConnection();
            // Writing a body makes HttpURLConnection send a POST; without one it stays a GET.
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An error status makes getInputStream throw an IOException, which fails the test
            // through the AssertionError below.
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
