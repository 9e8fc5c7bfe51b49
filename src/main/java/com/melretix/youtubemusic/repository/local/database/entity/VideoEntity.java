/*
 * A plain video record whose public fields the repository fills from API items. Room stores it as
 * a favourite keyed by video id, and callers read it back through its getters.
 */
package com.melretix.youtubemusic.repository.local.database.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A video of the lists and the play queue. Stored, it is a favourite.
 */
@Entity(tableName = "favourites")
public class VideoEntity {
    @PrimaryKey
    @NonNull
    public String videoId = "";
    public String title;
    public String description;
    public String publishedAt;
    public String channelTitle;
    /**
     * Holds a single URL, the high-quality thumbnail's, not a collection of thumbnails.
     */
    public String thumbnails;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getThumbnails() {
        return thumbnails;
    }
}
