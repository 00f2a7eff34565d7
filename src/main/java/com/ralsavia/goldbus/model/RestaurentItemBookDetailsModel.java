package com.ralsavia.goldbus.model;

public class RestaurentItemBookDetailsModel {

    /**
     * These fields have package access, so any class in com.ralsavia.goldbus.model can change them
     * without going through the setters.
     */
    int ITEM_ID;
    int ITEM_PRICE;
    int ITEM_QUANTITY;

    public int getITEM_QUANTITY() {
        return ITEM_QUANTITY;
    }

    public void setITEM_QUANTITY(int ITEM_QUANTITY) {
        this.ITEM_QUANTITY = ITEM_QUANTITY;
    }

    public int getITEM_ID() {
        return ITEM_ID;
    }

    public void setITEM_ID(int ITEM_ID) {
        this.ITEM_ID = ITEM_ID;
    }

    public int getITEM_PRICE() {
        return ITEM_PRICE;
    }

    public void setITEM_PRICE(int ITEM_PRICE) {
        this.ITEM_PRICE = ITEM_PRICE;
    }
}
