/*
 * Carries a status string, a message string and a list of order records, where each record holds
 * only String fields, as plain mutable data with no logic. MechanicOrderDetailsModel owns the
 * list. OrderDetailsBean is a static nested class, so its elements are created and filled
 * separately and then passed in through setOrderDetails. No value is parsed, checked or derived:
 * every field starts at null, each setter overwrites its field with the argument as given, and
 * each getter returns that same reference.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

/**
 * No constructor sets anything, so status, msg and OrderDetails are all null on a new instance.
 * Code that branches on status must handle null before comparing it.
 */
public class MechanicOrderDetailsModel {

    /**
     * status and msg are independent Strings. Nothing here ties a given status to whether
     * OrderDetails has entries, so an empty or null list can sit beside any status.
     */
    private String status;
    private String msg;
    /**
     * The list is stored by reference, not copied. Changes made to it after setOrderDetails, or
     * through getOrderDetails, are seen by every holder of this model.
     */
    private List<OrderDetailsBean> OrderDetails;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<OrderDetailsBean> getOrderDetails() {
        return OrderDetails;
    }

    public void setOrderDetails(List<OrderDetailsBean> OrderDetails) {
        this.OrderDetails = OrderDetails;
    }

    /**
     * Every field here is a String, including the ids, year, fare, distance and timestamp, so no
     * number or date parsing happens when values are set. A caller needing arithmetic, for example
     * on BASE_FARE, must convert the value and handle text that is not a number.
     */
    public static class OrderDetailsBean {

        /**
         * Because the ids are Strings, two records match only when their text is equal under
         * equals. An id set as "7" and one set as "07" therefore differ.
         */
        private String ORDER_ID;
        private String USER_ID;
        private String SERVICE_TYPE;
        private String MODEL;
        private String MANUFACTURE_YEAR;
        private String FAULT_DESCRIPTION;
        private String MORE_INFO_AVAL;
        private String BASE_PAYMENT_STATUS;
        private String BASE_FARE;
        private String REQUEST_TIME_STAMP;
        /**
         * SERVED_PROFESSIONAL_ID and PROFESSIONAL_ID are two separate fields. No method here keeps
         * them in step, so updating one leaves the other as it was.
         */
        private String SERVED_PROFESSIONAL_ID;
        private String SERVICE_LOCATION;
        /**
         * This request-level status is distinct from the outer model's status and from
         * PROFESSIONAL_STATUS, and each is set on its own.
         */
        private String SERVICE_REQUEST_STATUS;
        private String VEHICAL_BRAND;
        /**
         * Distance and time to reach are free text with no unit or format enforced. Comparing two
         * professionals by these fields needs parsing first, because String comparison puts "10"
         * before "9".
         */
        private String PROFESSIONAL_DISTANCE;
        private String PROFESSIONAL_TIME_TO_REACH;
        private String PROFESSIONAL_ID;
        private String PROFESSIONAL_NAME;
        private String PROFESSIONAL_OFFICE_NUMBER;
        private String PROFESSIONAL_PASSWORD;
        private String SUB_CATEGORY_ID;
        private String PROFESSIONAL_STATE;
        private String PROFESSIONAL_CITY;
        private String PROFESSIONAL_AREA;
        private String PROFESSIONAL_ADDRESS;
        private String PROFESSIONAL_PHONE_NUMBER;
        private String PROFESSIONAL_BUSSINESS_NAME;
        private String PROFESSIONAL_STATUS;
        private String PROFESSIONAL_JOB_TYPE;
        /**
         * Kept as one String that nothing here splits into coordinates, so readers must parse it
         * themselves.
         */
        private String PROFESSIONAL_LAT_LANG;
        private String PROFESSIONAL_DEVICE_ID;
        private String PROFESSIONAL_TYPE_ID;

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getSERVICE_TYPE() {
            return SERVICE_TYPE;
        }

        public void setSERVICE_TYPE(String SERVICE_TYPE) {
            this.SERVICE_TYPE = SERVICE_TYPE;
        }

        public String getMODEL() {
            return MODEL;
        }

        public void setMODEL(String MODEL) {
            this.MODEL = MODEL;
        }

        public String getMANUFACTURE_YEAR() {
            return MANUFACTURE_YEAR;
        }

