/*
 * Shows a playlist's videos and loads pages through the view model's refresh(firstPage), which
 * reports progress through loadCallback. Two flags shared by the callback, onResume, the span
 * lookup and the retry button hold the state. firstPage stays true until any load starts or ends.
 * refreshPending is set by an error and makes the next load, or the next resume, reattach the main
 * adapter. On error, the list shows an empty adapter and a retry layout; retrying goes through
 * loadNextPage. Row clicks play from that row or open a menu to queue or favourite the video.
 */
package com.melretix.youtubemusic.view.fragment;

import android.databinding.ObservableList;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.core.base.BaseFragment;
import com.melretix.youtubemusic.adapter.VideoAdapter;
import com.melretix.youtubemusic.callback.ItemClickListener;
import com.melretix.youtubemusic.callback.LoadCallback;
import com.melretix.youtubemusic.databinding.FragmentPlaylistBinding;
import com.melretix.youtubemusic.event.VideoCollection;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.repository.model.FooterModel;
import com.melretix.youtubemusic.service.PlayBackService;
import com.melretix.youtubemusic.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

public class PlaylistFragment extends BaseFragment<FragmentPlaylistBinding, PlaylistViewModel> {

    /**
     * Holds the videos and the footer; errorAdapter gets no items or listener, so the list appears
     * empty while the retry layout shows.
     */
    private VideoAdapter adapter;
    private VideoAdapter errorAdapter;
    private ItemClickListener<VideoEntity> itemListener = new ItemClickListener<VideoEntity>() {
        @Override
        public void onItemClick(final View v, final VideoEntity entity) {
            PlayBackService.startPlayback(getActivity());
            final VideoCollection data = new VideoCollection();
            // indexOf matches by equals and gives -1 for an entity not found in the list.
            data.setPosition(viewModel.getVideos().indexOf(entity));
            data.setVideos(viewModel.getVideos());
            EventBus.getDefault().postSticky(data);
        }

        @Override
        public void onItemClick3(final View view, final VideoEntity video) {
            final PopupMenu popup = new PopupMenu(getActivity(), view);
            popup.getMenuInflater().inflate(R.menu.item_video_menu, popup.getMenu());

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.add_to_play_queue:
                            // The video is queued only while the playback service is running.
                            if (DeviceUtil.isServiceRunning(getActivity(), PlayBackService.class)) {
                                EventBus.getDefault().postSticky(video);
                            }
                            break;
                        case R.id.add_to_favorite:
                            // Inserts the video entity itself into the favourites table.
                            viewModel.getDatabase().favoriteDao().insert(video);
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });

            popup.show();
        }
    };
    private GridLayoutManager layoutManager;
    /**
     * Passed to every refresh call; set true in onCreate and false once any load starts or ends.
     */
    private boolean firstPage;
    /**
     * Set only by onLoadError; onResume checks it to retry, and the next start or end clears it.
     */
    private boolean refreshPending;
    private LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onLoadStart() {
            if (refreshPending) {
                binding.playlistRecycler.setAdapter(adapter);
                // If the adapter reports at most one item, it is given the view model's list again
                // before being shown.
                if (adapter.getItemCount() <= 1) {
                    adapter.setObservableItems(viewModel.getVideos());
                }
                binding.progressWheel.setVisibility(View.GONE);
            }
            // Both flags are cleared as soon as a load begins, so only a later error can set
            // refreshPending again.
            firstPage = false;
            refreshPending = false;
            footer.setVisible(false);
        }

        @Override
        public void onLoadError(Throwable t) {
            // Marks a refresh as pending, then swaps in the empty adapter and shows the retry
            // layout.
            refreshPending = true;
            binding.retryLayout.setVisibility(View.VISIBLE);
            binding.playlistRecycler.setAdapter(errorAdapter);
            binding.progressWheel.setVisibility(View.GONE);
        }

        @Override
        public void onLoadEnd() {

            if (refreshPending) {
                binding.playlistRecycler.setAdapter(adapter);
                if (adapter.getItemCount() <= 1) {
                    adapter.setObservableItems(viewModel.getVideos());
                }
                binding.progressWheel.setVisibility(View.GONE);
            }

            firstPage = false;
            refreshPending = false;
            // After any load ends, the default lookup replaces the custom one, so layout no longer
            // calls refresh; only loadNextPage does.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
            // The footer is hidden 1000 ms after the load ends, on the thread that created the
            // Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.setFooterHidden(true);
                }
            }, 1000);
        }
    };
    private ObservableList.OnListChangedCallback<ObservableList<VideoEntity>> listChangedCallback = new ObservableList.OnListChangedCallback<ObservableList<VideoEntity>>() {
        @Override
        public void onChanged(ObservableList<VideoEntity> sender) {

        }

        @Override
        public void onItemRangeChanged(ObservableList<VideoEntity> sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(ObservableList<VideoEntity> sender, int positionStart, int itemCount) {
            // The first insertion reveals the footer, hides the progress wheel and unregisters the
            // callback, so later changes are ignored.
            adapter.setFooterHidden(false);
            viewModel.getVideos().removeOnListChangedCallback(this);
            binding.progressWheel.setVisibility(View.GONE);
        }

        @Override
        public void onItemRangeMoved(ObservableList<VideoEntity> sender, int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(ObservableList<VideoEntity> sender, int positionStart, int itemCount) {

        }
    };
    private FooterModel footer;

    public static PlaylistFragment newInstance() {
        return new PlaylistFragment();
    }

    @Override
    protected int getVariableId() {
        return 12;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playlist;
    }

    @Override
    protected Class<PlaylistViewModel> getViewModelClass() {
        return PlaylistViewModel.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before any refresh can be triggered by layout, resume or retry.
        viewModel.setListener(loadCallback);
        viewModel.getVideos().addOnListChangedCallback(listChangedCallback);
        layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        adapter = new VideoAdapter(getContext());
        adapter.setItemClickListener(itemListener);
        errorAdapter = new VideoAdapter(getContext());
        firstPage = true;
        initSpanSizeLookup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries automatically on return to the fragment if the last load failed.
        if (refreshPending) {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        // Needs binding and footer, so it must only run after onViewCreated; both onResume and the
        // retry button meet this.
        binding.progressWheel.setVisibility(View.VISIBLE);
        binding.retryLayout.setVisibility(View.GONE);
        footer.setVisible(true);
        viewModel.refresh(firstPage);
    }

    private void initSpanSizeLookup() {
        footer = new FooterModel(false);
        adapter.setFooter(R.layout.row_footer, 7, footer);
        adapter.setFooterHidden(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                // Reaching the footer row shows it across the full width and loads more items
                if (position > 1 && adapter.isFooterPosition(position)) {
                    footer.setVisible(true);
                    // Layout may call this several times for the footer, and each call repeats
                    // refresh(firstPage) until onLoadEnd replaces the lookup.
                    viewModel.refresh(firstPage);
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    @Override
    public void onViewCreated(final View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.playlistRecycler.setLayoutManager(layoutManager);
        binding.playlistRecycler.setAdapter(adapter);
        // The retry button reuses loadNextPage, which also hides the retry layout.
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
    }
}
