/*
 * A registration reply: status and msg, plus an otp and the user's id, user_name, gmil and
 * phone_number. All are strings and can only be read.
 */
package com.ralsavia.goldbus.model;

public class RegisterModel {


    private String status;
    private String msg;
    /**
     * otp is kept as a string, so leading zeros are preserved.
     */
    private String otp;
    private String id;
    private String user_name;
    private String gmil;
    private String phone_number;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOtp() {
        return otp;
    }

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getGmil() {
        return gmil;
    }

    public String getPhone_number() {
        return phone_number;
    }
}
