/*
 * Draws playback controls over a PlayerView. It inflates its layout into itself, forwards taps and
 * seek-bar drags to the player, and updates buttons, labels and the seek bar from the player's
 * state, time, duration, title and quality callbacks. setPlayer must be called first; it registers
 * this view and a PlaybackTracker as player listeners. initPlayer then initializes the player at
 * once when the network is up, or stores a NetworkReadyCallback that onConnected runs later. Until
 * that happens, loadVideo, cueVideo, play, pause and release skip their player commands and write
 * a log line. The controls fade over 300 ms and, while playing, hide themselves after 3 s through
 * a main-thread Handler.
 */
package com.melretix.youtubeplayer.player;

import android.animation.Animator;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melretix.youtubeplayer.R;
import com.melretix.youtubeplayer.util.Utils;
import com.melretix.youtubeplayer.receiver.PlaybackTracker;

public class PlayerControlView extends FrameLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        PlayerView.PlayerStateListener, ConnectivityReceiver.ConnectivityListener {
    private static final String LOG_TAG = "YouTubePlayerView";
    /**
     * setQualityLabel shows the HD label only for VIDEO_QUALITY_HD. onClick sends VIDEO_QUALITY_SD
     * to the player when the HD label is showing.
     */
    private static final String VIDEO_QUALITY_HD = "large";
    private static final String VIDEO_QUALITY_SD = "small";


    /**
     * Local flag that drives the play/pause icon. togglePlayPause flips it before the player
     * reports anything, and onStateChange resets it from the reported state.
     */
    private boolean playing = false;


    /**
     * Records whether the controls were last faded in or out; toggleControls uses it to pick the
     * opposite alpha.
     */
    private boolean controlsVisible = true;


    /**
     * Set true only by a state in the 1, 2, 5 group. While it is false, animateControls does
     * nothing, so the controls can't be faded.
     */
    private boolean controlsShown = false;


    /**
     * A true value blocks every fade in animateControls.
     */
    private boolean controlsLocked = false;

    /**
     * Set while the user drags the seek bar, so onCurrentSecond stops moving the thumb during the
     * drag.
     */
    private boolean seeking = false;


    /**
     * Seek target in seconds, held after a drag made during playback. A value of -1 or 0 means
     * onCurrentSecond applies every reported time.
     */
    private int pendingSeekPosition = -1;


    /**
     * Set once playerView.initialize has been called, either directly in initPlayer or from the
     * deferred network callback. It guards loadVideo, cueVideo, play, pause and release.
     */
    private boolean playerReady = false;


    /**
     * Holds the deferred initialization when initPlayer found no network. The callback clears it
     * after running.
     */
    private NetworkReadyCallback pendingNetworkCallback;
    /**
     * Text last shown on the quality button. onClick compares it with the HD string to choose the
     * next quality. It stays null until the first quality callback, and until then a quality tap
     * does nothing.
     */
    private String currentQualityText;

