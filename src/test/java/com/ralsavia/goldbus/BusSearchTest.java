/*
 * Walks search, trip list and seat selection from the launcher, and provides the static step
 * helpers that BusRulesTest also calls. launch waits for the version data, openSearch picks the
 * drawer item and returns the search fragment's view, and search types a route and picks a day.
 * list, tapTrip and started wait for each asynchronously started screen and hand back its intent
 * or activity. The helpers keep no state of their own; everything lives in the app's
 * ApplicationData and on the server, so tests pick distinct days wherever seats matter.
 */
package com.ralsavia.goldbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.activities.BoardingAndDropingListActivity;
import com.ralsavia.goldbus.activities.BusListActivity;
import com.ralsavia.goldbus.activities.BusSeatSelectionActivity;
import com.ralsavia.goldbus.activities.SideMenuActivity;
import com.ralsavia.goldbus.model.BusAvailableTripsModel.AvailableTripsBean;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.model.TripDetailsModel;
import com.ralsavia.goldbus.model.VersionModel;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Bus search, trip list and seat selection, each from the launcher's drawer. */
@RunWith(RobolectricTestRunner.class)
public class BusSearchTest {

    @Test
    public void busSearchOffersSourcesSwapsPicksDateAndOpensTrips() {
        SideMenuActivity main = launch();
        View search = openSearch(main);
        // The banner pager has one page per banner in the stored version data, which is read back
        // here with Gson.
        VersionModel access = new Gson().fromJson(SharedPreferenceUtil.getVersionData(main), VersionModel.class);
        assertEquals(access.getBanners().size(), ((ViewPager) search.findViewById(R.id.view_pager)).getAdapter().getCount());

        AutoCompleteTextView from = search.findViewById(R.id.actv_source);
        AutoCompleteTextView to = search.findViewById(R.id.actv_destination);
        from.setText("Vi");
        // Suggestions arrive asynchronously; "Vi" matches two places, with Vijayawada first.
        AppDriver.waitFor(() -> from.getAdapter().getCount() == 2);
        assertEquals("Vijayawada", from.getAdapter().getItem(0));
        from.setText("Bangalore");
        to.setText("Hyderabad");
        search.findViewById(R.id.iv_swap).performClick();
        assertEquals("Hyderabad", from.getText().toString());
        assertEquals("Bangalore", to.getText().toString());

        // Day 30; the returned intent is for the list screen, and the trips have already been
        // fetched into ApplicationData before it starts.
        Intent list = search(main, search, "Hyderabad", "Bangalore", 30);
        assertEquals(BusListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Hyderabad to Bangalore", list.getStringExtra("TITLE_DATA"));
        assertTrue(((ApplicationData) main.getApplication()).getBusSearchData().toString().contains("Deccan Star"));

        // the route searched last is the recent one, offered when the screen opens again
        search(main, search, "Bangalore", "Chennai", 30);
        search = openSearch(main);
        TextView recent = search.findViewById(R.id.tv_return);
        assertEquals("Bangalore -> Chennai", recent.getText().toString());
        // Tapping the recent route fills both fields from it.
        recent.performClick();
        assertEquals("Bangalore", ((TextView) search.findViewById(R.id.actv_source)).getText().toString());
        assertEquals("Chennai", ((TextView) search.findViewById(R.id.actv_destination)).getText().toString());
    }

    @Test
    public void bannersSlideOneLoopAfterATapAndStayStillWhileTheScreenIsCovered() {
        SideMenuActivity main = launch();
        ViewPager pager = openSearch(main).findViewById(R.id.view_pager);
        // a tap with no drag keeps one loop: the next banner 1 s later, then one every 5 s (3 banners wrap to the first)
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point form a tap with no drag.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.idleFor(1);
        assertEquals(1, pager.getCurrentItem());
        AppDriver.idleFor(5);
        assertEquals(2, pager.getCurrentItem());

        // The pager does not move while the screen is covered for 12 s; once uncovered, the loop
        // starts over: 1 s to the next banner (wrapping from 2 to 0), then 5 s per banner.
        AppDriver.coverAndUncover(12);
        assertEquals(2, pager.getCurrentItem());
        AppDriver.idleFor(1);
        assertEquals(0, pager.getCurrentItem());
        AppDriver.idleFor(5);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tripListShowsTheRouteAndATripTapOpensItsSeatMap() {
        BusListActivity list = list(launch(), "Hyderabad", "Bangalore", 30);
        assertTrue(AppDriver.screen(list).contains("Hyderabad to Bangalore"));
        assertEquals(3, trips(list).size());

        Intent seatMap = tapTrip(list, "1003");
        assertEquals(BusSeatSelectionActivity.class.getName(), seatMap.getComponent().getClassName());
        // Trip 1003 has the 1+1 layout; its details travel as JSON in the intent.
        assertEquals("1+1", new Gson().fromJson(seatMap.getStringExtra("INTENT_DATA"), TripDetailsModel.class).getLayoutType());
        ApplicationData app = (ApplicationData) list.getApplication();
        // Tapping a trip also stores its boarding times and the journey date, in dd-MM-yyyy form.
        assertEquals("Secunderabad", app.getAry_boarding_times().get(0).getLocation());
        assertEquals(date(30), app.getSeatBlockRequestModel().getJourneyDate());
    }

    @Test
    public void seatSelectionTotalsBreakdownAndPayOpensBoardingPoints() {
        BusSeatSelectionActivity seats = AppDriver.start(tapTrip(list(launch(), "Hyderabad", "Bangalore", 31), "1001"));
        // Seat 4 is on the lower deck and U1 on the upper, so the selection spans both decks.
        BusRulesTest.tapSeat(seats, "4");
        seats.findViewById(R.id.upperDeck).performClick();
        BusRulesTest.tapSeat(seats, "U1");

        seats.findViewById(R.id.btn_info).performClick();
        List<String> breakdown = AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Breakdown for the two seats: fare 1850 (750 for seat 4, so 1100 for U1), charge 20 (10
        // each), tax 93 (5% of 1850 is 92.5, rounded), total 1963 (1850 + 20 + 92.5, rounded up).
        for (String shown : new String[]{"Hyderabad to Bangalore", "A/C Seater / Sleeper (2+1)", "4,U1", date(31), "1850", "20", "93", "1963"}) {
            assertTrue(shown + " in " + breakdown, breakdown.contains(shown));
        }

        seats.findViewById(R.id.btn_pay).performClick();
        assertEquals(BoardingAndDropingListActivity.class.getName(), started(seats).getComponent().getClassName());
        SeatBlockRequestModel request = ((ApplicationData) seats.getApplication()).getSeatBlockRequestModel();
        assertEquals("1001", request.getTripId());
        // Seat numbers and genders are tilde-joined in the order the seats were tapped, and one
        // seat detail bean is kept per seat.
        assertEquals("4~U1", request.getSeatNos());
        assertEquals("M~F", request.getGenders());
        assertEquals("2", request.getNoofSeats());
        assertEquals(2, ((ApplicationData) seats.getApplication()).getBlockSeatDeatailsBeans().size());
    }

    // ---- the steps a user takes, shared with BusRulesTest ----

    static SideMenuActivity launch() {
        SideMenuActivity main = (SideMenuActivity) AppDriver.launch();
        // The app is ready once the version data has been stored, which also supplies the banners
        // read later.
        AppDriver.waitFor(() -> !SharedPreferenceUtil.getVersionData(main).equals(""));
        return main;
    }

    /** Chooses "Bus tickets" in the drawer; returns the search screen. */
    static View openSearch(SideMenuActivity main) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_bus_tickets, 0);
        AppDriver.idle();
        // The search screen is the fragment in content_frame; its view is returned so that its
        // fields can be read.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
    }

    static String date(int daysAhead) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Uses the same dd-MM-yyyy form the app shows; Locale.US keeps the digits ASCII whatever
        // the default locale is.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(day.getTime());
    }

