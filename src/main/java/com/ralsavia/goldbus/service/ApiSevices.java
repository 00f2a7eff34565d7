/*
 * Wraps each backend call in a static method that builds the request from a ConnectionUrl
 * constant, sometimes with the caller's string appended, and hands it to Connection. Every method
 * returns Object: the response String when the call completes, or the caught Exception itself when
 * it throws. Callers must therefore check the runtime type, for example with instanceof String,
 * before using the result. No method rethrows or keeps state between calls, so they can be called
 * in any order.
 */
package com.ralsavia.goldbus.service;

import android.content.Context;

import com.ralsavia.goldbus.constants.ConnectionUrl;
import com.ralsavia.goldbus.utils.Connection;

public class ApiSevices {

    /**
     * Sends body as the POST payload to LOGIN_URL with a null fourth argument, unlike the GET
     * methods, which append their input to the URL.
     */
    public static Object login(Context context, String body) {

        try {

             String data = Connection.callHttpPostRequestsV2Jobj(context,ConnectionUrl.LOGIN_URL,body,null);
            return data;

        }catch (Exception e){

            // The stack trace is printed and the exception is returned as the value rather than
            // thrown, so failure reaches the caller only through the return type.
            e.printStackTrace();
            return e;

        }

    }

    /**
     * Requests GET_LISTINGS_URL with nothing appended.
     */
    public static Object getAreas(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context,ConnectionUrl.GET_LISTINGS_URL,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object getRetailers(Context context, String body) {

        try {

            // body is concatenated directly onto the URL, so it must already carry any separator
            // and encoding; for body "?id=5" the request goes to GET_RETAILER_URL followed by
            // "?id=5", and a null body appends the text "null".
            String data = Connection.callHttpGetRequestsV2(context,ConnectionUrl.GET_RETAILER_URL+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object getRetailersByCategory(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context,ConnectionUrl.GET_CATEGORY_PRODUCT_URL+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }

    public static Object getProductsByRetailer(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context,ConnectionUrl.GET_RETAILER_PRODUCT_URL+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }

    public static Object getProductCategories(Context context, String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context,ConnectionUrl.GET_PRODUCT_CATEGORY_URL+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object getOffers(Context context) {

        try {

            String data = Connection.callHttpGetRequestsV2(context,ConnectionUrl.GET_PRODUCT_OFFERS_URL,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object getProduct(Context context,String body) {

        try {

            String data = Connection.callHttpGetRequestsV2(context,ConnectionUrl.GET_RESTAURENT_RETAILER_URL+body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }
    public static Object placeOrders(Context context,String body) {

        try {

            String data = Connection.callHttpPostRequestsV2Jobj(context,ConnectionUrl.GET_POST_ORDERS_URL,body,null);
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
