/*
 * A Dialog subclass that, like the login popup, shows its interface in separate bottom-anchored
 * MaterialDialogSheet dialogs. opeSearch opens a full-screen search sheet and starts a
 * BackgroundTask that fetches the cities. When the task completes, it fills parallel name and id
 * lists and attaches the names to the AutoCompleteTextView. Picking a suggestion hides the
 * keyboard, closes the sheet, writes CITY_ID into the host activity's intent and asks
 * SideMenuActivity to show home. The TextWatcher callbacks do nothing.
 */
package com.ralsavia.goldbus.popups;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.activities.SideMenuActivity;
import com.ralsavia.goldbus.bgtask.BackgroundTask;
import com.ralsavia.goldbus.bgtask.BackgroundThread;
import com.ralsavia.goldbus.model.CityModel;
import com.ralsavia.goldbus.service.HomeServices;
import com.ralsavia.goldbus.utils.KeyboardUtil;

import java.util.ArrayList;

public class SearchPopUp extends Dialog implements TextWatcher {
    Dialog mBottomSheetDialog;
    public String myListener;
    String str = "";
    /**
     * The raw city beans from the last load.
     */
    ArrayList<CityModel.CitiesBean> mCityReponse = new ArrayList<CityModel.CitiesBean>();
    /**
     * Parallel lists in which index k of ary_city and index k of ary_city_ids describe the same
     * city. Both are cleared and refilled together on every load.
     */
    ArrayList<String> ary_city = new ArrayList<>();
    ArrayList<String> ary_city_ids = new ArrayList<>();
    ArrayAdapter<String> adapter;
    AutoCompleteTextView actv;
    Context mContex;

    public SearchPopUp(Context a) {
        super(a);
        this.str = myListener;
        mContex = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_login, null);
        TextView tvPremiumUpgradeText = (TextView) view.findViewById(R.id.tv_premium_upgrade_text);
        mBottomSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // Fills the width and wraps the height, unlike the full-screen search sheet.
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        str = myListener;
        tvPremiumUpgradeText.setText(str);
    }

    /**
     * Not cancelable, so neither Back nor an outside touch closes the sheet. Picking a suggestion
     * is the only close path here; it shows the host's Home for the picked city.
     */
    public void opeSearch(String data, Activity activty) {
        View view = getLayoutInflater().inflate(R.layout.dialog_search, null);
        mBottomSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // actv is assigned before getCities runs, because taskCompleted attaches the adapter to
        // it. Until the task completes, the field has no adapter and no suggestions appear.
        actv = (AutoCompleteTextView) view.findViewById(R.id.autoCompleteTextView);
        getCities();
        actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                KeyboardUtil.hideKeyboard(activty);
                mBottomSheetDialog.dismiss();
                // The suggestions are filtered, so the picked name, not i, finds the city's id.
                String cityId = ary_city_ids.get(ary_city.indexOf(adapterView.getItemAtPosition(i).toString()));
                // The id is written into the activity's own launch intent rather than passed to
                // replaceFragement. The cast on the next line throws ClassCastException for any
                // host that is not a SideMenuActivity.
                activty.getIntent().putExtra("CITY_ID", cityId);
                ((SideMenuActivity) activty).replaceFragement(R.id.nav_home);
            }
        });
        mBottomSheetDialog.show();
    }

    private void requestFocus(View view) {
        // The soft input mode is changed only when focus was actually taken, and it applies to
        // this dialog's own window, not to the sheet.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    private void getCities() {
        BackgroundTask backgroundTask = new BackgroundTask(mContex, new BackgroundThread() {
            @Override
            public Object runTask() {
                // Runs inside the BackgroundTask, away from taskCompleted, which updates the
                // views.
                return HomeServices.getCities(mContex);
            }

            @Override
            public void taskCompleted(Object response) {
                // Clearing first means a repeated load replaces the lists instead of appending
                // duplicates and breaking the name-to-id indices.
                mCityReponse.clear();
                ary_city.clear();
                ary_city_ids.clear();
                Gson gson = new Gson();
                // Parses the response's string form with Gson. A null response throws at toString,
                // and a CityModel with null cities makes addAll throw.
                CityModel allCityModel = gson.fromJson(response.toString(), CityModel.class);
                mCityReponse.addAll(allCityModel.getCities());
                for (int i = 0; i < mCityReponse.size(); i++) {
                    ary_city.add(mCityReponse.get(i).getCITY_NAME());
                    ary_city_ids.add(String.valueOf(mCityReponse.get(i).getCITY_ID()));
                }
                adapter = new ArrayAdapter<String>(mContex, R.layout.spinner_item, ary_city);
                actv.setThreshold(1);//will start working from first character
                actv.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView

            }
        }, mContex.getString(R.string.loading_txt));
        backgroundTask.execute();

    }

    /**
     * The TextWatcher callbacks have empty bodies.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