    /** Types the route, picks the day in the date picker (which starts at today), searches; returns what it started. */
    static Intent search(SideMenuActivity main, View search, String from, String to, int daysAhead) {
        ((TextView) search.findViewById(R.id.actv_source)).setText(from);
        ((TextView) search.findViewById(R.id.actv_destination)).setText(to);
        search.findViewById(R.id.tv_departure).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        // The picker's earliest day must be no earlier than today's midnight, so past days cannot
        // be picked.
        assertTrue(picker.getDatePicker().getMinDate() >= today.getTimeInMillis());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        // Calendar months are already 0-based, like the picker's, so no minus one is needed here,
        // unlike with LocalDate.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // The chosen day must show in the departure field before the search runs.
        assertEquals(date(daysAhead), ((TextView) search.findViewById(R.id.tv_departure)).getText().toString());
        search.findViewById(R.id.btn_search).performClick();
        return started(main);
    }

    static BusListActivity list(SideMenuActivity main, String from, String to, int daysAhead) {
        return AppDriver.start(search(main, openSearch(main), from, to, daysAhead));
    }

    static List<AvailableTripsBean> trips(BusListActivity list) {
        ListView rows = list.findViewById(R.id.my_acc_listview);
        List<AvailableTripsBean> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Reads from the adapter, so rows scrolled off screen are included.
            out.add((AvailableTripsBean) rows.getAdapter().getItem(i));
        }
        return out;
    }

    /** Taps the row of a trip; returns the seat screen it starts once TripDetails has answered. */
    static Intent tapTrip(BusListActivity list, String tripId) {
        ListView rows = list.findViewById(R.id.my_acc_listview);
        List<AvailableTripsBean> trips = trips(list);
        for (int i = 0; i < trips.size(); i++) {
            if (trips.get(i).getId().equals(tripId)) {
                rows.performItemClick(null, i, 0);
                return started(list);
            }
        }
        throw new AssertionError("no trip " + tripId);
    }

    static Intent started(Activity from) {
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Unlike peek, getNextStartedActivity removes the intent from the queue, so a later call
        // waits for the next start.
        return shadowOf(from).getNextStartedActivity();
    }
}
