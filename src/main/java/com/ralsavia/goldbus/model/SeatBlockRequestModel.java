/*
 * Holds one seat booking's request and result data as a flat set of fields. These cover journey
 * and trip ids, passenger details, fares and discounts, payment and booking status, and
 * cancellation or refund text. Almost every value is a String, even counts and amounts;
 * ConvenienceFee is the one int, and there are two booleans. Nothing is parsed, validated or
 * derived, so each getter returns exactly what its setter last stored. Two accessor pairs read and
 * write the same IsIdProofRequried field.
 */
package com.ralsavia.goldbus.model;

public class SeatBlockRequestModel {


    /**
     * Every String field starts null and stays null until set, so readers must expect null for any
     * field that has not yet been filled.
     */
    private String MobileNo;
    private String BookingStatus;
    /**
     * SeatNos, Seatcodes, Fares, Names, Ages, Genders and Titles are each one String. The class
     * does not split them or compare them with NoofSeats, so keeping them consistent falls to the
     * code that fills them.
     */
    private String SeatNos;
    private String PaymentStatus;
    private String PostalCode;
    private String TransSactionId;
    private String OperatorPNR;
    private String SourceName;
    private String BoardingId;
    /**
     * Defaults to false, as does PartialCancellationAllowed, so an unset flag reads the same as an
     * explicit false.
     */
    private boolean IsIdProofRequried;
    private String DepartureTime;
    private String IdCardNo;
    /**
     * NoofSeats is text, not a number. For example, "2" must be parsed by the caller before any
     * arithmetic, and a non-numeric value is accepted here just the same.
     */
    private String NoofSeats;
    private String APIReferenceNo;
    private String Provider;
    private String Seatcodes;
    private String TripType;
    private String DroppingId;
    private String SourceId;
    private String Fares;
    private String Names;
    private String BusType;
    private String Message;
    private String Ages;
    private String Address;
    private String BoardingPointDetails;
    private String DiscountFare;
    private String JourneyDate;
    private String Titles;
    private String DestinationName;
    private String CancellationPolicy;
    private String Genders;
    private String IdCardType;
    private boolean PartialCancellationAllowed;
    private String REMARKS;
    private String ArrivalTime;
    private String CANCELED_RESPONSE;
    private String Operator;
    /**
     * TotalAmount, DiscountAmount, DiscountPerc and TotalAmountAfterDiscount are separate Strings,
     * and setting one never updates the others. After changing a discount, the caller must also
     * set the total after discount.
     */
    private String TotalAmount;
    private String ServiceCharge;
    private String DiscountAmount;
    private String TripId;
    /**
     * The only int field; unlike the String amounts, it defaults to 0 rather than null.
     */
    private int ConvenienceFee;
    private String UserType;
    private String ReferenceNo;
    private String CoupounCode;
    private String DiscountPerc;
    private String DroppingPointDetails;
    private String TICKET_MSG;
    private String TotalAmountAfterDiscount;
    private String Servicetax;
    private String EmailId;
    private String IdCardIssuedBy;
    private String DisplayName;
    private String BusTypeName;
    private String RefundResponse;
    private String DestinationId;

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getCANCELED_RESPONSE() {
        return CANCELED_RESPONSE;
    }

    public void setCANCELED_RESPONSE(String CANCELED_RESPONSE) {
        this.CANCELED_RESPONSE = CANCELED_RESPONSE;
    }

    public String getTICKET_MSG() {
        return TICKET_MSG;
    }

    public void setTICKET_MSG(String TICKET_MSG) {
        this.TICKET_MSG = TICKET_MSG;
    }

    /**
     * Returns the stored text as is; it is not computed from TotalAmount and DiscountAmount.
     */
    public String getTotalAmountAfterDiscount() {
        return TotalAmountAfterDiscount;
    }

    public void setTotalAmountAfterDiscount(String TotalAmountAfterDiscount) {
        this.TotalAmountAfterDiscount = TotalAmountAfterDiscount;
    }

    public String getDiscountFare() {
        return DiscountFare;
    }

