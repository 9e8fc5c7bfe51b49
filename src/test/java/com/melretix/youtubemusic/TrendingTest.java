package com.melretix.youtubemusic;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.view.activity.DetailsActivity;
import com.melretix.youtubemusic.view.fragment.TrendingFragment;
import com.melretix.youtubemusic.view.fragment.TrendingViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import videoapi.VideoApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrendingTest {
    @Before
    public void setUp() {
        TestSupport.startVideoApi();
    }

    @After
    public void tearDown() {
        TestSupport.startVideoApi();
        TestSupport.reset();
    }

    @Test
    public void segmentsShowTheChartTheGenresAndThePagedTrendingList() {
        TrendingFragment fragment = TrendingFragment.newInstance();
        ActivityController<DetailsActivity> controller = TestSupport.showInDetails(fragment);
        TrendingViewModel viewModel = fragment.viewModel;
        final RecyclerView list = fragment.getView().findViewById(R.id.rv_trending);

        // Segment 0: the chart, the first 20 videos of the country's list.
        TestSupport.waitForSize(viewModel.getVideos(), 20);
        waitForItems(list, 20);

        // Segment 1: the genre tiles of assets/genres-info.json (the device is not in VN).
        fragment.getView().findViewById(R.id.tv_top_channel).performClick();
        assertEquals(6, list.getAdapter().getItemCount());

        // Segment 2: the first page of 20 with a footer, which loads the next page when reached.
        TestSupport.waitForSize(viewModel.getLatestVideos(), 20);
        VideoApiServer.stop();
        fragment.getView().findViewById(R.id.tv_top_music).performClick();
        waitForItems(list, 21);
        list.scrollToPosition(20);

        // The next page fails while the API is away: the retry view shows.
        final View retry = fragment.getView().findViewById(R.id.ln_retry);
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return retry.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, list.getAdapter().getItemCount());

        // Retry loads the last page; the chart, chosen before it came, stays, and the list is back
        // on its own segment.
        TestSupport.startVideoApi();
        fragment.getView().findViewById(R.id.btn_retry).performClick();
        fragment.getView().findViewById(R.id.tv_top_other).performClick();
        TestSupport.waitForSize(viewModel.getLatestVideos(), 30);
        assertEquals(20, list.getAdapter().getItemCount());
        fragment.getView().findViewById(R.id.tv_top_music).performClick();
        waitForItems(list, 31);
        assertEquals(View.GONE, retry.getVisibility());

        // The view is made again, as when the fragment comes back from the back stack.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        waitForItems((RecyclerView) fragment.getView().findViewById(R.id.rv_trending), 20);
        controller.pause().stop().destroy();
    }

    private static void waitForItems(final RecyclerView list, final int count) {
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idle();
                return list.getAdapter().getItemCount() == count;
            }
        });
    }
}
