/*
 * Sizes genre items into a two-column grid, with each cell two thirds as tall as half the screen
 * width. AnimatedAdapter still does the binding and animation. createHolder applies the single
 * LayoutParams built in the constructor to every new holder.
 */
package com.melretix.youtubemusic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melretix.mvvmframework.viewholder.BindingViewHolder;
import com.melretix.mvvmframework.core.base.ActivityHost;
import com.melretix.mvvmframework.utils.DisplayUtils;
import com.melretix.moderncountry.celebritycountry.R;

public class GenresAdapter extends AnimatedAdapter {
    /**
     * This initializer runs after the superclass constructor, so the field is 0 while
     * AnimatedAdapter's constructor executes; it is set before this constructor's body reads it.
     */
    private int halfScreenWidth = DisplayUtils.getInstance().getScreenSize().x / 2;
    private RelativeLayout.LayoutParams itemLayoutParams;

    public GenresAdapter(Context context) {
        super(context);
        int margin = ActivityHost.getInstance().getResources().getDimensionPixelSize(R.dimen.item_content_margin);

        // The width leaves room for a margin on both sides, and the height is two thirds of half
        // the screen. For a 1080-pixel screen and an 8-pixel margin, half is 540, giving cells 524
        // wide by 360 tall.
        itemLayoutParams = new RelativeLayout.LayoutParams(halfScreenWidth - margin * 2, halfScreenWidth * 2 / 3);
        itemLayoutParams.setMargins(margin, margin, margin, margin);
    }

    @Override
    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder = super.createHolder(parent, viewType);
        // A zero screen width would yield a negative cell width, so the params are only applied
        // when a width was measured.
        if (halfScreenWidth != 0) {
            holder.itemView.setLayoutParams(itemLayoutParams);
        }
        return holder;
    }

    @Override
    protected int getItemVariableId() {
        return 3;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_youtube_genres;
    }

    @Override
    protected int getItemListenerVariableId() {
        return 6;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
