/*
 * Shows a ChannelModel as a card with a square thumbnail and a name, and forwards card clicks with
 * the current channel to an ItemClickListener. setChannel and setListener record changes as bits
 * in mDirtyFlags and request a rebind. executeBindings consumes those bits, copying the channel's
 * name and thumb URL into the views and, on a full invalidation only, attaching the click
 * callback. The click path reads mChannel and mListener when the click happens, so neither needs a
 * rebind to take effect. bind only accepts a view tagged for the channel item layout.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.melretix.mvvmframework.adapter.ItemClickListener;
import com.melretix.mvvmframework.binding.ImageBindingAdapter;
import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.repository.model.ChannelModel;
import com.melretix.youtubemusic.ui.SquareImageView;

public class YoutubeChannelItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the gradient background, which has an id but no binding tag, slot 3 of the mapped
     * views.
     */
    private static final SparseIntArray sViewsWithIds;
    public final View gradientBackground;
    private final CardView cardView;
    private ChannelModel mChannel;
    private final View.OnClickListener mCallback;
    /**
     * Bits: 1 listener set, 2 channel set, 4 full invalidation.
     */
    private long mDirtyFlags;
    private ItemClickListener mListener;
    public final TextView nameView;
    public final SquareImageView thumbnailView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradient_background, 3);
    }

    public YoutubeChannelItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: card 0, thumbnail 1, name 2, gradient background 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.gradientBackground = (View) bindings[3];
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.thumbnailView = (SquareImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        // The initial full bind sets bit 4, so the card receives its click callback here, and the
        // views are bound with a null name and URL until a channel arrives.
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
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing here is observed; edits inside a ChannelModel are not
        // shown until setChannel is called again.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 goes to setListener and 1 to setChannel, the same ids those setters pass to
        // notifyPropertyChanged; other ids return false.
        switch (variableId) {
            case 6:
                setListener((ItemClickListener) variable);
                return true;
            case 1:
                setChannel((ChannelModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 1 alone triggers no view update in executeBindings, since the listener is only
            // read on click.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setChannel(ChannelModel Channel) {
        this.mChannel = Channel;
        synchronized (this) {
            // Bit 2 makes 2 & 6 nonzero, so the name and thumbnail are rebound; the click callback
            // is not reattached because 2 & 4 is zero.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String youtubeChannelName;
        String youtubeChannelThumbUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets a setter called during binding leave its bit for the
            // next pass.
            this.mDirtyFlags = 0;
        }
        ItemClickListener listener = this.mListener;
        ChannelModel channel = this.mChannel;
        if ((dirtyFlags & 6) != 0) {
            // A null channel gives a null name and URL, so the image adapter gets null along with
            // the square placeholder.
            if (channel != null) {
                youtubeChannelName = channel.getName();
            } else {
                youtubeChannelName = null;
            }
            if (channel != null) {
                youtubeChannelThumbUrl = channel.getThumb();
            } else {
                youtubeChannelThumbUrl = null;
            }
        } else {
            youtubeChannelName = null;
            youtubeChannelThumbUrl = null;
        }
        if ((dirtyFlags & 4) != 0) {
            // Runs only when bit 4 is present, which the constructor's invalidateAll ensures for
            // the first bind.
            this.cardView.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 6) != 0) {
            ImageBindingAdapter.bindImageUrl(this.thumbnailView, youtubeChannelThumbUrl, R.drawable.placeholder_square);
            TextViewBindingAdapter.setText(this.nameView, youtubeChannelName);
        }
    }

    @Override // android.databinding.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ItemClickListener listener = this.mListener;
        ChannelModel channel = this.mChannel;
        // A click without a listener is dropped; the channel passed is whatever mChannel holds at
        // that moment, possibly null.
        if (listener != null) {
            listener.onItemClick(callbackArg_0, channel);
        }
    }

    public static YoutubeChannelItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views whose tag is not this layout's, throwing with the actual tag in the
        // message.
        if ("layout/item_youtube_channel_0".equals(view.getTag())) {
            return new YoutubeChannelItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
