/*
 * Opens the details screen with channel item types 1, 3 and 2 and checks which fragment each one
 * shows and what it loads. Data comes from the video API that setUp starts through TestSupport;
 * tearDown resets it after each test. Each list is awaited to its expected size before its
 * contents or the title are checked.
 */
package com.melretix.youtubemusic;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.melretix.youtubemusic.view.activity.DetailsActivity;
import com.melretix.youtubemusic.view.fragment.MoreGenresFragment;
import com.melretix.youtubemusic.view.fragment.PlaylistFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        // Type 1 with a playlist id shows a PlaylistFragment with that playlist's 12 videos, and
        // the given name becomes the title.
        ActivityController<DetailsActivity> playlist = TestSupport.openDetails(1, "PL_TOP_WORLD", "Top world");
        TestSupport.waitForSize(((PlaylistFragment) TestSupport.content(playlist)).viewModel.getVideos(), 12);
        assertEquals("Top world", playlist.get().getSupportActionBar().getTitle());
        playlist.pause().stop().destroy();

        // Type 3 with a channel id loads that channel's 16 videos; the first one names the
        // channel.
        ActivityController<DetailsActivity> channel = TestSupport.openDetails(3, "UC_CHANNEL_A", "Channel A");
        TestSupport.waitForSize(((PlaylistFragment) TestSupport.content(channel)).viewModel.getVideos(), 16);
        assertEquals("Channel A", ((PlaylistFragment) TestSupport.content(channel)).viewModel.getVideos().get(0).getChannelTitle());
        channel.pause().stop().destroy();

        // The genre grid; a genre opens its playlist on the back stack under the genre's name.
        ActivityController<DetailsActivity> genres = TestSupport.openDetails(2, null, "Genres");
        RecyclerView grid = (RecyclerView) TestSupport.content(genres).getView();
        assertEquals(6, grid.getAdapter().getItemCount());
        // A click on the first cell needs the grid laid out. Idling afterwards runs the fragment
        // change.
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Pop genre's playlist has 8 videos and the genre's name as its title.
        TestSupport.waitForSize(((PlaylistFragment) TestSupport.content(genres)).viewModel.getVideos(), 8);
        assertEquals("Pop", genres.get().getSupportActionBar().getTitle());
        // The title has to follow the back stack too, not only the fragment.
        genres.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.content(genres) instanceof MoreGenresFragment);
        assertEquals("Genres", genres.get().getSupportActionBar().getTitle());
        genres.pause().stop().destroy();
    }
}
