/*
 * Lays channel items out as fixed square cells, three per screen width, on top of the animated
 * list adapter. The constructor builds one LayoutParams object, and createHolder sets that same
 * object on every holder the base class creates, ad holders included.
 */
package com.melretix.youtubemusic.adapter;

import android.content.Context;
import android.support.v7.cardview.R;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melretix.mvvmframework.viewholder.BindingViewHolder;
import com.melretix.mvvmframework.utils.DisplayUtils;

public class ChannelAdapter extends AnimatedAdapter {
    private RelativeLayout.LayoutParams itemLayoutParams;

    public ChannelAdapter(Context context) {
        super(context);
        // Each cell gets this margin on every side, so the side length drops two margins. A
        // 1080-pixel screen with a 6-pixel margin gives 360 - 12 = 348, and each cell plus its
        // margins takes exactly a third.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.cardview_default_radius);
        int size = (DisplayUtils.getInstance().getScreenSize().x / 3) - margin * 2;
        itemLayoutParams = new RelativeLayout.LayoutParams(size, size);
        itemLayoutParams.setMargins(margin, margin, margin, margin);
    }

    @Override
    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder = super.createHolder(parent, viewType);
        holder.itemView.setLayoutParams(itemLayoutParams);
        return holder;
    }

    @Override
    protected int getItemVariableId() {
        return 1;
    }

    @Override
    protected int getItemLayoutId() {
        return com.melretix.moderncountry.celebritycountry.R.layout.item_youtube_channel;
    }

    @Override
    protected int getItemListenerVariableId() {
        return 6;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Goes through createHolder so holders that RecyclerView requests also get the square
        // layout params.
        return createHolder(parent, viewType);
    }
}
