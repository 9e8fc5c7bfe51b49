/*
 * Keeps the discovery screen's views in step with a DiscoveryViewModel. The constructor finds
 * every view once; after that, six RecyclerViews are filled from six observable video lists and
 * seven TextView clicks are sent back to the view model. All pending work is held in one bit set,
 * mDirtyFlags. List changes, a new view model and a full invalidation each set a bit and request a
 * rebind, and executeBindings takes and clears the bits under the object lock before it touches
 * any view. Until a view model is set, every recycler is given null and clicks are ignored.
 */
package com.melretix.youtubemusic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;

/**
 * Implements the click Listener interface so that all seven OnClickListener objects built in the
 * constructor call back into _internalCallbackOnClick, each with its own source id.
 */
public class FragmentDiscoveryBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to bindings-array slots 14 to 22 for views that have an id but no binding
     * expression; mapBindings finds slots 0 to 13 from the tags on the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_view_layout, 14);
        sViewsWithIds.put(R.id.tv_recent_list, 15);
        sViewsWithIds.put(R.id.rv_genres_list, 16);
        sViewsWithIds.put(R.id.tv_active_list, 17);
        sViewsWithIds.put(R.id.tv_top_region_list, 18);
        sViewsWithIds.put(R.id.tv_top_region_list_uk, 19);
        sViewsWithIds.put(R.id.tv_top_region_list_brazil, 20);
        sViewsWithIds.put(R.id.tv_top_region_list_korean, 21);
        sViewsWithIds.put(R.id.tv_top_region_list_india, 22);
    }
    // views
    public final android.widget.LinearLayout contentViewLayout;
    /**
     * The root view, in slot 0 of the bindings array.
     */
    public final android.support.v4.widget.NestedScrollView scrollView;
    /**
     * Filled in executeBindings from getWorldVideos, observable slot 4 (bit 0x10).
     */
    public final android.support.v7.widget.RecyclerView topRecyclerOne;
    /**
     * Found by id only (slot 16); nothing in this binding fills it.
     */
    public final android.support.v7.widget.RecyclerView genresList;
    /**
     * Filled from getTopRegionVideos, observable slot 5 (bit 0x20).
     */
    public final android.support.v7.widget.RecyclerView topRecyclerTwo;
    /**
     * Filled from getBrazilVideos, observable slot 1 (bit 0x2).
     */
    public final android.support.v7.widget.RecyclerView topRecyclerThree;
    /**
     * Filled from getIndiaVideos, observable slot 3 (bit 0x8).
     */
    public final android.support.v7.widget.RecyclerView topRecyclerFour;
    /**
     * Filled from getKoreanVideos, observable slot 0 (bit 0x1).
     */
    public final android.support.v7.widget.RecyclerView topRecyclerFive;
    /**
     * Filled from getUkVideos, observable slot 2 (bit 0x4).
     */
    public final android.support.v7.widget.RecyclerView topRecyclerSix;
    public final android.widget.TextView activeList;
    /**
     * Its click reaches openPlaylist through callback id 2.
     */
    public final android.widget.TextView moreRecentButton;
    /**
     * Its click reaches openGenreList through callback id 1; it is the only button that does not
     * call openPlaylist.
     */
    public final android.widget.TextView genresButton;
    /**
     * Its click reaches openPlaylist through callback id 3.
     */
    public final android.widget.TextView trendingButton;
    /**
     * Its click reaches openPlaylist through callback id 5.
     */
    public final android.widget.TextView topChannelButton;
    /**
     * Its click reaches openPlaylist through callback id 7.
     */
    public final android.widget.TextView topMusicButton;
    /**
     * Its click reaches openPlaylist through callback id 6.
     */
    public final android.widget.TextView topOtherButton;
    /**
     * Its click reaches openPlaylist through callback id 4.
     */
    public final android.widget.TextView favouriteButton;
    public final android.widget.TextView recentList;
    public final android.widget.TextView topRegionList;
    public final android.widget.TextView topRegionBrazil;
    public final android.widget.TextView topRegionIndia;
    public final android.widget.TextView topRegionKorean;
    public final android.widget.TextView topRegionUk;
    // variables
    private com.melretix.youtubemusic.view.fragment.DiscoveryViewModel mViewModel;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * The 6 given to super is the number of observable slots, matching localFieldId 0 to 5 in
     * updateRegistration and onFieldChange. The 23 is the size of the bindings array, one entry
     * for each slot from 0 through 22.
     */
    public FragmentDiscoveryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.contentViewLayout = (android.widget.LinearLayout) bindings[14];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Views that binding expressions touch have their lookup tag cleared once found; views
        // located only through sViewsWithIds keep their tags.
        this.scrollView.setTag(null);
        this.topRecyclerOne = (android.support.v7.widget.RecyclerView) bindings[3];
        this.topRecyclerOne.setTag(null);
        this.genresList = (android.support.v7.widget.RecyclerView) bindings[16];
        this.topRecyclerTwo = (android.support.v7.widget.RecyclerView) bindings[5];
        this.topRecyclerTwo.setTag(null);
        this.topRecyclerThree = (android.support.v7.widget.RecyclerView) bindings[9];
        this.topRecyclerThree.setTag(null);
        this.topRecyclerFour = (android.support.v7.widget.RecyclerView) bindings[13];
        this.topRecyclerFour.setTag(null);
        this.topRecyclerFive = (android.support.v7.widget.RecyclerView) bindings[11];
        this.topRecyclerFive.setTag(null);
        this.topRecyclerSix = (android.support.v7.widget.RecyclerView) bindings[7];
        this.topRecyclerSix.setTag(null);
        this.activeList = (android.widget.TextView) bindings[17];
        this.moreRecentButton = (android.widget.TextView) bindings[2];
        this.moreRecentButton.setTag(null);
        this.genresButton = (android.widget.TextView) bindings[1];
        this.genresButton.setTag(null);
        this.trendingButton = (android.widget.TextView) bindings[4];
        this.trendingButton.setTag(null);
        this.topChannelButton = (android.widget.TextView) bindings[8];
        this.topChannelButton.setTag(null);
        this.topMusicButton = (android.widget.TextView) bindings[12];
        this.topMusicButton.setTag(null);
        this.topOtherButton = (android.widget.TextView) bindings[10];
        this.topOtherButton.setTag(null);
        this.favouriteButton = (android.widget.TextView) bindings[6];
        this.favouriteButton.setTag(null);
        this.recentList = (android.widget.TextView) bindings[15];
        this.topRegionList = (android.widget.TextView) bindings[18];
        this.topRegionBrazil = (android.widget.TextView) bindings[20];
        this.topRegionIndia = (android.widget.TextView) bindings[22];
        this.topRegionKorean = (android.widget.TextView) bindings[21];
        this.topRegionUk = (android.widget.TextView) bindings[19];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting flags with the full-rebind bit 0x80 and schedules the
        // first executeBindings pass, which is the pass that attaches the click listeners.
        invalidateAll();
    }

    public static FragmentDiscoveryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root not tagged for this layout is rejected with a RuntimeException before any cast
        // into the view fields can fail.
        if (!"layout/fragment_discovery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoveryBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone forces a full pass because every mask in executeBindings includes it.
                // The other bits are 0x01 to 0x20 for the six lists, by slot, and 0x40 for a new
                // view model.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any bit is set until executeBindings takes and clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 12, the view model, is accepted; any other id returns false and changes nothing.
        // A value of another type fails the cast with ClassCastException.
        switch(variableId) {
            case 12 :
                setViewModel((com.melretix.youtubemusic.view.fragment.DiscoveryViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.melretix.youtubemusic.view.fragment.DiscoveryViewModel ViewModel) {
        // A null view model is accepted; the next pass then hands null to every recycler, and
        // clicks are ignored.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every list mask (0xc1 to 0xe0), so the next pass re-reads all six
            // lists from the new view model and moves each list listener off the old lists.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so the slot,
        // not the list's name, chooses the handler and the bit. Unknown slots return false and
        // request nothing.
        switch (localFieldId) {
            case 0 :
                return onRecentVideosChanged((android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity>) object, fieldId);
            case 1 :
                return onActiveVideosChanged((android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity>) object, fieldId);
            case 2 :
                return onGenresChanged((android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity>) object, fieldId);
            case 3 :
                return onTopRegionChanged((android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity>) object, fieldId);
            case 4 :
                return onTrendingChanged((android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity>) object, fieldId);
            case 5 :
                return onFavouritesChanged((android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onRecentVideosChanged(android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> RecentVideos, int fieldId) {
        // fieldId 0 is what a list change reports; it sets the bit and returns true so a rebind is
        // requested, while any other fieldId is ignored. The five handlers below do the same for
        // slots 1 to 5 with bits 0x2 to 0x20.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onActiveVideosChanged(android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> ActiveVideos, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onGenresChanged(android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> Genres, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTopRegionChanged(android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> TopRegion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTrendingChanged(android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> Trending, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFavouritesChanged(android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> Favourites, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> recentVideos = null;
        android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> activeVideos = null;
        android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> genres = null;
        android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> topRegion = null;
        android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> trending = null;
        android.databinding.ObservableArrayList<com.melretix.youtubemusic.repository.local.database.entity.VideoEntity> favourites = null;
        // mViewModel is read once so that all six lists in one pass come from the same view model.
        com.melretix.youtubemusic.view.fragment.DiscoveryViewModel viewModel = mViewModel;


        // 0xff spans all eight bits and each mask below is a subset of it, so when this test
        // fails, the reads and the setEntries calls are all skipped.
        if ((dirtyFlags & 0xffL) != 0) {


            // For example, 0xc1 = 0x80 | 0x40 | 0x01, so slot 0 is re-read on a full pass, after a
            // new view model, or when its own list changes. The local recentVideos holds the
            // getKoreanVideos list.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.KoreanVideos
                    recentVideos = viewModel.getKoreanVideos();
                }
                // updateRegistration listens to the list just read and drops the listener on the
                // previous one; with a null view model or list, the slot ends up with no listener.
                updateRegistration(0, recentVideos);
            }


            // 0xc2 selects slot 1, the getBrazilVideos list held in activeVideos.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.BrazilVideos
                    activeVideos = viewModel.getBrazilVideos();
                }
                updateRegistration(1, activeVideos);
            }


            // 0xc4 selects slot 2, the getUkVideos list held in genres.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    // read viewModel.UkVideos
                    genres = viewModel.getUkVideos();
                }
                updateRegistration(2, genres);
            }


            // 0xc8 selects slot 3, the getIndiaVideos list held in topRegion.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.IndiaVideos
                    topRegion = viewModel.getIndiaVideos();
                }
                updateRegistration(3, topRegion);
            }


            // 0xd0 selects slot 4, the getWorldVideos list held in trending.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.WorldVideos
                    trending = viewModel.getWorldVideos();
                }
                updateRegistration(4, trending);
            }


            // 0xe0 selects slot 5, the getTopRegionVideos list held in favourites.
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.TopRegionVideos
                    favourites = viewModel.getTopRegionVideos();
                }
                updateRegistration(5, favourites);
            }

        }
        // Each recycler reuses the mask of the list it shows, so it is refreshed exactly when that
        // list was re-read above; with no view model, it is given null.
        if ((dirtyFlags & 0xd0L) != 0) {

                com.melretix.mvvmframework.binding.RecyclerBindingAdapter.setEntries(this.topRecyclerOne, trending);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                com.melretix.mvvmframework.binding.RecyclerBindingAdapter.setEntries(this.topRecyclerTwo, favourites);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                com.melretix.mvvmframework.binding.RecyclerBindingAdapter.setEntries(this.topRecyclerThree, activeVideos);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                com.melretix.mvvmframework.binding.RecyclerBindingAdapter.setEntries(this.topRecyclerFour, topRegion);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                com.melretix.mvvmframework.binding.RecyclerBindingAdapter.setEntries(this.topRecyclerFive, recentVideos);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                com.melretix.mvvmframework.binding.RecyclerBindingAdapter.setEntries(this.topRecyclerSix, genres);
        }
        // Listeners are attached only on a full pass (0x80), that is, on the first pass and after
        // invalidateAll. A new view model needs no reattachment because each callback reads
        // mViewModel at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.moreRecentButton.setOnClickListener(mCallback2);
            this.genresButton.setOnClickListener(mCallback1);
            this.trendingButton.setOnClickListener(mCallback3);
            this.topChannelButton.setOnClickListener(mCallback5);
            this.topMusicButton.setOnClickListener(mCallback7);
            this.topOtherButton.setOnClickListener(mCallback6);
            this.favouriteButton.setOnClickListener(mCallback4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 calls openGenreList and cases 2 to 7 each call openPlaylist, all with the clicked
        // view as argument.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melretix.youtubemusic.view.fragment.DiscoveryViewModel viewModel = mViewModel;



                // mViewModel is read at click time into a local, so the null check and the call
                // see the same object; with no view model set, the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Callback 1, on genresButton.
                    viewModel.openGenreList(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melretix.youtubemusic.view.fragment.DiscoveryViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Callback 2, on moreRecentButton.
                    viewModel.openPlaylist(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melretix.youtubemusic.view.fragment.DiscoveryViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Callback 3, on trendingButton.
                    viewModel.openPlaylist(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melretix.youtubemusic.view.fragment.DiscoveryViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Callback 4, on favouriteButton.
                    viewModel.openPlaylist(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melretix.youtubemusic.view.fragment.DiscoveryViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Callback 5, on topChannelButton.
                    viewModel.openPlaylist(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melretix.youtubemusic.view.fragment.DiscoveryViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Callback 6, on topOtherButton.
                    viewModel.openPlaylist(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melretix.youtubemusic.view.fragment.DiscoveryViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Callback 7, on topMusicButton.
                    viewModel.openPlaylist(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private     long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.RecentVideos
        flag 1 (0x2L): viewModel.ActiveVideos
        flag 2 (0x4L): viewModel.Genres
        flag 3 (0x8L): viewModel.TopRegion
        flag 4 (0x10L): viewModel.Trending
        flag 5 (0x20L): viewModel.Favourites
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
