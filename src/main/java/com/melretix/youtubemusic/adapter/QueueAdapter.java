/*
 * Highlights the selected entry in the queue list while reusing AnimatedAdapter's binding and
 * animation. setSelectedPosition records the row and asks RecyclerView to rebind it. bindHolder
 * then paints that row's view with the highlight colour and keeps a reference to it, so the next
 * highlighted row can restore the ripple background on the old one.
 */
package com.melretix.youtubemusic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melretix.mvvmframework.viewholder.BindingViewHolder;
import com.melretix.moderncountry.celebritycountry.R;

public class QueueAdapter extends AnimatedAdapter {
    /**
     * Adapter position of the highlighted row, -1 when nothing is selected.
     */
    private int selectedPosition = -1;
    private View selectedView;

    public QueueAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindHolder(BindingViewHolder holder, int position) {
        super.bindHolder(holder, position);
        if (position == selectedPosition) {
            if (selectedView != null) {
                selectedView.setBackgroundResource(R.drawable.ripple_cell_background);
            }
            selectedView = holder.itemView;
            selectedView.setBackgroundColor(getContext().getResources().getColor(R.color.item_ripple));
        } else {
            // Recycled views may still carry the highlight colour, so every row that is not
            // selected is reset to the ripple background.
            holder.itemView.setBackgroundResource(R.drawable.ripple_cell_background);
        }
    }

    @Override
    protected int getItemVariableId() {
        return 11;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_youtube_queue_video;
    }

    public void setSelectedPosition(int position) {
        // Stores one past the given position: passing 3 highlights and refreshes adapter row 4.
        selectedPosition = position + 1;
        notifyItemChanged(selectedPosition);
    }

    @Override
    protected int getItemListenerVariableId() {
        return 6;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BindingViewHolder) holder, position);
    }
}
