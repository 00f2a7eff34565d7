/*
 * Shows the bus search screen: two auto-complete fields for source and destination, a departure
 * date, a recent-route shortcut and a banner slider that turns its own pages. onCreateView reads
 * banner entries from saved version data, binds the views, fills the place lists from cached
 * sources text or a bundled asset, and then starts the slider. Search and swap both turn typed
 * names into ids through the index-aligned name and id lists that parseData fills. A valid search
 * saves the route, puts the source and destination names on the shared ApplicationData request
 * model, and fetches buses in the background before opening the bus list.
 */
package com.ralsavia.goldbus.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.activities.BusListActivity;
import com.ralsavia.goldbus.adapters.ImageSlideAdapter;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.BusSourceModel;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.model.VersionModel;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;
import com.ralsavia.goldbus.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The slider loop's state is handler, animateViewPager and stopSliding, which initSlider,
 * runnable, the touch listener, onPause and onResume all share.
 */
public class BusSearchFragment extends Fragment {

    private View rootView;
    ApplicationData app;
    AutoCompleteTextView actv_source, actv_destination;
    TextView tv_departure, tv_return, recnt;
    Button btn_search;
    ImageView iv_swap;
    /**
     * Sources from the last successful parse. ary_source_name and ary_source_ids stay
     * index-aligned with it, so the name at index i has the id at index i.
     */
    ArrayList<BusSourceModel.SourcesBean> ary_busSource = new ArrayList<>();
    ArrayList<String> ary_source_name = new ArrayList<>();
    ArrayList<Integer> ary_source_ids = new ArrayList<>();

