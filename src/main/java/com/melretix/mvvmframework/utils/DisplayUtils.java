/*
 * Converts dp to pixels and reports the screen size and the locale's country, taken from the
 * system display metrics and the default locale through one shared instance.
 */
package com.melretix.mvvmframework.utils;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Screen size, density and country of the device.
 */
public class DisplayUtils {
    private static DisplayUtils instance;

    public static synchronized DisplayUtils getInstance() {
        if (instance == null) {
            instance = new DisplayUtils();
        }
        return instance;
    }

    public int dpToPx(int dp) {
        // The result is rounded to the nearest pixel: 10 dp at density 1.5 gives 15, and 3 dp at
        // density 1.5 gives 4.5, which rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public Point getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The country of the device's locale, such as "VN".
     */
    public String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
