package com.melretix.youtubemusic.repository.model;

import com.google.gson.annotations.SerializedName;

/**
 * The descriptive part of a video API item, as the API names its fields.
 */
public class Snippet {
    private String title;
    private String description;
    private String publishedAt;
    private String channelTitle;
    @SerializedName("thumbnails")
    private Thumbnail thumbnail;
    private ResourceId resourceId;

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

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    /**
     * The video a playlist item stands for.
     */
    public String getVideoId() {
        return resourceId == null ? null : resourceId.videoId;
    }

    static class ResourceId {
        String videoId;
    }
}
