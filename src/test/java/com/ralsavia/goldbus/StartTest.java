/*
 * Launches the app through AppDriver and checks two paths. The first is that the launcher saves
 * the access data it fetched and puts city 1's Home in content_frame. The second is that the
 * drawer's notifications item starts a further activity with its own action bar.
 */
package com.ralsavia.goldbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.activities.PostingActivityPhotos;
import com.ralsavia.goldbus.activities.SideMenuActivity;
import com.ralsavia.goldbus.fragments.home_fragment;
import com.ralsavia.goldbus.model.VersionModel;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start and the notifications screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLoadsAccessDataAndShowsHome() {
        SideMenuActivity activity = (SideMenuActivity) AppDriver.launch();
        // Waits until the version data has been saved. It is saved as JSON, and the lines below
        // parse it into VersionModel and expect banners and coupons in it.
        AppDriver.waitFor(() -> !SharedPreferenceUtil.getVersionData(activity).equals(""));

        VersionModel access = new Gson().fromJson(SharedPreferenceUtil.getVersionData(activity), VersionModel.class);
        assertFalse(access.getBanners().isEmpty());
        assertFalse(access.getCoupens().isEmpty());

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof home_fragment);
        assertEquals("1", shown.getArguments().getString("CITY_ID"));
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        // Uses the same loaded-rows rule as ServicesHomeTest: more than one item. rows is not
        // null-checked, so this relies on home_fragment's view already being shown.
        AppDriver.waitFor(() -> {
            RecyclerView rows = activity.findViewById(R.id.my_recycler_view);
            return rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1;
        });
        assertTrue(AppDriver.screen(activity).contains("Bike Service"));
    }

    @Test
    public void drawerOpensNotificationsWithItsActionBar() {
        Activity activity = AppDriver.launch();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_notifications, 0);
        AppDriver.idle();

        // The notifications item opens PostingActivityPhotos, whose title sits in its action bar's
        // custom view rather than in a plain title.
        PostingActivityPhotos notifications = AppDriver.next(activity);
        assertTrue(((AppCompatActivity) notifications).getSupportActionBar().isShowing());
        assertTrue(AppDriver.texts(notifications.getSupportActionBar().getCustomView()).contains("Notifications"));
    }
}
