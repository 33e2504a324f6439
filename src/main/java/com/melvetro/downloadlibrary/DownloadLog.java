/*
 * Writes debug text to Android's log under tag DownloadLog, only while enabled is true.
 */
package com.melvetro.downloadlibrary;

import android.util.Log;

public class DownloadLog {
    public static boolean enabled = false;

    public static void log(String msg) {
        if (enabled) {
            Log.d("DownloadLog", msg);
        }
    }
}
