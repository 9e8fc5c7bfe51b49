/*
 * Keeps a VideoEntity and a listener in step with five views: the card, rounded thumbnail, title,
 * channel title and action icon. Each setter marks a bit in mDirtyFlags and requests a rebind.
 * executeBindings consumes the bits, copying the video's title, channel title and thumbnail URL
 * into the views when the video or a full invalidation is pending, and it wires the two click
 * callbacks on a full invalidation only. _internalCallbackOnClick tells the callbacks apart by
 * source id and reads mListener and mVideo at click time. bind builds the binding only for a root
 * with the expected layout tag.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.melretix.mvvmframework.binding.ImageBindingAdapter;
import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.callback.ItemClickListener;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.ui.RoundedImageView;

/**
 * Binds a VideoEntity to a card with a thumbnail, a title, a channel title and an action icon. The
 * card and the icon report to separate ItemClickListener methods.
 */
public class YoutubeHoriItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final AppCompatImageView actionIcon;
    public final TextView channelTitleView;
    private final CardView cardView;
    /**
     * Callback with source id 2, attached to the action icon.
     */
    private final View.OnClickListener mCallbackSecond;
    /**
     * Callback with source id 1, attached to the card.
     */
    private final View.OnClickListener mCallbackFirst;
    /**
     * Bit 1 listener, bit 2 video, bit 4 full invalidation.
     */
    private long mDirtyFlags;
    private ItemClickListener mListener;
    private VideoEntity mVideo;
    public final RoundedImageView thumbnailView;
    public final TextView titleView;

    public YoutubeHoriItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots from binding tags: card 0, thumbnail 1, title 2, channel title 3, action icon
        // 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionIcon = (AppCompatImageView) bindings[4];
        this.actionIcon.setTag(null);
        this.thumbnailView = (RoundedImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.channelTitleView = (TextView) bindings[3];
        this.channelTitleView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        this.mCallbackSecond = new OnClickListener(this, 2);
        this.mCallbackFirst = new OnClickListener(this, 1);
        // The first full bind is the pass that attaches both click callbacks.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 only; masks 6 and 4 both match it, so views and callbacks are refreshed.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false; no observables are tracked, so edits inside a VideoEntity show only after
        // another setVideo.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 routes to setListener and 11 to setVideo, the ids those setters report; other ids
        // return false.
        switch (variableId) {
            case 6:
                setListener((ItemClickListener) variable);
                return true;
            case 11:
                setVideo((VideoEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 1 alone matches neither tested mask, so no view changes; the callbacks read the
            // new listener on the next click.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setVideo(VideoEntity Video) {
        this.mVideo = Video;
        synchronized (this) {
            // Example: with only bit 2 pending, 2 & 6 = 2, so the texts and thumbnail update, and
            // 2 & 4 = 0, so the callbacks stay as they are.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String youtubeChannelTitle;
        String tEnd;
        String youtubeVideoTitle;
        String youtubeVideoThumbUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copy and clear happen together under the lock, so a setter racing with this pass
            // keeps its bit for the next one.
            this.mDirtyFlags = 0;
        }
        ItemClickListener listener = this.mListener;
        VideoEntity video = this.mVideo;
        if ((dirtyFlags & 6) != 0) {
            // A null video leaves all three strings null, and those nulls are still written to the
            // views below.
            if (video != null) {
                tEnd = video.getChannelTitle();
            } else {
                tEnd = null;
            }
            if (video != null) {
                youtubeVideoTitle = video.getTitle();
                youtubeVideoThumbUrl = video.getThumbnails();
            } else {
                youtubeVideoTitle = null;
                youtubeVideoThumbUrl = null;
            }
            youtubeChannelTitle = tEnd;
        } else {
            youtubeVideoTitle = null;
            youtubeChannelTitle = null;
            youtubeVideoThumbUrl = null;
        }
        if ((dirtyFlags & 4) != 0) {
            // Both callbacks are set only under bit 4, so they are attached once per full
            // invalidation rather than per video change.
            this.actionIcon.setOnClickListener(this.mCallbackSecond);
            this.cardView.setOnClickListener(this.mCallbackFirst);
        }
        if ((dirtyFlags & 6) != 0) {
            // The thumbnail string is handed to bindImageUrl with the placeholder drawable.
            ImageBindingAdapter.bindImageUrl(this.thumbnailView, youtubeVideoThumbUrl, R.drawable.placeholder);
            TextViewBindingAdapter.setText(this.channelTitleView, youtubeChannelTitle);
            TextViewBindingAdapter.setText(this.titleView, youtubeVideoTitle);
        }
    }

    @Override // android.databinding.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source id 1 is the card and goes to onItemClick; 2 is the action icon and goes to
        // onItemClick3. Any other id is ignored, as is a click with no listener set.
        switch (sourceId) {
            case 1:
                ItemClickListener listener = this.mListener;
                VideoEntity video = this.mVideo;
                if (listener != null) {
                    listener.onItemClick(callbackArg_0, video);
                    return;
                }
                return;
            case 2:
                ItemClickListener listener2 = this.mListener;
                VideoEntity video2 = this.mVideo;
                if (listener2 != null) {
                    listener2.onItemClick3(callbackArg_0, video2);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static YoutubeHoriItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's tag makes bind throw.
        if ("layout/item_youtube_hori_0".equals(view.getTag())) {
            return new YoutubeHoriItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
