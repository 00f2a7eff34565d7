/*
 * A mutable summary of one transaction: journey, date, bus type, operator, seat fare, service
 * charge, operator service charge, total amount and seat numbers. Each is a string with a getter
 * and a setter.
 */
package com.ralsavia.goldbus.model;

public class TransactionStatusModel {


    private String Journey;
    /**
     * A String field named Date; java.util.Date is not imported here, so the name causes no type
     * clash.
     */
    private String Date;
    private String BusType;
    private String Opearator;
    /**
     * Amounts are strings, and TotalAmount is stored as given; nothing here computes it from
     * SeatFare and the two charges.
     */
    private String SeatFare;
    private String ServiceCharge;
    private String OpearatorServiceCharge;
    private String TotalAmount;
    /**
     * All seat numbers are held in one string, in whatever separated form the caller supplies.
     */
    private String SeatNos;

    public String getJourney() {
        return Journey;
    }

    /**
     * Setter parameters have the same names as the fields, so the this. qualifier is what makes
     * the assignment reach the field.
     */
    public void setJourney(String Journey) {
        this.Journey = Journey;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getBusType() {
        return BusType;
    }

    public void setBusType(String BusType) {
        this.BusType = BusType;
    }

    public String getOpearator() {
        return Opearator;
    }

    public void setOpearator(String Opearator) {
        this.Opearator = Opearator;
    }

    public String getSeatFare() {
        return SeatFare;
    }

    public void setSeatFare(String SeatFare) {
        this.SeatFare = SeatFare;
    }

    public String getServiceCharge() {
        return ServiceCharge;
    }

    public void setServiceCharge(String ServiceCharge) {
        this.ServiceCharge = ServiceCharge;
    }

    public String getOpearatorServiceCharge() {
        return OpearatorServiceCharge;
    }

    public void setOpearatorServiceCharge(String OpearatorServiceCharge) {
        this.OpearatorServiceCharge = OpearatorServiceCharge;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public String getSeatNos() {
        return SeatNos;
    }

    public void setSeatNos(String SeatNos) {
        this.SeatNos = SeatNos;
    }
}
