/*
 * Checks favourites from end to end. Videos are added from the playlist and discovery row menus,
 * listed and deleted on the favourites screen, and paged past forty through the footer. Each row's
 * menu is opened by clicking the first view with a click listener, found depth-first in the row.
 * The item is then chosen by calling the popup's listener directly with the menu item looked up by
 * id. Reopening the screen shows what was stored in the database.
 */
package com.melretix.youtubemusic;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.repository.local.database.AppDatabase;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.view.activity.DetailsActivity;
import com.melretix.youtubemusic.view.fragment.DiscoveryFragment;
import com.melretix.youtubemusic.view.fragment.FavouriteFragment;
import com.melretix.youtubemusic.view.fragment.PlaylistFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    @Before
    public void setUp() {
        TestSupport.startVideoApi();
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void videoMenusAddFavouritesAndTheFavouritesMenuDeletesThem() {
        // The playlist screen's menu adds through one DAO; adding again does not fail.
        ActivityController<DetailsActivity> playlist = TestSupport.openDetails(1, "PL_TOP_WORLD", "Top world");
        PlaylistFragment playlistFragment = (PlaylistFragment) TestSupport.content(playlist);
        TestSupport.waitForSize(playlistFragment.viewModel.getVideos(), 12);
        // The playlist fragment's root is a group whose first child is the list of rows.
        RecyclerView playlistRows = (RecyclerView) ((ViewGroup) playlistFragment.getView()).getChildAt(0);
        chooseFromRowMenu(playlistRows, 0, R.id.add_to_favorite);
        // Adding the same first video again must not throw, and the favourites list later holds it
        // only once.
        chooseFromRowMenu(playlistRows, 0, R.id.add_to_favorite);
        playlist.pause().stop().destroy();

        // Discovery's menu adds through the other DAO, to the same table.
        DiscoveryFragment discovery = DiscoveryFragment.newInstance();
        ActivityController<DetailsActivity> discoveryHost = TestSupport.showInDetails(discovery);
        TestSupport.waitForSize(discovery.viewModel.getTopRegionVideos(), 10);
        View regionTitle = discovery.getView().findViewById(R.id.tv_top_region_list);
        ViewGroup content = discovery.getView().findViewById(R.id.content_view_layout);
        // The row is the sibling after the title's parent, found the same way as in DiscoveryTest.
        RecyclerView regionRow = (RecyclerView) content.getChildAt(content.indexOfChild((View) regionTitle.getParent()) + 1);
        chooseFromRowMenu(regionRow, 0, R.id.add_to_favorite);
        discoveryHost.pause().stop().destroy();

        // Type 4 opens the favourites screen.
        ActivityController<DetailsActivity> favourites = TestSupport.openDetails(4, null, "Favourites");
        List<VideoEntity> listed = ((FavouriteFragment) TestSupport.content(favourites)).viewModel.getVideos();
        TestSupport.waitForSize(listed, 2);
        // The order follows the adds: first the playlist's first video, then the first top-region
        // video.
        assertEquals("Sample song 1", listed.get(0).getTitle());
        assertEquals("Sample song 13", listed.get(1).getTitle());

        chooseFromRowMenu((RecyclerView) TestSupport.content(favourites).getView(), 0, R.id.delete_from_favorite);
        // The delete shows in the list at once, with no wait.
        assertEquals(1, listed.size());
        favourites.pause().stop().destroy();

        // A new screen reads the favourites again, so the delete was stored and not only removed
        // from the shown list.
        ActivityController<DetailsActivity> reopened = TestSupport.openDetails(4, null, "Favourites");
        listed = ((FavouriteFragment) TestSupport.content(reopened)).viewModel.getVideos();
        TestSupport.waitForSize(listed, 1);
        assertEquals("Sample song 13", listed.get(0).getTitle());
        reopened.pause().stop().destroy();
    }

    @Test
    public void theFooterLoadsFavouritesPastTheFirstForty() {
        AppDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        // 45 favourites, which is more than the first page of 40.
        for (int i = 1; i <= 45; i++) {
            VideoEntity video = new VideoEntity();
            video.videoId = "favourite" + i;
            video.title = "Favourite " + i;
            database.videoDao().insert(video);
        }
        ActivityController<DetailsActivity> favourites = TestSupport.openDetails(4, null, "Favourites");
        FavouriteFragment fragment = (FavouriteFragment) TestSupport.content(favourites);
        // The first page stops at 40.
        TestSupport.waitForSize(fragment.viewModel.getVideos(), 40);
        RecyclerView rows = (RecyclerView) fragment.getView();
        // One of them is deleted before the next page: that page starts one row earlier.
        chooseFromRowMenu(rows, 0, R.id.delete_from_favorite);
        // Idling lets the delete reach the list before scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling to the last adapter position brings the footer into view, and the next page
        // loads.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The 39 left from the first page plus the 5 not yet loaded give 44.
        TestSupport.waitForSize(fragment.viewModel.getVideos(), 44);
        // Index 39 holds favourite41, the first of the second page, so no favourite was skipped
        // when the delete moved the page start.
        assertEquals("favourite41", fragment.viewModel.getVideos().get(39).getVideoId());
        assertEquals("favourite45", fragment.viewModel.getVideos().get(43).getVideoId());
        favourites.pause().stop().destroy();
    }

    /**
     * Taps the row's menu button, the clickable view inside the row, and picks the item.
     */
    private static void chooseFromRowMenu(RecyclerView list, int row, int itemId) {
        // Lays out pending rows before the row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        findClickable((ViewGroup) list.getChildAt(row)).performClick();
        // The latest popup is the one the click has just shown.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly instead of clicking a shown menu. findItem
        // gives the MenuItem for the id.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
    }

    private static View findClickable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A child with a click listener wins. Otherwise its own children are searched before
            // its later siblings.
            View found = child.hasOnClickListeners() ? child
                    : child instanceof ViewGroup ? findClickable((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
