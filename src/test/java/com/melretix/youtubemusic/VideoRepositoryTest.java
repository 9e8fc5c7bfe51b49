/*
 * Exercises VideoRepository's paging against the local video API replacement. Each LoadCallback
 * call is recorded as a string so the order and kind of events can be asserted. Loads finish
 * asynchronously, so each test waits for the events list or the target list to reach a size while
 * the main looper is driven. An unknown playlist yields an HTTP 404, while a stopped server yields
 * an error with no code. The last test shows DiscoveryFragment retrying on resume only the rows
 * that are still empty.
 */
package com.melretix.youtubemusic;

import android.databinding.ObservableArrayList;

import com.melretix.youtubemusic.callback.LoadCallback;
import com.melretix.youtubemusic.repository.VideoRepository;
import com.melretix.youtubemusic.repository.injection.RetrofitClient;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.view.activity.DetailsActivity;
import com.melretix.youtubemusic.view.fragment.DiscoveryFragment;
import com.melretix.youtubemusic.view.fragment.DiscoveryViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.HttpException;
import videoapi.VideoApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoRepositoryTest {
    private final List<String> events = new ArrayList<>();
    private final LoadCallback callback = new LoadCallback() {
        @Override
        public void onLoadStart() {
            events.add("start");
        }

        @Override
        public void onLoadError(Throwable throwable) {
            // HTTP failures keep their status code, so an unknown playlist records "error 404".
            // Other failures, such as a refused connection, record plain "error".
            events.add(throwable instanceof HttpException ? "error " + ((HttpException) throwable).code() : "error");
        }

        @Override
        public void onLoadEnd() {
            events.add("end");
        }
    };
    private VideoRepository repository;

    @Before
    public void setUp() {
        TestSupport.startVideoApi();
        repository = VideoRepository.getInstance(RetrofitClient.getInstance(), null);
    }

    @After
    public void tearDown() {
        TestSupport.startVideoApi();
        TestSupport.reset();
    }

    @Test
    public void pagesFollowEachOtherUntilTheLastAndARefreshStartsAgain() {
        ObservableArrayList<VideoEntity> videos = new ObservableArrayList<>();
        repository.loadPlaylist(callback, videos, "PL_TRENDING", true, 20, "US");
        // A refresh that fills a page reports only "start"; "end" arrives once the last page is
        // reached, as the next step shows.
        TestSupport.waitForSize(events, 1);
        assertEquals(20, videos.size());
        assertEquals("start", events.get(0));
        assertFalse(repository.hasNoMorePages("PL_TRENDING"));

        // Two calls in a row yield one more event and ten more videos, ending at 30: the
        // playlist's last page holds 10, and the second call adds nothing further.
        repository.loadPlaylist(callback, videos, "PL_TRENDING", false, 20, "US");
        repository.loadPlaylist(callback, videos, "PL_TRENDING", false, 20, "US");
        TestSupport.waitForSize(events, 2);
        assertEquals("end", events.get(1));
        assertEquals(30, videos.size());
        assertEquals("vid00000021", videos.get(20).getVideoId());
        assertTrue(repository.hasNoMorePages("PL_TRENDING"));

        // A refresh with no callback clears the no-more-pages flag before any answer arrives. It
        // appends from the playlist's start without clearing the list, so index 30 holds the first
        // video and the size reaches 50.
        repository.loadPlaylist(null, videos, "PL_TRENDING", true, 20, "US");
        assertFalse(repository.hasNoMorePages("PL_TRENDING"));
        TestSupport.waitForSize(videos, 50);
        assertEquals("vid00000001", videos.get(30).getVideoId());
    }

    @Test
    public void failedLoadsReportAnErrorAndLeaveTheList() {
        ObservableArrayList<VideoEntity> videos = new ObservableArrayList<>();
        repository.loadPlaylist(callback, videos, "PL_UNKNOWN", true, 20, "US");
        TestSupport.waitForSize(events, 1);
        assertEquals("error 404", events.get(0));

        VideoApiServer.stop();
        repository.loadChannel(callback, videos, "UC_CHANNEL_A", true, 20, "US");
        TestSupport.waitForSize(events, 2);
        assertEquals("error", events.get(1));
        // A failed load leaves the list untouched and does not mark the channel as exhausted, so a
        // later load can still try it.
        assertEquals(0, videos.size());
        assertFalse(repository.hasNoMorePages("UC_CHANNEL_A"));
    }

    @Test
    public void discoveryRetriesTheRowsThatAreStillEmptyAfterAFailure() {
        // The server is stopped before the fragment appears, so every row's first load fails.
        VideoApiServer.stop();
        DiscoveryFragment fragment = DiscoveryFragment.newInstance();
        ActivityController<DetailsActivity> controller = TestSupport.showInDetails(fragment);
        DiscoveryViewModel viewModel = fragment.viewModel;
        waitForFailures();
        TestSupport.startVideoApi();
        // The test fills the world row itself, so the resume can be seen to skip a filled row:
        // that row still holds 10 afterwards, not 20.
        repository.loadPlaylist(null, viewModel.getWorldVideos(), "PL_TOP_WORLD", true, 10, "US");
        TestSupport.waitForSize(viewModel.getWorldVideos(), 10);

        // Pausing and resuming the activity is what makes the fragment reload the rows that are
        // still empty.
        controller.pause().resume();
        TestSupport.waitForSize(viewModel.getTopRegionVideos(), 10);
        TestSupport.waitForSize(viewModel.getBrazilVideos(), 10);
        TestSupport.waitForSize(viewModel.getKoreanVideos(), 10);
        TestSupport.waitForSize(viewModel.getUkVideos(), 10);
        TestSupport.waitForSize(viewModel.getIndiaVideos(), 10);
        assertEquals(10, viewModel.getWorldVideos().size());
        controller.pause().stop().destroy();
    }

    /**
     * Failures give no event to wait for, so this idles the looper for a fixed half second to let
     * them all arrive.
     */
    private static void waitForFailures() {
        final long until = System.currentTimeMillis() + 500;
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > until;
            }
        });
    }
}
