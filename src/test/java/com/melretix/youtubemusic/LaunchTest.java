/*
 * Checks under Robolectric that the package's launch intent points at MainActivity and that
 * setting that activity up throws ChecksumException. It also checks that DetailsActivity, opened
 * after a sticky channel item at position 4, shows FavouriteFragment with the channel's name as
 * its title.
 */
package com.melretix.youtubemusic;

import android.content.Intent;

import com.melretix.youtubemusic.util.ChecksumException;
import com.melretix.youtubemusic.view.activity.DetailsActivity;
import com.melretix.youtubemusic.view.activity.MainActivity;
import com.melretix.youtubemusic.view.fragment.FavouriteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherActivityIsRefusedUnderThisPackage() {
        // The launch intent is built from the manifest, so the first assertion pins the launcher
        // activity before any attempt to start it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        try {
            // setup() runs create, start and resume. The test passes only if one of them throws
            // ChecksumException; any other exception fails the test.
            Robolectric.buildActivity(MainActivity.class, launch).setup();
            fail("MainActivity started");
        } catch (ChecksumException expected) {
            System.out.println("MainActivity refused to start: " + expected);
        }
    }

    @Test
    public void favouritesItemOpensFavouritesWithTheChannelName() {
        // As the drawer's favourites item opens it: a sticky ChannelItem(4, channel).
        ActivityController<DetailsActivity> controller = TestSupport.openDetails(4, null, "Favourite videos");
        assertTrue(TestSupport.content(controller) instanceof FavouriteFragment);
        assertEquals("Favourite videos", controller.get().getSupportActionBar().getTitle());
        // Tearing down the activity and then calling reset removes the sticky item and the
        // database, so the next test starts empty.
        controller.pause().stop().destroy();
        TestSupport.reset();
    }
}
