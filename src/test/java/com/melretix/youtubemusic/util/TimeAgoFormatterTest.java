/*
 * Checks that TimeAgoFormatter reads a timestamp that ends in a literal Z as UTC even while the
 * JVM default zone is GMT+09:00, where a parse in the local zone would be off by nine hours.
 */
package com.melretix.youtubemusic.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeAgoFormatterTest {
    @Test
    public void aPublishTimeInUtcReadsTheSameInAnotherZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+09:00"));
        try {
            SimpleDateFormat api = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            api.setTimeZone(TimeZone.getTimeZone("UTC"));
            // (3 * 60 + 1) * 60 * 1000 ms is 181 minutes back, one minute past the three hours the
            // assertion expects.
            String published = api.format(new Date(System.currentTimeMillis() - (3 * 60 + 1) * 60 * 1000));
            assertEquals("3 hours ago", TimeAgoFormatter.getInstance().formatTimeAgo(published));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
