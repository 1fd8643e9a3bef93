/*
 * Writes debug messages through android.util.Log under the fixed tag H5Channel.
 */
package com.h5game.channel;

import android.util.Log;

public class Logger {
    public static final String TAG = "H5Channel";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
