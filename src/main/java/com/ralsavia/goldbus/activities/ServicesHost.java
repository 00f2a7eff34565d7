/*
 * Declares the navigation callbacks that the services screens call on their hosting activity. It
 * also holds the one shared implementation of posting a service request, so both hosts send the
 * same request body and report results the same way.
 */
package com.ralsavia.goldbus.activities;

import android.app.Activity;

import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.Globals;
import com.ralsavia.goldbus.utils.SharedPreferenceUtil;

import org.json.JSONObject;

/**
 * What the services home's tiles, postings and map screen ask of the activity that hosts them
 * (SideMenuActivity, and HomeScreenActivity for the Shop).
 */
public interface ServicesHost {

    /** Opens the stores of a type. */
    void openStores(String typeId, String title);

    /** Opens the map screen for a posting; json is the posting as Gson JSON. */
    void openMap(String json, String title);

    /** Posts a service request for the posting in data at the place latLng ("lat,lng"). */
    void requestService(String data, String latLng);

    /**
     * Posts a service request for the posting in data at the place latLng and shows the server's
     * message; both hosts' requestService methods run through it.
     */
    static void postServiceRequest(final Activity host, final String data, final String latLng) {
        BackgroundTask backgroundTask = new BackgroundTask(host, new BackgroundThread() {
            @Override
            public Object runTask() {
                try {
                    // The posting's ids and sub-category name are copied out of its JSON.
                    // optString gives "" for a missing key instead of failing.
                    JSONObject posting = new JSONObject(data);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("POSTING_ID", posting.optString("POSTING_ID"));
                    jsonObject.put("SUB_CATEGORY_ID", posting.optString("SUB_CATEGORY_ID"));
                    jsonObject.put("SUB_CATEGORY_NAME", posting.optString("SUB_CATEGORY_NAME"));
                    jsonObject.put("location", latLng);
                    jsonObject.put("user_id", SharedPreferenceUtil.getUserId(host));
                    return HomeServices.postRequest(host, jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning the exception rather than throwing it lets taskCompleted tell a
                    // failed call apart from a server reply.
                    return e;
                }
            }

            @Override
            public void taskCompleted(Object response) {
                try {
                    if (response instanceof Exception) {
                        Globals.showToast(host.getApplicationContext(), "Request failed, please try again");
                    } else {
                        // A reply without a "msg" key throws here, and the catch below then shows
                        // the generic failure message.
                        Globals.showToast(host.getApplicationContext(), new JSONObject(response.toString()).getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Globals.showToast(host.getApplicationContext(), "Request failed, please try again");
                }
            }
        }, host.getString(R.string.loading_txt));
        backgroundTask.execute();
    }
}
