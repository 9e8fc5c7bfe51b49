/*
 * Binds a GenreEntity to a card with a rounded thumbnail and a title, and passes card clicks with
 * the current genre to an ItemClickListener. Each setter stores its value, ORs a bit into
 * mDirtyFlags, notifies the property and requests a rebind. executeBindings takes and clears the
 * bits and pushes the genre's thumb and name into the views. It attaches the card's click callback
 * on a full invalidation only. The callback looks up mGenre and mListener only when the card is
 * tapped, and bind verifies the layout tag before building the binding.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.melretix.mvvmframework.adapter.ItemClickListener;
import com.melretix.mvvmframework.binding.ImageBindingAdapter;
import com.melretix.support.view.ForegroundTextView;
import com.melretix.youtubemusic.repository.local.database.entity.GenreEntity;
import com.melretix.youtubemusic.ui.RoundedImageView;

public class YoutubeGenresItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is located through binding tags; no id-only view is mapped
     * here.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    private GenreEntity mGenre;
    private final View.OnClickListener mCallback;
    /**
     * Bit 1 listener, bit 2 genre, bit 4 full invalidation.
     */
    private long mDirtyFlags;
    private ItemClickListener mListener;
    public final RoundedImageView thumbnailView;
    public final ForegroundTextView titleView;

    public YoutubeGenresItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three slots: card 0, thumbnail 1, title 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.thumbnailView = (RoundedImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (ForegroundTextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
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
            // Replaces pending bits with 4; masks 6 and 4 in executeBindings both match it, so
            // views and the click callback are all rebound.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside a GenreEntity need another setGenre call to
        // appear.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts id 6 for the listener and 3 for the genre, matching the setters'
        // notifyPropertyChanged ids; returns false for anything else.
        switch (variableId) {
            case 6:
                setListener((ItemClickListener) variable);
                return true;
            case 3:
                setGenre((GenreEntity) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 1 is outside both tested masks, so a new listener alone rewrites no view; the
            // click path reads it directly.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setGenre(GenreEntity Genre) {
        this.mGenre = Genre;
        synchronized (this) {
            // Bit 2 lies in mask 6, so thumb and title are refreshed on the next pass, while 2 & 4
            // = 0 leaves the click callback alone.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String youtubeChannelThumb;
        String youtubeChannelTitle;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and zeroing together under the lock keeps a concurrent setter's bit for the
            // following pass.
            this.mDirtyFlags = 0;
        }
        ItemClickListener listener = this.mListener;
        GenreEntity genre = this.mGenre;
        if ((dirtyFlags & 6) != 0) {
            // A null genre yields a null thumb and title, which are still passed to the adapters
            // below.
            if (genre != null) {
                youtubeChannelThumb = genre.getThumb();
            } else {
                youtubeChannelThumb = null;
            }
            if (genre != null) {
                youtubeChannelTitle = genre.getName();
            } else {
                youtubeChannelTitle = null;
            }
        } else {
            youtubeChannelThumb = null;
            youtubeChannelTitle = null;
        }
        if ((dirtyFlags & 6) != 0) {
            // The thumb goes through bindImageRaw, with no placeholder drawable argument.
            ImageBindingAdapter.bindImageRaw(this.thumbnailView, youtubeChannelThumb);
            TextViewBindingAdapter.setText(this.titleView, youtubeChannelTitle);
        }
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.mCallback);
        }
    }

    @Override // android.databinding.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        GenreEntity genre = this.mGenre;
        ItemClickListener listener = this.mListener;
        // Ignored when no listener is set; sourceId is not checked, since callback 1 is the only
        // one.
        if (listener != null) {
            listener.onItemClick(callbackArg_0, genre);
        }
    }

    public static YoutubeGenresItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root not tagged for this layout, including an untagged one.
        if ("layout/item_youtube_genres_0".equals(view.getTag())) {
            return new YoutubeGenresItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
