/*
 * The address of one thumbnail image, as the video API gives it.
 */
package com.melretix.youtubemusic.repository.model;

public class ThumbnailInfo {
    private String url;

    public String getUrl() {
        return url;
    }
}
