package com.payu.gpay.utils;

import android.util.Log;

public final class GPayLogger {
    public static final String TAG = "PayUGPay";

    private GPayLogger() {
    }

    /**
     * Logs at debug level under TAG; a null message is logged as "null".
     */
    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