    /**
     * Last date built in the picker callback.
     */
    String date = "";
    private ViewPager mViewPager;
    ArrayList<String> slider_images = new ArrayList<>();
    private Handler handler;
    /**
     * Rebuilt with handler on each runnable call. removeCallbacks matches the handler and the
     * instance it is given, so callers cancel the old post before calling runnable again.
     */
    private Runnable animateViewPager;
    /**
     * True while the user drags the slider. The loop checks it and stops reposting itself.
     */
    boolean stopSliding = false;
    /**
     * Gap between automatic page turns, in milliseconds.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 5000;
    /**
     * Delay before the first turn after the slider starts, after a touch is released, or after the
     * screen resumes, in milliseconds.
     */
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 1000;
    /**
     * Route strings of the form "Source -> Destination", collected from onResume and from
     * searches. They decide what is saved as the recent route.
     */
    ArrayList<String> routes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_bus_search, container, false);
        app = (ApplicationData) getActivity().getApplication();

        setHasOptionsMenu(false);

        // Version data is saved JSON. Its banners are copied into slider_images before
        // findViewById hands that list to the pager adapter.
        String versionData = SharedPreferenceUtil.getVersionData(getActivity());
        Gson gson = new Gson();
        VersionModel versionModel = gson.fromJson(versionData, VersionModel.class);
        slider_images.clear();
        for (String item : versionModel.getBanners()) {
            slider_images.add(item);
        }
        // Views must be bound before parseData, which sets adapters on the two auto-complete
        // fields, and before initSlider, which uses mViewPager.
        findViewById();
        SharedPreferenceUtil.getBusSources(getActivity());


        // Sources text held on ApplicationData is used when present. When it is null or empty, the
        // bundled asset is read instead.
        if (app.getSourcesData() != null && !app.getSourcesData().equals("")) {
            parseData(app.getSourcesData());


        } else {

            getSources("");
        }


        initSlider();

        return rootView;
    }

    private void initSlider() {

        // With no banners the loop is never created and handler stays null, which is why onPause
        // and onResume check it.
        if (slider_images == null || slider_images.size() == 0) {
        } else {
            stopSliding = false;


            // Creates handler and the loop runnable, then schedules the first turn 1 s later.
            runnable(slider_images.size());
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
        }


        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Stops parent views from taking over the gesture, so a horizontal swipe stays
                // with the pager.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction()) {
                    // The first move of a drag cancels the pending turn. stopSliding also makes a
                    // turn that is already running skip its repost.
                    case MotionEvent.ACTION_MOVE:
                        if (handler != null && !stopSliding) {
                            stopSliding = true;
                            handler.removeCallbacks(animateViewPager);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (slider_images == null || slider_images.size() == 0) {
                        } else {
                            stopSliding = false;
                            // After the finger lifts, the loop still posted (a tap has no move to
                            // stop it) is removed, and a fresh handler and runnable resume sliding
                            // after 1 s.
                            handler.removeCallbacks(animateViewPager);
                            runnable(slider_images.size());
                            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                        }
                        break;
                }

                // Returning false leaves the event unconsumed, so the pager still handles the
                // swipe itself.
                return false;
            }
        });


    }

    /**
     * Builds a new Handler on the calling thread and a runnable that turns one page and reposts
     * itself every 5 s while stopSliding is false. At the last page it jumps back to the first
     * without animation, so with size 3 the pages go 0, 1, 2, 0, 1. size is fixed when the
     * runnable is built.
     */
    public void runnable(final int size) {
        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                if (!stopSliding) {
                    if (mViewPager.getCurrentItem() == size - 1) {
                        mViewPager.setCurrentItem(0);
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }

                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }

    /**
     * Binds the views and wires the swap, date, recent-route and search listeners. The departure
     * field starts at today's date in dd-MM-yyyy form.
     */
    private void findViewById() {
        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        mViewPager.setAdapter(new ImageSlideAdapter(getActivity(), slider_images));
        actv_source = (AutoCompleteTextView) rootView.findViewById(R.id.actv_source);
        actv_destination = (AutoCompleteTextView) rootView.findViewById(R.id.actv_destination);
        tv_departure = (TextView) rootView.findViewById(R.id.tv_departure);
        tv_return = (TextView) rootView.findViewById(R.id.tv_return);
        recnt = (TextView) rootView.findViewById(R.id.recnt);
        btn_search = (Button) rootView.findViewById(R.id.btn_search);
        iv_swap = (ImageView) rootView.findViewById(R.id.iv_swap);

        iv_swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swap looks both names up in ary_source_name. An unknown name leaves its id at 0,
                // and any 0 id means no swap and a toast. Example: a source at index 3 and a
                // destination at index 7 become the names at 7 and 3.
                if (performValidations()) {

                    int s_value;
                    int d_value;
                    int source_id = 0;
                    int des_id = 0;
                    s_value = ary_source_name.indexOf(actv_source.getText().toString());
                    d_value = ary_source_name.indexOf(actv_destination.getText().toString());
                    if (s_value != -1) {
                        source_id = ary_source_ids.get(s_value);
                    }

                    if (d_value != -1) {
                        des_id = ary_source_ids.get(d_value);
                    }

                    if (source_id != 0 && des_id != 0) {
                        actv_source.setText(ary_source_name.get(d_value));
                        actv_destination.setText(ary_source_name.get(s_value));
                        // Setting text from code can open the suggestion list, so both drop-downs
                        // are closed.
                        actv_source.dismissDropDown();
                        actv_destination.dismissDropDown();
                    } else {
                        Globals.showToast(getActivity(), "Sorry No Route Found");
                    }
                }
            }
        });

        tv_departure.setText(Utils.getDate(Utils.getCurrentTimeStamp(), "dd-MM-yyyy"));
        tv_departure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved recent route has the form "Source -> Destination". Splitting on the
                // same separator that search uses puts the first part into source and the second
                // into destination.
                String routes[] = SharedPreferenceUtil.getRecentRoute(getActivity()).split(" -> ");
                actv_source.setText(routes[0]);
                actv_destination.setText(routes[1]);
                actv_source.dismissDropDown();
                actv_destination.dismissDropDown();
            }
        });


        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search resolves ids the same way swap does. A typed name that is not in the
                // list, or that has id 0, gives the no-route toast.
                if (performValidations()) {
                    int s_value;
                    int d_value;
                    int source_id = 0;
                    int des_id = 0;
                    s_value = ary_source_name.indexOf(actv_source.getText().toString());
                    d_value = ary_source_name.indexOf(actv_destination.getText().toString());
                    if (s_value != -1) {
                        source_id = ary_source_ids.get(s_value);
                    }

                    if (d_value != -1) {
                        des_id = ary_source_ids.get(d_value);
                    }
                    if (source_id != 0 && des_id != 0) {
                        String route = actv_source.getText().toString() + " -> " + actv_destination.getText().toString();
                        // After onResume, routes holds at least one entry, and whichever branch
                        // below runs, the saved value equals this route. With exactly one entry,
                        // that entry is this route, because a different route would have been
                        // appended.
                        if (routes.size() == 0) {

                            routes.add(route);
                        } else if (!routes.contains(route)) {
                            routes.add(route);

                        }
                        // The route just searched is saved, so the screen offers it when it opens
                        // again. A route already in the list is not appended again.
                        if (routes.size() > 1) {
                            SharedPreferenceUtil.setRecentRoute(getActivity(), route);

                        } else {
                            SharedPreferenceUtil.setRecentRoute(getActivity(), routes.get(0));
                        }
                        // The shared request model is reused when present, so fields already on it
                        // stay. Only the two names are set here.
                        SeatBlockRequestModel requestModel = app.getSeatBlockRequestModel();
                        if (requestModel == null) {
                            requestModel = new SeatBlockRequestModel();
                        }
                        requestModel.setSourceName(actv_source.getText().toString());
                        requestModel.setDestinationName(actv_destination.getText().toString());
                        app.setSeatBlockRequestModel(requestModel);

                        // Query text that begins with the bare source id. With ids 12 and 40 it
                        // reads "12&destinationId=40&journeyDate=" followed by the shown date,
                        // then tripType=1, userType=5 and an empty returnDate.
                        String params = source_id + "&destinationId=" + des_id + "&journeyDate=" + tv_departure.getText().toString() + "&tripType=1" + "&userType=5" + "&returnDate=";

                        getAvailableBuses(params);
                    } else {
                        Globals.showToast(getActivity(), "Sorry No Route Found");
                    }
                }
            }
        });
    }

    /**
     * Checks source, then destination, then departure date. The first empty field shows a toast
     * and the result is false; only when all three hold text is it true.
     */
    private boolean performValidations() {
        if (!(actv_source.getText().toString()).equals("") && actv_source.getText().toString().length() > 0) {
            if (!(actv_destination.getText().toString()).equals("") && actv_destination.getText().toString().length() > 0) {
                if (tv_departure.getText().toString() != null && !(tv_departure.getText().toString()).equals("")) {
                    return true;
                } else {
                    Globals.showToast(getActivity(), "Please Select Departure Date");
                }
            } else {
                Globals.showToast(getContext(), "Destination ");
            }
        } else {
            Globals.showToast(getContext(), "Source ");
        }
        return false;
    }

    /**
     * Opens a date dialog that starts on today and blocks earlier days. A pick writes the
     * reformatted date into tv_departure. The value returned is the date field as it stands when
     * the dialog opens, before any pick.
     */
    private String showDatePicker() {

        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so 1 is added. Picking the third day of the
                        // first month gives "3-1-" plus the year before Utils.parseDate reformats
                        // it.
                        date = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        date = Utils.parseDate(date);

                        tv_departure.setText(date);
                    }
                }, mYear, mMonth, mDay);
        // The minimum is the current moment, so today stays selectable and earlier days do not.
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());

        datePickerDialog.show();
        return date;
    }


    // Loads the bus sources from the bundled asset file
    private void getSources(final String parms) {

        // A failing read is only printed, and the lists and adapters keep what they had.
        try {

            String json = Utils.AssetJSONFile("OperatorCodes.json", getActivity());

            parseData(json);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * runTask calls HomeServices.getAvailableBuses with the query text, and taskCompleted receives
     * its return value.
     */
    private void getAvailableBuses(final String parms) {

        new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {

                return HomeServices.getAvailableBuses(getActivity(), parms);
            }

            @Override
            public void taskCompleted(Object dataObject) {
                // A failed request comes back as its exception, which the list screen cannot read.
                if (!(dataObject instanceof String)) {
                    Globals.showToast(getActivity(), "Please Try again");
                    return;
                }
                // The raw result is handed to the list screen through ApplicationData. The title
                // "Source to Destination" goes in the TITLE_DATA extra.
                app.setBusSearchData(dataObject);
                Intent intent = new Intent(getActivity(), BusListActivity.class);
                intent.putExtra("TITLE_DATA", actv_source.getText().toString() + " to " + actv_destination.getText().toString());
                startActivity(intent);

            }
        }, getString(R.string.loading_txt)).execute();
    }

    /**
     * Parses the sources JSON, rebuilds the name and id lists and attaches them to both fields.
     * Empty text falls back to the asset. An empty sources list throws at get(0) and lands in the
     * catch, which clears the sources text on ApplicationData so that a later onCreateView reads
     * the asset.
     */
    private void parseData(String busSourceBeanlist) {

        if (busSourceBeanlist.equals("")) {
            getSources("");
        } else {
            try {
                Gson gson = new Gson();
                BusSourceModel busSourceModel = gson.fromJson(busSourceBeanlist, BusSourceModel.class);
                List<BusSourceModel.SourcesBean> filterData = busSourceModel.getSources();
                String data = filterData.get(0).getName();
                // ary_busSource is cleared first, so a recreated view does not list each source
                // again. The name and id lists are rebuilt from all of it.
                ary_busSource.clear();
                ary_busSource.addAll(busSourceModel.getSources());
                ary_source_name.clear();
                ary_source_ids.clear();
                for (int i = 0; i < ary_busSource.size(); i++) {
                    ary_source_name.add(ary_busSource.get(i).getName());
                    ary_source_ids.add(ary_busSource.get(i).getId());
                }
                // Both adapters wrap the same ary_source_name list. Suggestions appear once two
                // characters are typed.
                ArrayAdapter<String> adapter_source = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, ary_source_name);

                ArrayAdapter<String> adapter_destination = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, ary_source_name);
                actv_destination.setThreshold(2);
                actv_source.setThreshold(2);
                actv_destination.setAdapter(adapter_destination);
                actv_source.setAdapter(adapter_source);
                // Only JSON that parsed is saved to preferences.
                SharedPreferenceUtil.setBusSources(getActivity(), busSourceBeanlist);

            } catch (Exception e) {
                e.printStackTrace();
                app.setSourcesData("");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The slider loop stops while the screen is away; onResume starts it again.
        if (handler != null) {
            handler.removeCallbacks(animateViewPager);
        }
    }

    @Override
    public void onResume() {
        // The saved recent route joins routes unless it is already there. An empty value hides the
        // recent-route row and its label; otherwise tv_return shows the route, and a tap on it
        // fills both fields.
        String data = SharedPreferenceUtil.getRecentRoute(getActivity());
        if (routes.size() == 0) {
            routes.add(data);
        } else if (!routes.contains(data)) {
            routes.add(data);
        }
        if (data.equals("")) {
            tv_return.setVisibility(View.GONE);
            recnt.setVisibility(View.GONE);
        } else {
            tv_return.setVisibility(View.VISIBLE);
            recnt.setVisibility(View.VISIBLE);
            tv_return.setText(data);
        }
        // One slider loop runs again, 1 s after the screen shows.
        if (handler != null) {
            handler.removeCallbacks(animateViewPager);
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
        }
        super.onResume();

    }
}