    /**
     * Assigned by setPlayer. initPlayer and every player command need it set first.
     */
    @NonNull
    private PlayerView playerView;
    /**
     * Field initializers run after the FrameLayout super constructor and before the constructor
     * body, so the layout is inflated and every child view below is found before any listener is
     * attached. With this view passed as root, inflate attaches the layout here and returns this
     * same view.
     */
    @NonNull
    private final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_player_control, this);
    @NonNull
    private final View blackPanel = rootView.findViewById(R.id.black_pannel);
    @NonNull
    private final View controlWrap = rootView.findViewById(R.id.wrap_control);
    @NonNull
    private final TextView titleView = rootView.findViewById(R.id.play_video_title);
    @NonNull
    private final TextView currentTimeView = rootView.findViewById(R.id.control_play_current_time);
    @NonNull
    private final TextView durationView = rootView.findViewById(R.id.control_play_duration);
    @NonNull
    private final ProgressBar progressBar = rootView.findViewById(R.id.control_play_progress);
    @NonNull
    private final ImageView playButton = rootView.findViewById(R.id.control_play_button);
    @NonNull
    private final TextView qualityButton = rootView.findViewById(R.id.control_play_quality);
    @NonNull
    private final ImageView fullscreenButton = rootView.findViewById(R.id.control_fullscreen_button);
    @NonNull
    private final ImageView skipNextButton = rootView.findViewById(R.id.control_skip_next);
    @NonNull
    private final ImageView skipPreviousButton = rootView.findViewById(R.id.control_skip_previous);
    @NonNull
    private final ImageView shuffleButton = rootView.findViewById(R.id.control_play_mod);
    @NonNull
    private final ImageView playQueueButton = rootView.findViewById(R.id.control_play_queue);
    @NonNull
    private final SeekBar seekBar = rootView.findViewById(R.id.control_seek_bar);
    @NonNull
    private final ImageView backButton = rootView.findViewById(R.id.iv_back_large_player);
    @NonNull
    private final ImageView closeButton = rootView.findViewById(R.id.iv_close_on_full_player);
    @NonNull
    private final ImageView saveEnergyButton = rootView.findViewById(R.id.iv_save_energy_mode);
    @NonNull
    private final ImageView launchAppButton = rootView.findViewById(R.id.iv_launch_app);
    @NonNull
    private final ImageView playerOptionButton = rootView.findViewById(R.id.iv_player_option);
    @NonNull
    private final RelativeLayout dropShadowView = rootView.findViewById(R.id.drop_shadow_on_top);


    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread that owns the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Added as a second player listener in setPlayer. onConnected asks it to apply its pending
     * state whenever no initialization is waiting.
     */
    @NonNull
    private final PlaybackTracker playbackTracker = new PlaybackTracker(this);


    /**
     * Registered by initPlayer only when listenNetworkChange is true, and unregistered in release.
     */
    @NonNull
    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(this);
    /**
     * Kept as one instance so removeCallbacks can cancel the delayed hide that scheduleHide
     * posted.
     */
    private final Runnable hideControlsTask = new HideControlsTask();

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The controls start hidden. Only the black panel, play button, seek bar and quality
        // button are wired here; the other buttons get their listeners through the setters below.
        controlWrap.setVisibility(GONE);
        blackPanel.setOnClickListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        qualityButton.setOnClickListener(this);
    }

    /**
     * Keeps the flag and the icon in step: the pause icon shows while playing.
     */
    private void setPlaying(boolean enabled) {
        playing = enabled;
        playButton.setImageResource(enabled ? R.drawable.ic_pause_circle_outline_72dp : R.drawable.ic_play_circle_outline_72dp);
    }

    /**
     * Fades the control group to alpha 0 or 1 over 300 ms. A fade-in while playing schedules the 3
     * s auto-hide; any other call cancels a pending hide, so a fade-out or a paused fade-in leaves
     * nothing queued.
     */
    private void animateControls(final float alpha) {
        if (!controlsShown || controlsLocked) return;
        controlsVisible = alpha != 0f;
        if (alpha == 1f && playing) {
            scheduleHide();
        } else {
            handler.removeCallbacks(hideControlsTask);
        }
        controlWrap.animate()
                .alpha(alpha)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The group is made visible at the start of a fade-in, so the rising alpha
                        // can be seen.
                        if (alpha == 1f) {
                            controlWrap.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After a fade-out completes the group is set GONE, so the hidden controls
                        // no longer take taps.
                        if (alpha == 0f) {
                            controlWrap.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .start();
    }

    /**
     * Any value other than VIDEO_QUALITY_HD yields the SD label. The argument must not be null,
     * because equals is called on it.
     */
    private void setQualityLabel(String quality) {
        int label = quality.equals(VIDEO_QUALITY_HD) ?
                R.string.hd_video : R.string.sd_video;
        currentQualityText = getResources().getString(label);
        qualityButton.setText(currentQualityText);
    }

    /**
     * Each call adds another post. animateControls and onStateChange cancel all of them through
     * removeCallbacks.
     */
    private void scheduleHide() {
        handler.postDelayed(hideControlsTask, 3000);
    }

    /**
     * Flips the icon at once and then sends play or pause to the player. Unlike play and pause
     * below, it does not check playerReady.
     */
    private void togglePlayPause() {
        setPlaying(!playing);
        if (playing) {
            playerView.play();
        } else {
            playerView.pause();
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onPlaybackRateChange(double rate) {

    }

    @Override
    public void onCurrentSecond(float second) {
        // Time updates are ignored while the user drags. After a seek made during playback, they
        // are also ignored until the reported second formats to the same text as the target. For
        // example, with a target of 125, reports of 40.2 and 41.1 are dropped; the first report
        // that formats like 125 moves the bar and clears the target. A target of 0 never holds
        // updates back.
        if (!seeking && (pendingSeekPosition <= 0 || Utils.instance().formatTime(second).equals(Utils.instance().formatTime(pendingSeekPosition)))) {
            pendingSeekPosition = -1;
            seekBar.setProgress((int) second);
        }
    }

    @Override
    public void onStateChange(int playerState) {
        // Any state change drops a pending seek target, so onCurrentSecond follows the player
        // again.
        pendingSeekPosition = -1;

        // States 1, 2 and 5 show the full control set; any other state hides the extra buttons
        if (playerState == 1 || playerState == 2
                || playerState == 5) {
            blackPanel.setBackgroundColor(ContextCompat.getColor(playerView.getContext(), android.R.color.transparent));
            progressBar.setVisibility(GONE);
            playButton.setVisibility(VISIBLE);
            // Each optional button shows only if a listener was attached through its setter, so
            // buttons the host never wired stay hidden.
            if (skipPreviousButton.hasOnClickListeners()) {
                skipPreviousButton.setVisibility(VISIBLE);
            } else {
                skipPreviousButton.setVisibility(GONE);
            }
            if (playQueueButton.hasOnClickListeners()) {
                playQueueButton.setVisibility(VISIBLE);
            } else {
                playQueueButton.setVisibility(GONE);
            }
            if (shuffleButton.hasOnClickListeners()) {
                shuffleButton.setVisibility(VISIBLE);
            } else {
                shuffleButton.setVisibility(GONE);
            }
            if (saveEnergyButton.hasOnClickListeners()) {
                saveEnergyButton.setVisibility(VISIBLE);
            } else {
                saveEnergyButton.setVisibility(GONE);
            }
            if (skipNextButton.hasOnClickListeners()) {
                skipNextButton.setVisibility(VISIBLE);
            } else {
                skipNextButton.setVisibility(GONE);
            }
            // Because setFullScreenListener leaves the button INVISIBLE, this is where a wired
            // fullscreen button first becomes VISIBLE.
            if (fullscreenButton.hasOnClickListeners()) {
                fullscreenButton.setVisibility(VISIBLE);
            } else {
                fullscreenButton.setVisibility(GONE);
            }

            controlsShown = true;
            // Only state 1 shows the pause icon and starts the 3 s auto-hide; states 2 and 5 show
            // the play icon and cancel the hide.
            setPlaying(playerState == 1);
            if (playing) {
                scheduleHide();
            } else {
                handler.removeCallbacks(hideControlsTask);
            }
        } else {
            setPlaying(false);
            // animateControls runs before controlsShown is changed below, so it fades the controls
            // in only if they were already shown before this state.
            animateControls(1f);
            // State 3 swaps the play and navigation buttons for the progress bar. It also clears
            // controlsShown, which blocks later fades until a 1, 2 or 5 state arrives.
            if (playerState == 3) {
                playButton.setVisibility(INVISIBLE);
                skipPreviousButton.setVisibility(GONE);
                skipNextButton.setVisibility(GONE);
                playQueueButton.setVisibility(GONE);
                shuffleButton.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                controlsShown = false;
            }
            // State -1 paints the panel black, shows the play button without the progress bar, and
            // also clears controlsShown.
            if (playerState == -1) {
                blackPanel.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
                controlsShown = false;
                progressBar.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * setPlayer must have been called first. When a network is available, the player is
     * initialized at once. Otherwise the listener is captured in a NetworkReadyCallback, which
     * only onConnected runs. With listenNetworkChange false and no other registration of
     * connectivityReceiver, the player then stays uninitialized.
     */
    public void initPlayer(@Nullable final PlayerView.PlayerStateListener listener, boolean listenNetworkChange) {
        if (listenNetworkChange)
            getContext().registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        if (Utils.instance().isNetworkAvailable(getContext())) {
            playerView.initialize(listener);
            playerReady = true;
        } else {
            pendingNetworkCallback = new NetworkReadyCallback() {
                @Override
                public void onNetworkReady() {
                    Utils.instance().log(LOG_TAG, "Network available. Initializing player.");
                    playerView.initialize(listener);
                    playerReady = true;
                    // Clearing it makes later reconnects fall through to playbackTracker in
                    // onConnected.
                    pendingNetworkCallback = null;
                }
            };
        }
    }

    @Override
    public void onVideoTitle(String text) {
        titleView.setText(text);
    }

    /**
     * Before initialization this only logs. After initialization the video is requested, then the
     * bar, duration and title are reset for it.
     */
    public void loadVideo(String videoId, float startSeconds) {
        if (playerReady) {
            playerView.loadVideo(videoId, startSeconds);
            resetProgress();
        } else {
            Utils.instance().log(LOG_TAG, "the player has not been initialized");
        }
    }

    @Override
    public void onApiChange() {

    }

    @Override
    public void onVideoDuration(float duration) {
        // The seek bar works in whole seconds: a duration of 212.8 gives a max of 212.
        // onStopTrackingTouch seeks in that same unit.
        durationView.setText(Utils.instance().formatTime(duration));
        seekBar.setMax((int) duration);
    }

    @Override
    public void onPlaybackQualityChange(int quality) {
        // Values below 2 show the HD label. Values of 2 or more pass "hd1080", which is not
        // VIDEO_QUALITY_HD, so setQualityLabel shows the SD label.
        if (quality < 2) {
            setQualityLabel(VIDEO_QUALITY_HD);
        }
        if (quality >= 2) {
            setQualityLabel("hd1080");
        }
    }

    @Override
    public void onError(String error) {

    }

    /**
     * Uses the same guard and reset as loadVideo, but calls playerView.cueVideo.
     */
    public void cueVideo(String videoId, float startSeconds) {
        if (playerReady) {
            playerView.cueVideo(videoId, startSeconds);
            resetProgress();
        } else {
            Utils.instance().log(LOG_TAG, "the player has not been initialized");
        }
    }

    /**
     * The first connect after an offline initPlayer runs the deferred initialization. Every other
     * connect, including any when the player is already ready, hands over to
     * playbackTracker.applyPendingState.
     */
    @Override
    public void onConnected() {
        Utils.instance().log(LOG_TAG, "Network available.");
        if (!playerReady && pendingNetworkCallback != null) {
            pendingNetworkCallback.onNetworkReady();
        } else {
            playbackTracker.applyPendingState();
        }
    }

    @Override
    public void onMessage(int textId) {

    }

    @Override
    public void onVideoUrl(String videoId) {

    }

    @Override
    public void onDisconnected() {

    }


    public void setPlayQueueIcon(int resId) {
        playQueueButton.setImageDrawable(getResources().getDrawable(resId));
    }


    /**
     * animateControls may still ignore this when the controls aren't shown or are locked.
     */
    public void toggleControls() {
        animateControls(controlsVisible ? 0f : 1f);
    }

    /**
     * The argument is a color resource id resolved through ContextCompat, not a color value.
     */
    public void setShuffleColor(int color) {
        shuffleButton.setColorFilter(ContextCompat.getColor(getContext(), color));
    }

    void resetProgress() {
        // If the progress actually changes, onProgressChanged rewrites the current-time label.
        // setMax(0) leaves the bar empty until onVideoDuration sets a new max. The duration and
        // title labels are cleared through post, so they are emptied on a later pass of the UI
        // queue rather than inside this call.
        seekBar.setProgress(0);
        seekBar.setMax(0);
        durationView.post(new ClearDurationTask());
        titleView.post(new ClearTitleTask());
    }

    /**
     * As in setShuffleColor, the argument is a color resource id.
     */
    public void setPlayQueueColor(int color) {
        playQueueButton.setColorFilter(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Stops listening for the network, then does nothing more unless the player was initialized.
     */
    public void release() {
        try {
            // Android throws IllegalArgumentException when unregistering a receiver that was never
            // registered, for example after initPlayer ran with listenNetworkChange false. The
            // catch absorbs it.
            getContext().unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
        }
        if (playerReady) {
            playerView.stop();
            playerView.destroy();

        } else {
            Utils.instance().log(LOG_TAG, "the player has not been initialized");
        }
    }

    public void play() {
        if (playerReady) {
            playerView.play();
        } else {
            Utils.instance().log(LOG_TAG, "the player has not been initialized");
        }
    }

    public void pause() {
        if (playerReady) {
            playerView.pause();
        } else {
            Utils.instance().log(LOG_TAG, "the player has not been initialized");
        }
    }

    /**
     * True after a 1, 2 or 5 state. False initially and after state 3 or -1.
     */
    public boolean isControlsShown() {
        return controlsShown;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onClick(View v) {
        // Handles the three views wired to this in the constructor. The quality branch is reached
        // only while setChangeQualityListener hasn't replaced this listener.
        if (v.getId() == R.id.black_pannel) {
            toggleControls();
        } else if (v.getId() == R.id.control_play_button) {
            togglePlayPause();
        } else if (v.getId() == R.id.control_play_quality) {
            // Nothing happens before the first quality callback. With the HD label showing, SD is
            // requested; with any other label, "hd720" is requested.
            if (currentQualityText != null) {
                if (currentQualityText.equals(getResources().getString(R.string.hd_video))) {
                    if (playerView != null) {
                        playerView.setPlaybackQuality(VIDEO_QUALITY_SD);
                    }
                } else {
                    if (playerView != null) {
                        playerView.setPlaybackQuality("hd720");
                    }
                }
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs both for user drags and for setProgress calls from onCurrentSecond or
        // resetProgress, so the current-time label follows the thumb in every case.
        currentTimeView.setText(Utils.instance().formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The target is held only while playing, so onCurrentSecond ignores stale times until the
        // player reaches it. When paused, no wait is set.
        if (playing) {
            pendingSeekPosition = seekBar.getProgress();
        }
        // seekTo is sent whether or not playerReady is set.
        playerView.seekTo(seekBar.getProgress());
        seeking = false;
    }

    /**
     * A null listener keeps any earlier one, and visibility then follows whether the button has
     * any listener at all. The close, launch, queue, shuffle, option and save-energy setters below
     * follow the same rule.
     */
    public void setBackLargePlayerListener(View.OnClickListener listener) {
        if (listener != null) {
            backButton.setOnClickListener(listener);
        }
        if (backButton.hasOnClickListeners()) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
    }

    /**
     * Replaces this view as the quality button's listener, which bypasses the quality toggle in
     * onClick. A null argument detaches the listener.
     */
    public void setChangeQualityListener(View.OnClickListener listener) {
        qualityButton.setOnClickListener(listener);
    }

    public void setCloseWindowListener(View.OnClickListener listener) {
        if (listener != null) {
            closeButton.setOnClickListener(listener);
        }
        if (closeButton.hasOnClickListeners()) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    /**
     * With a listener, the button starts INVISIBLE and becomes VISIBLE at the next 1, 2 or 5
     * state. A null argument sets it GONE but keeps any earlier listener, so such a state would
     * show it again.
     */
    public void setFullScreenListener(View.OnClickListener listener) {
        if (listener != null) {
            fullscreenButton.setOnClickListener(listener);
            fullscreenButton.setVisibility(INVISIBLE);
        } else {
            fullscreenButton.setVisibility(GONE);
        }
    }

    public void setLaunchAppListener(View.OnClickListener listener) {
        if (listener != null) {
            launchAppButton.setOnClickListener(listener);
        }
        if (launchAppButton.hasOnClickListeners()) {
            launchAppButton.setVisibility(VISIBLE);
        } else {
            launchAppButton.setVisibility(GONE);
        }
    }

    public void setPlayQueueListener(View.OnClickListener listener) {
        if (listener != null) {
            playQueueButton.setOnClickListener(listener);
        }
        if (playQueueButton.hasOnClickListeners()) {
            playQueueButton.setVisibility(VISIBLE);
        } else {
            playQueueButton.setVisibility(GONE);
        }
    }

    public void setPlayShuffListener(View.OnClickListener listener) {
        if (listener != null) {
            shuffleButton.setOnClickListener(listener);
        }
        if (shuffleButton.hasOnClickListeners()) {
            shuffleButton.setVisibility(VISIBLE);
        } else {
            shuffleButton.setVisibility(GONE);
        }
    }

    /**
     * Registers both this view and playbackTracker as listeners on the given player. A null
     * argument throws, despite the annotation.
     */
    public void setPlayer(@NonNull PlayerView playerView) {
        this.playerView = playerView;
        if (this.playerView != null) {
            this.playerView.addListener(this);
            this.playerView.addListener(playbackTracker);
        } else {
            throw new NullPointerException("Please initial player variable!");
        }
    }

    public void setPlayerOptionListener(View.OnClickListener listener) {
        if (listener != null) {
            playerOptionButton.setOnClickListener(listener);
        }
        if (playerOptionButton.hasOnClickListeners()) {
            playerOptionButton.setVisibility(VISIBLE);
        } else {
            playerOptionButton.setVisibility(GONE);
        }
    }

    public void setSaveEnergyListener(View.OnClickListener listener) {
        if (listener != null) {
            saveEnergyButton.setOnClickListener(listener);
        }
        if (saveEnergyButton.hasOnClickListeners()) {
            saveEnergyButton.setVisibility(VISIBLE);
        } else {
            saveEnergyButton.setVisibility(GONE);
        }
    }

    /**
     * Unlike the other setters, a null argument is passed on and detaches the listener, which
     * hides the button.
     */
    public void setSkipNextListener(View.OnClickListener listener) {
        skipNextButton.setOnClickListener(listener);
        if (skipNextButton.hasOnClickListeners()) {
            skipNextButton.setVisibility(VISIBLE);
        } else {
            skipNextButton.setVisibility(GONE);
        }
    }

    /**
     * Like setSkipNextListener, a null argument detaches the listener and hides the button.
     */
    public void setSkipPreviousListener(View.OnClickListener listener) {
        skipPreviousButton.setOnClickListener(listener);
        if (skipPreviousButton.hasOnClickListeners()) {
            skipPreviousButton.setVisibility(VISIBLE);
        } else {
            skipPreviousButton.setVisibility(GONE);
        }
    }

    /**
     * Clears the duration label.
     */
    class ClearDurationTask implements Runnable {
        @Override
        public void run() {
            durationView.setText("");
        }
    }

    /**
     * Posted by resetProgress to empty the title label.
     */
    class ClearTitleTask implements Runnable {
        @Override
        public void run() {
            titleView.setText("");
        }
    }

    /**
     * Posted by scheduleHide. When it fires, animateControls(0f) skips the fade if the controls
     * are no longer shown or are locked.
     */
    class HideControlsTask implements Runnable {
        @Override
        public void run() {
            animateControls(0f);
        }
    }
}
