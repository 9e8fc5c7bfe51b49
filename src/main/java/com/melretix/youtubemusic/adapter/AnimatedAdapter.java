/*
 * Turns an observable list into RecyclerView rows that pop in with an animation and may hold one
 * extra ad row. The constructor picks adPosition; getItemCount, getItemViewType and toDataPosition
 * then insert the ad row at that adapter position and shift later rows back onto the data list.
 * RecyclerView's create and bind callbacks go through createHolder and bindHolder. There the ad
 * row gets its own layout, and every bound row, ad row included, runs the animators from
 * createAnimators. lastPosition carries over from one bind to the next, so rows already seen can
 * be reset instead of animated again when animateOnlyOnce is set.
 */
package com.melretix.youtubemusic.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.melretix.mvvmframework.adapter.ObservableListAdapter;
import com.melretix.mvvmframework.viewholder.BindingViewHolder;
import com.melretix.moderncountry.celebritycountry.R;

import java.util.Random;

public abstract class AnimatedAdapter<T> extends ObservableListAdapter {
    /**
     * Adapter position of the ad row, or -1 for none. The count, view type and position mapping
     * all read it, so they agree on where the extra row sits.
     */
    public int adPosition;
    private boolean animationEnabled = true;
    private boolean animateOnlyOnce = false;
    private int animationDuration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Highest position animated so far; -1 means none yet, so with animateOnlyOnce the first row
     * still animates.
     */
    private int lastPosition = -1;

    public AnimatedAdapter(Context context) {
        super(context);
        // The native ad row goes to a random position, or nowhere when ads are off
        if (isAdEnabled()) {
            // nextInt(7) yields 0 to 6, so the ad lands at adapter position 5 to 11.
            adPosition = new Random().nextInt(7) + 5;
        } else {
            adPosition = -1;
        }
    }

    /**
     * Restores every transform an animator may have left on a recycled view and puts the pivot
     * back at the centre, so a row that skips the animation shows at full size and opacity.
     */
    private void resetView(View view) {
        view.setAlpha(1);
        view.setScaleY(1);
        view.setScaleX(1);
        view.setTranslationY(0);
        view.setTranslationX(0);
        view.setRotation(0);
        view.setRotationY(0);
        view.setRotationX(0);
        view.setPivotY(view.getMeasuredHeight() / 2);
        view.setPivotX(view.getMeasuredWidth() / 2);
        ViewCompat.animate(view)
                .setInterpolator(null)
                .setStartDelay(0);

    }


    @Override
    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        BindingViewHolder holder;
        // 1000 is the type getItemViewType reports for adPosition, so that row gets the ad layout
        // instead of the data item layout.
        if (viewType == 1000) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_advance_ads, parent, false);
            holder = new AdViewHolder(view);
        } else {
            holder = super.createHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void bindHolder(BindingViewHolder holder, int position) {
        // The ad row has no list item behind it, so only data rows are bound; the animation below
        // still runs for both kinds of row.
        if (adPosition != position) {
            super.bindHolder(holder, position);
        }
        if (animationEnabled) {
            // With animateOnlyOnce, a row at or above the last animated position is reset instead
            // of animated again, for example row 3 when scrolling back after row 8 animated.
            if (animateOnlyOnce && position <= lastPosition) {
                resetView(holder.itemView);
            } else {
                for (Animator anim : createAnimators(holder.itemView)) {
                    anim.setDuration(animationDuration).start();
                    anim.setInterpolator(interpolator);
                }
                lastPosition = position;
            }
        }
    }

    /**
     * Default animation grows the row from 70% to full size on both axes. Subclasses can override
     * this to return other animators, and bindHolder sets the duration on each one and starts it.
     */
    protected Animator[] createAnimators(View view) {
        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1f)
        };
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    @Override
    protected int toDataPosition(int position) {
        // Adapter positions after the ad row map one slot earlier in the data. With adPosition 6,
        // position 8 gives the base mapping of 8 minus one, while position 5 is unchanged.
        return (adPosition != -1 && position > adPosition) ? super.toDataPosition(position) - 1 : super.toDataPosition(position);
    }

    @Override
    public int getItemCount() {
        // The ad row is only counted when the list reaches it. With adPosition 6, a base count of
        // 10 becomes 11, but a base count of 4 stays 4.
        return (adPosition != -1 && super.getItemCount() > adPosition) ? super.getItemCount() + 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adPosition == position ? 1000 : super.getItemViewType(position);
    }

    /**
     * Returns false here, so adPosition is -1 unless a subclass overrides this to return true.
     */
    public boolean isAdEnabled() {
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes RecyclerView's bind callback through bindHolder so ad handling and animation
        // apply to every row.
        bindHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class AdViewHolder extends BindingViewHolder {
        AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}
