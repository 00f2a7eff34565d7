/*
 * Holds one listing record as a flat set of text fields plus one integer id, with a public getter
 * and setter per field and no other behavior. Nothing is computed, validated or converted: each
 * setter stores the value it receives, and each getter returns what was last stored. A field that
 * was never set returns null, or 0 for the id. There is no constructor, so an instance starts
 * empty and can be filled field by field in any order, since no field depends on another.
 */
package com.ralsavia.goldbus.model;

public class MyAccountListingsResponse2 {
    /**
     * The only primitive field, so an unset id reads as 0 rather than null, and callers cannot
     * tell a never-set id from an id of 0.
     */
    private int SupplyID;

    /**
     * Location fields are plain strings with no shared format rule; each is stored and returned
     * unchanged, empty strings and null included.
     */
    private String State;
    private String City;
    private String AreaName;
    private String Town;
    private String AptShare;
    private String UnitNumber;

    /**
     * Sizes and counts such as the number of bedrooms are kept as text. Any arithmetic or numeric
     * sort needs the caller to parse them, and a non-numeric value is accepted here without error.
     */
    private String AptSize;
    private String CrossStreet1;
    private String CrossStreet2;
    private String NoofBedrooms;
    /**
     * Every date in this class (StartDate, Enddate, Posteddate, EnteredDate, PaidDate) is an
     * unparsed string, so its format is whatever the setter was given. Comparing two of them as
     * strings matches date order only if both use a format that sorts that way.
     */
    private String StartDate;

    /**
     * Three groups of price text follow (MonthPrice/WeekPrice/DayPrice, the Local_ trio and the
     * M_/W_/D_ trio), plus Currency. The class keeps them independent, so setting one never
     * updates another, and keeping them consistent is up to the caller.
     */
    private String MonthPrice;
    private String WeekPrice;
    private String DayPrice;
    private String Local_mprice;
    private String Local_wprice;
    private String Local_dprice;

    private String Currency;
    private String M_price;
    private String W_price;
    private String D_price;
    private String Sublet;
    private String CityLeases;
    private String MetroRoommates;

    private String Housenumber;
    private String BrokerFees;
    private String Enddate;
    private String Posteddate;
    private String Furnished;
    private String ListingType;

    private String SupplierType;
    private String Trusted;
    private String RateValue;
    private String EnteredDate;
    private String Notes;

    /**
     * The remaining fields follow the same rule: any string, null included, is accepted as is and
     * returned unchanged.
     */
    private String Bathrooms;
    private String LeaseTerm;
    private String LeaseRenew;
    private String RoomsAvailable;
    private String Zip;
    private String SupOpen;
    private String Rebate;
    private String St_Flexible;
    /**
     * Ten separate picture fields rather than a collection, so code that walks the pictures must
     * call getPicture1 through getPicture10 one by one, and an unset slot reads as null.
     */
    private String Picture1;
    private String Picture2;
    private String Picture3;
    private String Picture4;
    private String Picture5;
    private String Picture6;
    private String Picture7;
    private String Picture8;
    private String Picture9;
    private String Picture10;
    private String RentalType;
    private String Pets;
    private String PaidDate;
    private String Premium;
    /**
     * Paiddiff and paidatediff are distinct fields whose names differ only in spelling and case;
     * nothing links them, so writing one leaves the other unchanged.
     */
    private String Paiddiff;
    private String paidatediff;
    private String RMID;
    private String PremiumSort;

    /**
     * Returns the stored id; a fresh instance returns 0.
     */
    public int getSupplyID() {
        return SupplyID;
    }

    /**
     * A bare assignment works here because the parameter name differs in case from the field name,
     * so the parameter does not shadow the field.
     */
    public void setSupplyID(int supplyID) {
        SupplyID = supplyID;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getTown() {
        return Town;
    }

    public void setTown(String town) {
        Town = town;
    }

    public String getAptShare() {
        return AptShare;
    }

    public void setAptShare(String aptShare) {
        AptShare = aptShare;
    }

    public String getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        UnitNumber = unitNumber;
    }

