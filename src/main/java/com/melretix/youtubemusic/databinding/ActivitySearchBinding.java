/*
 * Binds the search screen layout to a SearchViewModel and keeps its RecyclerView in step with the
 * model's results list. The setter and the results list both feed mDirtyFlags: bit 2 for a new
 * model and bit 1 for a list change, with bit 4 coming from invalidateAll. executeBindings reads
 * the results from the current model, re-registers its listener on that list as local field 0, and
 * hands the list to RecyclerBindingAdapter.setEntries. The loading, retry and message views are
 * only exposed for the activity to drive.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.view.activity.SearchViewModel;
import com.google.android.gms.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class ActivitySearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.melretix.moderncountry.celebritycountry.R.id.pw_loading, 4);
        sViewsWithIds.put(com.melretix.moderncountry.celebritycountry.R.id.ln_retry, 5);
        sViewsWithIds.put(com.melretix.moderncountry.celebritycountry.R.id.tv_message, 6);
        sViewsWithIds.put(com.melretix.moderncountry.celebritycountry.R.id.btn_retry, 7);
    }
    // views
    public final AppBarLayout appBar;
    public final AppCompatButton retryButton;
    public final LinearLayout rootLayout;
    public final LinearLayout retryLayout;
    public final ProgressWheel progressWheel;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView messageView;
    // variables
    private SearchViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivitySearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, slot 0, which is used for the results list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.retryButton = (AppCompatButton) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryLayout = (LinearLayout) bindings[5];
        this.progressWheel = (ProgressWheel) bindings[4];
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        this.messageView = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivitySearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the full-rebind bit here, since bits 1 and 2 are taken by the list and the
                // model.
                mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending list change or full rebind. notifyPropertyChanged(12) then
            // tells observers of this binding that its variable 12 changed.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the list registered by updateRegistration in executeBindings.
                return onChangeViewModelResults((ObservableArrayList<VideoEntity>) object, fieldId);
        }
        return false;
    }

    // marks the results list dirty when the list itself reports a change
    private boolean onChangeViewModelResults(ObservableArrayList<VideoEntity> viewModelResults, int fieldId) {
        // Only field id 0 marks the binding dirty. For any other id it returns false and no pass
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Example: a list change alone leaves the flags at 1. Since 1 & 7 is non-zero, the
            // results are reread and rebound.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> viewModelResults = null;
        com.melretix.youtubemusic.view.activity.SearchViewModel viewModel = mViewModel;

        // Mask 7 covers bits 1, 2 and 4, so any of the three causes the list to be read again.
        if ((dirtyFlags & 7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.results
                    viewModelResults = viewModel.getResults();
                }
                // Moves the observer to the list the model holds now. With a null model the list
                // is null, and the registration in slot 0 is dropped.
                updateRegistration(0, viewModelResults);
        }
        // This uses the same mask as above, so setEntries runs on every pass that had any dirty
        // bit, with whatever list was read, which may be null.
        if ((dirtyFlags & 7L) != 0) {
            com.melretix.mvvmframework.binding.RecyclerBindingAdapter.setEntries(this.recyclerView, viewModelResults);
        }
    }
}
