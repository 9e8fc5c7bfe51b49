/*
 * Event payload that pairs a channel model with a position. It can be built empty and filled
 * through the setters, or built complete with the two-argument constructor.
 */
package com.melretix.youtubemusic.event;

import com.melretix.youtubemusic.repository.model.ChannelModel;

public class ChannelItem {

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChannel(ChannelModel channel) {
        this.channel = channel;
    }

    public ChannelModel getChannel() {
        return channel;
    }

    private ChannelModel channel;
    private int position;

    public ChannelItem() {

    }


    /**
     * Takes the same values as the two setters, in one step.
     */
    public ChannelItem(int position,ChannelModel channel) {
        this.position = position;
        this.channel = channel;
    }
}
