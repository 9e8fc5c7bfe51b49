package com.melretix.youtubemusic;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.repository.model.ChannelModel;
import com.melretix.youtubemusic.util.ChecksumException;
import com.melretix.youtubemusic.view.activity.DetailsActivity;
import com.melretix.youtubemusic.view.activity.MainActivity;
import com.melretix.youtubemusic.view.fragment.FavouriteFragment;

import org.greenrobot.eventbus.EventBus;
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
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        try {
            Robolectric.buildActivity(MainActivity.class, launch).setup();
            fail("MainActivity started");
        } catch (ChecksumException expected) {
            System.out.println("MainActivity refused to start: " + expected);
        }
    }

    @Test
    public void favouritesItemOpensFavouritesWithTheChannelName() {
        ChannelModel channel = new ChannelModel();
        channel.setName("Favourite videos");
        EventBus.getDefault().postSticky(new ChannelItem(4, channel));
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class).setup();
        DetailsActivity activity = controller.get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_body);
        assertTrue(fragment instanceof FavouriteFragment);
        assertEquals("Favourite videos", activity.getSupportActionBar().getTitle());
        controller.pause().stop().destroy();
    }
}
