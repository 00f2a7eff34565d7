/*
 * Checks the rules enforced by the search, trip list and seat screens, reaching each screen
 * through BusSearchTest's launch, list and tapTrip helpers. Where order or content matters, tests
 * read adapters directly rather than the visible rows. tapSeat, cells and assertGrid work the seat
 * grid by seat number, so the tests do not depend on which cells are on screen. The test that
 * blocks a seat searches a day of its own, so its blocked seat cannot show up in the other tests'
 * seat maps.
 */
package com.ralsavia.goldbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.activities.BusListActivity;
import com.ralsavia.goldbus.activities.BusSeatSelectionActivity;
import com.ralsavia.goldbus.activities.SideMenuActivity;
import com.ralsavia.goldbus.model.BusAvailableTripsModel.AvailableTripsBean;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.model.TripDetailsModel;
import com.ralsavia.goldbus.model.TripDetailsModel.SeatsBean;
import com.ralsavia.goldbus.service.HomeServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the bus jobs rest on: search checks, trip sort orders, seat grids, the seat limit and totals. */
@RunWith(RobolectricTestRunner.class)
public class BusRulesTest {

    @Test
    public void searchRefusesEmptyAndUnknownPlacesAndShowsNoRoutes() {
        SideMenuActivity main = BusSearchTest.launch();
        View search = BusSearchTest.openSearch(main);
        TextView from = search.findViewById(R.id.actv_source);
        TextView to = search.findViewById(R.id.actv_destination);
        View go = search.findViewById(R.id.btn_search);
        // The checks run in order, each stopping the search with its own toast: empty source, then
        // empty destination, then an unknown place.
        go.performClick();
        assertEquals("Source ", AppDriver.toast());
        from.setText("Hyderabad");
        go.performClick();
        assertEquals("Destination ", AppDriver.toast());
        to.setText("Atlantis");
        go.performClick();
        assertEquals("Sorry No Route Found", AppDriver.toast());
        to.setText("Bangalore");
        from.setText("hyderabad");
        // Swapping re-checks the route, and the lower-case source does not match a known place, so
        // the swap gives the no-route toast.
        search.findViewById(R.id.iv_swap).performClick();
        assertEquals("Sorry No Route Found", AppDriver.toast());

        // A known pair with no trips still opens the list screen, showing the no-routes message
        // instead of the list.
        BusListActivity none = BusSearchTest.list(main, "Hyderabad", "Chennai", 32);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_nou_routes).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.my_acc_listview).getVisibility());

        // a search the server fails: the retry toast, and no list opens
        View again = BusSearchTest.openSearch(main);
        ((TextView) again.findViewById(R.id.actv_source)).setText("Hyderabad");
        ((TextView) again.findViewById(R.id.actv_destination)).setText("Bangalore");
        // Pointing the app at a failing path makes the search request fail, which must end in the
        // retry toast and start no activity.
        System.setProperty("goldbus.server", AppDriver.server().origin() + "/down");
        again.findViewById(R.id.btn_search).performClick();
        AppDriver.waitFor(() -> "Please Try again".equals(AppDriver.toast()));
        assertNull(shadowOf(main).peekNextStartedActivity());
        AppDriver.server();
    }

    @Test
    public void tripListSortsByTheTappedHeaderAndTheNameOpensTheTrip() {
        // Mumbai to Pune on day 32 gives three trips, which the server returns in the order 3002,
        // 3001, 3003.
        BusListActivity list = BusSearchTest.list(BusSearchTest.launch(), "Mumbai", "Pune", 32);
        assertEquals("[3002, 3001, 3003]", ids(list));
        // Each header re-sorts the same rows in place; sorting by seats gives the same order as
        // the server's reply.
        list.findViewById(R.id.tv_price).performClick();
        assertEquals("[3001, 3003, 3002]", ids(list));
        list.findViewById(R.id.tv_time).performClick();
        assertEquals("[3003, 3002, 3001]", ids(list));
        list.findViewById(R.id.tv_seats).performClick();
        assertEquals("[3002, 3001, 3003]", ids(list));

        ListView rows = list.findViewById(R.id.my_acc_listview);
        // Calling getView with no recycled view builds row 1 fresh, which is trip 3001 in the
        // seats order.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("Sahyadri Night", ((TextView) row.findViewById(R.id.tv_bus_name)).getText().toString());
        assertEquals("From Rs 350", ((TextView) row.findViewById(R.id.tv_fare)).getText().toString());
        // Tapping the bus name, and not only the row, opens the trip; the intent carries the trip
        // details as JSON plus a label made of the name and departure time.
        row.findViewById(R.id.tv_bus_name).performClick();
        Intent seatMap = BusSearchTest.started(list);
        assertEquals("3001", new Gson().fromJson(seatMap.getStringExtra("INTENT_DATA"), TripDetailsModel.class).getTripId());
        assertEquals("Sahyadri Night at 22:00", seatMap.getStringExtra("TRAVELS"));
    }

    @Test
    public void seatGridsFillEachLayoutAndDeck() {
        SideMenuActivity main = BusSearchTest.launch();
        BusListActivity list = BusSearchTest.list(main, "Hyderabad", "Bangalore", 33);
        BusSeatSelectionActivity twoOne = AppDriver.start(BusSearchTest.tapTrip(list, "1001"));
        // Trip 1001 (2+1) lays out its lower deck in 4 columns and 40 cells, with the third column
        // left empty as the aisle.
        assertGrid(twoOne, 4, 40, "1,2,_,3,4,5,_,6,");
        assertEquals(View.VISIBLE, twoOne.findViewById(R.id.busDeckSelectionLayout).getVisibility());
        // The deck buttons swap the grid's data: 24 cells for the upper deck, then back to the
        // same 40 for the lower.
        twoOne.findViewById(R.id.upperDeck).performClick();
        assertGrid(twoOne, 4, 24, "U1,U2,_,U3,U4,U5,_,U6,");
        twoOne.findViewById(R.id.lowerDeck).performClick();
        assertGrid(twoOne, 4, 40, "1,2,_,3,");
        // scrolled down, the grid reuses the cells that scrolled away: a seat's cell is enabled, a gap's is not
        GridView grid = twoOne.findViewById(R.id.gridView1);
        AppDriver.idle();
        // Scrolling by half the grid's height makes the grid reuse cells, which is where a stale
        // enabled state would show.
        grid.scrollListBy(grid.getHeight() / 2);
        AppDriver.idle();
        assertTrue(grid.getFirstVisiblePosition() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            SeatsBean seat = (SeatsBean) grid.getItemAtPosition(grid.getFirstVisiblePosition() + i);
            // The seat number is the assertion message, so a failure names the cell.
            assertEquals(seat.getNumber(), seat.getFare() != null, grid.getChildAt(i).isEnabled());
        }

        BusSeatSelectionActivity twoTwo = AppDriver.start(BusSearchTest.tapTrip(list, "1002"));
        // Trip 1002 (2+2) uses 5 columns and 50 cells; the last five cells are all seats, so the
        // back row has no aisle gap.
        assertGrid(twoTwo, 5, 50, "1,2,_,3,4,5,6,_,7,8,");
        assertTrue(cells(twoTwo).endsWith(",37,38,39,40,41"));
        assertEquals(View.GONE, twoTwo.findViewById(R.id.busDeckSelectionLayout).getVisibility());

        BusSeatSelectionActivity oneOne = AppDriver.start(BusSearchTest.tapTrip(list, "1003"));
        // The 1+1 layout uses 3 columns with the aisle in the middle column, numbering seats with
        // L on the lower deck and U on the upper.
        assertGrid(oneOne, 3, 24, "L1,_,L2,L3,_,L4,");
        oneOne.findViewById(R.id.upperDeck).performClick();
        assertGrid(oneOne, 3, 24, "U1,_,U2,U3,_,U4,");

        // a 1+1 bus with no upper deck offers no deck choice
        BusListActivity pune = BusSearchTest.list(main, "Mumbai", "Pune", 33);
        // Trip 3003 is also 1+1, with 30 lower-deck cells and no upper deck.
        BusSeatSelectionActivity lowerOnly = AppDriver.start(BusSearchTest.tapTrip(pune, "3003"));
        assertGrid(lowerOnly, 3, 30, "L1,_,L2,L3,_,L4,");
        assertEquals(View.GONE, lowerOnly.findViewById(R.id.busDeckSelectionLayout).getVisibility());
    }

    @Test
    public void bookedSeatSixSeatLimitAndRunningTotals() {
        String date = BusSearchTest.date(34);
        // Another passenger's request blocks seat 30 on day 34 before the seat map loads, so the
        // trip details already show that seat as booked.
        SeatBlockRequestModel other = new SeatBlockRequestModel();
        other.setTripId("1001");
        other.setJourneyDate(date);
        other.setSeatNos("30");
        other.setNames("Ravi");
        other.setAges("40");
        other.setGenders("M");
        other.setMobileNo("9000000034");
        other.setBoardingId("11");
        other.setDroppingId("21");
        BusListActivity list = BusSearchTest.list(BusSearchTest.launch(), "Hyderabad", "Bangalore", 34);
        HomeServices.postBlockBusTicket(list, other);
        BusSeatSelectionActivity seats = AppDriver.start(BusSearchTest.tapTrip(list, "1001"));
        TextView chosen = seats.findViewById(R.id.tv_selected_seats);
        TextView pay = seats.findViewById(R.id.btn_pay);

        // A booked seat is refused with a toast and does not open the bottom bar.
        tapSeat(seats, "30");
        assertEquals("Seat Already Booked", AppDriver.toast());
        assertEquals(View.GONE, seats.findViewById(R.id.bottomBarSeatSelection).getVisibility());

        tapSeat(seats, "4");
        assertEquals("Seats 4", chosen.getText().toString());
        // One lower seat pays 798: 750 fare + 37.5 tax + 10 charge, rounded.
        assertEquals("Pay 798", pay.getText().toString());
        for (String seat : new String[]{"5", "6", "7", "8", "9"}) {
            tapSeat(seats, seat);
        }
        tapSeat(seats, "10");
        // The seventh seat is refused and the six already chosen stay, paying 4785 = 4500 fare +
        // 225 tax + 60 charge.
        assertEquals("Only 6 Seats Available for Booking", AppDriver.toast());
        assertEquals("Seats 4,5,6,7,8,9", chosen.getText().toString());
        assertEquals("Pay 4785", pay.getText().toString());

        // Freeing seat 4 makes room, so seat 10 now joins; the list keeps tap order, with 10 last.
        tapSeat(seats, "4");
        tapSeat(seats, "10");
        assertEquals("Seats 5,6,7,8,9,10", chosen.getText().toString());
        for (String seat : new String[]{"5", "6", "7", "8", "9", "10"}) {
            tapSeat(seats, seat);
        }
        // With every seat deselected, the bottom bar hides again.
        assertEquals(View.GONE, seats.findViewById(R.id.bottomBarSeatSelection).getVisibility());
    }

    static void tapSeat(BusSeatSelectionActivity screen, String number) {
        GridView grid = screen.findViewById(R.id.gridView1);
        // Searches the adapter rather than the visible cells, so seats scrolled off screen can
        // still be tapped; the click passes a null view.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (number.equals(((SeatsBean) grid.getAdapter().getItem(i)).getNumber())) {
                grid.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no seat " + number);
    }

    /** The grid's cells in order: seat numbers, "_" for an empty cell. */
    private static String cells(BusSeatSelectionActivity screen) {
        GridView grid = screen.findViewById(R.id.gridView1);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            SeatsBean seat = (SeatsBean) grid.getAdapter().getItem(i);
            // A null fare marks an aisle or empty cell, the same test the scroll check above uses
            // to decide whether a cell is enabled.
            out.add(seat.getFare() == null ? "_" : seat.getNumber());
        }
        return String.join(",", out);
    }

    private static void assertGrid(BusSeatSelectionActivity screen, int columns, int count, String start) {
        GridView grid = screen.findViewById(R.id.gridView1);
        assertEquals(columns, grid.getNumColumns());
        assertEquals(count, grid.getAdapter().getCount());
        // Only the first cells are compared; the full cell list is the failure message.
        assertTrue(cells(screen), cells(screen).startsWith(start));
    }

    private static String ids(BusListActivity list) {
        List<String> ids = new ArrayList<>();
        // Keeps the adapter's current order, so the string shows the effect of each sort.
        for (AvailableTripsBean trip : BusSearchTest.trips(list)) {
            ids.add(trip.getId());
        }
        return ids.toString();
    }
}
