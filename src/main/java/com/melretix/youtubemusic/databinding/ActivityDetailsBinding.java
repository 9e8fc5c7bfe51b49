/*
 * Binds the details screen layout, exposing its app bar, its toolbar and a frame used as a
 * container, with a DetailsViewModel as its one variable. setViewModel only stores the model: it
 * sets no dirty bit and requests no rebind. executeBindings only clears mDirtyFlags, so the model
 * is never pushed into the views. The root's tag must be activity_details_0 for bind to succeed.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melretix.youtubemusic.view.activity.DetailsViewModel;
import com.google.android.gms.R;

public class ActivityDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the toolbar (slot 2) and the container (slot 3) are looked up by id. Slots 0 and 1, the
     * root and the app bar, have their tags cleared in the constructor instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(com.melretix.moderncountry.celebritycountry.R.id.main_container_body, 3);
    }
    // views
    public final AppBarLayout appBar;
    public final FrameLayout container;
    public final Toolbar toolbar;
    // variables
    private DetailsViewModel mViewModel;
    /**
     * Bit 2 is the full-rebind bit set by invalidateAll; nothing here ever sets bit 1.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ActivityDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, numbered 0 through 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        this.container = (FrameLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws RuntimeException quoting the tag that was found.
        if (!"layout/activity_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
        // Variable id 12 is the only one taken; any other id returns false.
        if (12 == variableId) {
            setViewModel((DetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(DetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound from the snapshot. Clearing the flags is what makes hasPendingBindings
        // report false after a pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
