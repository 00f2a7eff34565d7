/*
 * Wraps a list of store records as plain mutable data. Each StoresBean holds the same twelve R_
 * fields, with the same types, as RestaurentsListingModel.RetailerDetailsBean. R_ID and
 * R_STORE_TYPE_ID are ints, the rest are Strings, and all are read and written only through
 * accessors that do no checks.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class RetailerDetailsModel {


    /**
     * Null until setStores runs; the setter keeps the caller's list without copying it, so later
     * changes to that list show through getStores.
     */
    private List<StoresBean> Stores;

    public List<StoresBean> getStores() {
        return Stores;
    }

    public void setStores(List<StoresBean> Stores) {
        this.Stores = Stores;
    }

    /**
     * Static nested, so it can be built without an outer instance. An unset R_ID or
     * R_STORE_TYPE_ID reads 0, and every unset String field reads null.
     */
    public static class StoresBean {

        private int R_ID;
        private int R_STORE_TYPE_ID;
        private String R_NAME;
        /**
         * R_LAT_LANG and R_SERVICE_IDS are stored as single Strings and never parsed here, so any
         * format inside them is left to readers.
         */
        private String R_LAT_LANG;
        private String R_STORE_NAME;
        private String R_ADDRESS;
        private String R_PHONE_NUMBER;
        private String R_AREA;
        private String R_DESCRIPTION;
        private String R_DEVICE_ID;
        private String R_SERVICE_IDS;
        private String R_IMG_PATH;

        public int getR_ID() {
            return R_ID;
        }

        public void setR_ID(int R_ID) {
            this.R_ID = R_ID;
        }

        public int getR_STORE_TYPE_ID() {
            return R_STORE_TYPE_ID;
        }

        public void setR_STORE_TYPE_ID(int R_STORE_TYPE_ID) {
            this.R_STORE_TYPE_ID = R_STORE_TYPE_ID;
        }

        public String getR_NAME() {
            return R_NAME;
        }

        public void setR_NAME(String R_NAME) {
            this.R_NAME = R_NAME;
        }

        public String getR_LAT_LANG() {
            return R_LAT_LANG;
        }

        public void setR_LAT_LANG(String R_LAT_LANG) {
            this.R_LAT_LANG = R_LAT_LANG;
        }

        public String getR_STORE_NAME() {
            return R_STORE_NAME;
        }

        public void setR_STORE_NAME(String R_STORE_NAME) {
            this.R_STORE_NAME = R_STORE_NAME;
        }

        public String getR_ADDRESS() {
            return R_ADDRESS;
        }

        public void setR_ADDRESS(String R_ADDRESS) {
            this.R_ADDRESS = R_ADDRESS;
        }

        public String getR_PHONE_NUMBER() {
            return R_PHONE_NUMBER;
        }

        public void setR_PHONE_NUMBER(String R_PHONE_NUMBER) {
            this.R_PHONE_NUMBER = R_PHONE_NUMBER;
        }

        public String getR_AREA() {
            return R_AREA;
        }

        public void setR_AREA(String R_AREA) {
            this.R_AREA = R_AREA;
        }

        public String getR_DESCRIPTION() {
            return R_DESCRIPTION;
        }

        public void setR_DESCRIPTION(String R_DESCRIPTION) {
            this.R_DESCRIPTION = R_DESCRIPTION;
        }

        public String getR_DEVICE_ID() {
            return R_DEVICE_ID;
        }

        public void setR_DEVICE_ID(String R_DEVICE_ID) {
            this.R_DEVICE_ID = R_DEVICE_ID;
        }

        public String getR_SERVICE_IDS() {
            return R_SERVICE_IDS;
        }

        public void setR_SERVICE_IDS(String R_SERVICE_IDS) {
            this.R_SERVICE_IDS = R_SERVICE_IDS;
        }

        /**
         * Returns the stored text as is, or null if setR_IMG_PATH was never called.
         */
        public String getR_IMG_PATH() {
            return R_IMG_PATH;
        }

        public void setR_IMG_PATH(String R_IMG_PATH) {
            this.R_IMG_PATH = R_IMG_PATH;
        }
    }
}