        public void setMANUFACTURE_YEAR(String MANUFACTURE_YEAR) {
            this.MANUFACTURE_YEAR = MANUFACTURE_YEAR;
        }

        public String getFAULT_DESCRIPTION() {
            return FAULT_DESCRIPTION;
        }

        public void setFAULT_DESCRIPTION(String FAULT_DESCRIPTION) {
            this.FAULT_DESCRIPTION = FAULT_DESCRIPTION;
        }

        public String getMORE_INFO_AVAL() {
            return MORE_INFO_AVAL;
        }

        public void setMORE_INFO_AVAL(String MORE_INFO_AVAL) {
            this.MORE_INFO_AVAL = MORE_INFO_AVAL;
        }

        public String getBASE_PAYMENT_STATUS() {
            return BASE_PAYMENT_STATUS;
        }

        public void setBASE_PAYMENT_STATUS(String BASE_PAYMENT_STATUS) {
            this.BASE_PAYMENT_STATUS = BASE_PAYMENT_STATUS;
        }

        public String getBASE_FARE() {
            return BASE_FARE;
        }

        public void setBASE_FARE(String BASE_FARE) {
            this.BASE_FARE = BASE_FARE;
        }

        /**
         * Stored as text with no format enforced. Sorting records by this field with String
         * comparison follows time order only if every value uses the same fixed-width layout.
         */
        public String getREQUEST_TIME_STAMP() {
            return REQUEST_TIME_STAMP;
        }

        public void setREQUEST_TIME_STAMP(String REQUEST_TIME_STAMP) {
            this.REQUEST_TIME_STAMP = REQUEST_TIME_STAMP;
        }

        public String getSERVED_PROFESSIONAL_ID() {
            return SERVED_PROFESSIONAL_ID;
        }

        public void setSERVED_PROFESSIONAL_ID(String SERVED_PROFESSIONAL_ID) {
            this.SERVED_PROFESSIONAL_ID = SERVED_PROFESSIONAL_ID;
        }

        public String getSERVICE_LOCATION() {
            return SERVICE_LOCATION;
        }

        public void setSERVICE_LOCATION(String SERVICE_LOCATION) {
            this.SERVICE_LOCATION = SERVICE_LOCATION;
        }

        public String getSERVICE_REQUEST_STATUS() {
            return SERVICE_REQUEST_STATUS;
        }

        public void setSERVICE_REQUEST_STATUS(String SERVICE_REQUEST_STATUS) {
            this.SERVICE_REQUEST_STATUS = SERVICE_REQUEST_STATUS;
        }

        public String getVEHICAL_BRAND() {
            return VEHICAL_BRAND;
        }

        public void setVEHICAL_BRAND(String VEHICAL_BRAND) {
            this.VEHICAL_BRAND = VEHICAL_BRAND;
        }

        public String getPROFESSIONAL_DISTANCE() {
            return PROFESSIONAL_DISTANCE;
        }

        public void setPROFESSIONAL_DISTANCE(String PROFESSIONAL_DISTANCE) {
            this.PROFESSIONAL_DISTANCE = PROFESSIONAL_DISTANCE;
        }

        public String getPROFESSIONAL_TIME_TO_REACH() {
            return PROFESSIONAL_TIME_TO_REACH;
        }

        public void setPROFESSIONAL_TIME_TO_REACH(String PROFESSIONAL_TIME_TO_REACH) {
            this.PROFESSIONAL_TIME_TO_REACH = PROFESSIONAL_TIME_TO_REACH;
        }

        public String getPROFESSIONAL_ID() {
            return PROFESSIONAL_ID;
        }

        public void setPROFESSIONAL_ID(String PROFESSIONAL_ID) {
            this.PROFESSIONAL_ID = PROFESSIONAL_ID;
        }

        public String getPROFESSIONAL_NAME() {
            return PROFESSIONAL_NAME;
        }

        public void setPROFESSIONAL_NAME(String PROFESSIONAL_NAME) {
            this.PROFESSIONAL_NAME = PROFESSIONAL_NAME;
        }

        public String getPROFESSIONAL_OFFICE_NUMBER() {
            return PROFESSIONAL_OFFICE_NUMBER;
        }

        public void setPROFESSIONAL_OFFICE_NUMBER(String PROFESSIONAL_OFFICE_NUMBER) {
            this.PROFESSIONAL_OFFICE_NUMBER = PROFESSIONAL_OFFICE_NUMBER;
        }

