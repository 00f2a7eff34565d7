/*
 * Holds one passenger's details for a seat block: age, name, gender, seat_code, seatNumber and
 * beside_lady. All are strings with plain getters and setters, and the outer class has no state of
 * its own.
 */
package com.ralsavia.goldbus.model;

public class BlockSeatModel {

    /**
     * A static nested class, so it can be created without an outer BlockSeatModel instance.
     */
    public static class BlockSeatDeatailsBean {

        private String age;
        private String name;
        private String gender;
        /**
         * seat_code and seatNumber are separate fields, and nothing here keeps one consistent with
         * the other.
         */
        private String seat_code;
        private String seatNumber;
        private String beside_lady;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getSeat_code() {
            return seat_code;
        }

        public void setSeat_code(String seat_code) {
            this.seat_code = seat_code;
        }

        public String getSeatNumber() {
            return seatNumber;
        }

        public void setSeatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
        }

        public String getBeside_lady() {
            return beside_lady;
        }

        public void setBeside_lady(String beside_lady) {
            this.beside_lady = beside_lady;
        }
    }
}
