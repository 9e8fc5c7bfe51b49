/*
 * Drives PlayBackService through Robolectric as a floating player. A list tap is simulated by
 * posting a sticky VideoCollection and delivering the start intent the service asked for. The page
 * inside the player's WebView is simulated by calling its PlayerBridge JavaScript interface.
 * Results are read from the last URL loaded into that WebView, the queue adapter, the window
 * manager shadow, the notification, preferences and started intents. The service keeps its views
 * and window manager in static fields that the tests read directly. Every acting helper idles the
 * main looper afterwards, so posted work is done before the next assertion.
 */
package com.melretix.youtubemusic.service;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.TestSupport;
import com.melretix.youtubemusic.adapter.QueueAdapter;
import com.melretix.youtubemusic.event.VideoCollection;
import com.melretix.youtubemusic.player.PlayerInfoView;
import com.melretix.youtubemusic.repository.local.database.AppDatabase;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.view.activity.PlayerActivity;
import com.melretix.youtubeplayer.player.PlayerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayBackServiceTest {
    /**
     * Prefix shared by the service's intent actions; helpers append names such as ZOOM, CLOSE or
     * HIDE_TOOLBAR.
     */
    private static final String ACTION = "com.melretix.stream.youtubemusic.service.action.";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<PlayBackService> controller;

    @Before
    public void setUp() {
        TestSupport.startVideoApi();
    }

    @After
    public void tearDown() {
        // The service is destroyed only while its static player view is still set; a test that
        // already destroyed it leaves nothing here.
        if (PlayBackService.playerView != null) {
            controller.destroy();
        }
        TestSupport.reset();
    }

    @Test
    public void aListTapPlaysItsRowInTheFloatingPlayer() {
        startWithQueue(1, 3);
        assertTrue(windows().contains(PlayBackService.playerRootView));
        assertTrue(windows().contains(PlayBackService.trashView));

        // Position 1 in a queue of three plays the second video from 0 seconds. The adapter
        // selects 2 because its row 0 is a header, as the queue test below shows.
        assertEquals("javascript:loadVideo('vid00000002', 0.000000)", lastPageCall());
        assertEquals(2, queue().getSelectedPosition());
        // The service posts its notification under id 101. Its remote views are applied to a
        // scratch FrameLayout to read the title text.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        View content = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Sample song 2", ((TextView) content.findViewById(R.id.player_notification_title)).getText());
    }

    @Test
    public void nextAndPreviousWrapAroundTheQueue() {
        startWithQueue(2, 3);
        // Starting at the last of three, next wraps to the first video (adapter row 1), and
        // previous from there wraps back to the last (row 3).
        click(R.id.control_skip_next);
        assertEquals("javascript:loadVideo('vid00000001', 0.000000)", lastPageCall());
        assertEquals(1, queue().getSelectedPosition());
        click(R.id.control_skip_previous);
        assertEquals("javascript:loadVideo('vid00000003', 0.000000)", lastPageCall());
        assertEquals(3, queue().getSelectedPosition());
    }

    @Test
    public void theEndOfAVideoFollowsTheRepeatMode() {
        // stateChange with value 0 is the page's end-of-video report. The service's answer depends
        // on the repeat mode, which each control_play_queue click moves to the next value.
        startWithQueue(0, 2);
        // 0: the next video, and a pause after the last.
        pageSends("stateChange", "0");
        assertEquals("javascript:loadVideo('vid00000002', 0.000000)", lastPageCall());
        pageSends("stateChange", "0");
        assertEquals("javascript:pauseVideo()", lastPageCall());
        // 1: the same video again.
        click(R.id.control_play_queue);
        pageSends("stateChange", "0");
        assertEquals("javascript:playVideo()", lastPageCall());
        // 2: from the last back to the first; closing keeps the mode.
        click(R.id.control_play_queue);
        pageSends("stateChange", "0");
        assertEquals("javascript:loadVideo('vid00000001', 0.000000)", lastPageCall());
        sendAction("CLOSE");
        // The mode reached after two clicks, 2, is stored under SETTING_PLAYER_QUEUE when the
        // player closes.
        assertEquals(2, app.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE).getInt("SETTING_PLAYER_QUEUE", -1));
    }

    @Test
    public void aVideoIsQueuedOnceByItsIdInTheRowBelowTheOthers() {
        startWithQueue(0, 2);
        // ZOOM enlarges the player first, so the queue list can lay out the rows scrolled to
        // below.
        sendAction("ZOOM");
        queueList().scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        VideoEntity again = new VideoEntity();
        again.videoId = "vid00000002";
        // Posting a sticky VideoEntity queues a video. vid00000002 is already queued, so only
        // vid00000009 adds a row, making four rows with the header.
        EventBus.getDefault().postSticky(again);
        VideoEntity other = new VideoEntity();
        other.videoId = "vid00000009";
        EventBus.getDefault().postSticky(other);
        // The header row and three videos; a tap on the last row plays the new one.
        assertEquals(4, queue().getItemCount());
        queueList().scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The new video sits in the last row, adapter position 3; tapping it must load it.
        queueList().findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("javascript:loadVideo('vid00000009', 0.000000)", lastPageCall());
    }

    @Test
    public void aSecondTapWhileTheFirstVideoLoadsReplacesTheQueueAndAdvancesOnce() {
        startWithQueue(0, 3);
        // A second tap arrives before the first video reports ready. Its collection replaces the
        // queue and selects the second of three. After one ready and one end-of-video, the third
        // video loads: exactly one step past the tapped video.
        controller.withIntent(tap(1, 3)).startCommand(0, 2);
        pageSends("ready", "");
        pageSends("stateChange", "0");
        assertEquals("javascript:loadVideo('vid00000003', 0.000000)", lastPageCall());
    }

    @Test
    public void theSuggestionPageShowsTheRelatedVideos() {
        startWithQueue(1, 3);
        PlayerInfoView info = PlayBackService.playerRootView.findViewById(R.id.view_player_bottom_info);
        // Page 1 of the info view is the suggestion page; its adapter fills from the video API and
        // should reach five related videos.
        info.setCurrentItem(1);
        final RecyclerView.Adapter related = info.getSuggestRecycler().getAdapter();
        TestSupport.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return related.getItemCount() == 5;
            }
        });
    }

    @Test
    public void theActionsZoomCollapseHideTheToolbarAndClose() {
        PlayBackService service = startWithQueue(0, 2);
        sendAction("ZOOM");
        // ZOOM widens the main layout to the full screen width and shows the controls; SAVEENERGY
        // then hides the controls.
        assertEquals(PlayBackService.screenWidth, PlayBackService.playerMainLayoutParams.width);
        assertEquals(View.VISIBLE, PlayBackService.playerControlView.getVisibility());
        sendAction("SAVEENERGY");
        assertEquals(View.GONE, PlayBackService.playerControlView.getVisibility());

        // HIDE_TOOLBAR applies the stored setting, so false is written before the action is sent.
        app.getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE).edit()
                .putBoolean("setting_player_show_toolbar", false).commit();
        sendAction("HIDE_TOOLBAR");
        assertEquals(View.GONE, PlayBackService.playerRootView.findViewById(R.id.view_player_action_bar).getVisibility());

        sendAction("CLOSE");
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void droppingThePlayerOnTheTrashClosesIt() {
        PlayBackService service = startWithQueue(0, 2);
        View cover = PlayBackService.playerRootView.findViewById(R.id.cover_video_view);
        // A press on the cover shows the trash view. The move and release land a full screen
        // height lower, which the service treats as a drop on the trash: it hides the trash and
        // stops itself.
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(View.VISIBLE, PlayBackService.trashView.getVisibility());
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100 + PlayBackService.screenHeight, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100 + PlayBackService.screenHeight, 0));
        assertEquals(View.GONE, PlayBackService.trashView.getVisibility());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void fullScreenTakesTheVideoIntoPlayerActivityAndBack() {
        startWithQueue(0, 2);
        // The video's wrapper is captured before full screen. The test then checks that it moves
        // into PlayerActivity's ln_fullscreen container and later returns as the player wrapper's
        // second child.
        View video = PlayBackService.getPlayerContentWrap();
        click(R.id.control_fullscreen_button);
        // Full screen takes the floating player out of the window manager until the back-press
        // action adds it again.
        assertFalse(windows().contains(PlayBackService.playerRootView));

        Intent fullScreen = shadowOf(app).getNextStartedActivity();
        ActivityController<PlayerActivity> activity = Robolectric.buildActivity(PlayerActivity.class, fullScreen).setup();
        assertSame(activity.get().findViewById(R.id.ln_fullscreen), video.getParent());
        assertEquals("javascript:enterFullScreen()", lastPageCall());

        // The screen's state reaches the service.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen-off broadcast becomes a FULL_SCREENOFF start of the service, read here from
        // the recorded intents.
        assertEquals(ACTION + "FULL_SCREENOFF", shadowOf(app).getNextStartedService().getAction());

        activity.get().onBackPressed();
        assertSame(video, PlayBackService.getPlayerWrapper().getChildAt(1));
        Intent back = shadowOf(app).getNextStartedService();
        assertEquals(ACTION + "FULL_BACKPRESS", back.getAction());
        // The back-press intent is delivered by hand; only after that is the floating window shown
        // again.
        controller.withIntent(back).startCommand(0, 3);
        assertTrue(windows().contains(PlayBackService.playerRootView));
        activity.destroy();

        // Closed from the notification in full screen: the video comes back and the activity
        // ends; once the service is gone, no screen receiver is left to reach it.
        click(R.id.control_fullscreen_button);
        activity = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        sendAction("CLOSE");
        assertTrue(activity.get().isFinishing());
        assertTrue(windows().contains(PlayBackService.playerRootView));
        controller.destroy();
        // This last broadcast has no assertion; the test requires only that it goes through
        // without an exception after destroy.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePlayerMenuAddsThePlayingVideoToFavourites() {
        startWithQueue(1, 3);
        click(R.id.iv_player_option);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the favourites item instead of
        // clicking a shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.add_play_video_to_favorite));
        LiveData<List<VideoEntity>> favourites = AppDatabase.getInstance(app).videoDao().getFavourites(0, 40);
        final List<List<VideoEntity>> pages = new ArrayList<>();
        // observeForever is used because no lifecycle owner exists here. The first list delivered
        // must begin with the video that was playing, vid00000002.
        favourites.observeForever(new Observer<List<VideoEntity>>() {
            @Override
            public void onChanged(List<VideoEntity> page) {
                pages.add(page);
            }
        });
        TestSupport.waitForSize(pages, 1);
        assertEquals("vid00000002", pages.get(0).get(0).getVideoId());
    }

    private PlayBackService startWithQueue(int position, int count) {
        // Creates the service with the tap's intent, delivers it with start id 1, then reports the
        // page ready. After that, the tests expect the tapped video to have been loaded.
        controller = Robolectric.buildService(PlayBackService.class, tap(position, count)).create().startCommand(0, 1);
        pageSends("ready", "");
        return controller.get();
    }

    /**
     * A list tap: the videos with the tapped one's position, and the service's start intent.
     */
    private Intent tap(int position, int count) {
        ObservableArrayList<VideoEntity> videos = new ObservableArrayList<>();
        for (int i = 1; i <= count; i++) {
            VideoEntity video = new VideoEntity();
            // Ids are zero-padded to eight digits, so i = 2 gives vid00000002, the form the
            // assertions and the video API use.
            video.videoId = String.format("vid%08d", i);
            video.title = "Sample song " + i;
            videos.add(video);
        }
        VideoCollection collection = new VideoCollection();
        collection.setVideos(videos);
        collection.setPosition(position);
        // startPlayback asks for the service to be started, and the collection is posted as a
        // sticky event. The recorded start intent is returned for the caller to deliver, because
        // Robolectric only records it.
        PlayBackService.startPlayback(app);
        EventBus.getDefault().postSticky(collection);
        return shadowOf(app).getNextStartedService();
    }

    private static void pageSends(String event, String value) {
        ((PlayerView.Bridge) shadowOf((WebView) PlayBackService.getPlayerView()).getJavascriptInterface("PlayerBridge")).send(event, value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<View> windows() {
        // Lists the views the service has added through its window manager, which tells whether
        // the floating player or the trash is showing.
        return ((ShadowWindowManagerImpl) Shadow.extract(PlayBackService.windowManager)).getViews();
    }

    private static void click(int id) {
        PlayBackService.playerControlView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendAction(String action) {
        // Delivers the named action to the running service with start id 2, then idles the looper
        // so its effects are visible.
        controller.withIntent(new Intent(app, PlayBackService.class)
                .setAction(ACTION + action)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastPageCall() {
        // Robolectric keeps the last URL loaded into the WebView, so the javascript: calls the
        // service sends to the page can be compared as strings.
        return shadowOf((WebView) PlayBackService.getPlayerView()).getLastLoadedUrl();
    }

    private static QueueAdapter queue() {
        return (QueueAdapter) queueList().getAdapter();
    }

    private static RecyclerView queueList() {
        // The queue list lives inside the player's bottom info view, so it is looked up there each
        // time from the static root view.
        PlayerInfoView info = PlayBackService.playerRootView.findViewById(R.id.view_player_bottom_info);
        return info.getQueueRecycler();
    }
}
