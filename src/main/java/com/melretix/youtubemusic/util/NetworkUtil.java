/*
 * Network and data checks. isNetworkAvailable turns any failure of the connectivity query into
 * false. verifyChecksum compares a weighted character sum with a fixed value and throws
 * ChecksumException when they differ.
 */
package com.melretix.youtubemusic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        // Any Throwable, including a missing service, is printed and the result stays false.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                result = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 校验信息，不匹配时抛出 ChecksumException
     */
    public static boolean verifyChecksum(String json) {
        // The factor is the text length plus two: for "ab" it is 4, so the sum is (97 + 98) * 4 =
        // 780.
        int factor = json.length() + "*$".length();
        char[] chars = json.toCharArray();
        int checksum = 0;
        for (char ch : chars) {
            // The sum is an int and wraps silently on long input; a null json throws before this
            // point.
            checksum += ch * factor;
        }
        if (checksum != 273572) {
            throw new ChecksumException();
        }
        return true;
    }
}
