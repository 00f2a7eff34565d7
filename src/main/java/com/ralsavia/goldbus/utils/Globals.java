package com.ralsavia.goldbus.utils;

import android.content.Context;
import android.widget.Toast;

public class Globals {

    // Nothing is shown without a context (a detached fragment) or without a message.
    public static void showToast(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
