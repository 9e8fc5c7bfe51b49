package com.melretix.youtubemusic.repository.model;

import com.google.gson.annotations.SerializedName;

/**
 * The thumbnails of a video API item; the high-quality one is used.
 */
public class Thumbnail {
    @SerializedName("high")
    private ThumbnailInfo highThumb;

    public ThumbnailInfo getHighThumb() {
        return highThumb;
    }
}
