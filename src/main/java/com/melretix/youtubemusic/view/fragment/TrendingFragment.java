/*
 * Shows three tabs in one RecyclerView: a chart list of videos, a three-column grid of channels or
 * genre squares, and a paged list of latest videos with a footer and a retry layout. The segmented
 * buttons swap the layout manager and adapter on the shared list. Each adapter is filled from the
 * view model the first time its tab shows. Paging for the latest list is started by the span
 * lookup when the footer row is laid out, or by the retry button, and the page callbacks track
 * `firstPage` and `loadFailed`. Video clicks start playback and post a sticky `VideoCollection`,
 * while channel and genre clicks open `DetailsActivity` with a sticky `ChannelItem`.
 */
package com.melretix.youtubemusic.view.fragment;

import android.content.Intent;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.melretix.mvvmframework.core.base.BaseFragment;
import com.melretix.mvvmframework.utils.DisplayUtils;
import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.youtubemusic.adapter.ChannelAdapter;
import com.melretix.youtubemusic.adapter.SquareGenreAdapter;
import com.melretix.youtubemusic.adapter.VideoAdapter;
import com.melretix.youtubemusic.callback.ItemClickListener;
import com.melretix.youtubemusic.callback.LoadCallback;
import com.melretix.youtubemusic.databinding.FragmentTrendingBinding;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.event.VideoCollection;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.repository.model.ChannelModel;
import com.melretix.youtubemusic.repository.model.FooterModel;
import com.melretix.youtubemusic.repository.model.SquareGenreModel;
import com.melretix.youtubemusic.service.PlayBackService;
import com.melretix.youtubemusic.util.DeviceUtil;
import com.melretix.youtubemusic.view.activity.DetailsActivity;

import org.greenrobot.eventbus.EventBus;

public class TrendingFragment extends BaseFragment<FragmentTrendingBinding, TrendingViewModel> {

    /**
     * Both layout managers are built once in `onCreate` and reused by every view. Only the
     * single-column one carries the paging span lookup.
     */
    private GridLayoutManager singleColumnLayout;
    private GridLayoutManager threeColumnLayout;
    /**
     * `errorAdapter` is never given items, so putting it on the list blanks the paged tab while
     * the retry layout shows.
     */
    private VideoAdapter trendingAdapter, chartAdapter, errorAdapter;
    private ChannelAdapter channelAdapter;
    private SquareGenreAdapter genreAdapter;

    /**
     * Built in `setupSpanSizeLookup`. It is made visible whenever a page is requested and hidden
     * again when that page starts loading.
     */
    private FooterModel footerModel;
    /**
     * Index of the segmented button last clicked, 0 from `onCreate`. The page callbacks only touch
     * the list when this is 2, so a load never replaces the adapter of another tab.
     */
    private int selectedTab;

    /**
     * True until the first page starts or ends loading, and passed to `viewModel.refresh` on every
     * page request.
     */
    private boolean firstPage;
    /**
     * Set by a page error and cleared by the next page start or end. Tab 2 reads it to decide
     * whether the retry layout reappears.
     */
    private boolean loadFailed;

