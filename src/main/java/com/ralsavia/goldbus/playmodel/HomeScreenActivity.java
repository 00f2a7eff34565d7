/*
 * Hosts one content frame under a custom toolbar and a bottom navigation bar, and swaps fragments
 * into that frame. onCreate builds the action bar first, because that is where aTitle is assigned,
 * then wires the navigation listener, then places a home_fragment with CITY_ID "1". Tab selections
 * replace the frame without a back stack entry. openStores and openMap go through show, which adds
 * a back stack entry named by the title, so Back returns to the screen beneath. Each fragment
 * receives one string argument built by args, and the toolbar title is set beside every swap.
 */
package com.ralsavia.goldbus.playmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.activities.ServicesHost;
import com.ralsavia.goldbus.fragments.MapsFragment;
import com.ralsavia.goldbus.fragments.RetailerListFragment;
import com.ralsavia.goldbus.fragments.clothes_fragment;
import com.ralsavia.goldbus.fragments.home_fragment;

public class HomeScreenActivity extends AppCompatActivity implements ServicesHost {
    /**
     * Title view inside the custom action bar layout. It is assigned only in createActionBar, so
     * any setText on it before that call throws NullPointerException.
     */
    TextView aTitle;
    /**
     * These views belong to the inflated custom action bar and are looked up in createActionBar.
     */
    TextView notification_count;
    ImageView iv_add_new;
    RelativeLayout rl_new_mails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        createActionBar();
        initializeViews();
        home_fragment fragment=new home_fragment();
        fragment.setArguments(args("CITY_ID", "1"));
        // The first screen is placed without addToBackStack, so it is the base that entries pushed
        // by show pop back to.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        transaction.commit();
        aTitle.setText("Test Offers");
    }
    // The one argument a tab's fragment reads.
    private Bundle args(String key, String value) {
        // Each call makes a fresh Bundle, so no two fragments share an arguments object.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
    // The home tiles open a type's stores, and a posting its map screen, over the current tab.
    public void openStores(String typeId, String title) {
        // For example, openStores("3", "Food") shows a RetailerListFragment whose R_TYPE_ID is
        // "3", pushes it under the name "Food" and sets that as the title.
        show(new RetailerListFragment(), args("R_TYPE_ID", typeId), title);
    }

    public void openMap(String json, String title) {
        show(new MapsFragment(), args("DATA", json), title);
    }

    public void requestService(String data, String latLng) {
        // Passes data and latLng unchanged to the interface's static helper, with this activity as
        // the context.
        ServicesHost.postServiceRequest(this, data, latLng);
    }

    private void show(Fragment fragment, Bundle arguments, String title) {
        // Arguments are attached before the transaction commits, so the fragment has them when it
        // is created. The title text is set right away, while the transaction is committed
        // asynchronously.
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
                .addToBackStack(title).commit();
        aTitle.setText(title);
    }
    private void initializeViews() {
        // mOnNavigationItemSelectedListener is initialised at its declaration, so it already
        // exists when onCreate reaches this call.
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }
    private void createActionBar() {
        // custom action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Home and up are hidden and the default title is blanked, so only the inflated custom
        // view shows in the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);


        getSupportActionBar().setTitle("");
        LayoutInflater inflater = LayoutInflater.from(this);
        View actionBarView = inflater.inflate(R.layout.custom_action_bar_with_home_button, null);
        // The lookups go through actionBarView because that view is not yet attached at this
        // point.
        aTitle = (TextView) actionBarView.findViewById(R.id.title_text);
        rl_new_mails = (RelativeLayout) actionBarView.findViewById(R.id.rl_new_mails);
        notification_count = (TextView) actionBarView.findViewById(R.id.text_count);
       iv_add_new= (ImageView) actionBarView.findViewById(R.id.iv_add_new) ;


        getSupportActionBar().setCustomView(actionBarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        aTitle.setTextColor(getResources().getColor(R.color.orange_color));
            aTitle.setText("Notifications");

    }

    /**
     * Every handled tab replaces the frame without a back stack entry and returns true, which
     * marks the item as selected. An unknown id falls through to false, and the item stays
     * unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                // The home, notification and profile tabs all show the same home_fragment with
                // CITY_ID "1" and differ only in the title.
                case R.id.navigation_home:
                {
                    home_fragment fragment = new home_fragment();
                    fragment.setArguments(args("CITY_ID", "1"));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.commit();
                    aTitle.setText("Menu");
                }
                return true;
                case R.id.navigation_notification: {
                    home_fragment fragment = new home_fragment();
                    fragment.setArguments(args("CITY_ID", "1"));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.commit();
                    aTitle.setText("Notifications");
                }
                return true;
                case R.id.navigation_offers: {
                    // Shows the same screen as openStores("2", "Offers") would, but without a back
                    // stack entry.
                    RetailerListFragment fragment = new RetailerListFragment();
                    fragment.setArguments(args("R_TYPE_ID", "2"));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.commit();
                    aTitle.setText("Offers");
                }
                return true;
                case R.id.navigation_fav: {
                    // The only tab that uses clothes_fragment, keyed by ROOT_CATEGORY_ID rather
                    // than CITY_ID.
                    clothes_fragment fragment = new clothes_fragment();
                    fragment.setArguments(args("ROOT_CATEGORY_ID", "1"));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.commit();
                    aTitle.setText("Favaratois");
                }
                return true;
                case R.id.navigation_profile: {
                    home_fragment fragment = new home_fragment();
                    fragment.setArguments(args("CITY_ID", "1"));
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.content_frame, fragment);
                    transaction.commit();
                    aTitle.setText("Profile");
                }
                return true;
            }
            return false;
        }

    };
}
