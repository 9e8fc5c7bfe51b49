/*
 * A lazily created singleton with three unrelated helpers: a connectivity check, a
 * seconds-to-clock formatter, and debug logging.
 */
package com.melretix.youtubeplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Locale;

/**
 * Network state, time labels and logging for the player.
 */
public class Utils {
    private static Utils instance;

    /**
     * Synchronized so that two threads calling at once still share one instance.
     */
    public static synchronized Utils instance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null. A missing manager and a missing active network both
        // count as offline.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Whole seconds as m:ss, or h:mm:ss from an hour on. Example: 95.7 gives "1:35".
     */
    public String formatTime(float seconds) {
        // The cast drops the fraction, so 95.7 becomes 95.
        int total = (int) seconds;
        int hours = total / 3600;
        // Example: 3725 seconds gives hours 1, minutes 62 % 60 = 2 and seconds 5, so "1:02:05".
        // Below an hour the minutes are not padded.
        int minutes = total / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, total % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, total % 60);
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
