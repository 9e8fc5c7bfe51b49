/*
 * Keeps one RecyclerView, the layout's root, showing a MoreGenresViewModel's list of GenreEntity
 * items. Setting a view model or changing the list sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes the bits, moves its listener to the list getGenres returns and
 * passes that list to the recycler.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class FragmentMoreGenresBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.v7.widget.RecyclerView genresRecycler;
    // variables
    private com.melretix.youtubemusic.view.fragment.MoreGenresViewModel mViewModel;

    public FragmentMoreGenresBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot (slot 0, the genre list); the bindings array holds only the root
        // recycler.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.genresRecycler = (android.support.v7.widget.RecyclerView) bindings[0];
        this.genresRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentMoreGenresBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root is not tagged for this layout, before any cast.
        if (!"layout/fragment_more_genres_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMoreGenresBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full rebind is bit 0x4; bit 0x2 stands for a new view model and 0x1 for a list
                // change.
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
            // Variable id 12 is the only one handled; others return false and change nothing.
            case 12 :
                setViewModel((com.melretix.youtubemusic.view.fragment.MoreGenresViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.melretix.youtubemusic.view.fragment.MoreGenresViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass call getGenres on the new view model and stop listening
            // to the old list; with a null view model, the recycler gets null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGenresChanged((android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.GenreEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onGenresChanged(android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.GenreEntity> Genres, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the id a list change reports, marks the list dirty and requests a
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
            // The lock makes taking and clearing one step, so a change racing this pass sets new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.GenreEntity> viewModelGenres = null;
        com.melretix.youtubemusic.view.fragment.MoreGenresViewModel viewModel = mViewModel;

        // 0x7 covers every bit, so any reason to rebind re-reads the list; for example,
        // setViewModel sets 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.Genres
                    viewModelGenres = viewModel.getGenres();
                }
                updateRegistration(0, viewModelGenres);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                com.melretix.mvvmframework.binding.RecyclerBindingAdapter.setEntries(this.genresRecycler, viewModelGenres);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.Genres
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
