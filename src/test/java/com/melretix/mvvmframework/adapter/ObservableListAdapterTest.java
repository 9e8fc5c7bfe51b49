/*
 * Robolectric tests of the list adapter through QueueAdapter, which adds a header row before its
 * items and a footer row after them. Setup gives one item, a header and a footer, attaches them to
 * a RecyclerView in an activity, and runs the main looper. Each test then changes the items or the
 * footer's visibility and checks the laid-out children or the observer calls. JUnit creates a new
 * instance for each test, so every test gets a new activity, list and adapter.
 */
package com.melretix.mvvmframework.adapter;

import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.adapter.QueueAdapter;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.repository.model.FooterModel;
import com.melretix.youtubemusic.repository.model.HeaderModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list adapter under a shown list, with the queue's header and the paged lists' footer.
 */
@RunWith(RobolectricTestRunner.class)
public class ObservableListAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView list = new RecyclerView(activity);
    private final QueueAdapter adapter = new QueueAdapter(activity);

    @Before
    public void setUp() {
        adapter.setAnimationEnabled(false);
        adapter.setHeader(R.layout.row_header, 4, new HeaderModel());
        adapter.setFooter(R.layout.row_footer, 7, new FooterModel(true));
        adapter.setItems(videos(1));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The list lays out only after the main looper runs.
        settle();
    }

    @Test
    public void newItemsShowInAShownList() {
        adapter.setItems(videos(2));
        settle();
        // Two videos plus the header and footer make four rows.
        assertEquals(4, list.getChildCount());

        // A new observable list has to replace the old items in the shown list.
        adapter.setObservableItems(new ObservableArrayList<VideoEntity>());
        settle();
        // An empty list leaves only the header and the footer.
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void theFooterRowGoesAndComesBackAndAShownRowGetsASecondHolder() {
        // A one-element array lets the anonymous observer store a value that the test reads. -1
        // means no removal was seen.
        final int[] removed = {-1};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // Keeps only the start position of the most recent removed range.
                removed[0] = positionStart;
            }
        });
        adapter.setFooterHidden(true);
        // The header is at 0 and the one item at 1, so the footer sits at position 2.
        assertEquals(2, removed[0]);
        adapter.setFooterHidden(false);
        settle();
        // The header, the item and the footer are laid out again.
        assertEquals(3, list.getChildCount());
        // The row at position 2 is the footer, and its view type is Integer.MAX_VALUE - 1.
        assertEquals(Integer.MAX_VALUE - 1, list.getChildViewHolder(list.getChildAt(2)).getItemViewType());
        // The list asks for another holder of a shown row's type.
        assertNull(adapter.createViewHolder(list, Integer.MAX_VALUE).itemView.getParent());
    }

    /**
     * Builds count entities with the ids vid0, vid1 and so on, each with a matching title.
     */
    private static ArrayList<VideoEntity> videos(int count) {
        ArrayList<VideoEntity> videos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            VideoEntity video = new VideoEntity();
            video.videoId = "vid" + i;
            video.title = "Video " + i;
            videos.add(video);
        }
        return videos;
    }

    private static void settle() {
        // Idles the main looper across two seconds of virtual time, so posted and delayed work,
        // such as layout passes, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
