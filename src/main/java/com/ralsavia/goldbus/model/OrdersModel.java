/*
 * Wraps a list of order entries, each an OrdersBean holding ten text fields with matching
 * accessors. The outer setter stores the list reference it is given, and the getter returns that
 * same reference. Adding to or removing from the returned list therefore changes the model's
 * contents. Until setOrders is called, the getter returns null rather than an empty list.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class OrdersModel {


    private List<OrdersBean> Orders;

    public List<OrdersBean> getOrders() {
        return Orders;
    }

    /**
     * No copy is made: if the caller later modifies the list it passed in, getOrders shows those
     * changes.
     */
    public void setOrders(List<OrdersBean> Orders) {
        this.Orders = Orders;
    }

    /**
     * Static nested, so an entry can be created with new OrdersModel.OrdersBean() without an outer
     * OrdersModel instance.
     */
    public static class OrdersBean {
        private String SERVICE_REQUEST_ID;
        private String SUB_CATEGORY_ID;
        private String USER_ID;
        /**
         * The status and every id field are strings, so comparing ids from different entries must
         * use equals, not ==.
         */
        private String SERVICE_REQUEST_STATUS;
        private String ASSIGNED_PROFFESSIONAL_ID;
        private String AC_DETAILS;
        private String COMPLAINT_DETAILS;
        /**
         * AVAIABLE_TIMINGS, ADDRESS and LOCATION are free text, and this class enforces no
         * structure on them.
         */
        private String AVAIABLE_TIMINGS;
        private String ADDRESS;
        private String LOCATION;

        public String getSERVICE_REQUEST_ID() {
            return SERVICE_REQUEST_ID;
        }

        public void setSERVICE_REQUEST_ID(String SERVICE_REQUEST_ID) {
            this.SERVICE_REQUEST_ID = SERVICE_REQUEST_ID;
        }

        public String getSUB_CATEGORY_ID() {
            return SUB_CATEGORY_ID;
        }

        public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
            this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getSERVICE_REQUEST_STATUS() {
            return SERVICE_REQUEST_STATUS;
        }

        public void setSERVICE_REQUEST_STATUS(String SERVICE_REQUEST_STATUS) {
            this.SERVICE_REQUEST_STATUS = SERVICE_REQUEST_STATUS;
        }

        public String getASSIGNED_PROFFESSIONAL_ID() {
            return ASSIGNED_PROFFESSIONAL_ID;
        }

        public void setASSIGNED_PROFFESSIONAL_ID(String ASSIGNED_PROFFESSIONAL_ID) {
            this.ASSIGNED_PROFFESSIONAL_ID = ASSIGNED_PROFFESSIONAL_ID;
        }

        public String getAC_DETAILS() {
            return AC_DETAILS;
        }

        public void setAC_DETAILS(String AC_DETAILS) {
            this.AC_DETAILS = AC_DETAILS;
        }

        public String getCOMPLAINT_DETAILS() {
            return COMPLAINT_DETAILS;
        }

        public void setCOMPLAINT_DETAILS(String COMPLAINT_DETAILS) {
            this.COMPLAINT_DETAILS = COMPLAINT_DETAILS;
        }

        public String getAVAIABLE_TIMINGS() {
            return AVAIABLE_TIMINGS;
        }

        public void setAVAIABLE_TIMINGS(String AVAIABLE_TIMINGS) {
            this.AVAIABLE_TIMINGS = AVAIABLE_TIMINGS;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getLOCATION() {
            return LOCATION;
        }

        public void setLOCATION(String LOCATION) {
            this.LOCATION = LOCATION;
        }
    }
}
