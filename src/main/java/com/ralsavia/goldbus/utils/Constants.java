/*
 * Holds the status text that means success, as one shared constant.
 */
package com.ralsavia.goldbus.utils;

public class Constants {

    public static final String STATUS_SUCCESS = "Success";

}
