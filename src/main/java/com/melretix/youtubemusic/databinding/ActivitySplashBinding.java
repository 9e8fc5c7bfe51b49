/*
 * Binds the splash screen layout, giving the activity its icon image, app-name image and content
 * text, with a SplashViewModel as its single variable. Nothing observes the model and
 * executeBindings pushes no values, so the dirty flags only record that a pass is due.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.view.activity.SplashViewModel;

public class ActivitySplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are found by id. Slot 0, the root LinearLayout, has no id entry, and its tag is
     * cleared after lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imv_icon_app, 1);
        sViewsWithIds.put(R.id.imv_app_name, 2);
        sViewsWithIds.put(R.id.tv_app_content, 3);
    }
    // views
    public final ImageView appNameView;
    public final ImageView iconView;
    // variables
    private SplashViewModel mViewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final TextView contentView;

    public ActivitySplashBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and the three views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appNameView = (ImageView) bindings[2];
        this.iconView = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentView = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws RuntimeException quoting the tag that was found.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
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
        // Only id 12 is accepted. The cast throws ClassCastException if the value is not a
        // SplashViewModel.
        if (12 == variableId) {
            setViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SplashViewModel ViewModel) {
        // Stored without marking anything dirty or requesting a pass.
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
        // Taking and clearing the flags under the lock makes hasPendingBindings false once the
        // pass ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
