package com.ralsavia.goldbus.fragments;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.adapters.RowsRecyclerViewDataAdapter;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.ClothListingModel;
import com.ralsavia.goldbus.model.SectionDataModel;
import com.ralsavia.goldbus.model.SingleItemModel;
import com.ralsavia.goldbus.model.TestModel;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.CirclePageIndicator;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.PageIndicator;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Home screen that requests a list of services and shows them as vertical rows in a RecyclerView.
 */
public class home_fragment extends Fragment {


    TextView imgNameTxt;
    PageIndicator mIndicator;
    private ViewPager mViewPager;
    private Handler handler;
    ArrayList<String> products;
    private View rootView;
    private Runnable animateViewPager;
    /**
     * The pager auto-advances every 5000 ms, that is 5 seconds.
     */
    private static final long ANIM_VIEWPAGER_DELAY = 5000;
    private static final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * Once this is true, the slide task neither advances the pager nor reposts itself, which ends
     * the loop.
     */
    boolean stopSliding = false;
    ClothListingModel clothListingModel;
    ArrayList<TestModel.ServicesBean> servicesList = new ArrayList<>();

    ArrayList<SectionDataModel> allSampleData;
    ApplicationData app;


    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p/>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_home, container, false);
        app = (ApplicationData) getActivity().getApplication();
        setHasOptionsMenu(false);
        // This list must exist before createDummyData, which appends to it.
        allSampleData = new ArrayList<>();
        // getArguments must return a Bundle here; a fragment created without arguments throws on
        // the next line.
        Bundle bundle = this.getArguments();
        String CITY_ID = bundle.getString("CITY_ID");
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        AccountManager manager = AccountManager.get(getActivity());
        Account[] accounts = manager.getAccounts();

        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                String possibleEmail = account.name;
                Globals.showToast(getActivity(), possibleEmail);
            }
        }
        if (SharedPreferenceUtil.getHomeData(getActivity()).equals("")) {
            getListings("&CITY_ID=" + CITY_ID);
        } else {
            getListings("&CITY_ID=" + CITY_ID);
        }
        app = (ApplicationData) getActivity().getApplication();
        // PageChangeListener checks products for null before reading it.
        products = app.getImages();
        return rootView;
    }

    /**
     * Only binds the pager, indicator and caption fields. It must run before the slide task or
     * PageChangeListener touch them.
     */
    private void findViewById(final View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        mIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        imgNameTxt = (TextView) rootView.findViewById(R.id.img_name);
    }

    /**
     * Builds the self-reposting slide task for a pager of size pages, but does not start it. It
     * begins only once animateViewPager is posted to handler. From the last page it jumps to 0
     * without animation; otherwise it moves forward one page with animation. With size 4 the pages
     * go 0, 1, 2, 3, 0, with 5 seconds between steps.
     */
    public void runnable(final int size) {
        // The Handler binds to the calling thread's Looper. This must therefore be called on a
        // thread that has one, normally the main thread, where the pager may be touched.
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
     * Requests the areas for id in the background and hands the raw result to parseData.
     * Exceptions are caught and printed.
     */
    private void getListings(final String id) {
        BackgroundTask backgroundTask = new BackgroundTask(getActivity(), new BackgroundThread() {
            @Override
            public Object runTask() {
                return HomeServices.getAreas(getActivity(), id);
            }

            public void taskCompleted(Object result) {
                try {
                    Log.e("data", result.toString());
                    System.out.println(result.toString());
                    parseData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getString(R.string.loading_txt));
        backgroundTask.execute();
    }

    /**
     * Parses the result into TestModel, puts its services in servicesList (the rows of an
     * earlier load, e.g. before Back returned here, are dropped) and attaches a new adapter over
     * that list. A null services list makes addAll throw, and then no adapter is set.
     */
    private void parseData(Object result) {
        try {
            Gson gson = new Gson();
            TestModel servicesModel = gson.fromJson(result.toString(), TestModel.class);
            servicesList.clear();
            servicesList.addAll(servicesModel.getServices());
            RecyclerView my_recycler_view = (RecyclerView) rootView.findViewById(R.id.my_recycler_view);
            my_recycler_view.setHasFixedSize(false);
            // With nested scrolling off, this list scrolls along with an enclosing scroll
            // container instead of on its own.
            my_recycler_view.setNestedScrollingEnabled(false);
            RowsRecyclerViewDataAdapter adapter = new RowsRecyclerViewDataAdapter(getActivity(), getActivity(), servicesList);
            my_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            my_recycler_view.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills allSampleData with three sections titled by index. Each section holds six placeholder
     * items, "Item 0" through "Item 5", because j runs from 0 to 5 inclusive.
     */
    public void createDummyData() {

        for (int i = 0; i < 3; i++) {
            SectionDataModel dm = new SectionDataModel();
            if (i == 0) {
                dm.setHeaderTitle("Restaurants");
            } else if (i == 1) {
                dm.setHeaderTitle("Cloth Showrooms");
            } else if (i == 2) {
                dm.setHeaderTitle("Rentals");
            }

            ArrayList<SingleItemModel> singleItem = new ArrayList<SingleItemModel>();
            for (int j = 0; j <= 5; j++) {
                singleItem.add(new SingleItemModel("Item " + j, "URL " + j));
            }

            dm.setAllItemsInSection(singleItem);

            allSampleData.add(dm);

        }
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally
     * tied to {@link #onStop()} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * This is generally
     * tied to {@link #onResume()} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    private void sendRequest() {
        products = app.getImages();
    }

    /**
     * Pager listener. Only the scroll-state callback acts, and only when scrolling settles to
     * idle.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (products != null) {
                    imgNameTxt.setText(products.get(state));
                }

            }

        }
    }
}
