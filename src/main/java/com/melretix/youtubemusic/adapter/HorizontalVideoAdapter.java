/*
 * Binds VideoEntity items into the horizontal item layout, taking the pop-in animation and ad-row
 * position mapping unchanged from AnimatedAdapter.
 */
package com.melretix.youtubemusic.adapter;

import android.content.Context;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;

public class HorizontalVideoAdapter extends AnimatedAdapter<VideoEntity> {
    public HorizontalVideoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemVariableId() {
        return 11;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_youtube_hori;
    }

    @Override
    protected int getItemListenerVariableId() {
        return 6;
    }

}
