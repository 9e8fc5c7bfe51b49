/*
 * Event payload that pairs an observable list of video entities with a position. The setter keeps
 * the list itself rather than a copy, so observers of that list see later changes.
 */
package com.melretix.youtubemusic.event;

import android.databinding.ObservableArrayList;

import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;

public class VideoCollection {
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private ObservableArrayList<VideoEntity> videos;

    public void setVideos(ObservableArrayList<VideoEntity> videos) {
        this.videos = videos;
    }

    public ObservableArrayList<VideoEntity> getVideos() {
        return videos;
    }

    private int position;


}
