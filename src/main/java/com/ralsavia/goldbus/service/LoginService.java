package com.ralsavia.goldbus.service;

import android.content.Context;

import com.ralsavia.goldbus.utils.Connection;

public class LoginService {

    public static Object login(Context context, String body) {

        try {

            String data = Connection.callHttpPostRequestsV2Jobj(context,"http://192.168.43.37:7071/BackPack/rest/UserService/user2",body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }

}
