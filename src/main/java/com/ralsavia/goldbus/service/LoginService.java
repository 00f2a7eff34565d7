/*
 * Exposes only login, which posts body to LOGIN_URL with a null fourth argument and returns the
 * response String or the caught Exception.
 */
package com.ralsavia.goldbus.service;

import android.content.Context;

import com.ralsavia.goldbus.constants.ConnectionUrl;
import com.ralsavia.goldbus.utils.Connection;

public class LoginService {

    public static Object login(Context context, String body) {

        try {

            String data = Connection.callHttpPostRequestsV2Jobj(context,ConnectionUrl.LOGIN_URL,body,null);
            return data;

        }catch (Exception e){

            e.printStackTrace();
            return e;

        }

    }

}