    private ItemClickListener<VideoEntity> videoClickListener = new ItemClickListener<VideoEntity>() {
        @Override
        public void onItemClick(View view, VideoEntity item) {
            PlayBackService.startPlayback(getActivity());
            VideoCollection collection = new VideoCollection();
            // The chart list is searched before the latest list, and `indexOf` gives the first
            // equal entry. If the item is in neither list, the collection is posted with its
            // position and videos left unset.
            if (viewModel.getVideos().contains(item)) {
                collection.setPosition(viewModel.getVideos().indexOf(item));
                collection.setVideos(viewModel.getVideos());
            } else if (viewModel.getLatestVideos().contains(item)) {
                collection.setPosition(viewModel.getLatestVideos().indexOf(item));
                collection.setVideos(viewModel.getLatestVideos());
            }
            // Sticky, so a subscriber that registers after this post still receives the
            // collection.
            EventBus.getDefault().postSticky(collection);
        }

        @Override
        public void onItemClick3(final View view, final VideoEntity video) {
            PopupMenu popup = new PopupMenu(getActivity(), view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.item_video_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.add_to_play_queue:
                            // The video is queued only if the playback service is already running;
                            // otherwise this menu choice does nothing.
                            if (DeviceUtil.isServiceRunning(getActivity(), PlayBackService.class)) {
                                EventBus.getDefault().postSticky(video);
                            }
                            break;
                        case R.id.add_to_favorite:
                            viewModel.getDatabase().videoDao().insert(video);
                            break;
                    }
                    // Returning false reports the click as unhandled to `PopupMenu`, after the
                    // chosen action has already run.
                    return false;
                }
            });
            popup.show();
        }
    };

    private SegmentedButtonGroup.OnClickedButtonPosition tabSelectedListener = new SegmentedButtonGroup.OnClickedButtonPosition() {
        @Override
        public void onClickedButtonPosition(int position) {
            selectedTab = position;
            switch (position) {
                case 0:
                    binding.retryLayout.setVisibility(View.GONE);
                    binding.trendingRecycler.setLayoutManager(singleColumnLayout);
                    binding.trendingRecycler.setAdapter(chartAdapter);
                    // Items are bound only while the adapter shows at most one row, so a filled
                    // list is not rebound on each tab switch.
                    if (chartAdapter.getItemCount() <= 1) {
                        chartAdapter.setObservableItems(viewModel.getVideos());
                    }
                    break;
                case 1:
                    binding.retryLayout.setVisibility(View.GONE);
                    binding.trendingRecycler.setLayoutManager(threeColumnLayout);
                    // When the country is "VN" the grid shows channels, otherwise genre squares.
                    // Either list is bound only while its adapter is empty.
                    if ("VN".equals(DisplayUtils.getInstance().getCountry())) {
                        binding.trendingRecycler.setAdapter(channelAdapter);
                        if (channelAdapter.getItemCount() <= 0) {
                            channelAdapter.setItems(viewModel.getChannels());
                        }
                    } else {
                        binding.trendingRecycler.setAdapter(genreAdapter);
                        if (genreAdapter.getItemCount() <= 0) {
                            genreAdapter.setItems(viewModel.getSquareGenres());
                        }
                    }
                    break;
                case 2:
                    // Tabs 0 and 1 hide the retry layout; switching back to tab 2 shows it again
                    // only if the last page load failed.
                    if (loadFailed) {
                        binding.retryLayout.setVisibility(View.VISIBLE);
                    }
                    binding.trendingRecycler.setLayoutManager(singleColumnLayout);
                    binding.trendingRecycler.setAdapter(trendingAdapter);
                    if (trendingAdapter.getItemCount() <= 1) {
                        trendingAdapter.setObservableItems(viewModel.getLatestVideos());
                    }
                    break;
            }
        }
    };

    private LoadCallback dataCallback = new LoadCallback() {
        @Override
        public void onLoadStart() {
            // The chart list is rebound and fully redrawn at the start of every data load. Errors
            // and the end of that load are ignored.
            chartAdapter.setObservableItems(viewModel.getVideos());
            chartAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoadError(final Throwable throwable) {

        }

        @Override
        public void onLoadEnd() {

        }
    };

    private LoadCallback pageCallback = new LoadCallback() {
        @Override
        public void onLoadStart() {
            // A previous failure may have swapped in the empty error adapter, so the paged list
            // and its layout are restored before new rows arrive, if the paged tab is shown.
            if (loadFailed) {
                // The latest items are rebound even when another tab is showing, so tab 2 is ready
                // once it is chosen.
                if (selectedTab == 2) {
                    binding.trendingRecycler.setLayoutManager(singleColumnLayout);
                    binding.trendingRecycler.setAdapter(trendingAdapter);
                }
                if (trendingAdapter.getItemCount() <= 1) {
                    trendingAdapter.setObservableItems(viewModel.getLatestVideos());
                }
                binding.progressWheel.setVisibility(View.GONE);
            }
            // Clearing both flags here means later requests pass `firstPage` false, and a later
            // switch to tab 2 no longer shows the retry layout.
            firstPage = false;
            loadFailed = false;
            footerModel.setVisible(false);
        }

        @Override
        public void onLoadError(final Throwable throwable) {
            // The swap to the empty adapter and the retry layout happen only if tab 2 is visible;
            // otherwise `loadFailed` brings up the retry layout when tab 2 is next chosen.
            loadFailed = true;
            if (selectedTab == 2) {
                binding.retryLayout.setVisibility(View.VISIBLE);
                binding.trendingRecycler.setAdapter(errorAdapter);
            }
            binding.progressWheel.setVisibility(View.GONE);
        }

        @Override
        public void onLoadEnd() {
            // Repeats the restore done in `onLoadStart`, so a page that ends after a failure also
            // brings back the paged list.
            if (loadFailed) {
                if (selectedTab == 2) {
                    binding.trendingRecycler.setLayoutManager(singleColumnLayout);
                    binding.trendingRecycler.setAdapter(trendingAdapter);
                }
                if (trendingAdapter.getItemCount() <= 1) {
                    trendingAdapter.setObservableItems(viewModel.getLatestVideos());
                }
                binding.progressWheel.setVisibility(View.GONE);
            }
            firstPage = false;
            loadFailed = false;
            // Swapping in the default lookup drops the footer trigger, so from the first completed
            // page on, only the retry button's `loadNextPage` asks for more.
            singleColumnLayout.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
            // The footer stays up for one second after the load ends before it is hidden.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    trendingAdapter.setFooterHidden(true);
                }
            }, 1000);
        }
    };

    private ObservableList.OnListChangedCallback<ObservableList<VideoEntity>> listChangedCallback = new ObservableList.OnListChangedCallback<ObservableList<VideoEntity>>() {
        @Override
        public void onChanged(ObservableList<VideoEntity> videoEntities) {

        }

        @Override
        public void onItemRangeChanged(ObservableList<VideoEntity> videoEntities, int i, int i1) {

        }

        @Override
        public void onItemRangeInserted(ObservableList<VideoEntity> videoEntities, int i, int i1) {
            // Runs on the first insertion into the latest list only: it shows the footer, hides
            // the progress wheel and then removes itself.
            trendingAdapter.setFooterHidden(false);
            viewModel.getLatestVideos().removeOnListChangedCallback(this);
            binding.progressWheel.setVisibility(View.GONE);
        }

        @Override
        public void onItemRangeMoved(ObservableList<VideoEntity> videoEntities, int i, int i1, int i2) {

        }

        @Override
        public void onItemRangeRemoved(ObservableList<VideoEntity> videoEntities, int i, int i1) {

        }
    };

    private void openChannel(ChannelModel channelModel, int category) {
        // The `ChannelItem` is posted sticky after the start request, so `DetailsActivity` can
        // still pick it up when it registers.
        Intent intent = new Intent(getContext(),DetailsActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        ChannelItem channelItem = new ChannelItem(category, channelModel);
        EventBus.getDefault().postSticky(channelItem);
    }

    public static TrendingFragment newInstance() {
        return new TrendingFragment();
    }

    private void loadNextPage() {
        // Shows progress, hides retry and shows the footer before asking the view model for the
        // next page with the current `firstPage` value.
        binding.progressWheel.setVisibility(View.VISIBLE);
        binding.retryLayout.setVisibility(View.GONE);
        footerModel.setVisible(true);
        viewModel.refresh(firstPage);
    }

    private void setupSpanSizeLookup() {
        footerModel = new FooterModel(false);
        // 7 is the data binding variable id of the footer model
        trendingAdapter.setFooter(R.layout.row_footer, 7, footerModel);
        trendingAdapter.setFooterHidden(true);

        singleColumnLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // `position > 1` keeps a footer at position 0 or 1 from loading pages when the
                // list is empty or holds one video. With 20 videos, for example, the footer sits
                // at position 20, and each time its span is asked for, this requests a page and
                // spans the full width.
                if (position > 1 && trendingAdapter.isFooterPosition(position)) {
                    footerModel.setVisible(true);
                    viewModel.refresh(firstPage);
                    return singleColumnLayout.getSpanCount();
                }
                // Every other row takes one span of the single column.
                return 1;
            }
        });
    }

    @Override
    protected int getVariableId() {
        // data binding variable id of the view model
        return 12;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trending;
    }

    @Override
    protected Class getViewModelClass() {
        return TrendingViewModel.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel.setListeners(pageCallback, dataCallback);

        // Watches for the first rows to reach the latest list; the callback unregisters itself
        // after that.
        viewModel.getLatestVideos().addOnListChangedCallback(listChangedCallback);

        singleColumnLayout = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        threeColumnLayout = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);

        trendingAdapter = new VideoAdapter(getContext());
        trendingAdapter.setItemClickListener(videoClickListener);
        chartAdapter = new VideoAdapter(getContext());
        chartAdapter.setItemClickListener(videoClickListener);
        channelAdapter = new ChannelAdapter(getContext());
        channelAdapter.setItemClickListener(new com.melretix.mvvmframework.adapter.ItemClickListener<ChannelModel>() {
            @Override
            public void onItemClick(View view, ChannelModel channelModel) {
                openChannel(channelModel, 3);
            }
        });
        genreAdapter = new SquareGenreAdapter(getContext());
        genreAdapter.setItemClickListener(new com.melretix.mvvmframework.adapter.ItemClickListener<SquareGenreModel>() {
            @Override
            public void onItemClick(View view, SquareGenreModel squareGenreModel) {
                // A genre is turned into a `ChannelModel`, with its playlist id as channel id and
                // its snippet title as name, so it opens through the same path as a channel.
                ChannelModel channelModel = new ChannelModel();
                channelModel.setChannelId(squareGenreModel.getPlaylistId());
                channelModel.setName(squareGenreModel.getSnippet().getTitle());
                openChannel(channelModel, 1);
            }
        });
        errorAdapter = new VideoAdapter(getContext());

        // `setupSpanSizeLookup` runs last because it sets the footer on `trendingAdapter` and the
        // lookup on `singleColumnLayout`, both built above.
        selectedTab = 0;
        firstPage = true;
        setupSpanSizeLookup();
    }

    @Override
    public void onDestroyView() {
        // The layout managers outlive the view, so the list lets its own go for the next view.
        binding.trendingRecycler.setLayoutManager(null);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.segmentedGroup.setOnClickedButtonPosition(tabSelectedListener);
        // Each new view starts on the chart list with progress and retry hidden. `selectedTab` is
        // not reset here and keeps its earlier value.
        binding.trendingRecycler.setLayoutManager(singleColumnLayout);
        binding.trendingRecycler.setAdapter(chartAdapter);
        binding.progressWheel.setVisibility(View.GONE);
        binding.retryLayout.setVisibility(View.GONE);
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the next page directly, without waiting for the footer to be laid
                // out.
                loadNextPage();
            }
        });
    }

}
