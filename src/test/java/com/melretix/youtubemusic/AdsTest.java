/*
 * Robolectric tests of what happens without ads, and of the promoted-apps screen's store links.
 * The static AdManager state is reset through reflection so that a test does not depend on earlier
 * ones. Activities are driven through their whole lifecycle and destroyed at the end.
 */
package com.melretix.youtubemusic;

import android.os.Looper;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.util.AdManager;
import com.melretix.youtubemusic.view.activity.AdsActivity;
import com.melretix.youtubemusic.view.activity.DetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void withoutAdsTheBannerHidesAndTheInterstitialLetsTheCallerGoOn() {
        ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class).setup();
        // Idling runs the work the activity posted during setup before the banner is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, details.get().findViewById(R.id.adView).getVisibility());

        final List<Boolean> finished = new ArrayList<>();
        AdManager.showInterstitial(new AdManager.AdClosedListener() {
            @Override
            public void onFinished(boolean isPlay) {
                finished.add(isPlay);
            }
        });
        // The list holds exactly one true right after the call, so the listener ran at once, once,
        // with true.
        assertEquals(Arrays.asList(true), finished);
        details.pause().stop().destroy();
    }

    @Test
    public void aFailedInterstitialIsLoadedAgainAtMostFiveTimes() {
        // Clearing the singleton and the failure counter makes getInstance build a new manager and
        // count from zero.
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
        ReflectionHelpers.setStaticField(AdManager.class, "failedLoadCount", 0);
        AdManager.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has run out of work, the count stops at five, so the reloads end by
        // themselves.
        assertEquals(5, (int) ReflectionHelpers.getStaticField(AdManager.class, "failedLoadCount"));
    }

    @Test
    public void eachPromotedAppOpensItsStorePage() {
        ActivityController<AdsActivity> ads = Robolectric.buildActivity(AdsActivity.class).setup();
        // Rows and package names are paired by index. Each click has to start an activity whose
        // data is that package's market URI.
        int[] rows = {R.id.rv_av_free, R.id.rv_cooler_master, R.id.rv_file_manager, R.id.rv_av_cooler, R.id.rv_app_lock};
        String[] packages = {"ndtools.antivirusfree", "com.alc.coolermaster", "com.alc.filemanager",
                "com.mbsecurity.antivirus", "com.psmlab.tools.antivirusapplock.phonesecurity.antivirus"};
        for (int i = 0; i < rows.length; i++) {
            ads.get().findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the started intent off the queue, so each pass reads
            // the intent from its own click.
            assertEquals("market://details?id=" + packages[i], shadowOf(ads.get()).getNextStartedActivity().getDataString());
        }
        ads.pause().stop().destroy();
    }
}
