/*
 * Drives the app on a tall screen through AppDriver by clicking tiles, drawer items, bottom tabs,
 * list rows and typed text. It then checks which fragment sits in content_frame, the arguments it
 * was given, the action bar title and the texts on screen. The h1200dp qualifier lets lists lay
 * out more rows at once, so text lookups reach rows lower down. Most actions are followed by an
 * idle or a wait on a condition, because the screens fetch their data from the server AppDriver
 * runs and show it later. The location tests set the shadow LocationManager and the permission
 * themselves, and the request checks read the records kept by the server's backend.
 */
package com.ralsavia.goldbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsavia.goldbus.fragments.MapsFragment;
import com.ralsavia.goldbus.fragments.ProductsListFragment;
import com.ralsavia.goldbus.fragments.RetailerListFragment;
import com.ralsavia.goldbus.fragments.clothes_fragment;
import com.ralsavia.goldbus.fragments.home_fragment;
import com.ralsavia.goldbus.playmodel.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The services home, stores, products, categories, offers, map request, bottom tabs, city sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ServicesHomeTest {

    /**
     * Covers Home's three kinds of exit. A tile for a service that is not open yet answers with a
     * dialog, a store-type tile swaps in the retailer list, and a posting swaps in the map
     * fragment with that posting's data. The counts rest on what the server returns for city 1.
     */
    @Test
    public void homeShowsRowsBannersAndItsTilesAndPostingsOpenTheirScreens() {
        AppCompatActivity activity = home();
        String screen = AppDriver.screen(activity);
        assertTrue(screen.contains("Bike Service") && screen.contains("General Bike Service"));
        // Bike Service: the first city's three postings, not the second city's
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view_list)).getAdapter().getItemCount());
        // The outer rows number four, written as 1 + 3. home() below only waits for more than one,
        // so a count of one here would mean the rows had not arrived.
        assertEquals(1 + 3, ((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertEquals(7, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());

        // This tile opens no screen. The alert is dismissed so it does not stay over the screens
        // the rest of the test opens.
        activity.findViewById(R.id.ll_Hotels).performClick();
        assertTrue(AppDriver.texts(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).toString()
                .contains("we will shortly open this service"));
        ShadowAlertDialog.getLatestDialog().dismiss();

        // Whatever its id suggests, ll_bus_tickets opens the retailer list for store type 3,
        // titled Parlour & Spa.
        activity.findViewById(R.id.ll_bus_tickets).performClick();
        AppDriver.idle();
        assertEquals("3", shown(activity, RetailerListFragment.class).getArguments().getString("R_TYPE_ID"));
        assertEquals("Parlour & Spa", activity.getSupportActionBar().getTitle());
        // Back puts Home in content_frame again. Home fetches its rows anew, so loaded() must run
        // before they are counted.
        activity.onBackPressed();
        AppDriver.idle();
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        loaded();
        // Back reloads Home into the same fragment: its rows once, not twice
        assertEquals(1 + 3, ((RecyclerView) activity.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());

        // The map gets the posting as a JSON string in DATA. The check matches the quoted id, so
        // an id sent as a bare number would fail it.
        tap(activity, "Engine Oil Change");
        Fragment map = shown(activity, MapsFragment.class);
        assertTrue(map.getArguments().getString("DATA").contains("\"POSTING_ID\":\"103\""));
        assertEquals("Engine Oil Change", activity.getSupportActionBar().getTitle());
    }

    /**
     * NATIVE graphics makes Canvas drawing produce real pixels, which drawn() needs so that two
     * pictures of the dots can differ.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannersSlideOneStepAtATimeWhileHomeShowsAndTheDotsFollow() {
        AppCompatActivity activity = home();
        ViewPager banners = activity.findViewById(R.id.view_pager);
        View dots = activity.findViewById(R.id.indicator);
        Bitmap first = drawn(dots);
        // a tap without a move: the slide goes on one step a second later, then one every five
        long now = SystemClock.uptimeMillis();
        // Down and up come at the same point and time, so the pager sees a tap and no drag and
        // stays on page 0.
        banners.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        banners.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 50, 0));
        AppDriver.idleFor(1);
        assertEquals(1, banners.getCurrentItem());
        Bitmap second = drawn(dots);
        assertFalse(first.sameAs(second));
        AppDriver.idleFor(5);
        assertEquals(2, banners.getCurrentItem());
        assertFalse(second.sameAs(drawn(dots)));

        // another screen in Home's place stops it; back on Home, Home's new banners slide
        activity.findViewById(R.id.ll_bus_tickets).performClick();
        AppDriver.idle();
        // With the retailer list in Home's place, a wait of twice the five-unit gap would move the
        // page on twice if the slide still ran. The page staying at 2 shows the slide stopped.
        AppDriver.idleFor(10);
        assertEquals(2, banners.getCurrentItem());
        activity.onBackPressed();
        home(activity);
        // Back builds a new pager, so it is looked up again while the old reference stays at 2.
        // The new one starts from page 0 and is at 1 after one unit, so the slide restarts with
        // its short first step.
        ViewPager again = activity.findViewById(R.id.view_pager);
        AppDriver.idleFor(1);
        assertEquals(1, again.getCurrentItem());
    }

    @Test
    public void storeTileListsItsStoresAndAStoreOpensItsProducts() {
        AppCompatActivity activity = home();
        activity.findViewById(R.id.ll_shoping).performClick();
        AppDriver.waitFor(() -> AppDriver.screen(activity).contains("Urban Denim Co."));
        String stores = AppDriver.screen(activity);
        assertTrue(stores.contains("Silk Route Fashions") && stores.contains("KPHB Colony, Kukatpally, Hyderabad"));
        // The list is filtered by store type: Calm Waters Spa, which the offers screen shows, must
        // not appear here.
        assertFalse(stores.contains("Calm Waters Spa"));

        tap(activity, "Little Threads Kidswear");
        assertEquals("22", shown(activity, ProductsListFragment.class).getArguments().getString("R_ID"));
        // The products fragment is told the store by R_ID. Slim Fit Jeans belongs to store 23, as
        // the favourites test shows, so it must not appear for store 22.
        AppDriver.waitFor(() -> AppDriver.screen(activity).contains("Party Frock"));
        assertTrue(AppDriver.screen(activity).contains("Dungaree Set"));
        assertFalse(AppDriver.screen(activity).contains("Slim Fit Jeans"));
        assertEquals(Arrays.asList("http://images.example/uploads/p2201.jpg", "http://images.example/uploads/p2202.jpg"),
                pictures(activity));
        assertEquals("Little Threads Kidswear", activity.getSupportActionBar().getTitle());
        activity.onBackPressed();
        AppDriver.idle();
        assertEquals("Cloth Stores", activity.getSupportActionBar().getTitle());
        loaded();
        assertEquals(3, ((AdapterView<?>) activity.findViewById(R.id.gridview)).getCount());
    }

    @Test
    public void shopsFavouritesListTheCategoriesAndOneOpensItsStoresProducts() {
        HomeScreenActivity activity = AppDriver.next(drawer(R.id.nav_shop));
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_fav);
        AppDriver.waitFor(() -> AppDriver.screen(activity).contains("Kids Wear"));
        assertEquals(Arrays.asList("Men's Wear", "Men", "Women's Wear", "Women", "Kids Wear", "Kids"), gridTexts(activity));

        tap(activity, "Men's Wear");
        assertEquals("11", shown(activity, ProductsListFragment.class).getArguments().getString("R_CAT_ID"));
        // The backend of AppDriver's server takes the percent discount off the base price,
        // rounding that amount half up to a whole unit, so every price here is a whole number.
        AppDriver.waitFor(() -> AppDriver.screen(activity).contains("Slim Fit Jeans"));
        // Men's products of stores 21 and 23, at their base price less the discount
        assertEquals(Arrays.asList("Linen Shirt", "1199", "Slim Fit Jeans", "1499"), gridTexts(activity));

        // Tapping a product switches to the products of the store that sells it, store 23.
        tap(activity, "Slim Fit Jeans");
        assertEquals("23", shown(activity, ProductsListFragment.class).getArguments().getString("R_ID"));
        AppDriver.waitFor(() -> AppDriver.screen(activity).contains("Denim Jacket"));
        assertEquals(Arrays.asList("Slim Fit Jeans", "1499", "Denim Jacket", "2249"), gridTexts(activity));
        activity.onBackPressed();
        AppDriver.idle();
        loaded();
        assertEquals(Arrays.asList("Linen Shirt", "1199", "Slim Fit Jeans", "1499"), gridTexts(activity));
        activity.onBackPressed();
        AppDriver.idle();
        loaded();
        assertEquals(Arrays.asList("Men's Wear", "Men", "Women's Wear", "Women", "Kids Wear", "Kids"), gridTexts(activity));
    }

    /**
     * Each offer cell pairs the offer's title with its store's name. The backend joins that name
     * in from the offer's R_ID and drops any offer whose store it cannot find.
     */
    @Test
    public void offersListTheStoresOffers() {
        AppCompatActivity activity = drawer(R.id.nav_offers);
        assertEquals("Offers", activity.getSupportActionBar().getTitle());
        AppDriver.waitFor(() -> AppDriver.screen(activity).contains("Weekday Spa"));
        assertEquals(Arrays.asList("Silk Saree Festival", "Silk Route Fashions", "Denim Days", "Urban Denim Co.",
                "Weekday Spa", "Calm Waters Spa"), gridTexts(activity));
    }

    @Test
    public void theLauncherAsksForTheLocationAndShopsBikeServicePostsTheRequestThere() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(17.4399);
        here.setLongitude(78.4983);
        device(here);
        AppCompatActivity side = (AppCompatActivity) AppDriver.launch();
        // The launcher asks for fine location on start. The grant comes only after this check, as
        // a user answering the prompt would.
        assertTrue(Arrays.asList(shadowOf(side).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        grant();
        HomeScreenActivity activity = AppDriver.next(drawer(side, R.id.nav_shop));
        AppDriver.waitFor(() -> AppDriver.screen(activity).contains("Puncture Repair"));
        tap(activity, "Puncture Repair");
        shown(activity, MapsFragment.class);
        assertTrue(AppDriver.screen(activity).contains("Puncture Repair"));

        activity.findViewById(R.id.tv_bike_service).performClick();
        AppDriver.waitFor(() -> AppDriver.toast() != null);
        // requestCount() runs after the post, and the backend numbers a request by its count once
        // it is added, so the toast's number equals the count read here.
        assertEquals("Request " + requestCount() + " for Puncture Repair received; the service provider will contact you",
                AppDriver.toast());
        List<JsonObject> requests = AppDriver.server().backend().serviceRequests();
        JsonObject last = requests.get(requests.size() - 1);
        assertEquals("102", last.get("POSTING_ID").getAsString());
        assertEquals("12", last.get("SUB_CATEGORY_ID").getAsString());
        assertEquals("17.4399,78.4983", last.get("location").getAsString());
    }

    /**
     * With no last known location the request is never posted. The permission is granted before
     * launch, so only the missing location stops it.
     */
    @Test
    public void bikeServiceWithoutAFixShowsItsToastAndPostsNothing() {
        device(null);
        grant();
        AppCompatActivity activity = home();
        int before = requestCount();
        tap(activity, "General Bike Service");
        shown(activity, MapsFragment.class);

        activity.findViewById(R.id.tv_bike_service).performClick();
        AppDriver.idle();
        assertEquals("Unable to get Your Location", AppDriver.toast());
        assertEquals(before, requestCount());
    }

    /**
     * In HomeScreenActivity each tab puts its own fragment in content_frame and writes its title
     * into the action bar's custom view, read through one TextView held for the whole test.
     */
    @Test
    public void bottomTabsShowTheirFragmentsAndTitles() {
        AppCompatActivity side = drawer(R.id.nav_shop);
        HomeScreenActivity activity = AppDriver.next(side);
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.title_text);
        assertEquals("1", shown(activity, home_fragment.class).getArguments().getString("CITY_ID"));
        assertEquals("Test Offers", title.getText().toString());
        AppDriver.waitFor(() -> AppDriver.screen(activity).contains("Bike Service"));
        activity.findViewById(R.id.ll_bus_tickets).performClick();
        AppDriver.idle();
        assertEquals("3", shown(activity, RetailerListFragment.class).getArguments().getString("R_TYPE_ID"));
        assertEquals("Parlour & Spa", title.getText().toString());

        BottomNavigationView tabs = activity.findViewById(R.id.navigation);
        tabs.setSelectedItemId(R.id.navigation_offers);
        AppDriver.idle();
        assertEquals("2", shown(activity, RetailerListFragment.class).getArguments().getString("R_TYPE_ID"));
        assertEquals("Offers", title.getText().toString());
        AppDriver.waitFor(() -> AppDriver.screen(activity).contains("Silk Route Fashions"));
        tap(activity, "Silk Route Fashions");
        assertEquals("21", shown(activity, ProductsListFragment.class).getArguments().getString("R_ID"));

        tabs.setSelectedItemId(R.id.navigation_fav);
        AppDriver.idle();
        assertEquals("1", shown(activity, clothes_fragment.class).getArguments().getString("ROOT_CATEGORY_ID"));
        assertEquals("Favaratois", title.getText().toString());

        // The remaining three tabs all show Home for city 1 and differ only in their titles; the
        // home tab's title is Menu.
        int[] homeTabs = {R.id.navigation_notification, R.id.navigation_profile, R.id.navigation_home};
        String[] titles = {"Notifications", "Profile", "Menu"};
        for (int i = 0; i < homeTabs.length; i++) {
            tabs.setSelectedItemId(homeTabs[i]);
            AppDriver.idle();
            assertEquals("1", shown(activity, home_fragment.class).getArguments().getString("CITY_ID"));
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void citySearchOffersTheCitiesAndAPickShowsThatCitysHome() {
        AppCompatActivity activity = home();
        shadowOf(activity).clickMenuItem(R.id.action_search_city);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        AutoCompleteTextView city = sheet.findViewById(R.id.autoCompleteTextView);
        AppDriver.waitFor(() -> city.getAdapter() != null);
        assertEquals(6, city.getAdapter().getCount());

        city.requestFocus();
        // Focus comes first so the field filters as it would while the user types. The filter runs
        // off the main thread, hence the wait on the count.
        city.setText("B");
        AppDriver.waitFor(() -> city.getAdapter().getCount() == 1);
        assertEquals("Bangalore", city.getAdapter().getItem(0));
        city.showDropDown(); // what the focused window does once the filter is done
        // The dropdown is a popup window outside the activity's views, so its rows are reached
        // through the application shadow's latest popup.
        View suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.waitFor(() -> AppDriver.texts(suggestions).contains("Bangalore"));
        tap(suggestions, "Bangalore");
        assertFalse(sheet.isShowing());
        // the second city's postings only, though the pick was the first suggestion
        AppDriver.waitFor(() -> AppDriver.screen(activity).contains("Battery Replacement"));
        assertTrue(AppDriver.screen(activity).contains("Chain & Sprocket Repair"));
        assertFalse(AppDriver.screen(activity).contains("Engine Oil Change"));
        assertEquals("Home", activity.getSupportActionBar().getTitle());
    }

    // ---- helpers ----

    /** The launcher with Home's rows loaded. */
    private static AppCompatActivity home() {
        return home((AppCompatActivity) AppDriver.launch());
    }

    /**
     * Waits until the rows exist, hold more than one item and show a city 1 posting. Because of
     * that last condition it never finishes on another city's Home, so use it for city 1 only.
     */
    private static AppCompatActivity home(AppCompatActivity activity) {
        AppDriver.waitFor(() -> {
            RecyclerView rows = activity.findViewById(R.id.my_recycler_view);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1
                    && AppDriver.screen(activity).contains("Engine Oil Change");
        });
        return activity;
    }

    /** Waits until the screen's loading dialog has gone. */
    private static void loaded() {
        // Passes when the latest dialog is not a ProgressDialog or no longer shows. It also passes
        // at once when no dialog exists yet, so it relies on the idle before it having already
        // shown the loading dialog.
        AppDriver.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static AppCompatActivity drawer(int item) {
        return drawer((AppCompatActivity) AppDriver.launch(), item);
    }

    /**
     * Runs the drawer item's action straight from the menu without opening the drawer, then idles
     * so the chosen screen or activity comes up.
     */
    private static AppCompatActivity drawer(AppCompatActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        AppDriver.idle();
        return activity;
    }

    private static Bitmap drawn(View view) {
        // Uses the view's laid-out size. A view not laid out yet has zero width, and createBitmap
        // throws on that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Turns GPS on and gives it this last fix (or none). */
    private static void device(Location fix) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location and the GPS provider are both turned on, so only the last known location
        // decides the outcome; null means there is none.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static int requestCount() {
        return AppDriver.server().backend().serviceRequests().size();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(AppCompatActivity activity, Class<T> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue("shown: " + fragment, type.isInstance(fragment));
        return (T) fragment;
    }

    /** The texts of the grid in content_frame. */
    private static List<String> gridTexts(AppCompatActivity activity) {
        // Reads the grid inside the shown fragment's own view, so it assumes that fragment has a
        // view.
        return AppDriver.texts(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getView().findViewById(R.id.gridview));
    }

    /** The address of the picture that each cell of the grid in content_frame asked Glide for. */
    private static List<Object> pictures(AppCompatActivity activity) {
        ViewGroup grid = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.gridview);
        List<Object> urls = new ArrayList<>();
        try {
            for (int i = 0; i < grid.getChildCount(); i++) {
                // The image view's tag holds the request Glide set there. Its private model field
                // holds the address, read by reflection in child order.
                Object request = grid.getChildAt(i).findViewById(R.id.iv_item).getTag();
                Field model = request.getClass().getDeclaredField("model");
                model.setAccessible(true);
                urls.add(model.get(request));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return urls;
    }

    /** Taps the row, cell or clickable view that shows this text, as a finger would, then idles. */
    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) {
        // find gives the first visible TextView with exactly this text, depth first. On a screen
        // showing the text twice, the one earlier in the view tree is tapped.
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        // Climbs from the text view. At each level the AdapterView test comes first: a child of an
        // AdapterView gets an item click at its position. Otherwise the first view with a click
        // listener is clicked, the text view itself included.
        for (; view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                break;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                break;
            }
        }
        // If no view on the way up takes the tap, nothing is clicked and no failure is raised; it
        // still idles.
        AppDriver.idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
