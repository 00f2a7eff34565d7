/*
 * Holds a list of product offers as plain mutable data. The outer class wraps one list of
 * ProductOffersBean records, and each bean carries store and offer fields through paired getters
 * and setters. Nothing is checked or computed, so every value a reader gets back is exactly the
 * last one written.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class ProductOfferModel {


    /**
     * Starts null until setProductOffers is called, so callers must allow for a null list as well
     * as an empty one.
     */
    private List<ProductOffersBean> ProductOffers;

    public List<ProductOffersBean> getProductOffers() {
        return ProductOffers;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later adds or removes on that
     * list show up through getProductOffers.
     */
    public void setProductOffers(List<ProductOffersBean> ProductOffers) {
        this.ProductOffers = ProductOffers;
    }

    /**
     * Static nested, so a bean can be created without an outer ProductOfferModel instance.
     */
    public static class ProductOffersBean {
        private String R_STORE_NAME;
        private int R_STORE_TYPE_ID;
        private int R_AREA_ID;
        private String OFFER_IMAGE_PATH;
        private String OFFER_NAME;
        private String OFFER_DESCRIPTION;
        private String OFFER_TIME_STAMP;
        private int R_ID;
        /**
         * On a bean whose setters were never called, the int fields read 0 and the String fields
         * read null. For example, a fresh bean returns 0 from getOFFER_PRICE and null from
         * getOFFER_NAME, so an unset price can't be told apart from a price of 0.
         */
        private int OFFER_PRICE;
        private int OFFER_TIME;
        private int OFFER_ID;

        public String getOFFER_IMAGE_PATH() {
            return OFFER_IMAGE_PATH;
        }

        public void setOFFER_IMAGE_PATH(String OFFER_IMAGE_PATH) {
            this.OFFER_IMAGE_PATH = OFFER_IMAGE_PATH;
        }

        public String getOFFER_NAME() {
            return OFFER_NAME;
        }

        public void setOFFER_NAME(String OFFER_NAME) {
            this.OFFER_NAME = OFFER_NAME;
        }

        public String getOFFER_DESCRIPTION() {
            return OFFER_DESCRIPTION;
        }

        public void setOFFER_DESCRIPTION(String OFFER_DESCRIPTION) {
            this.OFFER_DESCRIPTION = OFFER_DESCRIPTION;
        }

        public String getOFFER_TIME_STAMP() {
            return OFFER_TIME_STAMP;
        }

        public void setOFFER_TIME_STAMP(String OFFER_TIME_STAMP) {
            this.OFFER_TIME_STAMP = OFFER_TIME_STAMP;
        }

        public int getR_ID() {
            return R_ID;
        }

        public void setR_ID(int R_ID) {
            this.R_ID = R_ID;
        }

        public int getOFFER_PRICE() {
            return OFFER_PRICE;
        }

        public void setOFFER_PRICE(int OFFER_PRICE) {
            this.OFFER_PRICE = OFFER_PRICE;
        }

        public int getOFFER_TIME() {
            return OFFER_TIME;
        }

        public void setOFFER_TIME(int OFFER_TIME) {
            this.OFFER_TIME = OFFER_TIME;
        }

        public int getOFFER_ID() {
            return OFFER_ID;
        }

        public void setOFFER_ID(int OFFER_ID) {
            this.OFFER_ID = OFFER_ID;
        }

        public String getR_STORE_NAME() {
            return R_STORE_NAME;
        }

        /**
         * The parameter name differs from the field in case, so the plain assignment reaches the
         * field without this.
         */
        public void setR_STORE_NAME(String r_STORE_NAME) {
            R_STORE_NAME = r_STORE_NAME;
        }

        public int getR_STORE_TYPE_ID() {
            return R_STORE_TYPE_ID;
        }

        public void setR_STORE_TYPE_ID(int r_STORE_TYPE_ID) {
            R_STORE_TYPE_ID = r_STORE_TYPE_ID;
        }

        public int getR_AREA_ID() {
            return R_AREA_ID;
        }

        public void setR_AREA_ID(int r_AREA_ID) {
            R_AREA_ID = r_AREA_ID;
        }
    }
}
