/*
 * Binds a video list item to a VideoEntity and an ItemClickListener. The thumbnail URL is loaded
 * with a placeholder, and the title and channel title fill two text views. TimeAgoFormatter turns
 * the publish time into a relative string. setVideo and setListener set dirty bits and request a
 * rebind, and executeBindings refreshes the views only when the video bit or the full-refresh bit
 * is set. Clicks on the card and on the menu button pass through _internalCallbackOnClick, which
 * forwards the current listener and video.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.support.view.ForegroundImageView;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.util.TimeAgoFormatter;

public class VideoItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so all six views are found by their layout tags and each has its tag
     * cleared after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final AppCompatTextView dateText;
    public final ForegroundImageView menuButton;
    /**
     * Bit 0x1 means the listener was replaced, 0x2 the video, and 0x4 a full refresh.
     */
    private long mDirtyFlags = -1;
    private com.melretix.youtubemusic.callback.ItemClickListener mListener;
    private VideoEntity mVideo;
    private final CardView mboundView0;
    public final AppCompatTextView title;
    public final AppCompatTextView titleText;
    public final ForegroundImageView thumbnail;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public VideoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields means the video is not observed, so edits inside a VideoEntity
        // show only after setVideo is called again or the item is invalidated.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dateText = (AppCompatTextView) bindings[4];
        this.dateText.setTag(null);
        this.menuButton = (ForegroundImageView) bindings[5];
        this.menuButton.setTag(null);
        this.thumbnail = (ForegroundImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.title = (AppCompatTextView) bindings[3];
        this.title.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Id 1 is attached to the root card and id 2 to the menu button.
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setListener((com.melretix.youtubemusic.callback.ItemClickListener) variable);
        }
        else if (11 == variableId) {
            setVideo((VideoEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(com.melretix.youtubemusic.callback.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is outside both masks in executeBindings, so a new listener rewrites no
            // view; clicks read mListener when they happen.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setVideo(VideoEntity Video) {
        this.mVideo = Video;
        synchronized(this) {
            // Bit 0x2 passes the 0x6 mask, so all four displayed values are read again from the
            // new video.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * @inheritDoc
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melretix.youtubemusic.callback.ItemClickListener listener = mListener;
        java.lang.String videoThumbnails = null;
        java.lang.String videoTitle = null;
        java.lang.String videoChannelTitle = null;
        java.lang.String dateTextJavaUtilString = null;
        VideoEntity video = mVideo;

        // Example: after only setVideo, dirtyFlags is 0x2, so this block runs but the 0x4 block
        // below does not, and the listeners attached in the first pass stay.
        if ((dirtyFlags & 0x6) != 0) {
            TimeAgoFormatter timeAgoFormatter = TimeAgoFormatter.getInstance();
            java.lang.String videoPublishedAt = null;
            // With a null video, all four strings stay null and formatTimeAgo receives null.
            if (video != null) {
                // read video.title
                videoTitle = video.getTitle();
                // read video.thumbnails
                videoThumbnails = video.getThumbnails();
                // read video.publishedAt
                videoPublishedAt = video.getPublishedAt();
                // read video.channelTitle
                videoChannelTitle = video.getChannelTitle();
            }

            // If getInstance returns null, the date text is set to null.
            if (timeAgoFormatter != null) {
                // read TimeAgoFormatter.getInstance().formatTimeAgo(video.publishedAt)
                dateTextJavaUtilString = timeAgoFormatter.formatTimeAgo(videoPublishedAt);
            }
        }
        if ((dirtyFlags & 0x4) != 0) {
            // Both callbacks are attached only on a full refresh, since the callback objects stay
            // fixed.
            this.menuButton.setOnClickListener(mCallback2);
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6) != 0) {
            com.melretix.mvvmframework.binding.ImageBindingAdapter.bindImageUrl(this.thumbnail, videoThumbnails, R.drawable.placeholder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextJavaUtilString);
            // The channel title goes into the view named title, while the video title goes into
            // titleText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, videoChannelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                com.melretix.youtubemusic.callback.ItemClickListener listener = mListener;
                // video
                VideoEntity video = mVideo;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                // Without a listener the click is dropped; the video passed on may be null.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(callbackArg_0, video);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.melretix.youtubemusic.callback.ItemClickListener listener = mListener;
                // video
                VideoEntity video = mVideo;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Menu button clicks are reported through onItemClick3 with the current
                    // listener and video.
                    listener.onItemClick3(callbackArg_0, video);
                }
                break;
            }
        }
    }
    public static VideoItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged for the video item layout with a RuntimeException that shows
        // the tag.
        if (!"layout/item_youtube_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): video
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