        public String getPROFESSIONAL_PASSWORD() {
            return PROFESSIONAL_PASSWORD;
        }

        public void setPROFESSIONAL_PASSWORD(String PROFESSIONAL_PASSWORD) {
            this.PROFESSIONAL_PASSWORD = PROFESSIONAL_PASSWORD;
        }

        public String getSUB_CATEGORY_ID() {
            return SUB_CATEGORY_ID;
        }

        public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
            this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
        }

        public String getPROFESSIONAL_STATE() {
            return PROFESSIONAL_STATE;
        }

        public void setPROFESSIONAL_STATE(String PROFESSIONAL_STATE) {
            this.PROFESSIONAL_STATE = PROFESSIONAL_STATE;
        }

        public String getPROFESSIONAL_CITY() {
            return PROFESSIONAL_CITY;
        }

        public void setPROFESSIONAL_CITY(String PROFESSIONAL_CITY) {
            this.PROFESSIONAL_CITY = PROFESSIONAL_CITY;
        }

        public String getPROFESSIONAL_AREA() {
            return PROFESSIONAL_AREA;
        }

        public void setPROFESSIONAL_AREA(String PROFESSIONAL_AREA) {
            this.PROFESSIONAL_AREA = PROFESSIONAL_AREA;
        }

        public String getPROFESSIONAL_ADDRESS() {
            return PROFESSIONAL_ADDRESS;
        }

        public void setPROFESSIONAL_ADDRESS(String PROFESSIONAL_ADDRESS) {
            this.PROFESSIONAL_ADDRESS = PROFESSIONAL_ADDRESS;
        }

        public String getPROFESSIONAL_PHONE_NUMBER() {
            return PROFESSIONAL_PHONE_NUMBER;
        }

        public void setPROFESSIONAL_PHONE_NUMBER(String PROFESSIONAL_PHONE_NUMBER) {
            this.PROFESSIONAL_PHONE_NUMBER = PROFESSIONAL_PHONE_NUMBER;
        }

        public String getPROFESSIONAL_BUSSINESS_NAME() {
            return PROFESSIONAL_BUSSINESS_NAME;
        }

        public void setPROFESSIONAL_BUSSINESS_NAME(String PROFESSIONAL_BUSSINESS_NAME) {
            this.PROFESSIONAL_BUSSINESS_NAME = PROFESSIONAL_BUSSINESS_NAME;
        }

        public String getPROFESSIONAL_STATUS() {
            return PROFESSIONAL_STATUS;
        }

        public void setPROFESSIONAL_STATUS(String PROFESSIONAL_STATUS) {
            this.PROFESSIONAL_STATUS = PROFESSIONAL_STATUS;
        }

        public String getPROFESSIONAL_JOB_TYPE() {
            return PROFESSIONAL_JOB_TYPE;
        }

        public void setPROFESSIONAL_JOB_TYPE(String PROFESSIONAL_JOB_TYPE) {
            this.PROFESSIONAL_JOB_TYPE = PROFESSIONAL_JOB_TYPE;
        }

        public String getPROFESSIONAL_LAT_LANG() {
            return PROFESSIONAL_LAT_LANG;
        }

        public void setPROFESSIONAL_LAT_LANG(String PROFESSIONAL_LAT_LANG) {
            this.PROFESSIONAL_LAT_LANG = PROFESSIONAL_LAT_LANG;
        }

        public String getPROFESSIONAL_DEVICE_ID() {
            return PROFESSIONAL_DEVICE_ID;
        }

        public void setPROFESSIONAL_DEVICE_ID(String PROFESSIONAL_DEVICE_ID) {
            this.PROFESSIONAL_DEVICE_ID = PROFESSIONAL_DEVICE_ID;
        }

        public String getPROFESSIONAL_TYPE_ID() {
            return PROFESSIONAL_TYPE_ID;
        }

        /**
         * Like every setter in this class, this accepts null or empty text without complaint. A
         * missing value therefore cannot be told apart from one that was never set.
         */
        public void setPROFESSIONAL_TYPE_ID(String PROFESSIONAL_TYPE_ID) {
            this.PROFESSIONAL_TYPE_ID = PROFESSIONAL_TYPE_ID;
        }
    }
}
