/*
 * A booking-history reply: status, msg and a list of bookings, each holding a response string and
 * a bookingStatus string.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class TicketsBookHistoryModel {


    private String status;
    private String msg;
    private List<BookingsBean> bookings;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<BookingsBean> getBookings() {
        return bookings;
    }

    public static class BookingsBean {

        private String response;
        /**
         * bookingStatus is a string here, unlike the int BookingStatus in CancelTicketModel, so
         * the two cannot be compared directly.
         */
        private String bookingStatus;

        public String getResponse() {
            return response;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }
    }
}
