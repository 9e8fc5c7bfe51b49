package com.melretix.youtubemusic.repository.model;

/**
 * A genre tile of the trending screen: its playlist and the snippet that shows it.
 */
public class SquareGenreModel {
    private String playlistId;
    private Snippet snippet;

    public String getPlaylistId() {
        return playlistId;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
