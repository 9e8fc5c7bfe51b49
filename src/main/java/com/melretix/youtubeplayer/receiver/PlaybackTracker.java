package com.melretix.youtubeplayer.receiver;

import com.melretix.youtubeplayer.player.PlayerControlView;
import com.melretix.youtubeplayer.player.PlayerView;

/**
 * Remembers the last video id, second and play state so a requested reload can be replayed on the
 * control view.
 */
public class PlaybackTracker implements PlayerView.PlayerStateListener {

    private PlayerControlView controlView;

    private boolean isPlaying = false;
    /**
     * -1 means no pending request; only onMessage(1) sets it.
     */
    private int requestedState = -1;

    private String currentVideoId;
    private float currentSecond;

    public PlaybackTracker(PlayerControlView controlView) {
        this.controlView = controlView;
    }

    /**
     * Acts only once per request of state 1: it loads if playing, cues otherwise, then clears the
     * request. Before any onVideoUrl, currentVideoId is null and the second is 0.
     */
    public void applyPendingState() {
        if (isPlaying && requestedState == 1) {
            controlView.loadVideo(currentVideoId, currentSecond);
        } else if (!isPlaying && requestedState == 1) {
            controlView.cueVideo(currentVideoId, currentSecond);
        }
        requestedState = -1;
    }

    @Override
    public void onPlaybackRateChange(double rate) {}

    @Override
    public void onVideoTitle(String title) {}

    @Override
    public void onError(String error) {}

    @Override
    public void onVideoDuration(float duration) {}

    @Override
    public void onPlaybackQualityChange(int quality) {}

    @Override
    public void onReady() {}

    @Override
    public void onApiChange() {}

    @Override
    public void onStateChange(final int state) {
        // States 0 and 2 mark not playing, and 1 marks playing. Any other state leaves isPlaying
        // unchanged.
        switch (state) {
            case 0:
            case 2:
                isPlaying = false;
                break;
            case 1:
                isPlaying = true;
                break;
        }
    }

    @Override
    public void onCurrentSecond(final float second) {
        currentSecond = second;
    }

    @Override
    public void onMessage(final int state) {
        // Other requested states are ignored and do not clear a pending request of 1.
        if (state == 1) {
            requestedState = state;
        }
    }

    @Override
    public void onVideoUrl(final String videoId) {
        currentVideoId = videoId;
    }


}
