/*
 * Carries one retailer's details together with that retailer's product list as plain mutable data.
 * The outer class holds a single RetailerDetailsBean and a list of RestaurentProductListBean
 * records, and both are filled only through their setters. Each product record holds item,
 * category and order fields side by side. No setter updates any other field, so values such as
 * ITEM_PRICE and ORDER_PRICE change only when each is set directly.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class RestaurentsListingModel {

    /**
     * Both references start null, and getRetailerDetails and getRestaurentProductList return null
     * until their setters run, so readers must check for null before use.
     */
    private RetailerDetailsBean RetailerDetails;
    private List<RestaurentProductListBean> RestaurentProductList;

    public RetailerDetailsBean getRetailerDetails() {
        return RetailerDetails;
    }

    public void setRetailerDetails(RetailerDetailsBean RetailerDetails) {
        this.RetailerDetails = RetailerDetails;
    }

    public List<RestaurentProductListBean> getRestaurentProductList() {
        return RestaurentProductList;
    }

    /**
     * Stores the given list object as is, without copying it, so changes the caller makes to it
     * afterwards are visible here.
     */
    public void setRestaurentProductList(List<RestaurentProductListBean> RestaurentProductList) {
        this.RestaurentProductList = RestaurentProductList;
    }

    /**
     * Static nested type, so instances can be made on their own. Of its twelve fields, R_ID and
     * R_STORE_TYPE_ID are ints defaulting to 0, and the rest are Strings defaulting to null.
     */
    public static class RetailerDetailsBean {

        private int R_ID;
        private String R_DESCRIPTION;
        private int R_STORE_TYPE_ID;
        private String R_NAME;
        /**
         * R_SERVICE_IDS and R_LAT_LANG are each kept as a single String. This class never splits
         * or parses them, so any structure inside them is handled by the code that reads them.
         */
        private String R_SERVICE_IDS;
        private String R_LAT_LANG;
        private String R_DEVICE_ID;
        private String R_AREA;
        private String R_STORE_NAME;
        private String R_ADDRESS;
        private String R_PHONE_NUMBER;
        private String R_IMG_PATH;

        public int getR_ID() {
            return R_ID;
        }

        public void setR_ID(int R_ID) {
            this.R_ID = R_ID;
        }

        public String getR_DESCRIPTION() {
            return R_DESCRIPTION;
        }

        public void setR_DESCRIPTION(String R_DESCRIPTION) {
            this.R_DESCRIPTION = R_DESCRIPTION;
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

        public String getR_SERVICE_IDS() {
            return R_SERVICE_IDS;
        }

        public void setR_SERVICE_IDS(String R_SERVICE_IDS) {
            this.R_SERVICE_IDS = R_SERVICE_IDS;
        }

        public String getR_LAT_LANG() {
            return R_LAT_LANG;
        }

        public void setR_LAT_LANG(String R_LAT_LANG) {
            this.R_LAT_LANG = R_LAT_LANG;
        }

        public String getR_DEVICE_ID() {
            return R_DEVICE_ID;
        }

        public void setR_DEVICE_ID(String R_DEVICE_ID) {
            this.R_DEVICE_ID = R_DEVICE_ID;
        }

        public String getR_AREA() {
            return R_AREA;
        }

        public void setR_AREA(String R_AREA) {
            this.R_AREA = R_AREA;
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

        public String getR_IMG_PATH() {
            return R_IMG_PATH;
        }

        public void setR_IMG_PATH(String R_IMG_PATH) {
            this.R_IMG_PATH = R_IMG_PATH;
        }
    }

    /**
     * Each record mixes menu item fields (ids, price, discount, text, image path) with category
     * placement and order amounts. The fields are declared in two places in the body, which Java
     * allows because methods can use fields declared after them.
     */
    public static class RestaurentProductListBean {
        private int ITEM_ID;
        private int PRODUCT_ID;
        private int R_ID;
        private int ITEM_PRICE;
        /**
         * ITEM_DISCOUNT is stored apart from ITEM_PRICE, and no method here applies one to the
         * other, so any discounted figure must be computed by callers.
         */
        private int ITEM_DISCOUNT;
        private String ITEM_DESCRIPTION;
        private String ITEM_NAME;
        private String CATEGORY_NAME;
        private int CATEGORY_ID;
        private String SUB_CATEGORY_NAME;
        private String ITEM_IMG_PATH;

        /**
         * Reads ROOT_CATEGORY_ID, which is declared further down together with SUB_CATEGORY_ID and
         * the order fields.
         */
        public int getROOT_CATEGORY_ID() {
            return ROOT_CATEGORY_ID;
        }

        public void setROOT_CATEGORY_ID(int ROOT_CATEGORY_ID) {
            this.ROOT_CATEGORY_ID = ROOT_CATEGORY_ID;
        }

        public int getSUB_CATEGORY_ID() {
            return SUB_CATEGORY_ID;
        }

        public void setSUB_CATEGORY_ID(int SUB_CATEGORY_ID) {
            this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
        }

        public int getCATEGORY_ID() {
            return CATEGORY_ID;
        }

        public void setCATEGORY_ID(int CATEGORY_ID) {
            this.CATEGORY_ID = CATEGORY_ID;
        }

        public int getITEM_ID() {
            return ITEM_ID;
        }

        public void setITEM_ID(int ITEM_ID) {
            this.ITEM_ID = ITEM_ID;
        }

        /**
         * Like every int field in this bean, these default to 0, so an unset category id or order
         * quantity reads the same as an explicit 0.
         */
        private int ROOT_CATEGORY_ID;
        private int SUB_CATEGORY_ID;
        private int ORDER_PRICE;
        private int ORDER_ITEM_QTY;

        public int getORDER_ITEM_QTY() {
            return ORDER_ITEM_QTY;
        }

        /**
         * Changing the quantity does not touch ORDER_PRICE. For example, setting ORDER_ITEM_QTY to
         * 3 on a record whose ORDER_PRICE is 0 leaves getORDER_PRICE returning 0 until
         * setORDER_PRICE is called.
         */
        public void setORDER_ITEM_QTY(int ORDER_ITEM_QTY) {
            this.ORDER_ITEM_QTY = ORDER_ITEM_QTY;
        }

        public int getORDER_PRICE() {
            return ORDER_PRICE;
        }

        public void setORDER_PRICE(int ORDER_PRICE) {
            this.ORDER_PRICE = ORDER_PRICE;
        }

        public int getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(int PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public int getR_ID() {
            return R_ID;
        }

        public void setR_ID(int R_ID) {
            this.R_ID = R_ID;
        }

        public int getITEM_PRICE() {
            return ITEM_PRICE;
        }

        public void setITEM_PRICE(int ITEM_PRICE) {
            this.ITEM_PRICE = ITEM_PRICE;
        }

        public int getITEM_DISCOUNT() {
            return ITEM_DISCOUNT;
        }

        public void setITEM_DISCOUNT(int ITEM_DISCOUNT) {
            this.ITEM_DISCOUNT = ITEM_DISCOUNT;
        }

        public String getITEM_DESCRIPTION() {
            return ITEM_DESCRIPTION;
        }

        public void setITEM_DESCRIPTION(String ITEM_DESCRIPTION) {
            this.ITEM_DESCRIPTION = ITEM_DESCRIPTION;
        }

        public String getITEM_NAME() {
            return ITEM_NAME;
        }

        public void setITEM_NAME(String ITEM_NAME) {
            this.ITEM_NAME = ITEM_NAME;
        }

        public String getCATEGORY_NAME() {
            return CATEGORY_NAME;
        }

        public void setCATEGORY_NAME(String CATEGORY_NAME) {
            this.CATEGORY_NAME = CATEGORY_NAME;
        }

        public String getSUB_CATEGORY_NAME() {
            return SUB_CATEGORY_NAME;
        }

        public void setSUB_CATEGORY_NAME(String SUB_CATEGORY_NAME) {
            this.SUB_CATEGORY_NAME = SUB_CATEGORY_NAME;
        }

        /**
         * Returns the stored String unchanged, or null if it was never set; no path joining or
         * checking happens here.
         */
        public String getITEM_IMG_PATH() {
            return ITEM_IMG_PATH;
        }

        public void setITEM_IMG_PATH(String ITEM_IMG_PATH) {
            this.ITEM_IMG_PATH = ITEM_IMG_PATH;
        }
    }
}
