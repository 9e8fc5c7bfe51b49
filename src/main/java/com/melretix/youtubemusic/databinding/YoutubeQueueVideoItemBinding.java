/*
 * Binds a VideoEntity to a queue row showing a thumbnail, title, channel title and a relative
 * publish time, and passes row clicks with the current video to an ItemClickListener. setVideo and
 * setListener mark bits in mDirtyFlags and request a rebind. When the video or a full invalidation
 * is pending, executeBindings reads the video's fields and formats its publish time through the
 * shared TimeAgoFormatter instance. The row's click callback is attached on a full invalidation
 * only and reads mListener and mVideo when it fires. bind only accepts a root tagged for the queue
 * item layout.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;

import com.melretix.mvvmframework.adapter.ItemClickListener;
import com.melretix.mvvmframework.binding.ImageBindingAdapter;
import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.support.view.ForegroundImageView;
import com.melretix.support.view.ForegroundRelativeLayout;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.util.TimeAgoFormatter;

public class YoutubeQueueVideoItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final AppCompatTextView channelTitleView;
    /**
     * The root row, a ForegroundRelativeLayout, which receives the click callback.
     */
    private final ForegroundRelativeLayout cardView;
    private final View.OnClickListener mCallback;
    /**
     * Bit 1 listener, bit 2 video, bit 4 full invalidation.
     */
    private long mDirtyFlags;
    private ItemClickListener mListener;
    private VideoEntity mVideo;
    public final AppCompatTextView publishedView;
    public final ForegroundImageView thumbnailView;
    public final AppCompatTextView titleView;

    public YoutubeQueueVideoItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots from binding tags: row 0, thumbnail 1, title 2, channel title 3, published
        // text 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.thumbnailView = (ForegroundImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.cardView = (ForegroundRelativeLayout) bindings[0];
        this.cardView.setTag(null);
        this.publishedView = (AppCompatTextView) bindings[4];
        this.publishedView.setTag(null);
        this.channelTitleView = (AppCompatTextView) bindings[3];
        this.channelTitleView.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        // The first full bind attaches the row's click callback and writes a null title, channel
        // title and thumbnail while no video is set.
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
            // Overwrites pending bits with 4, which both masks in executeBindings match.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a changed VideoEntity shows only after setVideo is
        // called again.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 goes to setListener and 11 to setVideo, matching the ids those setters notify;
        // other ids return false.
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
        // Bit 1 is outside masks 6 and 4, so setting a listener rewrites no view; the click path
        // reads it directly.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setVideo(VideoEntity Video) {
        this.mVideo = Video;
        synchronized (this) {
            // Bit 2 is inside mask 6, so the four views are refreshed and the publish time is
            // reformatted, while 2 & 4 = 0 leaves the click callback untouched.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String youtubeVideoPublished;
        String youtubeVideoPublishedAt;
        String youtubeVideoTitle;
        String youtubeVideoThumbUrl;
        String youtubeChannelTitle;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taken and zeroed together under the lock, so a concurrent setter's bit survives for
            // the next pass.
            this.mDirtyFlags = 0;
        }
        ItemClickListener listener = this.mListener;
        VideoEntity video = this.mVideo;
        if ((dirtyFlags & 6) != 0) {
            // Fetched on every pass that touches the video; if no instance is returned, the check
            // below leaves the published text null.
            TimeAgoFormatter instance = TimeAgoFormatter.getInstance();
            if (video != null) {
                youtubeVideoTitle = video.getTitle();
                youtubeVideoThumbUrl = video.getThumbnails();
                youtubeVideoPublishedAt = video.getPublishedAt();
                youtubeChannelTitle = video.getChannelTitle();
            } else {
                youtubeVideoPublishedAt = null;
                youtubeVideoThumbUrl = null;
                youtubeVideoTitle = null;
                youtubeChannelTitle = null;
            }
            // The formatter is called even for a null video, in which case it receives a null
            // publish time.
            if (instance != null) {
                youtubeVideoPublished = instance.formatTimeAgo(youtubeVideoPublishedAt);
            } else {
                youtubeVideoPublished = null;
            }
        } else {
            youtubeVideoTitle = null;
            youtubeVideoPublished = null;
            youtubeChannelTitle = null;
            youtubeVideoThumbUrl = null;
        }
        if ((dirtyFlags & 6) != 0) {
            // The thumbnail uses the placeholder drawable; each text view gets its value, null
            // included.
            ImageBindingAdapter.bindImageUrl(this.thumbnailView, youtubeVideoThumbUrl, R.drawable.placeholder);
            TextViewBindingAdapter.setText(this.publishedView, youtubeVideoPublished);
            TextViewBindingAdapter.setText(this.channelTitleView, youtubeChannelTitle);
            TextViewBindingAdapter.setText(this.titleView, youtubeVideoTitle);
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only under bit 4, so a new video does not re-register the callback.
            this.cardView.setOnClickListener(this.mCallback);
        }
    }

    @Override // android.databinding.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ItemClickListener listener = this.mListener;
        VideoEntity video = this.mVideo;
        // A click with no listener set is dropped; sourceId is not checked, since 1 is the only
        // callback.
        if (listener != null) {
            listener.onItemClick(callbackArg_0, video);
        }
    }

    public static YoutubeQueueVideoItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, makes bind throw with that tag in the message.
        if ("layout/item_youtube_queue_video_0".equals(view.getTag())) {
            return new YoutubeQueueVideoItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
