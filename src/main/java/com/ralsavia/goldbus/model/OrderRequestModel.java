/*
 * Carries the six text values of one order request through plain getters and setters, with no
 * validation or conversion, so quantity and price stay strings and unset fields read as null.
 */
package com.ralsavia.goldbus.model;

public class OrderRequestModel {
    /**
     * The fields have package-private access, so any class in the same package can read or write
     * them directly, bypassing the accessors.
     */
    String USER_ID;
    String PRODUCT_ID;
    String IS_OFFER;
    String ORDER_ATTRIBUTES;
    String ORDER_QUANTITY;
    String ORDER_PRICE;

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getPRODUCT_ID() {
        return PRODUCT_ID;
    }

    public void setPRODUCT_ID(String PRODUCT_ID) {
        this.PRODUCT_ID = PRODUCT_ID;
    }

    public String getIS_OFFER() {
        return IS_OFFER;
    }

    public void setIS_OFFER(String IS_OFFER) {
        this.IS_OFFER = IS_OFFER;
    }

    public String getORDER_ATTRIBUTES() {
        return ORDER_ATTRIBUTES;
    }

    public void setORDER_ATTRIBUTES(String ORDER_ATTRIBUTES) {
        this.ORDER_ATTRIBUTES = ORDER_ATTRIBUTES;
    }

    public String getORDER_QUANTITY() {
        return ORDER_QUANTITY;
    }

    public void setORDER_QUANTITY(String ORDER_QUANTITY) {
        this.ORDER_QUANTITY = ORDER_QUANTITY;
    }

    public String getORDER_PRICE() {
        return ORDER_PRICE;
    }

    public void setORDER_PRICE(String ORDER_PRICE) {
        this.ORDER_PRICE = ORDER_PRICE;
    }
}