    public void setDiscountFare(String DiscountFare) {
        this.DiscountFare = DiscountFare;
    }

    public String getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(String DiscountAmount) {
        this.DiscountAmount = DiscountAmount;
    }

    public String getCoupounCode() {
        return CoupounCode;
    }

    public void setCoupounCode(String CoupounCode) {
        this.CoupounCode = CoupounCode;
    }

    /**
     * This pair and the isIsIdProofRequried and setIsIdProofRequried pair further down all use the
     * same IsIdProofRequried field, so a value written through either setter is seen by both
     * getters.
     */
    public boolean isIdProofRequried() {
        return IsIdProofRequried;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this.
     */
    public void setIdProofRequried(boolean idProofRequried) {
        IsIdProofRequried = idProofRequried;
    }

    /**
     * Payment fields such as TransSactionId and PaymentStatus are plain text with no link to
     * BookingStatus; each must be set on its own.
     */
    public String getTransSactionId() {
        return TransSactionId;
    }

    public void setTransSactionId(String TransSactionId) {
        this.TransSactionId = TransSactionId;
    }

    public String getPaymentStatus() {
        return PaymentStatus;
    }

    public void setPaymentStatus(String PaymentStatus) {
        this.PaymentStatus = PaymentStatus;
    }

    public String getOperatorPNR() {
        return OperatorPNR;
    }

    public void setOperatorPNR(String OperatorPNR) {
        this.OperatorPNR = OperatorPNR;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String ReferenceNo) {
        this.ReferenceNo = ReferenceNo;
    }

    public String getAPIReferenceNo() {
        return APIReferenceNo;
    }

    public void setAPIReferenceNo(String APIReferenceNo) {
        this.APIReferenceNo = APIReferenceNo;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getBookingStatus() {
        return BookingStatus;
    }

    public void setBookingStatus(String BookingStatus) {
        this.BookingStatus = BookingStatus;
    }

    /**
     * RefundResponse and CANCELED_RESPONSE keep whatever text is given; nothing here interprets or
     * checks them.
     */
    public String getRefundResponse() {
        return RefundResponse;
    }

    public void setRefundResponse(String refundResponse) {
        RefundResponse = refundResponse;
    }

    public String getTripId() {
        return TripId;
    }

    public void setTripId(String TripId) {
        this.TripId = TripId;
    }

    public String getBoardingId() {
        return BoardingId;
    }

    public void setBoardingId(String BoardingId) {
        this.BoardingId = BoardingId;
    }

    public String getDroppingId() {
        return DroppingId;
    }

    public void setDroppingId(String DroppingId) {
        this.DroppingId = DroppingId;
    }

    public String getNoofSeats() {
        return NoofSeats;
    }

    public void setNoofSeats(String NoofSeats) {
        this.NoofSeats = NoofSeats;
    }

    /**
     * Fares is one String whatever the seat count, returned exactly as stored.
     */
    public String getFares() {
        return Fares;
    }

    public void setFares(String Fares) {
        this.Fares = Fares;
    }

    public String getServicetax() {
        return Servicetax;
    }

    public void setServicetax(String Servicetax) {
        this.Servicetax = Servicetax;
    }

    public String getServiceCharge() {
        return ServiceCharge;
    }

    public void setServiceCharge(String ServiceCharge) {
        this.ServiceCharge = ServiceCharge;
    }

    public String getSeatNos() {
        return SeatNos;
    }

    public void setSeatNos(String SeatNos) {
        this.SeatNos = SeatNos;
    }

    public String getSeatcodes() {
        return Seatcodes;
    }

    public void setSeatcodes(String Seatcodes) {
        this.Seatcodes = Seatcodes;
    }

    public String getTitles() {
        return Titles;
    }

    public void setTitles(String Titles) {
        this.Titles = Titles;
    }

    public String getNames() {
        return Names;
    }

    public void setNames(String Names) {
        this.Names = Names;
    }

    public String getAges() {
        return Ages;
    }

    public void setAges(String Ages) {
        this.Ages = Ages;
    }

    public String getGenders() {
        return Genders;
    }

    public void setGenders(String Genders) {
        this.Genders = Genders;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String PostalCode) {
        this.PostalCode = PostalCode;
    }

    public String getIdCardType() {
        return IdCardType;
    }

    public void setIdCardType(String IdCardType) {
        this.IdCardType = IdCardType;
    }

    public String getIdCardNo() {
        return IdCardNo;
    }

    public void setIdCardNo(String IdCardNo) {
        this.IdCardNo = IdCardNo;
    }

    public String getIdCardIssuedBy() {
        return IdCardIssuedBy;
    }

    public void setIdCardIssuedBy(String IdCardIssuedBy) {
        this.IdCardIssuedBy = IdCardIssuedBy;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String EmailId) {
        this.EmailId = EmailId;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String SourceId) {
        this.SourceId = SourceId;
    }

    public String getDestinationId() {
        return DestinationId;
    }

    public void setDestinationId(String destinationId) {
        DestinationId = destinationId;
    }

    /**
     * JourneyDate, DepartureTime and ArrivalTime are Strings, so no date format is enforced and no
     * ordering between them is checked.
     */
    public String getJourneyDate() {
        return JourneyDate;
    }

    public void setJourneyDate(String JourneyDate) {
        this.JourneyDate = JourneyDate;
    }

    public String getTripType() {
        return TripType;
    }

    public void setTripType(String TripType) {
        this.TripType = TripType;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String SourceName) {
        this.SourceName = SourceName;
    }

    public String getDestinationName() {
        return DestinationName;
    }

    public void setDestinationName(String DestinationName) {
        this.DestinationName = DestinationName;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String Provider) {
        this.Provider = Provider;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String DisplayName) {
        this.DisplayName = DisplayName;
    }

    public String getBusTypeName() {
        return BusTypeName;
    }

    public void setBusTypeName(String BusTypeName) {
        this.BusTypeName = BusTypeName;
    }

    public String getBusType() {
        return BusType;
    }

    public void setBusType(String BusType) {
        this.BusType = BusType;
    }

    public String getBoardingPointDetails() {
        return BoardingPointDetails;
    }

    public void setBoardingPointDetails(String BoardingPointDetails) {
        this.BoardingPointDetails = BoardingPointDetails;
    }

    public String getDroppingPointDetails() {
        return DroppingPointDetails;
    }

    public void setDroppingPointDetails(String droppingPointDetails) {
        DroppingPointDetails = droppingPointDetails;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String DepartureTime) {
        this.DepartureTime = DepartureTime;
    }

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(String ArrivalTime) {
        this.ArrivalTime = ArrivalTime;
    }

    public String getCancellationPolicy() {
        return CancellationPolicy;
    }

    public void setCancellationPolicy(String CancellationPolicy) {
        this.CancellationPolicy = CancellationPolicy;
    }

    /**
     * Returns false unless setPartialCancellationAllowed(true) was called.
     */
    public boolean isPartialCancellationAllowed() {
        return PartialCancellationAllowed;
    }

    public void setPartialCancellationAllowed(boolean PartialCancellationAllowed) {
        this.PartialCancellationAllowed = PartialCancellationAllowed;
    }

    /**
     * Returns 0 when no fee was ever set, which is indistinguishable from a fee of 0.
     */
    public int getConvenienceFee() {
        return ConvenienceFee;
    }

    public void setConvenienceFee(int ConvenienceFee) {
        this.ConvenienceFee = ConvenienceFee;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    /**
     * Reads the same field as isIdProofRequried, so the two getters always return the same value.
     */
    public boolean isIsIdProofRequried() {
        return IsIdProofRequried;
    }

    public void setIsIdProofRequried(boolean IsIdProofRequried) {
        this.IsIdProofRequried = IsIdProofRequried;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    /**
     * The percentage is kept as a String like the other amounts and is not tied to DiscountAmount
     * or TotalAmountAfterDiscount.
     */
    public String getDiscountPerc() {
        return DiscountPerc;
    }

    public void setDiscountPerc(String discountPerc) {
        DiscountPerc = discountPerc;
    }
}
