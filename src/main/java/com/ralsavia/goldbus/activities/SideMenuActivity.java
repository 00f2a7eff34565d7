/*
 * Sets up the toolbar, the drawer toggle and a back-stack listener, then routes every screen
 * change through replaceFragement and showFragment. Drawer items reset the fragment back stack and
 * set rootTitle, while openStores and openMap push screens on top of it. The listener keeps the
 * action bar title matched to whichever screen is on top. Some drawer items start separate
 * activities instead, and service requests go to ServicesHost.postServiceRequest.
 */
package com.ralsavia.goldbus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.fragments.AddStoreFragement;
import com.ralsavia.goldbus.fragments.BusSearchFragment;
import com.ralsavia.goldbus.fragments.CancelTicket;
import com.ralsavia.goldbus.fragments.ContentFragment;
import com.ralsavia.goldbus.fragments.MapsFragment;
import com.ralsavia.goldbus.fragments.MyProfileFragment;
import com.ralsavia.goldbus.fragments.RetailerListFragment;
import com.ralsavia.goldbus.fragments.UserBookingsFragment;
import com.ralsavia.goldbus.fragments.home_fragment;
import com.ralsavia.goldbus.fragments.offers_fragment;
import com.ralsavia.goldbus.playmodel.HomeScreenActivity;
import com.ralsavia.goldbus.popups.SearchPopUp;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.RunTimePermissions;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

/**
 * The launcher and the host of the app's screens: a navigation drawer whose items swap a fragment
 * into content_frame, with the screen's title in the action bar. On start it asks for the location
 * permission, loads the access data (banners and coupons) and shows Home.
 */
public class SideMenuActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ServicesHost {

