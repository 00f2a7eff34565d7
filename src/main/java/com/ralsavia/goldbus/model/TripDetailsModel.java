/*
 * A trip's seat layout: TripId, LayoutType and a list of seats. Each seat has a number, fare and
 * charge strings, ladies and availability flags as strings, and an int grid position and size.
 * Each seat also carries a select value that callers can change freely.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class TripDetailsModel {


    private String TripId;
    private String LayoutType;
    private List<SeatsBean> Seats;

    public String getTripId() {
        return TripId;
    }

    public String getLayoutType() {
        return LayoutType;
    }

    public List<SeatsBean> getSeats() {
        return Seats;
    }

    public static class SeatsBean {

        private String Number;
        private String Fare;
        private String Servicetax;
        private String OperatorServiceCharge;
        /**
         * IsLadiesSeat and IsAvailableSeat are strings, so callers must compare text rather than
         * test a boolean.
         */
        private String IsLadiesSeat;
        private String IsAvailableSeat;
        /**
         * Zindex, Row, Column, Length and Width are ints and read as 0 when unset.
         */
        private int Zindex;
        private int Row;
        private int Column;
        private int Length;
        private int Width;
        /**
         * transient keeps select out of Java serialization and out of serializers that skip
         * transient fields, as Gson does by default; it starts at 0.
         */
        private transient int select;

        public String getNumber() {
            return Number;
        }

        public String getFare() {
            return Fare;
        }

        public String getServicetax() {
            return Servicetax;
        }

        public String getOperatorServiceCharge() {
            return OperatorServiceCharge;
        }

        public String getIsLadiesSeat() {
            return IsLadiesSeat;
        }

        public String getIsAvailableSeat() {
            return IsAvailableSeat;
        }

        public int getZindex() {
            return Zindex;
        }

        public int getRow() {
            return Row;
        }

        public int getColumn() {
            return Column;
        }

        public int getLength() {
            return Length;
        }

        public int getWidth() {
            return Width;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
