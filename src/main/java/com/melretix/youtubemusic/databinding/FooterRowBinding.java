/*
 * Binds a footer row to a FooterModel, showing or hiding the root RelativeLayout from the model's
 * visible property; the progress wheel is only exposed as a field. setModel and observed model
 * changes set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and applies the visibility. The constructor marks everything dirty, so
 * the first pass always runs.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.repository.model.FooterModel;
import com.pnikosis.materialishprogress.ProgressWheel;

public class FooterRowBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending changes, guarded by this object's monitor: 0x1 means the model was
     * replaced, 0x2 means model.visible changed, and 0x4 means a full refresh.
     */
    private long mDirtyFlags = -1;
    private FooterModel mModel;
    private final RelativeLayout mboundView0;
    public final ProgressWheel progressWheel;

    public FooterRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Two views are mapped; index 1 is found through the id table below, so only the root has
        // its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressWheel = (ProgressWheel) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x4 refresh bit, which lies inside the 0x7 mask checked by
            // executeBindings, so every binding is reapplied.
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
        if (7 == variableId) {
            setModel((FooterModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(FooterModel Model) {
        // Observes the new model as local field 0, so its property notifications reach
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((FooterModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(FooterModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean modelVisible = false;
        int modelVisibleViewVISIBLEViewGONE = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared inside the lock, so a change arriving during this pass sets
            // fresh bits for the next one.
            mDirtyFlags = 0;
        }
        FooterModel model = mModel;

        if ((dirtyFlags & 0x7) != 0) {
            // With no model, modelVisible stays false, so the row becomes GONE.
            if (model != null) {
                // read model.visible
                modelVisible = model.isVisible();
            }


            if ((dirtyFlags & 0x7) != 0) {
                if (modelVisible) {
                        dirtyFlags |= 0x10;
                }
                else {
                        dirtyFlags |= 0x8;
                }
            }
            // read model.visible ? View.VISIBLE : View.GONE
            modelVisibleViewVISIBLEViewGONE = ((modelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7) != 0) {
            this.mboundView0.setVisibility(modelVisibleViewVISIBLEViewGONE);
        }
    }
    public static FooterRowBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any view not tagged with this layout's name, before the
        // constructor casts its views.
        if (!"layout/row_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterRowBinding(bindingComponent, view);
    }
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_wheel, 1);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.visible
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
