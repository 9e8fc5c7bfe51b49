/*
 * Keeps the playlist screen's RecyclerView showing a PlaylistViewModel's video list, and exposes
 * the loading wheel, retry layout, retry button and message text as fields. Only the recycler is
 * bound. A new view model or a list change sets a bit in mDirtyFlags and requests a rebind, and
 * executeBindings then re-reads getVideos, moves its list listener and passes the list on. The
 * other views are found once by id and are not touched by this class.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;

public class FragmentPlaylistBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression take slots 2 to 5; slot 0 is the root
        // layout and slot 1 the recycler.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pw_loading, 2);
        sViewsWithIds.put(R.id.ln_retry, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.btn_retry, 5);
    }
    // views
    public final android.support.v7.widget.AppCompatButton retryButton;
    public final android.widget.LinearLayout retryLayout;
    public final com.pnikosis.materialishprogress.ProgressWheel progressWheel;
    public final android.widget.RelativeLayout rootLayout;
    public final android.support.v7.widget.RecyclerView playlistRecycler;
    public final android.widget.TextView messageText;
    // variables
    private com.melretix.youtubemusic.view.fragment.PlaylistViewModel mViewModel;

    public FragmentPlaylistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot for the video list, and six bindings slots, 0 to 5.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.retryButton = (android.support.v7.widget.AppCompatButton) bindings[5];
        this.retryLayout = (android.widget.LinearLayout) bindings[3];
        this.progressWheel = (com.pnikosis.materialishprogress.ProgressWheel) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root and the recycler have lookup tags to clear; the id-only views keep theirs.
        this.rootLayout.setTag(null);
        this.playlistRecycler = (android.support.v7.widget.RecyclerView) bindings[1];
        this.playlistRecycler.setTag(null);
        this.messageText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentPlaylistBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException any root not tagged for this layout.
        if (!"layout/fragment_playlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPlaylistBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full pass; 0x2 marks a new view model and 0x1 a list change.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only id 12 is handled; any other id returns false.
            case 12 :
                setViewModel((com.melretix.youtubemusic.view.fragment.PlaylistViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.melretix.youtubemusic.view.fragment.PlaylistViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read getVideos from the new view model; a null view
            // model leaves the recycler with null and no list listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVideosChanged((android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onVideosChanged(android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> Videos, int fieldId) {
        switch (fieldId) {
            // A list change reports fieldId 0; this sets bit 0x1 and returns true to request a
            // rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are swapped to zero under the lock, so bits set during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> viewModelVideos = null;
        com.melretix.youtubemusic.view.fragment.PlaylistViewModel viewModel = mViewModel;

        // Every bit lies in 0x7, so any pending change runs both steps: register on the list just
        // read, then give that list to the recycler.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.Videos
                    viewModelVideos = viewModel.getVideos();
                }
                updateRegistration(0, viewModelVideos);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                com.melretix.mvvmframework.binding.RecyclerBindingAdapter.setEntries(this.playlistRecycler, viewModelVideos);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.Videos
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
