/*
 * Shows the discovery fragment inside the details activity, against the video API that setUp
 * starts. It checks six region rows of ten videos each and six genres. It checks what a video tap
 * and a More tap hand on through sticky EventBus events. It also checks that resuming reloads the
 * rows whose first load failed. Rows are found as the sibling after their title's parent in the
 * content layout, and each is read by the first text of its first child.
 */
package com.melretix.youtubemusic;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.event.VideoCollection;
import com.melretix.youtubemusic.service.PlayBackService;
import com.melretix.youtubemusic.view.activity.DetailsActivity;
import com.melretix.youtubemusic.view.fragment.DiscoveryFragment;
import com.melretix.youtubemusic.view.fragment.DiscoveryViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import videoapi.VideoApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    @Before
    public void setUp() {
        TestSupport.startVideoApi();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void showsTheRegionRowsAndGenresAndOpensThem() {
        DiscoveryFragment fragment = DiscoveryFragment.newInstance();
        ActivityController<DetailsActivity> controller = TestSupport.showInDetails(fragment);
        DiscoveryViewModel viewModel = fragment.viewModel;
        // No view is checked until every region list holds ten videos.
        TestSupport.waitForSize(viewModel.getWorldVideos(), 10);
        TestSupport.waitForSize(viewModel.getTopRegionVideos(), 10);
        TestSupport.waitForSize(viewModel.getUkVideos(), 10);
        TestSupport.waitForSize(viewModel.getBrazilVideos(), 10);
        TestSupport.waitForSize(viewModel.getKoreanVideos(), 10);
        TestSupport.waitForSize(viewModel.getIndiaVideos(), 10);
        assertEquals(6, viewModel.getGenres().size());

        // Each row, the view after its title, shows the playlist that its title names.
        assertRow(fragment, R.id.tv_active_list, "Sample song 1");
        // Each row's first title shows which playlist it loaded, so a row with the wrong playlist
        // id fails here.
        assertRow(fragment, R.id.tv_top_region_list, "Sample song 13");
        assertRow(fragment, R.id.tv_top_region_list_uk, "Sample song 39");
        assertRow(fragment, R.id.tv_top_region_list_brazil, "Sample song 23");
        assertRow(fragment, R.id.tv_top_region_list_korean, "Sample song 33");
        assertRow(fragment, R.id.tv_top_region_list_india, "Sample song 5");
        assertEquals(6, ((RecyclerView) fragment.getView().findViewById(R.id.rv_genres_list)).getAdapter().getItemCount());

        // A video tap starts the player and hands it the row as the queue.
        rowAfter(fragment, R.id.tv_top_region_list_uk).getChildAt(1).performClick();
        // The tap started a service, and the next started service intent names the playback
        // service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayBackService.class.getName(), service.getComponent().getClassName());
        // Being sticky, the queue event stays on the bus after it is posted and can be read here.
        VideoCollection queue = EventBus.getDefault().getStickyEvent(VideoCollection.class);
        // assertSame requires the view model's own list, not an equal one. The position is the
        // tapped child's index, 1.
        assertSame(viewModel.getUkVideos(), queue.getVideos());
        assertEquals(1, queue.getPosition());

        // "More" opens the details of that row's playlist.
        fragment.getView().findViewById(R.id.tv_more_top_region_korean).performClick();
        // The More tap also leaves a sticky ChannelItem with position 1 and the Korea playlist's
        // id and name.
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        ChannelItem item = EventBus.getDefault().getStickyEvent(ChannelItem.class);
        assertEquals(1, item.getPosition());
        assertEquals("PL_TOP_KR", item.getChannel().getChannelId());
        assertEquals("Top Korea", item.getChannel().getName());
        controller.pause().stop().destroy();
    }

    @Test
    public void resumingRetriesTheRowsThatFailedThoughAnotherLoadedLater() {
        // With the server stopped before the fragment is shown, all six first loads fail.
        VideoApiServer.stop();
        DiscoveryFragment fragment = DiscoveryFragment.newInstance();
        ActivityController<DetailsActivity> controller = TestSupport.showInDetails(fragment);
        final DiscoveryViewModel viewModel = fragment.viewModel;
        // The six loads are refused at once; a second is ample for their answers to come.
        final long refused = System.currentTimeMillis() + 1000;
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > refused;
            }
        });
        // With the server back, only the world row is loaded by hand, so that one row succeeds
        // after the failures and the others stay empty.
        TestSupport.startVideoApi();
        viewModel.loadVideos(viewModel.getWorldVideos(), "PL_TOP_WORLD", "US", true);
        TestSupport.waitForSize(viewModel.getWorldVideos(), 10);

        // The Korean row fills after pause and resume, so resuming reloads the failed rows even
        // though another row loaded later.
        controller.pause().resume();
        TestSupport.waitForSize(viewModel.getKoreanVideos(), 10);
        // The world row still holds exactly ten, so the reload did not add its videos again.
        assertEquals(10, viewModel.getWorldVideos().size());
        controller.pause().stop().destroy();
    }

    private static RecyclerView rowAfter(DiscoveryFragment fragment, int titleId) {
        ViewGroup content = fragment.getView().findViewById(R.id.content_view_layout);
        View title = fragment.getView().findViewById(titleId);
        // The title sits inside a wrapper, and the wrapper's next sibling in the content layout is
        // the row.
        return (RecyclerView) content.getChildAt(content.indexOfChild((View) title.getParent()) + 1);
    }

    private static void assertRow(DiscoveryFragment fragment, int titleId, String firstTitle) {
        RecyclerView row = rowAfter(fragment, titleId);
        // Idling lays out the row's children before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, row.getAdapter().getItemCount());
        assertEquals(firstTitle, firstText(row.getChildAt(0)));
    }

    /**
     * Searches depth-first and returns the first TextView's text, or null when the subtree has
     * none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
