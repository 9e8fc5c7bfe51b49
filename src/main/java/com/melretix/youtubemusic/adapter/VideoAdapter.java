/*
 * Binds VideoEntity items into the video item layout through AnimatedAdapter and keeps the ad row
 * off for this list.
 */
package com.melretix.youtubemusic.adapter;

import android.content.Context;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;

public class VideoAdapter extends AnimatedAdapter<VideoEntity> {
    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemVariableId() {
        return 11;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_youtube_video;
    }

    @Override
    protected int getItemListenerVariableId() {
        return 6;
    }

    @Override
    public boolean isAdEnabled() {
        return false;
    }
}
