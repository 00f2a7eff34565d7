/*
 * Describes the list of available trips for a route. Each trip carries ids, date, operator and bus
 * details, times, seats, fares, a convenience fee, and lists of boarding and dropping points.
 * There are no setters or constructors, so every field keeps its Java default (null for objects, 0
 * for int) until something fills the private fields directly.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class BusAvailableTripsModel {


    /**
     * The getter returns this list itself, which is null when the field was never filled.
     */
    private List<AvailableTripsBean> AvailableTrips;

    public List<AvailableTripsBean> getAvailableTrips() {
        return AvailableTrips;
    }

    /**
     * One trip; every value except ConvenienceFee is kept as a string, so callers parse it before
     * doing arithmetic or comparisons.
     */
    public static class AvailableTripsBean {

        private String Id;
        private String SourceId;
        private String DestinationId;
        private String Journeydate;
        private String Provider;
        private String Travels;
        private String DisplayName;
        private String BusType;
        private String CancellationPolicy;
        private String DepartureTime;
        private String ArrivalTime;
        private String PartialCancellationAllowed;
        /**
         * AvailableSeats is text, not a count; it must be parsed before it is compared with a
         * number.
         */
        private String AvailableSeats;
        /**
         * Fares is a single string even though the name is plural; how several fares would be
         * separated is not defined here.
         */
        private String Fares;
        private String Duration;
        /**
         * The only numeric field of a trip; when unset it reads as 0, not null.
         */
        private int ConvenienceFee;
        /**
         * Boarding and dropping points are separate lists and may be null independently of each
         * other.
         */
        private List<BoardingTimesBean> BoardingTimes;
        private List<DroppingTimesBean> DroppingTimes;

        public String getId() {
            return Id;
        }

        public String getSourceId() {
            return SourceId;
        }

        public String getDestinationId() {
            return DestinationId;
        }

        public String getJourneydate() {
            return Journeydate;
        }

        public String getProvider() {
            return Provider;
        }

        public String getTravels() {
            return Travels;
        }

        public String getDisplayName() {
            return DisplayName;
        }

        public String getBusType() {
            return BusType;
        }

        public String getCancellationPolicy() {
            return CancellationPolicy;
        }

        public String getDepartureTime() {
            return DepartureTime;
        }

        public String getArrivalTime() {
            return ArrivalTime;
        }

        public String getPartialCancellationAllowed() {
            return PartialCancellationAllowed;
        }

        public String getAvailableSeats() {
            return AvailableSeats;
        }

        public String getFares() {
            return Fares;
        }

        public String getDuration() {
            return Duration;
        }

        public int getConvenienceFee() {
            return ConvenienceFee;
        }

        public List<BoardingTimesBean> getBoardingTimes() {
            return BoardingTimes;
        }

        public List<DroppingTimesBean> getDroppingTimes() {
            return DroppingTimes;
        }

        /**
         * BoardingTimesBean and DroppingTimesBean have the same four fields but are distinct
         * types, so one cannot be passed where the other is expected.
         */
        public static class BoardingTimesBean {

            private String PointId;
            private String Location;
            private String Address;
            /**
             * Time is stored as text, in whatever format it was filled with.
             */
            private String Time;

            public String getPointId() {
                return PointId;
            }

            public String getLocation() {
                return Location;
            }

            public String getAddress() {
                return Address;
            }

            public String getTime() {
                return Time;
            }
        }

        public static class DroppingTimesBean {

            private String PointId;
            private String Location;
            private String Address;
            private String Time;

            public String getPointId() {
                return PointId;
            }

            public String getLocation() {
                return Location;
            }

            public String getAddress() {
                return Address;
            }

            public String getTime() {
                return Time;
            }
        }
    }
}