    public String getAptSize() {
        return AptSize;
    }

    public void setAptSize(String aptSize) {
        AptSize = aptSize;
    }

    public String getCrossStreet1() {
        return CrossStreet1;
    }

    public void setCrossStreet1(String crossStreet1) {
        CrossStreet1 = crossStreet1;
    }

    public String getCrossStreet2() {
        return CrossStreet2;
    }

    public void setCrossStreet2(String crossStreet2) {
        CrossStreet2 = crossStreet2;
    }

    public String getNoofBedrooms() {
        return NoofBedrooms;
    }

    public void setNoofBedrooms(String noofBedrooms) {
        NoofBedrooms = noofBedrooms;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * Returns the raw string, or null if never set, so a caller that parses it must handle null
     * first.
     */
    public String getMonthPrice() {
        return MonthPrice;
    }

    public void setMonthPrice(String monthPrice) {
        MonthPrice = monthPrice;
    }

    public String getWeekPrice() {
        return WeekPrice;
    }

    public void setWeekPrice(String weekPrice) {
        WeekPrice = weekPrice;
    }

    public String getDayPrice() {
        return DayPrice;
    }

    public void setDayPrice(String dayPrice) {
        DayPrice = dayPrice;
    }

    public String getLocal_mprice() {
        return Local_mprice;
    }

    public void setLocal_mprice(String local_mprice) {
        Local_mprice = local_mprice;
    }

    public String getLocal_wprice() {
        return Local_wprice;
    }

    public void setLocal_wprice(String local_wprice) {
        Local_wprice = local_wprice;
    }

    public String getLocal_dprice() {
        return Local_dprice;
    }

    public void setLocal_dprice(String local_dprice) {
        Local_dprice = local_dprice;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getM_price() {
        return M_price;
    }

    public void setM_price(String m_price) {
        M_price = m_price;
    }

    public String getW_price() {
        return W_price;
    }

    public void setW_price(String w_price) {
        W_price = w_price;
    }

    public String getD_price() {
        return D_price;
    }

    public void setD_price(String d_price) {
        D_price = d_price;
    }

    public String getSublet() {
        return Sublet;
    }

    public void setSublet(String sublet) {
        Sublet = sublet;
    }

    public String getCityLeases() {
        return CityLeases;
    }

    public void setCityLeases(String cityLeases) {
        CityLeases = cityLeases;
    }

    public String getMetroRoommates() {
        return MetroRoommates;
    }

    public void setMetroRoommates(String metroRoommates) {
        MetroRoommates = metroRoommates;
    }

    public String getHousenumber() {
        return Housenumber;
    }

    public void setHousenumber(String housenumber) {
        Housenumber = housenumber;
    }

    public String getBrokerFees() {
        return BrokerFees;
    }

    public void setBrokerFees(String brokerFees) {
        BrokerFees = brokerFees;
    }

    public String getEnddate() {
        return Enddate;
    }

    public void setEnddate(String enddate) {
        Enddate = enddate;
    }

    public String getPosteddate() {
        return Posteddate;
    }

    public void setPosteddate(String posteddate) {
        Posteddate = posteddate;
    }

    public String getFurnished() {
        return Furnished;
    }

    public void setFurnished(String furnished) {
        Furnished = furnished;
    }

    public String getListingType() {
        return ListingType;
    }

    public void setListingType(String listingType) {
        ListingType = listingType;
    }

    public String getSupplierType() {
        return SupplierType;
    }

    public void setSupplierType(String supplierType) {
        SupplierType = supplierType;
    }

    public String getTrusted() {
        return Trusted;
    }

    public void setTrusted(String trusted) {
        Trusted = trusted;
    }

    public String getRateValue() {
        return RateValue;
    }

    public void setRateValue(String rateValue) {
        RateValue = rateValue;
    }

    public String getEnteredDate() {
        return EnteredDate;
    }

    public void setEnteredDate(String enteredDate) {
        EnteredDate = enteredDate;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getBathrooms() {
        return Bathrooms;
    }

    public void setBathrooms(String bathrooms) {
        Bathrooms = bathrooms;
    }

    public String getLeaseTerm() {
        return LeaseTerm;
    }

    public void setLeaseTerm(String leaseTerm) {
        LeaseTerm = leaseTerm;
    }

    public String getLeaseRenew() {
        return LeaseRenew;
    }

    public void setLeaseRenew(String leaseRenew) {
        LeaseRenew = leaseRenew;
    }

    public String getRoomsAvailable() {
        return RoomsAvailable;
    }

    public void setRoomsAvailable(String roomsAvailable) {
        RoomsAvailable = roomsAvailable;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public String getSupOpen() {
        return SupOpen;
    }

    public void setSupOpen(String supOpen) {
        SupOpen = supOpen;
    }

    public String getRebate() {
        return Rebate;
    }

    public void setRebate(String rebate) {
        Rebate = rebate;
    }

    public String getSt_Flexible() {
        return St_Flexible;
    }

    public void setSt_Flexible(String st_Flexible) {
        St_Flexible = st_Flexible;
    }

    public String getPicture1() {
        return Picture1;
    }

    /**
     * Passing null clears this slot; the picture value gets no format or length check.
     */
    public void setPicture1(String picture1) {
        Picture1 = picture1;
    }

    public String getPicture2() {
        return Picture2;
    }

    public void setPicture2(String picture2) {
        Picture2 = picture2;
    }

    public String getPicture3() {
        return Picture3;
    }

    public void setPicture3(String picture3) {
        Picture3 = picture3;
    }

    public String getPicture4() {
        return Picture4;
    }

    public void setPicture4(String picture4) {
        Picture4 = picture4;
    }

    public String getPicture5() {
        return Picture5;
    }

    public void setPicture5(String picture5) {
        Picture5 = picture5;
    }

    public String getPicture6() {
        return Picture6;
    }

    public void setPicture6(String picture6) {
        Picture6 = picture6;
    }

    public String getPicture7() {
        return Picture7;
    }

    public void setPicture7(String picture7) {
        Picture7 = picture7;
    }

    public String getPicture8() {
        return Picture8;
    }

    public void setPicture8(String picture8) {
        Picture8 = picture8;
    }

    public String getPicture9() {
        return Picture9;
    }

    public void setPicture9(String picture9) {
        Picture9 = picture9;
    }

    public String getPicture10() {
        return Picture10;
    }

    public void setPicture10(String picture10) {
        Picture10 = picture10;
    }

    public String getRentalType() {
        return RentalType;
    }

    public void setRentalType(String rentalType) {
        RentalType = rentalType;
    }

    public String getPets() {
        return Pets;
    }

    public void setPets(String pets) {
        Pets = pets;
    }

    public String getPaidDate() {
        return PaidDate;
    }

    public void setPaidDate(String paidDate) {
        PaidDate = paidDate;
    }

    public String getPremium() {
        return Premium;
    }

    public void setPremium(String premium) {
        Premium = premium;
    }

    public String getPaiddiff() {
        return Paiddiff;
    }

    public void setPaiddiff(String paiddiff) {
        Paiddiff = paiddiff;
    }

    public String getPaidatediff() {
        return paidatediff;
    }

    /**
     * The parameter has exactly the field's name, so this. is required. Without it the parameter
     * would be assigned to itself and the field would stay null.
     */
    public void setPaidatediff(String paidatediff) {
        this.paidatediff = paidatediff;
    }

    public String getRMID() {
        return RMID;
    }

    /**
     * Same shadowing as in setPaidatediff: the parameter is named exactly like the field, so
     * dropping this. would leave RMID unchanged.
     */
    public void setRMID(String RMID) {
        this.RMID = RMID;
    }

    /**
     * PremiumSort is text, so ordering by it is character by character unless the caller parses
     * it; for example "10" sorts before "9".
     */
    public String getPremiumSort() {
        return PremiumSort;
    }

    public void setPremiumSort(String premiumSort) {
        PremiumSort = premiumSort;
    }
}
