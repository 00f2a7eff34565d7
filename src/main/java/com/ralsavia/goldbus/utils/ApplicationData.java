/*
 * Keeps booking data shared between screens in the Application object, which lives as long as the
 * process. One screen stores search results, boarding and dropping times, the seat block request,
 * blocked seat details or a transaction status through a setter, and a later screen reads it back.
 * Every field starts null and stays null until set, so readers must handle null. Nothing is
 * persisted, so the values vanish when the process ends, and access is not synchronized.
 */
package com.ralsavia.goldbus.utils;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.support.multidex.MultiDex;

import com.ralsavia.goldbus.model.BlockSeatModel;
import com.ralsavia.goldbus.model.BusAvailableTripsModel;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.model.TransactionStatusModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class ApplicationData  extends Application {

    private ArrayList<String> images;
    private Location mUserLocatio;
    /**
     * Typed as Object, so it holds whatever a caller stores, and readers must cast it to the type
     * that was set.
     */
    private Object busSearchData;

    private JSONObject data;

    String sourcesData;

    ArrayList<BusAvailableTripsModel.AvailableTripsBean.DroppingTimesBean> ary_droping_times;
    ArrayList<BusAvailableTripsModel.AvailableTripsBean.BoardingTimesBean> ary_boarding_times;

    SeatBlockRequestModel seatBlockRequestModel;
    ArrayList<BlockSeatModel.BlockSeatDeatailsBean> blockSeatDeatailsBeans;
    TransactionStatusModel transactionStatusModel;





    /**
     * MultiDex.install runs after super.attachBaseContext because it needs the base context
     * attached, and doing it here, before onCreate, lets classes in secondary dex files load for
     * the rest of startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public TransactionStatusModel getTransactionStatusModel() {
        return transactionStatusModel;
    }

    public void setTransactionStatusModel(TransactionStatusModel transactionStatusModel) {
        this.transactionStatusModel = transactionStatusModel;
    }

    public String getSourcesData() {
        return sourcesData;
    }

    public void setSourcesData(String sourcesData) {
        this.sourcesData = sourcesData;
    }

    public ArrayList<BlockSeatModel.BlockSeatDeatailsBean> getBlockSeatDeatailsBeans() {
        return blockSeatDeatailsBeans;
    }

    /**
     * Setters store the reference they receive, so any later change the caller makes to the list
     * is seen by every reader.
     */
    public void setBlockSeatDeatailsBeans(ArrayList<BlockSeatModel.BlockSeatDeatailsBean> blockSeatDeatailsBeans) {
        this.blockSeatDeatailsBeans = blockSeatDeatailsBeans;
    }

    public SeatBlockRequestModel getSeatBlockRequestModel() {
        return seatBlockRequestModel;
    }

    public void setSeatBlockRequestModel(SeatBlockRequestModel seatBlockRequestModel) {
        this.seatBlockRequestModel = seatBlockRequestModel;
    }

    public ArrayList<BusAvailableTripsModel.AvailableTripsBean.DroppingTimesBean> getAry_droping_times() {
        return ary_droping_times;
    }

    public void setAry_droping_times(ArrayList<BusAvailableTripsModel.AvailableTripsBean.DroppingTimesBean> ary_droping_times) {
        this.ary_droping_times = ary_droping_times;
    }

    public ArrayList<BusAvailableTripsModel.AvailableTripsBean.BoardingTimesBean> getAry_boarding_times() {
        return ary_boarding_times;
    }

    public void setAry_boarding_times(ArrayList<BusAvailableTripsModel.AvailableTripsBean.BoardingTimesBean> ary_boarding_times) {
        this.ary_boarding_times = ary_boarding_times;
    }

    public Object getBusSearchData() {
        return busSearchData;
    }

    public void setBusSearchData(Object busSearchData) {
        this.busSearchData = busSearchData;
    }

    public Location getmUserLocatio() {
        return mUserLocatio;
    }

    public void setmUserLocatio(Location mUserLocatio) {
        this.mUserLocatio = mUserLocatio;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
