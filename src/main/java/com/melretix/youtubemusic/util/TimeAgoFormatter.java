/*
 * Turns a UTC timestamp string into relative text such as "5 min ago". It uses one shared instance
 * and the app's string resources, and shows the unknown string when the timestamp cannot be
 * parsed.
 */
package com.melretix.youtubemusic.util;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化
 */
public class TimeAgoFormatter {

    protected static TimeAgoFormatter instance = null;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized TimeAgoFormatter getInstance() {
        if (null == instance) {
            instance = new TimeAgoFormatter();
        }
        return instance;
    }

    public String formatTimeAgo(String str) {

        String result = "";
        if (str == null || str.length() == 0) {
            return result;
        }

        String utcFormat = "yyyy-MM-dd HH:mm:ss.SSS";
        // Replacing T and removing Z turns ISO-style input into the pattern above; input without
        // the .SSS milliseconds part fails to parse and yields the unknown string.
        String inputDate = str.replace("T", " ");
        inputDate = inputDate.replace("Z", "");
        SimpleDateFormat utcSDF = new SimpleDateFormat(utcFormat, Locale.US);
        utcSDF.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long currentTime = System.currentTimeMillis();
            long inputDateTime = utcSDF.parse(inputDate).getTime();
            long diff = currentTime - inputDateTime;
            long second = diff / 1000;
            long minute = second / 60;
            long hour = minute / 60;
            long day = hour / 24;
            // A month counts as 30 days and a year as 12 such months, or 360 days.
            long month = day / 30;
            long year = month / 12;
            // Negative differences (future times) and the first minute count as just now.
            if (diff < 1000) {
                result = App.getInstance().getString(R.string.just_moment);
            } else if (month > 12) {
                // The count comes first, then a space, then the localized suffix.
                result = year + " " + App.getInstance().getString(R.string.year_ago);
            } else if (day > 30) {
                result = month + " " + App.getInstance().getString(R.string.mon_ago);
            } else if (hour > 24) {
                result = day + " " + App.getInstance().getString(R.string.day_ago);
            } else if (minute > 60) {
                result = hour + " " + App.getInstance().getString(R.string.hour_ago);
            } else if (second > 60) {
                result = minute + " " + App.getInstance().getString(R.string.min_ago);
            } else {
                result = App.getInstance().getString(R.string.just_moment);
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
            // The stack trace is printed and the localized unknown string is returned instead of
            // throwing.
            result = App.getInstance().getString(R.string.unknown);
        }
        return result;
    }


}
