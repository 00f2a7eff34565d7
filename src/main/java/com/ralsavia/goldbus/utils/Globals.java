/*
 * Shows a short toast with the given message on the given context.
 */
package com.ralsavia.goldbus.utils;

import android.content.Context;
import android.widget.Toast;

public class Globals {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
