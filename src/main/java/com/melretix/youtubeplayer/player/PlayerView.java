package com.melretix.youtubeplayer.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * A web page, assets/player.html, that embeds the video API's player. Each command calls a
 * function of the page; the page reports its events to the bridge, which hands them to every
 * listener on the main thread.
 */
public class PlayerView extends WebView {
    private final List<PlayerStateListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayerStateListener stateListener;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the player page; the listener hears onReady once the page's player is ready. It
     * replaces the listener of an earlier initialization.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize(PlayerStateListener listener) {
        listeners.remove(stateListener);
        stateListener = listener;
        if (listener != null) {
            addListener(listener);
        }
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        addJavascriptInterface(new Bridge(), "PlayerBridge");
        try (Scanner page = new Scanner(getContext().getAssets().open("player.html"), "UTF-8")) {
            loadDataWithBaseURL("https://www.youtube.com", page.useDelimiter("\\A").next(), "text/html", "utf-8", null);
        } catch (IOException e) {
            throw new IllegalStateException("The player page is missing", e);
        }
    }

    public void addListener(PlayerStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void loadVideo(String videoId, float startSeconds) {
        callPage(String.format(Locale.US, "loadVideo('%s', %f)", videoId, startSeconds));
    }

    public void cueVideo(String videoId, float startSeconds) {
        callPage(String.format(Locale.US, "cueVideo('%s', %f)", videoId, startSeconds));
    }

    public void play() {
        callPage("playVideo()");
    }

    public void pause() {
        callPage("pauseVideo()");
    }

    public void stop() {
        callPage("stopVideo()");
    }

    public void seekTo(int seconds) {
        callPage("seekTo(" + seconds + ")");
    }

    public void setPlaybackQuality(String quality) {
        callPage("setPlaybackQuality('" + quality + "')");
    }

    /**
     * Pauses the video and the page while the player moves between windows.
     */
    public void pausePlayer() {
        pause();
        onPause();
    }

    public void resumePlayer() {
        onResume();
        play();
    }

    public void enterFullScreen() {
        callPage("enterFullScreen()");
    }

    @Override
    public void destroy() {
        callPage("destroyPlayer()");
        listeners.clear();
        super.destroy();
    }

    private void callPage(String function) {
        loadUrl("javascript:" + function);
    }

    /**
     * Hands an event of the page to every listener. The values are the page's: states and
     * qualities are numbers, the video is named by its id.
     */
    private void dispatch(String event, String value) {
        for (PlayerStateListener listener : new ArrayList<>(listeners)) {
            switch (event) {
                case "ready":
                    listener.onReady();
                    break;
                case "apiChange":
                    listener.onApiChange();
                    break;
                case "stateChange":
                    listener.onStateChange(Integer.parseInt(value));
                    break;
                case "qualityChange":
                    listener.onPlaybackQualityChange(Integer.parseInt(value));
                    break;
                case "rateChange":
                    listener.onPlaybackRateChange(Double.parseDouble(value));
                    break;
                case "currentSecond":
                    listener.onCurrentSecond(Float.parseFloat(value));
                    break;
                case "duration":
                    listener.onVideoDuration(Float.parseFloat(value));
                    break;
                case "title":
                    listener.onVideoTitle(value);
                    break;
                case "videoId":
                    listener.onVideoUrl(value);
                    break;
                case "message":
                    listener.onMessage(Integer.parseInt(value));
                    break;
                case "error":
                    listener.onError(value);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * What the page calls, on the page's own thread.
     */
    public class Bridge {
        @JavascriptInterface
        public void send(final String event, final String value) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event, value);
                }
            });
        }
    }

    /**
     * The player's events. A listener overrides the ones it needs.
     */
    public interface PlayerStateListener {
        default void onReady() {
        }

        default void onApiChange() {
        }

        /**
         * -1 unstarted, 0 ended, 1 playing, 2 paused, 3 buffering, 5 cued.
         */
        default void onStateChange(int state) {
        }

        /**
         * 0 hd1080, 1 hd720, 2 large, 3 medium, 4 small, 5 tiny.
         */
        default void onPlaybackQualityChange(int quality) {
        }

        default void onPlaybackRateChange(double rate) {
        }

        default void onCurrentSecond(float second) {
        }

        default void onVideoDuration(float duration) {
        }

        default void onVideoTitle(String title) {
        }

        /**
         * The id of the video in the player.
         */
        default void onVideoUrl(String videoId) {
        }

        /**
         * The state that a command asked of the player: 1 when a video is loaded to play, 5
         * when one is cued.
         */
        default void onMessage(int state) {
        }

        default void onError(String error) {
        }
    }
}
