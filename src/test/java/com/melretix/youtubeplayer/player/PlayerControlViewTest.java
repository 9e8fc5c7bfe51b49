/*
 * Drives PlayerControlView under Robolectric by handing it the events its page would send through
 * the PlayerBridge JavaScript interface, then checks its views and drawables and the loads it asks
 * of PlayerView. JUnit builds a fresh view pair for each test, and setUp links the control to the
 * player before any test calls initPlayer. pageSends idles the main looper after each event, so
 * posted UI work has run before the assertions. Network state is faked through the shadow
 * ConnectivityManager, together with CONNECTIVITY_CHANGE broadcasts.
 */
package com.melretix.youtubeplayer.player;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.melretix.youtubeplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PlayerView player = new PlayerView(app, null);
    private final PlayerControlView control = new PlayerControlView(app);

    @Before
    public void setUp() {
        control.setPlayer(player);
    }

    @Test
    public void showsBufferingThenPlayingWithControlsThatHideThenTheEnd() {
        control.initPlayer(null, false);
        View wrap = control.findViewById(R.id.wrap_control);
        ImageView play = control.findViewById(R.id.control_play_button);

        // The values follow the YouTube IFrame player states: 3 buffering, 1 playing, 2 paused, 0
        // ended.
        pageSends("stateChange", "3");
        assertEquals(View.VISIBLE, control.findViewById(R.id.control_play_progress).getVisibility());
        // INVISIBLE rather than GONE, so the play button keeps its place in the layout while the
        // spinner shows.
        assertEquals(View.INVISIBLE, play.getVisibility());

        pageSends("stateChange", "1");
        assertTrue(control.isControlsShown());
        assertEquals(View.GONE, control.findViewById(R.id.control_play_progress).getVisibility());
        // getCreatedFromResId tells which drawable resource the button shows: the pause icon while
        // playing, the play icon after the end.
        assertEquals(R.drawable.ic_pause_circle_outline_72dp, shadowOf(play.getDrawable()).getCreatedFromResId());
        // A tap shows the controls while playing; they hide 3 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Idling 4 s first lets any hide timer that started when playback began run out, so the 3
        // s counted next start at this click.
        control.findViewById(R.id.black_pannel).performClick();
        // 2.5 s after the click is still inside the 3 s delay; one more second makes 3.5 s, which
        // is past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(View.VISIBLE, wrap.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, wrap.getVisibility());

        // At the end they show again and stay.
        pageSends("stateChange", "0");
        // 4 s is past the 3 s hide delay, so the controls still showing proves the ended state
        // starts no hide timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, wrap.getVisibility());
        assertEquals(R.drawable.ic_play_circle_outline_72dp, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void startsOnlyOnceOnlineAndReplaysTheLastVideoAfterAReconnect() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, initPlayer(null, true) loads nothing into the player; the load
        // by base URL comes only once a CONNECTIVITY_CHANGE broadcast finds a network again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        control.initPlayer(null, true);
        assertNull(shadowOf(player).getLastLoadDataWithBaseURL());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(player).getLastLoadDataWithBaseURL());

        // Playing at 42.5 s when the connection comes back: the video loads there again.
        control.loadVideo("abc", 0);
        pageSends("videoId", "abc");
        pageSends("message", "1");
        pageSends("stateChange", "1");
        // The reconnect then loads abc again at the last second the page reported, written with
        // six decimals as 42.500000.
        pageSends("currentSecond", "42.5");
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:loadVideo('abc', 42.500000)", shadowOf(player).getLastLoadedUrl());

        // Paused: it is cued there instead.
        pageSends("message", "1");
        pageSends("stateChange", "2");
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cueVideo('abc', 42.500000)", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void releasedWhileOfflineItNoLongerWaitsForTheNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        control.initPlayer(null, true);
        // After release, a reconnect broadcast still gives the player no load by base URL.
        control.release();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(player).getLastLoadDataWithBaseURL());
    }

    @Test
    public void theQualityButtonAsksForTheOtherQuality() {
        control.initPlayer(null, false);
        View quality = control.findViewById(R.id.control_play_quality);
        // Each click asks for the other quality: small after qualityChange 1, and hd720 after
        // qualityChange 4.
        pageSends("qualityChange", "1");
        quality.performClick();
        assertEquals("javascript:setPlaybackQuality('small')", shadowOf(player).getLastLoadedUrl());
        pageSends("qualityChange", "4");
        quality.performClick();
        assertEquals("javascript:setPlaybackQuality('hd720')", shadowOf(player).getLastLoadedUrl());
    }

    /**
     * Hands the event to the object the PlayerView registered under the name PlayerBridge, as the
     * page's script would.
     */
    private void pageSends(String event, String value) {
        ((PlayerView.Bridge) shadowOf(player).getJavascriptInterface("PlayerBridge")).send(event, value);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
