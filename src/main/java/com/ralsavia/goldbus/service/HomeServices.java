/*
 * Gathers the app's server calls behind static methods of one shape: pick an endpoint, call
 * Connection, and return either the String response or the caught Exception. GET methods append
 * their String argument to the endpoint URL, while POST methods pass it, or a request model
 * object, as the body. No exception ever leaves these methods, so callers must test the returned
 * Object's type. The methods hold no state, and any order between calls is left to the caller.
 */
package com.ralsavia.goldbus.service;

import android.content.Context;

import com.ralsavia.goldbus.constants.ConnectionUrl;
import com.ralsavia.goldbus.model.PaymentRequestModel;
import com.ralsavia.goldbus.model.SeatBlockRequestModel;
import com.ralsavia.goldbus.utils.Connection;

public class HomeServices {

    /**
     * Takes no argument and always requests GET_ACCESS_DETAILS unchanged, so repeated calls hit
     * the same URL.
     */
    public static Object getVersionDetails(Context context) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, ConnectionUrl.GET_ACCESS_DETAILS,null);
            return data;

        }catch (Exception e){

            // Returning the exception instead of throwing lets callers skip try/catch, but a
            // failed call then looks like any other Object until its type is checked.
            e.printStackTrace();
            return e;

        }

    }

    public static Object getSources(Context context) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, ConnectionUrl.GET_SOURCES,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }


    /**
     * body is appended raw to GET_AVAL_BUSSES, so it must already contain the query separator and
     * any URL encoding; nothing here adds or escapes characters.
     */
    public static Object getAvailableBuses(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, ConnectionUrl.GET_AVAL_BUSSES+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object getTripDetails(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, ConnectionUrl.GET_TRIP_DETAILS+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    /**
     * Passes the SeatBlockRequestModel object itself to the three-argument callHttpPostRequestsV2,
     * which turns it into request content; saveTicket sends the same model type to
     * POST_SAVE_TICKET.
     */
    public static Object postBlockBusTicket(Context context, SeatBlockRequestModel body) {

        try {

            String data = Connection.callHttpPostRequestsV2(context, ConnectionUrl.POST_BLOCK_BUS_TICKET,body);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    /**
     * This is the only POST in this class that passes a non-null fourth argument to
     * callHttpPostRequestsV2Jobj; the literal "Header" is handed over as is, and Connection
     * decides how it is used.
     */
    public static Object PostToken(Context context, String body) {

        try {
            String header = "Header";
            String data = Connection.callHttpPostRequestsV2Jobj(context,ConnectionUrl.POST_PG_TOKEN,body, header);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object getBookBusTicket(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, ConnectionUrl.GET_BOOK_BUS_TICKET+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }

    /**
     * The SMS request is a GET, so all its content travels in body appended to SEND_SMS, and
     * nothing here encodes it.
     */
    public static Object sendSMS(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, ConnectionUrl.SEND_SMS+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }


    public static Object saveTicket(Context context, SeatBlockRequestModel body) {

        try {

            String data = Connection.callHttpPostRequestsV2(context, ConnectionUrl.POST_SAVE_TICKET,body);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object submitFeedBack(Context context, String body) {

        try {

            String data = Connection.callHttpPostRequestsV2Jobj(context,ConnectionUrl.POST_FEEDBACK,body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    /**
     * Cancellation also goes through a GET with body appended to GET_CANCEL_BUS_TICKET, so a null
     * body yields a URL ending in "null".
     */
    public static Object cancelTicket(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, ConnectionUrl.GET_CANCEL_BUS_TICKET+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }

    public static Object beMech(Context context, String body) {

        try {

            String data = Connection.callHttpPostRequestsV2Jobj(context,ConnectionUrl.REGISTER_URL,body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    /**
     * Posts to the same LOGIN_URL with the same arguments as LoginService.login and
     * ApiSevices.login, so all three return the same kinds of result.
     */
    public static Object login(Context context, String body) {

        try {

            String data = Connection.callHttpPostRequestsV2Jobj(context,ConnectionUrl.LOGIN_URL,body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object postRequest(Context context, String body) {

        try {

            String data = Connection.callHttpPostRequestsV2Jobj(context,ConnectionUrl.SERVICE_REQUEST,body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }

    public static Object generateHash(Context context, String body) {

        try {

            String data = Connection.callHttpPostRequestsV2Jobj(context,ConnectionUrl.POST_GENERATE_HASH,body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }


    /**
     * Sends the PaymentRequestModel object to POST_BASE_PAYMENT_URL through the model-taking
     * callHttpPostRequestsV2 rather than as a pre-built string.
     */
    public static Object submitPayment(Context context, PaymentRequestModel paymentRequestModel) {

        try {

            String data = Connection.callHttpPostRequestsV2(context, ConnectionUrl.POST_BASE_PAYMENT_URL,paymentRequestModel);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }


    public static Object getCities(Context context) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, ConnectionUrl.GET_CITIES_NAMES,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    /**
     * The endpoint here is a string literal rather than a ConnectionUrl constant, so changing
     * ConnectionUrl does not affect it. body is appended after the literal's existing query
     * parameter, so it must start with "&" to add another.
     */
    public static Object getAreas(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, "http://ads.listings.example/api/api.php?f=getListings"+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object requestOTP(Context context, String body) {

        try {

            String data = Connection.callHttpPostRequestsV2Jobj(context, ConnectionUrl.POST_REQUEST_OTP,body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object postAcRepair(Context context, String body) {

        try {

            String data = Connection.callHttpPostRequestsV2Jobj(context,ConnectionUrl.POST_AC_REPAIRS,body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    /**
     * Orders and order details are fetched by appending body to GET_USER_ORDERS_URL and
     * GET_USER_ORDERS_DETAILS_URL respectively.
     */
    public static Object getOgrders(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, ConnectionUrl.GET_USER_ORDERS_URL+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }

    public static Object getOrderDetails(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context, ConnectionUrl.GET_USER_ORDERS_DETAILS_URL+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }

    public static Object getClothListings(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context,ConnectionUrl.GET_ClOTH_PRODUCTS_URL+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }



}
