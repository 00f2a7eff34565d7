/*
 * A login reply holding a status and a msg string, with getters only.
 */
package com.ralsavia.goldbus.model;

public class LoginModel {


    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
