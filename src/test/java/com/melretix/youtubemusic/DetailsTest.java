package com.melretix.youtubemusic;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.repository.model.ChannelModel;
import com.melretix.youtubemusic.view.activity.DetailsActivity;
import com.melretix.youtubemusic.view.fragment.MoreGenresFragment;
import com.melretix.youtubemusic.view.fragment.PlaylistFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    @Before
    public void setUp() {
        TestSupport.startVideoApi();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void theChannelItemPicksThePlaylistTheChannelOrTheGenres() {
        ActivityController<DetailsActivity> playlist = open(1, "PL_TOP_WORLD", "Top world");
        TestSupport.waitForSize(((PlaylistFragment) content(playlist)).viewModel.getVideos(), 12);
        assertEquals("Top world", playlist.get().getSupportActionBar().getTitle());
        playlist.pause().stop().destroy();

        ActivityController<DetailsActivity> channel = open(3, "UC_CHANNEL_A", "Channel A");
        TestSupport.waitForSize(((PlaylistFragment) content(channel)).viewModel.getVideos(), 16);
        assertEquals("Channel A", ((PlaylistFragment) content(channel)).viewModel.getVideos().get(0).getChannelTitle());
        channel.pause().stop().destroy();

        // The genre grid; a genre opens its playlist on the back stack under the genre's name.
        ActivityController<DetailsActivity> genres = open(2, null, "Genres");
        RecyclerView grid = (RecyclerView) content(genres).getView();
        assertEquals(6, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitForSize(((PlaylistFragment) content(genres)).viewModel.getVideos(), 8);
        assertEquals("Pop", genres.get().getSupportActionBar().getTitle());
        genres.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(genres) instanceof MoreGenresFragment);
        assertEquals("Genres", genres.get().getSupportActionBar().getTitle());
        genres.pause().stop().destroy();
    }

    private static ActivityController<DetailsActivity> open(int position, String id, String name) {
        ChannelModel channel = new ChannelModel();
        channel.setChannelId(id);
        channel.setName(name);
        EventBus.getDefault().postSticky(new ChannelItem(position, channel));
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Fragment content(ActivityController<DetailsActivity> controller) {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container_body);
    }
}
