/*
 * Binds a SquareGenreModel and an ItemClickListener to a card holding a square thumbnail and a
 * title, using the data binding library's dirty-flag scheme. Each setter stores its value, marks a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later reads and clears those bits and
 * pushes the snippet's title and high thumbnail URL into the views. Clicks on the card go through
 * one callback that hands the current model to the listener, which is read at click time rather
 * than bound into any view. bind checks the root view's layout tag before constructing.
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
import com.melretix.youtubemusic.repository.model.Snippet;
import com.melretix.youtubemusic.repository.model.SquareGenreModel;
import com.melretix.youtubemusic.repository.model.Thumbnail;
import com.melretix.youtubemusic.repository.model.ThumbnailInfo;
import com.melretix.youtubemusic.ui.SquareImageView;

public class SquareGenresItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding tag to binding slots; here only the gradient
     * background, which lands in slot 3 of the array mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;
    public final View gradientBackground;
    private final CardView cardView;
    private final View.OnClickListener mCallback;
    /**
     * Bit 1 marks a new listener, bit 2 a new model and bit 4 a full invalidation; executeBindings
     * reads and clears them under the instance lock.
     */
    private long mDirtyFlags;
    private ItemClickListener mListener;
    private SquareGenreModel mModel;
    public final SquareImageView thumbnailView;
    public final TextView titleView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradient_background, 3);
    }

    public SquareGenresItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Finds four views: slots 0 to 2 come from the layout's binding tags and slot 3 from the
        // id map above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.gradientBackground = (View) bindings[3];
        this.thumbnailView = (SquareImageView) bindings[1];
        // Each tagged view has its binding tag cleared once it has been found.
        this.thumbnailView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // The only click callback, with source id 1; _internalCallbackOnClick receives that id.
        this.mCallback = new OnClickListener(this, 1);
        // Forces the first full bind, which is the pass that attaches the click callback to the
        // card.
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
            // Sets only bit 4, replacing any pending bits; executeBindings tests masks 6 and 4,
            // and both match it, so the model views are refreshed and the click callback is
            // reattached.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside a model never trigger a rebind on
        // their own; setGenre has to be called again.
        return false;
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the ids the two setters pass to notifyPropertyChanged (6 for the
        // listener, 3 for the genre); any other id is refused with false, and a wrong type for a
        // known id fails with a ClassCastException.
        switch (variableId) {
            case 6:
                setListener((ItemClickListener) variable);
                return true;
            case 3:
                setGenre((SquareGenreModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 1 matches neither mask tested in executeBindings, so a new listener refreshes no
            // view; clicks still pick it up because the callback reads mListener when fired.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setGenre(SquareGenreModel Genre) {
        this.mModel = Genre;
        synchronized (this) {
            // Bit 2 falls inside mask 6, so the next pass rewrites the thumbnail and title.
            // Example: flags 2 give 2 & 6 = 2 (views updated) and 2 & 4 = 0 (click callback left
            // as is).
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        String channelUrl;
        long dirtyFlags;
        String youtubeChannelTitle;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and zeroed in one locked step, so a setter racing with this pass
            // leaves its bit for the following one.
            this.mDirtyFlags = 0;
        }
        ItemClickListener listener = this.mListener;
        SquareGenreModel model = this.mModel;
        ThumbnailInfo thumbnailInfo = null;
        Thumbnail thumbnail = null;
        if ((dirtyFlags & 6) != 0) {
            // Walks model, snippet, thumbnail, high thumbnail, URL; a null at any step leaves the
            // URL null, and a null model or snippet also leaves the title null.
            Snippet snippet = model != null ? model.getSnippet() : null;
            if (snippet != null) {
                thumbnail = snippet.getThumbnail();
                youtubeChannelTitle = snippet.getTitle();
            } else {
                youtubeChannelTitle = null;
            }
            if (thumbnail != null) {
                thumbnailInfo = thumbnail.getHighThumb();
            }
            if (thumbnailInfo != null) {
                channelUrl = thumbnailInfo.getUrl();
            } else {
                channelUrl = null;
            }
        } else {
            channelUrl = null;
            youtubeChannelTitle = null;
        }
        if ((dirtyFlags & 6) != 0) {
            // The URL, possibly null, is passed with the fixed values 320 and 180 and the
            // placeholder drawable.
            ImageBindingAdapter.bindScaledImageUrl(this.thumbnailView, channelUrl, 320, 180, R.drawable.placeholder);
            TextViewBindingAdapter.setText(this.titleView, youtubeChannelTitle);
        }
        if ((dirtyFlags & 4) != 0) {
            this.cardView.setOnClickListener(this.mCallback);
        }
    }

    @Override // android.databinding.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ItemClickListener listener = this.mListener;
        SquareGenreModel model = this.mModel;
        // With no listener set, a click does nothing; the model passed may be null if setGenre was
        // never called.
        if (listener != null) {
            listener.onItemClick(callbackArg_0, model);
        }
    }

    public static SquareGenresItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's tag is accepted; any other tag, null
        // included, throws.
        if ("layout/item_square_genres_0".equals(view.getTag())) {
            return new SquareGenresItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
