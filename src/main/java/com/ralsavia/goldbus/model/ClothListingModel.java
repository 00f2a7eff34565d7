/*
 * Holds one retailer record and a list of product records as plain mutable data, with no behaviour
 * beyond getting and setting fields. ClothListingModel owns one RetailerDetailsBean and a List of
 * ClothProductDetaisBean. Both nested classes are static, so they can be built and filled on their
 * own and then attached through the outer setters. Nothing validates, copies or derives any value:
 * ints start at 0, and Strings and the list start at null until a setter runs. Every getter hands
 * back exactly what was last stored.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

/**
 * No constructor sets either field, so both getters return null on a fresh instance. Callers
 * reading the product list should expect null, not an empty list, until setClothProductDetais
 * runs.
 */
public class ClothListingModel {

    private RetailerDetailsBean RetailerDetails;
    /**
     * The setter stores the caller's list reference itself, not a copy. Later adds or removes on
     * that list, through the caller's handle or through getClothProductDetais, change what this
     * model holds.
     */
    private List<ClothProductDetaisBean> ClothProductDetais;

    public RetailerDetailsBean getRetailerDetails() {
        return RetailerDetails;
    }

    public void setRetailerDetails(RetailerDetailsBean RetailerDetails) {
        this.RetailerDetails = RetailerDetails;
    }

    public List<ClothProductDetaisBean> getClothProductDetais() {
        return ClothProductDetais;
    }

    public void setClothProductDetais(List<ClothProductDetaisBean> ClothProductDetais) {
        this.ClothProductDetais = ClothProductDetais;
    }

    /**
     * Being a static nested class, it needs no enclosing ClothListingModel instance. Its two int
     * fields read as 0 and its ten String fields as null until set.
     */
    public static class RetailerDetailsBean {

        private int R_ID;
        private int R_STORE_TYPE_ID;
        private String R_NAME;
        /**
         * Kept as one String that nothing here splits or parses into numbers, so any format rule
         * lies with whoever sets or reads it.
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

        public String getR_IMG_PATH() {
            return R_IMG_PATH;
        }

        public void setR_IMG_PATH(String R_IMG_PATH) {
            this.R_IMG_PATH = R_IMG_PATH;
        }
    }

    /**
     * Each element of the outer list is one of these. It carries its own R_ID, and no code here
     * checks that it equals the R_ID of the RetailerDetailsBean held beside it.
     */
    public static class ClothProductDetaisBean {
        /**
         * ORDER_ITEM_QTY and C_ITEM_QTY are separate fields, as are ORDER_PRICE and C_ITEM_PRICE.
         * No method here derives one from another or applies C_ITEM_DISCOUNT, so setting one
         * leaves the others unchanged.
         */
        private int ORDER_ITEM_QTY;
        private int ORDER_PRICE;
        private int C_PRODUCT_ID;
        private int R_ID;
        private int C_ITEM_ID;
        /**
         * Prices and the discount are plain ints with no range check, so negative numbers are
         * stored as given. Nothing here totals them, so code that sums many items must guard
         * against int overflow itself.
         */
        private int C_ITEM_PRICE;
        private int C_ITEM_DISCOUNT;
        private int C_ITEM_BRAND_ID;
        private int C_ITEM_QTY;
        private int C_ITEM_SIZE_ID;
        private String C_ITEM_NAME;
        private String C_ITEM_DESCRIPTION;
        private String C_ITEM_IMG;

        public int getORDER_ITEM_QTY() {
            return ORDER_ITEM_QTY;
        }

        public void setORDER_ITEM_QTY(int ORDER_ITEM_QTY) {
            this.ORDER_ITEM_QTY = ORDER_ITEM_QTY;
        }

        public int getORDER_PRICE() {
            return ORDER_PRICE;
        }

        public void setORDER_PRICE(int ORDER_PRICE) {
            this.ORDER_PRICE = ORDER_PRICE;
        }

        public int getC_PRODUCT_ID() {
            return C_PRODUCT_ID;
        }

        public void setC_PRODUCT_ID(int C_PRODUCT_ID) {
            this.C_PRODUCT_ID = C_PRODUCT_ID;
        }

        public int getR_ID() {
            return R_ID;
        }

        public void setR_ID(int R_ID) {
            this.R_ID = R_ID;
        }

        public int getC_ITEM_ID() {
            return C_ITEM_ID;
        }

        public void setC_ITEM_ID(int C_ITEM_ID) {
            this.C_ITEM_ID = C_ITEM_ID;
        }

        public int getC_ITEM_PRICE() {
            return C_ITEM_PRICE;
        }

        public void setC_ITEM_PRICE(int C_ITEM_PRICE) {
            this.C_ITEM_PRICE = C_ITEM_PRICE;
        }

        public int getC_ITEM_DISCOUNT() {
            return C_ITEM_DISCOUNT;
        }

        public void setC_ITEM_DISCOUNT(int C_ITEM_DISCOUNT) {
            this.C_ITEM_DISCOUNT = C_ITEM_DISCOUNT;
        }

        public int getC_ITEM_BRAND_ID() {
            return C_ITEM_BRAND_ID;
        }

        public void setC_ITEM_BRAND_ID(int C_ITEM_BRAND_ID) {
            this.C_ITEM_BRAND_ID = C_ITEM_BRAND_ID;
        }

        public int getC_ITEM_QTY() {
            return C_ITEM_QTY;
        }

        public void setC_ITEM_QTY(int C_ITEM_QTY) {
            this.C_ITEM_QTY = C_ITEM_QTY;
        }

        public int getC_ITEM_SIZE_ID() {
            return C_ITEM_SIZE_ID;
        }

        public void setC_ITEM_SIZE_ID(int C_ITEM_SIZE_ID) {
            this.C_ITEM_SIZE_ID = C_ITEM_SIZE_ID;
        }

        public String getC_ITEM_NAME() {
            return C_ITEM_NAME;
        }

        public void setC_ITEM_NAME(String C_ITEM_NAME) {
            this.C_ITEM_NAME = C_ITEM_NAME;
        }

        public String getC_ITEM_DESCRIPTION() {
            return C_ITEM_DESCRIPTION;
        }

        public void setC_ITEM_DESCRIPTION(String C_ITEM_DESCRIPTION) {
            this.C_ITEM_DESCRIPTION = C_ITEM_DESCRIPTION;
        }

        public String getC_ITEM_IMG() {
            return C_ITEM_IMG;
        }

        /**
         * Like the other setters, this stores null or any text as given. A value cleared to null
         * therefore looks the same as one that was never set.
         */
        public void setC_ITEM_IMG(String C_ITEM_IMG) {
            this.C_ITEM_IMG = C_ITEM_IMG;
        }
    }
}
