/*
 * Writes each message at error level, after " :: ", under the caller's tag.
 */
package com.ralsavia.goldbus.utils;

import android.util.Log;

public class AppLogs {

    public static  void log(String TAG , String msg){
        Log.e(TAG, " :: "+msg);
    }

}
