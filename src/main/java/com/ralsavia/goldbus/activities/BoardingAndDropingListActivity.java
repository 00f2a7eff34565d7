/*
 * Reads the trip's boarding and dropping points from ApplicationData into local lists and shows
 * each list as single-choice rows of "location - time". On Continue it writes the two checked
 * points into the shared SeatBlockRequestModel and opens PassangersDetailsActivity. Each row list
 * is built in the same order as its point list, so a checked row position indexes the matching
 * point directly.
 */
package com.ralsavia.goldbus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.ralsavia.goldbus.R;
import com.ralsavia.goldbus.model.BusAvailableTripsModel;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.utils.ApplicationData;
import com.ralsavia.goldbus.utils.Globals;

import java.util.ArrayList;

/**
 * Lists the chosen trip's boarding and dropping points (kept in ApplicationData by BusListActivity).
 * One of each must be picked; the picks go into the SeatBlockRequestModel and the passengers screen
 * opens.
 */
public class BoardingAndDropingListActivity extends AppCompatActivity {

    ListView lv_boarding, lv_droping;
    Button btn_continue;
    ApplicationData applicationData;
    /**
     * These local lists are filled in onCreate before initView runs, so the rows are always built
     * from them and never from empty lists.
     */
    ArrayList<BusAvailableTripsModel.AvailableTripsBean.BoardingTimesBean> ary_boarding_times = new ArrayList<>();
    ArrayList<BusAvailableTripsModel.AvailableTripsBean.DroppingTimesBean> ary_droping_times = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boarding_droping_list);
        setTitle("Boarding & Dropping Points");
        applicationData = (ApplicationData) getApplication();
        ary_boarding_times.addAll(applicationData.getAry_boarding_times());
        ary_droping_times.addAll(applicationData.getAry_droping_times());
        initView();
    }

    private void initView() {
        lv_boarding = (ListView) findViewById(R.id.lv_boarding);
        lv_droping = (ListView) findViewById(R.id.lv_droping);
        btn_continue = (Button) findViewById(R.id.btn_continue);

        ArrayList<String> boardingRows = new ArrayList<>();
        for (int i = 0; i < ary_boarding_times.size(); i++) {
            boardingRows.add(ary_boarding_times.get(i).getLocation() + " - " + ary_boarding_times.get(i).getTime());
        }
        ArrayList<String> dropingRows = new ArrayList<>();
        for (int i = 0; i < ary_droping_times.size(); i++) {
            dropingRows.add(ary_droping_times.get(i).getLocation() + " - " + ary_droping_times.get(i).getTime());
        }
        // Single-choice mode is what makes getCheckedItemPosition report the picked row. Without
        // it the position stays INVALID_POSITION, and Continue never gets past the checks.
        lv_boarding.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_droping.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_boarding.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, boardingRows));
        lv_droping.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, dropingRows));

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both positions are read at click time, so changing a pick before Continue uses
                // the latest one. Boarding is checked first, so with neither point picked only the
                // boarding toast shows.
                int boarding = lv_boarding.getCheckedItemPosition();
                int droping = lv_droping.getCheckedItemPosition();
                if (boarding == ListView.INVALID_POSITION) {
                    Globals.showToast(getApplicationContext(), "Please select a boarding point");
                } else if (droping == ListView.INVALID_POSITION) {
                    Globals.showToast(getApplicationContext(), "Please select a dropping point");
                } else {
                    BusAvailableTripsModel.AvailableTripsBean.BoardingTimesBean boardingPoint = ary_boarding_times.get(boarding);
                    BusAvailableTripsModel.AvailableTripsBean.DroppingTimesBean dropingPoint = ary_droping_times.get(droping);
                    // The same model later receives the passengers, so only the four point fields
                    // are set here. Each details string joins location, address and time with ",
                    // ", for example "Bus stand, Ring road, 21:30".
                    SeatBlockRequestModel seatBlockRequestModel = applicationData.getSeatBlockRequestModel();
                    seatBlockRequestModel.setBoardingId(boardingPoint.getPointId());
                    seatBlockRequestModel.setBoardingPointDetails(boardingPoint.getLocation() + ", "
                            + boardingPoint.getAddress() + ", " + boardingPoint.getTime());
                    seatBlockRequestModel.setDroppingId(dropingPoint.getPointId());
                    seatBlockRequestModel.setDroppingPointDetails(dropingPoint.getLocation() + ", "
                            + dropingPoint.getAddress() + ", " + dropingPoint.getTime());
                    // The model is stored back because the next screen reads it from
                    // ApplicationData in its onCreate.
                    applicationData.setSeatBlockRequestModel(seatBlockRequestModel);
                    startActivity(new Intent(getApplicationContext(), PassangersDetailsActivity.class));
                }
            }
        });
    }
}
