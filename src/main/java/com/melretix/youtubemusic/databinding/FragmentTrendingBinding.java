/*
 * Holds the trending screen's views, found once by id: a segmented group with three buttons, a
 * loading wheel, a recycler, and a retry layout with its message and button. It binds no data.
 * Nothing is registered for change notices, setViewModel only stores the view model, and
 * executeBindings just clears the flags, so this class puts nothing into the views.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;

public class FragmentTrendingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All nine non-root views are id-only and sit in slots 1 to 9; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sbg_trending, 1);
        sViewsWithIds.put(R.id.tv_top_other, 2);
        sViewsWithIds.put(R.id.tv_top_channel, 3);
        sViewsWithIds.put(R.id.tv_top_music, 4);
        sViewsWithIds.put(R.id.pw_loading, 5);
        sViewsWithIds.put(R.id.rv_trending, 6);
        sViewsWithIds.put(R.id.ln_retry, 7);
        sViewsWithIds.put(R.id.tv_message, 8);
        sViewsWithIds.put(R.id.btn_retry, 9);
    }
    // views
    public final android.support.v7.widget.AppCompatButton retryButton;
    public final android.widget.LinearLayout retryLayout;
    public final com.pnikosis.materialishprogress.ProgressWheel progressWheel;
    public final android.widget.RelativeLayout rootLayout;
    public final android.support.v7.widget.RecyclerView trendingRecycler;
    public final co.ceryle.segmentedbutton.SegmentedButtonGroup segmentedGroup;
    public final android.widget.TextView messageText;
    public final android.widget.Button topChannelButton;
    public final android.widget.Button topMusicButton;
    public final android.widget.Button topOtherButton;
    // variables
    private com.melretix.youtubemusic.view.fragment.TrendingViewModel mViewModel;

    public FragmentTrendingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so no list or field is ever watched.
        super(bindingComponent, root, 0);
        // Ten bindings slots: the root at 0 and the nine id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.retryButton = (android.support.v7.widget.AppCompatButton) bindings[9];
        this.retryLayout = (android.widget.LinearLayout) bindings[7];
        this.progressWheel = (com.pnikosis.materialishprogress.ProgressWheel) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root's lookup tag is cleared.
        this.rootLayout.setTag(null);
        this.trendingRecycler = (android.support.v7.widget.RecyclerView) bindings[6];
        this.segmentedGroup = (co.ceryle.segmentedbutton.SegmentedButtonGroup) bindings[1];
        this.messageText = (android.widget.TextView) bindings[8];
        this.topChannelButton = (android.widget.Button) bindings[3];
        this.topMusicButton = (android.widget.Button) bindings[4];
        this.topOtherButton = (android.widget.Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentTrendingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException when the root is not tagged for this layout.
        if (!"layout/fragment_trending_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTrendingBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x2 keeps hasPendingBindings true until the next pass clears it.
                mDirtyFlags = 0x2L;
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
            // Id 12 is accepted and reported as set, although the view model is only stored.
            case 12 :
                setViewModel((com.melretix.youtubemusic.view.fragment.TrendingViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.melretix.youtubemusic.view.fragment.TrendingViewModel ViewModel) {
        // No flag is set and no rebind is requested, since no expression in this class reads the
        // view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as there are no observable slots.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass clears the flags and updates no view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
