package com.melretix.youtubemusic.repository.model;

/**
 * A channel, playlist or genre that a details screen shows: its id, name and thumbnail.
 */
public class ChannelModel {
    private String channelId;
    private String name;
    private String thumb;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }
}