    DrawerLayout drawer;
    NavigationView navigationView;
    // Title of the screen at the bottom of the back stack; shown again when the stack empties.
    String rootTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_side_menu);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.side_menu_drawer_open, R.string.side_menu_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState draws the toggle icon to match the drawer's current open or closed state.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                FragmentManager fm = getSupportFragmentManager();
                // Example: from Home, opening a store list gives count 1, so the title is the
                // list's entry name. Pressing back pops it, count becomes 0, and rootTitle "Home"
                // returns.
                int count = fm.getBackStackEntryCount();
                // Each back-stack entry is named after its screen title.
                getSupportActionBar().setTitle(count == 0 ? rootTitle : fm.getBackStackEntryAt(count - 1).getName());
            }
        });

        // The map screen and the store sign-up read the device location.
        new RunTimePermissions(this).check_permissions();
        // The version data loads asynchronously, so Home is shown straight away. Screens that read
        // the stored copy before this call finishes see whatever an earlier run saved.
        getVersionDetails();
        replaceFragement(R.id.nav_home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A registered user gets the profile in place of the registration item.
        MenuItem register = navigationView.getMenu().findItem(R.id.nav_register);
        // Doing this in onResume retitles the item on return from RegistrationActivity.
        register.setTitle(isRegistered() ? "Profile" : "Register");
    }

    private boolean isRegistered() {
        // The drawer title and the nav_register route both use this check, so they always agree.
        return !SharedPreferenceUtil.getUserData(this).equals("");
    }

    /**
     * Loads the access data (banners, coupons) and keeps it for the bus search and coupon screens.
     * A failed call (an Exception result) leaves the stored data as it was.
     */
    private void getVersionDetails() {
        BackgroundTask backgroundTask = new BackgroundTask(this, new BackgroundThread() {
            @Override
            public Object runTask() {
                return HomeServices.getVersionDetails(SideMenuActivity.this);
            }

            @Override
            public void taskCompleted(Object response) {
                if (response instanceof String) {
                    SharedPreferenceUtil.setVersionData(SideMenuActivity.this, (String) response);
                }
            }
        }, getString(R.string.loading_txt));
        backgroundTask.execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.side_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search_city) {
            new SearchPopUp(this).opeSearch("", this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it pop the
        // fragment stack or leave the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        replaceFragement(item.getItemId());
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Shows the screen of a drawer item and marks the item checked.
     */
    public void replaceFragement(int navItemId) {
        // The item is marked checked before the switch, including items that open another
        // activity.
        navigationView.setCheckedItem(navItemId);
        Bundle bundle = new Bundle();
        switch (navItemId) {
            case R.id.nav_home: {
                String cityId = getIntent().getStringExtra("CITY_ID");
                // The city defaults to "1" when the launching intent carries no CITY_ID.
                bundle.putString("CITY_ID", cityId != null ? cityId : "1");
                home_fragment fragment = new home_fragment();
                fragment.setArguments(bundle);
                showFragment(fragment, "Home", false);
            }
            break;
            case R.id.nav_bus_tickets:
                showFragment(new BusSearchFragment(), "Bus Tickets", false);
                break;
            case R.id.nav_bookings:
                showFragment(new UserBookingsFragment(), "My Bookings", false);
                break;
            case R.id.nav_cancel_ticket:
                showFragment(new CancelTicket(), "Cancel Ticket", false);
                break;
            case R.id.nav_offers:
                showFragment(new offers_fragment(), "Offers", false);
                break;
            case R.id.nav_add_store:
                showFragment(new AddStoreFragement(), "Add Store", false);
                break;
            case R.id.nav_register:
                // Registered users get the profile as a drawer screen. Others are sent to the
                // registration activity, which leaves the current screen and back stack as they
                // are.
                if (isRegistered()) {
                    showFragment(new MyProfileFragment(), "Profile", false);
                } else {
                    startActivity(new Intent(getApplicationContext(), RegistrationActivity.class));
                }
                break;
            case R.id.nav_shop:
                startActivity(new Intent(getApplicationContext(), HomeScreenActivity.class));
                break;
            case R.id.nav_notifications:
                startActivity(new Intent(getApplicationContext(), PostingActivityPhotos.class));
                break;
            case R.id.nav_privacy:
                showContent("PrivacyPolicy", "Privacy Policy");
                break;
            case R.id.nav_contact:
                showContent("Aboutus", "Contact Us");
                break;
            case R.id.nav_terms:
                showContent("TermsAndConditions", "Terms & Conditions");
                break;
        }
    }

    private void showContent(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(bundle);
        showFragment(fragment, title, false);
    }

    /**
     * Opens the stores of a type (home tiles).
     */
    public void openStores(String typeId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("R_TYPE_ID", typeId);
        RetailerListFragment fragment = new RetailerListFragment();
        fragment.setArguments(bundle);
        // The store list is pushed on the back stack, so back returns to the screen that opened
        // it.
        showFragment(fragment, title, true);
    }

    /**
     * Opens the map screen for a posting; json is the posting as Gson JSON.
     */
    public void openMap(String json, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA", json);
        MapsFragment fragment = new MapsFragment();
        fragment.setArguments(bundle);
        showFragment(fragment, title, true);
    }

    /**
     * Posts a service request for the posting in data at the place latLng ("lat,lng") and shows the
     * server's message.
     */
    public void requestService(final String data, final String latLng) {
        ServicesHost.postServiceRequest(this, data, latLng);
    }

    /**
     * Replaces content_frame. A drawer screen starts a new stack (earlier entries are dropped); a
     * screen opened from another one is added to the back stack under its title.
     */
    private void showFragment(Fragment fragment, String title, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        if (addToBackStack) {
            // The entry's name is the title that the listener restores whenever this screen is
            // back on top.
            transaction.addToBackStack(title);
        } else {
            // Every entry is popped, so a drawer screen never sits above an older stack. rootTitle
            // is set before the queued pop runs, so the back-stack listener then shows this title.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            rootTitle = title;
        }
        transaction.commit();
        // The title is also set directly, because a replace that adds no entry does not change the
        // back stack and so does not trigger the listener.
        getSupportActionBar().setTitle(title);
    }
}
