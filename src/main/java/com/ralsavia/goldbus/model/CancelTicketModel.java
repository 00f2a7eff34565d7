/*
 * A cancellation reply holding a Message and an int BookingStatus, which is 0 when unset.
 */
package com.ralsavia.goldbus.model;

public class CancelTicketModel {


    private String Message;
    private int BookingStatus;

    public String getMessage() {
        return Message;
    }

    public int getBookingStatus() {
        return BookingStatus;
    }
}
