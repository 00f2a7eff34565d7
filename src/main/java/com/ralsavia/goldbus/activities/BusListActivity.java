/*
 * Lists the bus trips from a search result that is kept in the shared ApplicationData as JSON, and
 * lets the user reorder them by seats, fare or departure time. onCreate builds the toolbar and
 * views, then parses the JSON into ary_available_trips, which ListingAdapter reads directly. Each
 * sort header sets the shared sort field, which SortbyColumn reads on every comparison, then sorts
 * the list in place and refreshes the adapter. Tapping a trip copies its details into
 * ApplicationData and builds a query for getTripDetails. When that request returns text,
 * BusSeatSelectionActivity opens with it.
 */
package com.ralsavia.goldbus.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.BusAvailableTripsModel;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BusListActivity extends AppCompatActivity {

    /**
     * Set on each trip tap to the display name, " at " and the departure time, for example "Night
     * Rider at 22:15". taskCompleted reads it later for the TRAVELS extra, so it must be set
     * before getTripDetails is called.
     */
    String Travels;
    TextView tv_rest_name, tv_address, tv_restaurent_type, tv_time, tv_seats,
            tv_price, tv_nou_routes, notification_count, aTitle;
    LinearLayout ll_menu, ll_map, ll_info, ll_reviews, ll_contact, ll_feedback,
            ll_header;
    RelativeLayout rl_new_mails;
    ViewGroup header;
    ImageView iv_slide, iv_add_new;
    /**
     * The same list object is handed to ListingAdapter, so every sort or add here shows up after
     * notifyDataSetChanged. Replacing it with a new list would leave the adapter showing the old
     * one.
     */
    ArrayList<BusAvailableTripsModel.AvailableTripsBean> ary_available_trips = new ArrayList<>();
    /**
     * These two lists are cleared and refilled with the tapped trip's boarding and dropping points
     * on every tap, and then passed to applicationData.
     */
    ArrayList<BusAvailableTripsModel.AvailableTripsBean.BoardingTimesBean> ary_boarding_times = new ArrayList<>();
    ArrayList<BusAvailableTripsModel.AvailableTripsBean.DroppingTimesBean> ary_droping_times = new ArrayList<>();
    ListView lv_trips;
    ListingAdapter mAdapter;
    ApplicationData applicationData;
    /**
     * Holds the current sort key for SortbyColumn: "AVAL" for seats, "PRICE" for fare, and any
     * other value for departure time. It starts as "AVAL", so the first sort in parseBusList puts
     * the trips with the most seats first.
     */
    String sort = "AVAL";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_bus_list);
        applicationData = (ApplicationData) getApplication();
        Intent intent = getIntent();
        // The trip data comes from applicationData. The intent only supplies the title.
        String INPUT = applicationData.getBusSearchData().toString();
        String TITLE = intent.getStringExtra("TITLE_DATA");
        createActionBar();
        // initView must run before parseBusList. That method uses tv_nou_routes and lv_trips
        // and fills the list the adapter already holds.
        initView();
        parseBusList(INPUT);
        // aTitle is only assigned in createActionBar, which must therefore run before this line.
        aTitle.setText(TITLE);

    }

    private void parseBusList(String INPUT) {
        Gson gson = new Gson();
        BusAvailableTripsModel busAvailableTripsModel = gson.fromJson(INPUT, BusAvailableTripsModel.class);
        ary_available_trips.addAll(busAvailableTripsModel.getAvailableTrips());

        // The sort uses the current sort value, so a fresh screen opens sorted by seats.
        Collections.sort(ary_available_trips, new SortbyColumn());
        // An empty result hides the list and shows the tv_nou_routes message instead.
        if (ary_available_trips.size() > 0) {
            tv_nou_routes.setVisibility(View.GONE);
            lv_trips.setVisibility(View.VISIBLE);
        } else {
            tv_nou_routes.setVisibility(View.VISIBLE);
            lv_trips.setVisibility(View.GONE);
        }
    }

    private void initView() {

        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_seats = (TextView) findViewById(R.id.tv_seats);
        // Each of the three sort headers colours itself bus_red and resets the other two to gold.
        // It then sets sort, re-sorts the shared list in place and tells the adapter to redraw.
        // The sort value must be set before Collections.sort, because the comparator reads it on
        // every call.
        tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_price.setTextColor(getResources().getColor(R.color.bus_red));
                tv_time.setTextColor(getResources().getColor(R.color.gold));
                tv_seats.setTextColor(getResources().getColor(R.color.gold));
                sort = "PRICE";
                Collections.sort(ary_available_trips, new SortbyColumn());
                mAdapter.notifyDataSetChanged();

            }
        });
        // Departure time order. The comparator uses the final branch, because "TIME" matches
        // neither of the named keys.
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_price.setTextColor(getResources().getColor(R.color.gold));
                tv_time.setTextColor(getResources().getColor(R.color.bus_red));
                tv_seats.setTextColor(getResources().getColor(R.color.gold));
                sort = "TIME";
                Collections.sort(ary_available_trips, new SortbyColumn());
                mAdapter.notifyDataSetChanged();
            }
        });
        // Seat order, the same order the screen opens with.
        tv_seats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_price.setTextColor(getResources().getColor(R.color.gold));
                tv_time.setTextColor(getResources().getColor(R.color.gold));
                tv_seats.setTextColor(getResources().getColor(R.color.bus_red));
                sort = "AVAL";
                Collections.sort(ary_available_trips, new SortbyColumn());
                mAdapter.notifyDataSetChanged();
            }
        });
        lv_trips = (ListView) findViewById(R.id.my_acc_listview);
        tv_nou_routes = (TextView) findViewById(R.id.tv_nou_routes);
        // The adapter gets the application context, and its row inflater is built from it.
        mAdapter = new ListingAdapter(getApplicationContext(), ary_available_trips);
        lv_trips.setAdapter(mAdapter);
        lv_trips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BusAvailableTripsModel.AvailableTripsBean.BoardingTimesBean boardingtimes = new BusAvailableTripsModel.AvailableTripsBean.BoardingTimesBean();
                BusAvailableTripsModel.AvailableTripsBean.DroppingTimesBean dropingtimes = new BusAvailableTripsModel.AvailableTripsBean.DroppingTimesBean();
                // The lists are cleared first, so points from a trip tapped earlier are not kept
                // alongside the new ones.
                ary_boarding_times.clear();
                ary_droping_times.clear();
                ary_boarding_times.addAll(ary_available_trips.get(position).getBoardingTimes());

                ary_droping_times.addAll(ary_available_trips.get(position).getDroppingTimes());

                applicationData.setAry_droping_times(ary_droping_times);
                applicationData.setAry_boarding_times(ary_boarding_times);
                String tripid = ary_available_trips.get(position).getId();
                String srcId = ary_available_trips.get(position).getSourceId();
                String destId = ary_available_trips.get(position).getDestinationId();
                String date = ary_available_trips.get(position).getJourneydate();
                date = Utils.parseDatePattren(date);
                String provider = ary_available_trips.get(position).getProvider();
                String travels = ary_available_trips.get(position).getTravels();
                String tripQuery = "";

                // The shared request model is read from applicationData, changed and stored back.
                // Trip type "1" and user type "5" are also written into tripQuery below, so the
                // two places must change together.
                SeatBlockRequestModel seatBlockRequestModel = applicationData.getSeatBlockRequestModel();
                seatBlockRequestModel.setSourceId(srcId + "");
                seatBlockRequestModel.setDestinationId(destId + "");
                seatBlockRequestModel.setJourneyDate(date);
                seatBlockRequestModel.setTripType("1");
                seatBlockRequestModel.setProvider(provider);
                seatBlockRequestModel.setOperator(ary_available_trips.get(position).getTravels());
                seatBlockRequestModel.setDisplayName(ary_available_trips.get(position).getDisplayName());
                seatBlockRequestModel.setBusType(ary_available_trips.get(position).getBusType());
                seatBlockRequestModel.setBusTypeName(ary_available_trips.get(position).getBusType());
                seatBlockRequestModel.setCancellationPolicy(ary_available_trips.get(position).getCancellationPolicy());
                seatBlockRequestModel.setConvenienceFee(ary_available_trips.get(position).getConvenienceFee());
                seatBlockRequestModel.setDepartureTime(ary_available_trips.get(position).getDepartureTime());
                seatBlockRequestModel.setArrivalTime(ary_available_trips.get(position).getArrivalTime());
                seatBlockRequestModel.setUserType("5");

                // The flag arrives as text. Only the exact string "true" sets it. "True", "false"
                // or any other text gives false.
                if (ary_available_trips.get(position).getPartialCancellationAllowed().equals("true")) {
                    seatBlockRequestModel.setPartialCancellationAllowed(true);

                } else {
                    seatBlockRequestModel.setPartialCancellationAllowed(false);
                }

                applicationData.setSeatBlockRequestModel(seatBlockRequestModel);
                // The trip id comes first with no parameter name, and each value is URL-encoded, so
                // an operator name such as "A & B Travels" stays one value. For example, trip id
                // 12 with source 3 and destination 7 gives "12&sourceId=3&destinationId=7&...".
                tripQuery = Uri.encode(tripid) + "&sourceId=" + Uri.encode(srcId) + "&destinationId="
                        + Uri.encode(destId) + "&journeyDate=" + Uri.encode(date) + "&tripType=1" + "&provider="
                        + Uri.encode(provider) + "&travelOperator=" + Uri.encode(travels) + "&userType=5";

                // Built from the display name, while the query below sends getTravels as
                // travelOperator.
                Travels = ary_available_trips.get(position).getDisplayName() + " at " + ary_available_trips.get(position).getDepartureTime();

                // The request's answer is handled in taskCompleted. This handler stores nothing
                // else after the call.
                getTripDetails(tripQuery);
            }
        });


    }

    /**
     * One comparator serves all three orders by reading the outer sort field, so sort must not
     * change while a sort is running.
     */
    class SortbyColumn implements Comparator<BusAvailableTripsModel.AvailableTripsBean> {


        // AVAL: most available seats first; PRICE: lowest base fare first; otherwise by departure time
        public int compare(BusAvailableTripsModel.AvailableTripsBean busAvailableTripsModel1, BusAvailableTripsModel.AvailableTripsBean busAvailableTripsModel2) {

            if (sort.equals("AVAL")) {
                // Seat counts are parsed as integers and subtracted in reverse for descending
                // order. For example, 40 and 12 give 12 - 40 = -28, so the 40-seat trip comes
                // first.
                int firstValue = Integer.parseInt(busAvailableTripsModel1.getAvailableSeats());
                int secondValue = Integer.parseInt(busAvailableTripsModel2.getAvailableSeats());
                return secondValue - firstValue;
            } else if (sort.equals("PRICE")) {
                String firstPrice;
                // A fare string may hold several fares separated by "/". Only the first one is
                // compared, so "450/650" counts as 450.
                if (busAvailableTripsModel1.getFares().contains("/")) {
                    firstPrice = busAvailableTripsModel1.getFares().split("/")[0];
                } else {
                    firstPrice = busAvailableTripsModel1.getFares();
                }

                double price1 = Double.parseDouble(firstPrice);

                String secondPrice;
                if (busAvailableTripsModel2.getFares().contains("/")) {
                    secondPrice = busAvailableTripsModel2.getFares().split("/")[0];
                } else {
                    secondPrice = busAvailableTripsModel2.getFares();
                }
                double price2 = Double.parseDouble(secondPrice);

                // Compared as doubles, so fares less than 1 apart keep their order. For example,
                // 450.5 sorts after 450.0.
                return Double.compare(price1, price2);
            } else {

                // Departure times are compared as text. This matches clock order only when every
                // time has the same fixed-width form, for example "09:30" sorts before "21:00".
                String firstTime = busAvailableTripsModel1.getDepartureTime();
                String secondTime = busAvailableTripsModel2.getDepartureTime();

                return firstTime.compareTo(secondTime);
            }


        }
    }

    /**
     * The adapter reads dataList, which is the activity's own trip list, so the activity's sorting
     * reorders the rows directly.
     */
    public class ListingAdapter extends BaseAdapter {
        /**
         * The holder for the row being bound. Each getView call sets it before using it.
         */
        ViewHolder holder;
        private Context c;
        private LayoutInflater mInflater;
        ArrayList<BusAvailableTripsModel.AvailableTripsBean> dataList;

        public ListingAdapter(Context c, ArrayList<BusAvailableTripsModel.AvailableTripsBean> dataList) {
            this.dataList = dataList;
            this.c = c;
            mInflater = LayoutInflater.from(c);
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
            // Every row reports id 0. Item clicks rely on position only.
            return 0;
        }

        class ViewHolder {
            TextView tv_bus_name, tv_time, tv_bus_type, tv_details, tv_seat_count, tv_sold, tv_fare;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // A new row inflates lv_aval_bus and caches its TextViews in a ViewHolder stored as
            // the view's tag. A recycled row takes the holder back from its tag, so the lookups
            // run once for each row view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_aval_bus, null, false);

                holder = new ViewHolder();
                holder.tv_bus_name = (TextView) convertView.findViewById(R.id.tv_bus_name);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_bus_type = (TextView) convertView.findViewById(R.id.tv_bus_type);
                holder.tv_details = (TextView) convertView.findViewById(R.id.tv_details);
                holder.tv_seat_count = (TextView) convertView.findViewById(R.id.tv_seat_count);
                holder.tv_sold = (TextView) convertView.findViewById(R.id.tv_sold);
                holder.tv_fare = (TextView) convertView.findViewById(R.id.tv_fare);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // A seat count of exactly "0" shows the sold label in place of the count and time.
            // Both branches set all three visibilities, because a recycled row keeps whatever
            // state its previous trip left.
            if (dataList.get(position).getAvailableSeats().equals("0")) {
                holder.tv_seat_count.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.GONE);
                holder.tv_sold.setVisibility(View.VISIBLE);
            } else {
                holder.tv_seat_count.setVisibility(View.VISIBLE);
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_sold.setVisibility(View.GONE);
            }
            // The count text is set even when the view is hidden, so it is already correct if the
            // row is reused for a trip with seats.
            holder.tv_seat_count.setText(dataList.get(position).getAvailableSeats() + " Seats ");

            holder.tv_bus_name.setText(dataList.get(position).getDisplayName());
            holder.tv_time.setText(dataList.get(position).getDepartureTime());
            holder.tv_bus_type.setText(dataList.get(position).getBusType());
            holder.tv_details.setText(dataList.get(position).getDepartureTime() + " -> " + dataList.get(position).getArrivalTime() + " . " + dataList.get(position).getDuration());
            // Only the part before the first "/" is shown. For example, "450/650" reads "From",
            // the rs string, then "450". A fare with no "/" is shown whole.
            holder.tv_fare.setText("From " + getResources().getString(R.string.rs) + " " + dataList.get(position).getFares().split("/")[0]);

            // Tapping the bus name forwards to the list's item click with this row's position, so
            // it runs the same selection as tapping the row. The listener is set again on every
            // bind, so a recycled row never keeps an old position.
            holder.tv_bus_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lv_trips.performItemClick(view, position, 0);
                }
            });

            return convertView;

        }
    }

    /**
     * Turns on the up button and clears the default title. The custom view added below carries the
     * title text that onCreate fills in.
     */
    private void createActionBar() {
        Toolbar toolbarTemp = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbarTemp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        LayoutInflater mInflater = LayoutInflater.from(this);
        View mCustomView = mInflater.inflate(R.layout.custom_action_bar_with_home_button, null);
        aTitle = (TextView) mCustomView.findViewById(R.id.title_text);
        rl_new_mails = (RelativeLayout) mCustomView.findViewById(R.id.rl_new_mails);
        notification_count = (TextView) mCustomView.findViewById(R.id.text_count);
        iv_add_new = (ImageView) mCustomView.findViewById(R.id.iv_add_new);

        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    private void initHeaderView() {
        // The header is inflated against lv_trips as its parent but not attached. addHeaderView
        // then adds it as a row that cannot be selected.
        header = (ViewGroup) getLayoutInflater().inflate(R.layout.header_details_activity, lv_trips, false);
        lv_trips.addHeaderView(header, null,
                false);
        iv_slide = (ImageView) header.findViewById(R.id.iv_slide_img);

        tv_rest_name = (TextView) header.findViewById(R.id.tv_rest_name);
        tv_address = (TextView) header.findViewById(R.id.tv_address);
        tv_restaurent_type = (TextView) header.findViewById(R.id.tv_restaurent_type);

        // Linear Layout
        ll_menu = (LinearLayout) header.findViewById(R.id.ll_menu);
        ll_map = (LinearLayout) header.findViewById(R.id.ll_map);
        ll_info = (LinearLayout) header.findViewById(R.id.ll_info);
        ll_reviews = (LinearLayout) header.findViewById(R.id.ll_reviews);
        ll_contact = (LinearLayout) header.findViewById(R.id.ll_contact);
        ll_feedback = (LinearLayout) header.findViewById(R.id.ll_feedback);

        ll_header = (LinearLayout) header.findViewById(R.id.ll_header);
        // The whole header block starts hidden.
        ll_header.setVisibility(View.GONE);

        // Each of the six header tiles opens the same soonMsg dialog.
        ll_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soonMsg();
            }
        });
        ll_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soonMsg();
            }
        });
        ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soonMsg();
            }
        });
        ll_reviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soonMsg();
            }
        });
        ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soonMsg();
            }
        });
        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soonMsg();
            }
        });
    }

    /**
     * runTask calls HomeServices.getTripDetails with the query built in the item click handler.
     * taskCompleted receives whatever runTask returned. The loading_txt string is passed as the
     * task's message.
     */
    private void getTripDetails(final String id) {
        BackgroundTask backgroundTask = new BackgroundTask(this, new BackgroundThread() {
            @Override
            public Object runTask() {
                Object response = HomeServices.getTripDetails(BusListActivity.this, id);
                return response;
            }

            @Override
            public void taskCompleted(Object response) {
                try {
                    // Only the answer's text opens the seats. A failed request (null or its
                    // exception) shows the retry toast instead.
                    if (response instanceof String) {
                        // The seat screen gets the raw response text, the current toolbar title
                        // and the Travels label set by the last trip tap.
                        Intent a = new Intent(getApplicationContext(), BusSeatSelectionActivity.class);
                        a.putExtra("INTENT_DATA", response.toString());
                        a.putExtra("TITLE_DATA", aTitle.getText().toString());
                        a.putExtra("TRAVELS", Travels);

                        startActivity(a);
                    } else {
                        Globals.showToast(getApplicationContext(), "Please Try again");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getString(R.string.loading_txt));
        backgroundTask.execute();

    }

    /**
     * A plain notice dialog. Its Ok button has no listener, so it only closes the dialog.
     */
    private void soonMsg() {
        new AlertDialog.Builder(this).setIcon(R.drawable.home_food_icon).setTitle("Examplesoft")
                .setMessage("Examplesoft Team is Working on this we will shortly open this service")
                .setPositiveButton("Ok", null).show();

    }

    /**
     * The up button closes the screen, with the enter/exit animation set both before and after
     * finish. super still runs for every item, including home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

}
