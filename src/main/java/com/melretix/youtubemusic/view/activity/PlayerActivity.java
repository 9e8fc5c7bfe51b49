/*
 * Shows the player full screen by borrowing the video view from PlayBackService's player layout.
 * onCreate moves the content view out of the service's wrapper into ln_fullscreen, switches the
 * player to full screen and starts the screen-state receiver. Back, home and recent apps each put
 * the video view back into the wrapper, stop the receiver and notify the service with an action
 * intent. Screen off, on and unlock only forward an action to the service.
 */
package com.melretix.youtubemusic.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.service.PlayBackService;
import com.melretix.youtubeplayer.player.PlayerView;
import com.melretix.youtubeplayer.receiver.ScreenStateReceiver;

public class PlayerActivity extends Activity implements ScreenStateReceiver.ScreenStateListener {
    /**
     * Static, so it survives across instances. It is set in onCreate and cleared in onBackPressed.
     */
    public static boolean inFullScreen = false;
    private ViewGroup container;
    public static PlayerActivity instance;
    private PlayerView playerView;
    private ScreenStateReceiver screenStateReceiver;
    private View videoView;

    /**
     * Rebuilds the service's wrapper. After onCreate took videoView out, children 0 and 1 are the
     * channel info and the controller. videoView goes back between them, giving info, video,
     * controller. removeAllViews would drop any further child.
     */
    @Override
    public void onHomeKey() {
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        View channelInfo = container.getChildAt(0);
        View playerController = container.getChildAt(1);
        container.removeAllViews();
        container.addView(channelInfo);
        container.addView(videoView);
        container.addView(playerController);
        screenStateReceiver.unregister();

        Intent i = new Intent(this, PlayBackService.class);
        i.setAction("com.melretix.stream.youtubemusic.service.action.FULL_SCREENHOMEPRESS");
        startService(i);

        finish();
    }

    /**
     * Same hand-back as onHomeKey, sending the same home-press action to the service.
     */
    @Override
    public void onRecentApps() {
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        View channelInfo = container.getChildAt(0);
        View playerController = container.getChildAt(1);
        container.removeAllViews();
        container.addView(channelInfo);
        container.addView(videoView);
        container.addView(playerController);
        screenStateReceiver.unregister();

        Intent i = new Intent(this, PlayBackService.class);
        i.setAction("com.melretix.stream.youtubemusic.service.action.FULL_SCREENHOMEPRESS");
        startService(i);

        finish();
    }

    /**
     * Screen events only notify the service; the video view stays in this activity.
     */
    @Override
    public void onScreenOff() {
        Intent i = new Intent(this, PlayBackService.class);
        i.setAction("com.melretix.stream.youtubemusic.service.action.FULL_SCREENOFF");
        startService(i);
    }

    @Override
    public void onScreenOn() {
        Intent i = new Intent(this, PlayBackService.class);
        i.setAction("com.melretix.stream.youtubemusic.service.action.FULL_SCREENON");
        startService(i);
    }

    @Override
    public void onUserPresent() {
        Intent i = new Intent(this, PlayBackService.class);
        i.setAction("com.melretix.stream.youtubemusic.service.action.FULL_SCREENUNLOCK");
        startService(i);
    }

    @Override
    public void onBackPressed() {
        // The view is moved back only while full screen. In every case the flag is cleared, and
        // the default back handling then finishes the activity.
        if (inFullScreen) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
            View channelInfo = container.getChildAt(0);
            View playerController = container.getChildAt(1);
            container.removeAllViews();
            container.addView(channelInfo);
            container.addView(videoView);
            container.addView(playerController);
            screenStateReceiver.unregister();

            Intent i = new Intent(this, PlayBackService.class);
            i.setAction("com.melretix.stream.youtubemusic.service.action.FULL_BACKPRESS");
            startService(i);
        }
        inFullScreen = false;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inFullScreen = true;
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        screenStateReceiver = new ScreenStateReceiver(this);
        LinearLayout fullScreenContainer = findViewById(R.id.ln_fullscreen);
        playerView = PlayBackService.getPlayerView();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        container = PlayBackService.getPlayerWrapper();
        videoView = PlayBackService.getPlayerContentWrap();
        // The view must leave the wrapper first, because a view that still has a parent cannot be
        // added to fullScreenContainer.
        container.removeView(videoView);

        fullScreenContainer.addView(videoView, params);


        playerView.enterFullScreen();
        // The listener is set before registering, so the first broadcast already has a target.
        screenStateReceiver.setListener(this);
        screenStateReceiver.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Back, home and recent apps may already have unregistered the receiver. Any exception
        // from this second unregister is caught and ignored.
        if (screenStateReceiver != null)
            try {
                screenStateReceiver.unregister();
            } catch (Exception e) {
            }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
