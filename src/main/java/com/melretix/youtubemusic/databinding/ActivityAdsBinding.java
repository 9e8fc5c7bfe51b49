/*
 * Binds the ads screen layout to an AdsViewModel. The constructor pulls the layout's views out of
 * one array filled by mapBindings, then invalidateAll schedules the first pass. Five banner
 * layouts each get a click callback carrying a distinct source id, and _internalCallbackOnClick
 * receives every one of them and forwards the clicked view to the view model's onAppClick. The
 * only state shared across calls is mDirtyFlags, guarded by synchronized(this): the setters and
 * invalidateAll set bits in it, and executeBindings takes them and clears them. The view model is
 * read when a click fires, so swapping it needs no new listeners.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.view.activity.AdsViewModel;

public class ActivityAdsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slots 0 to 5 (the root and the five
     * banners) have no entry here, and the constructor clears their tags after reading them.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(com.google.android.gms.R.id.toolbar, 7);
        sViewsWithIds.put(R.id.ln_ads, 8);
        sViewsWithIds.put(R.id.card_view, 9);
        sViewsWithIds.put(R.id.fl_adplaceholder, 10);
        sViewsWithIds.put(R.id.layout_app_img, 11);
        sViewsWithIds.put(R.id.img_small_banner_go, 12);
        sViewsWithIds.put(R.id.layout_app_img3, 13);
        sViewsWithIds.put(R.id.img_small_banner_go3, 14);
        sViewsWithIds.put(R.id.layout_app_img4, 15);
        sViewsWithIds.put(R.id.img_small_banner_go4, 16);
        sViewsWithIds.put(R.id.layout_app_img5, 17);
        sViewsWithIds.put(R.id.img_small_banner_go5, 18);
        sViewsWithIds.put(R.id.layout_app_img6, 19);
        sViewsWithIds.put(R.id.img_small_banner_go6, 20);
    }
    // views
    public final AppBarLayout appBar;
    public final CardView cardView;
    public final FrameLayout adPlaceholder;
    public final RelativeLayout imgSmallBannerGo;
    public final RelativeLayout imgSmallBannerGo3;
    public final RelativeLayout imgSmallBannerGo4;
    public final RelativeLayout imgSmallBannerGo5;
    public final RelativeLayout imgSmallBannerGo6;
    public final RelativeLayout layoutAppImg;
    public final RelativeLayout layoutAppImg3;
    public final RelativeLayout layoutAppImg4;
    public final RelativeLayout layoutAppImg5;
    public final RelativeLayout layoutAppImg6;
    public final LinearLayout lnAds;
    public final RelativeLayout layoutBanner;
    public final RelativeLayout layoutBanner2;
    public final RelativeLayout layoutBanner3;
    public final RelativeLayout layoutBanner4;
    public final RelativeLayout layoutBanner5;
    public final Toolbar toolbar;
    // variables
    private AdsViewModel mViewModel;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    /**
     * Bit 1 marks a new view model and bit 2 a full rebind. Starting at -1L sets every bit until
     * the constructor's invalidateAll narrows it to 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ActivityAdsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 21 is the array size, one more than the highest slot (20) listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[6];
        this.cardView = (CardView) bindings[9];
        this.adPlaceholder = (FrameLayout) bindings[10];
        this.imgSmallBannerGo = (RelativeLayout) bindings[12];
        this.imgSmallBannerGo3 = (RelativeLayout) bindings[14];
        this.imgSmallBannerGo4 = (RelativeLayout) bindings[16];
        this.imgSmallBannerGo5 = (RelativeLayout) bindings[18];
        this.imgSmallBannerGo6 = (RelativeLayout) bindings[20];
        this.layoutAppImg = (RelativeLayout) bindings[11];
        this.layoutAppImg3 = (RelativeLayout) bindings[13];
        this.layoutAppImg4 = (RelativeLayout) bindings[15];
        this.layoutAppImg5 = (RelativeLayout) bindings[17];
        this.layoutAppImg6 = (RelativeLayout) bindings[19];
        this.lnAds = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutBanner = (RelativeLayout) bindings[1];
        this.layoutBanner.setTag(null);
        this.layoutBanner2 = (RelativeLayout) bindings[4];
        this.layoutBanner2.setTag(null);
        this.layoutBanner3 = (RelativeLayout) bindings[2];
        this.layoutBanner3.setTag(null);
        this.layoutBanner4 = (RelativeLayout) bindings[3];
        this.layoutBanner4.setTag(null);
        this.layoutBanner5 = (RelativeLayout) bindings[5];
        this.layoutBanner5.setTag(null);
        this.toolbar = (Toolbar) bindings[7];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings attaches the five listeners.
        invalidateAll();
    }

    public static ActivityAdsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a view with no tag also fails the check and
        // throws RuntimeException rather than NullPointerException.
        if (!"layout/activity_ads_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAdsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits, including the initial -1L,
                // with just the full-rebind bit.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even the view-model bit on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 12 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (12 == variableId) {
            setViewModel((AdsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AdsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full rebind. Setting only bit 1 means executeBindings does not
            // reattach listeners, and none are needed because clicks read mViewModel when they
            // fire.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running while the views are
            // updated marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melretix.youtubemusic.view.activity.AdsViewModel viewModel = mViewModel;

        // the click listeners are only attached on a full rebind
        if ((dirtyFlags & 2L) != 0) {
                this.layoutBanner.setOnClickListener(mCallback5);
                this.layoutBanner2.setOnClickListener(mCallback4);
                this.layoutBanner3.setOnClickListener(mCallback2);
                this.layoutBanner4.setOnClickListener(mCallback1);
                this.layoutBanner5.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.melretix.youtubemusic.view.activity.AdsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull4 = false;



        // All five source ids take the same path. A null view model drops the click; otherwise
        // onAppClick gets the clicked view, which is what lets the model tell the banners apart.
        // For example, tapping layoutBanner2 fires mCallback4 with source id 4 and reaches the
        // case 4 branch.
        switch(sourceId) {
            // Source 1 comes from mCallback5 on layoutBanner.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAppClick(callbackArg_0);
                }
                break;
            }
            // Source 5 comes from mCallback3 on layoutBanner5.
            case 5: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onAppClick(callbackArg_0);
                }
                break;
            }
            // Source 2 comes from mCallback2 on layoutBanner3.
            case 2: {
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {



                    viewModel.onAppClick(callbackArg_0);
                }
                break;
            }
            // Source 4 comes from mCallback4 on layoutBanner2.
            case 4: {
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {



                    viewModel.onAppClick(callbackArg_0);
                }
                break;
            }
            // Source 3 comes from mCallback1 on layoutBanner4.
            case 3: {
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {



                    viewModel.onAppClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
