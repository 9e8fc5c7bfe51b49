/*
 * Shows the view model's saved favourite videos in a one-column list, where tapping a row starts
 * playback and a second kind of click opens a menu to queue or remove that video. onCreate builds
 * the adapter and layout manager and registers a one-shot list listener; onViewCreated then
 * attaches them to the binding's recycler view. The footer starts hidden and is revealed by the
 * first insertion into the video list. When layout asks for the footer row's span, the lookup
 * makes it full width and asks the view model to load more. Once that load ends, the default
 * lookup replaces it and the footer is hidden one second later.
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
import com.melretix.youtubemusic.databinding.FragmentFavouriteBinding;
import com.melretix.youtubemusic.event.VideoCollection;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.repository.model.FooterModel;
import com.melretix.youtubemusic.service.PlayBackService;
import com.melretix.youtubemusic.util.DeviceUtil;

import org.greenrobot.eventbus.EventBus;

public class FavouriteFragment extends BaseFragment<FragmentFavouriteBinding, FavouriteViewModel> {

    /**
     * Built in onCreate and attached in onViewCreated; the list callback and onLoadEnd both toggle
     * its footer.
     */
    private VideoAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * A plain click plays from that row, while onItemClick3 opens a per-row popup menu.
     */
    private ItemClickListener<VideoEntity> itemListener = new ItemClickListener<VideoEntity>() {
        @Override
        public void onItemClick(final View v, final VideoEntity video) {
            // Starts the playback service, then posts the full list and the tapped index as a
            // sticky event, so a subscriber that registers later still receives the latest one.
            PlayBackService.startPlayback(getActivity());
            final VideoCollection data = new VideoCollection();
            // The position comes from indexOf, so an entity not found by equals gives -1.
            data.setPosition(viewModel.getVideos().indexOf(video));
            data.setVideos(viewModel.getVideos());
            EventBus.getDefault().postSticky(data);
        }

        @Override
        public void onItemClick3(final View view, final VideoEntity entity) {
            final PopupMenu popup = new PopupMenu(getActivity(), view);
            popup.getMenuInflater().inflate(R.menu.item_favorite_menu, popup.getMenu());

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.add_to_play_queue:
                            // The video is queued only while the playback service is running;
                            // otherwise this menu item does nothing.
                            if (DeviceUtil.isServiceRunning(getActivity(), PlayBackService.class)) {
                                // Posts the single entity as a sticky event, which the bus keeps
                                // until another sticky event of the same type replaces it.
                                EventBus.getDefault().postSticky(entity);
                            }
                            break;
                        case R.id.delete_from_favorite: {
                            // Deletes the favourite row by video id first, then removes the same
                            // entity from the displayed list; list removal matches by equals.
                            viewModel.getDatabase().favoriteDao().deleteByVideoId(entity.videoId);
                            viewModel.getVideos().remove(entity);
                        }
                        break;
                        default:
                            break;
                    }
                    // Returning false reports the menu click as not consumed.
                    return false;
                }
            });

            popup.show();

        }
    };
    /**
     * Acts only on insertions; every other change is ignored.
     */
    private ObservableList.OnListChangedCallback<ObservableList<VideoEntity>> listChangedCallback = new ObservableList.OnListChangedCallback<ObservableList<VideoEntity>>() {
        @Override
        public void onChanged(ObservableList<VideoEntity> sender) {

        }

        @Override
        public void onItemRangeChanged(ObservableList<VideoEntity> sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(ObservableList<VideoEntity> sender, int positionStart, int itemCount) {
            // The first insertion reveals the footer that initSpanSizeLookup hid. The callback
            // then unregisters itself, so later inserts and removals leave the footer alone.
            adapter.setFooterHidden(false);
            viewModel.getVideos().removeOnListChangedCallback(this);
        }

        @Override
        public void onItemRangeMoved(ObservableList<VideoEntity> sender, int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(ObservableList<VideoEntity> sender, int positionStart, int itemCount) {

        }
    };

    public static FavouriteFragment newInstance() {
        return new FavouriteFragment();
    }

    @Override
    protected int getVariableId() {
        return 12;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favourite;
    }

    @Override
    protected Class<FavouriteViewModel> getViewModelClass() {
        return FavouriteViewModel.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the view exists, so the first batch of videos is seen even if it
        // arrives before onViewCreated.
        viewModel.getVideos().addOnListChangedCallback(listChangedCallback);
        // With a span count of 1, each row fills the width, and the footer's getSpanCount() result
        // is also 1 unless the count is changed.
        layoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);
        adapter = new VideoAdapter(getContext());
        adapter.setItemClickListener(itemListener);
        // Needs both adapter and layoutManager, so it must run after they are assigned above.
        initSpanSizeLookup();
    }


    private void initSpanSizeLookup() {
        final FooterModel footerModel = new FooterModel(false);
        // The footer is added but hidden, so it appears only after the first videos are inserted.
        adapter.setFooter(R.layout.row_footer, 7, footerModel);
        adapter.setFooterHidden(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reaching the footer row shows it across the full width and loads more items
                if (position > 1 && adapter.isFooterPosition(position)) {
                    // position > 1 skips indices 0 and 1, so if the footer sits at index 1 behind
                    // a single video, no load is started.
                    footerModel.setVisible(true);
                    // Layout may ask for the footer's span more than once per page; the view
                    // model loads each page once.
                    viewModel.loadMore(new LoadCallback() {
                        @Override
                        public void onLoadStart() {
                            // The footer model turns visible when its row is laid out and turns
                            // invisible again as soon as the load starts.
                            footerModel.setVisible(false);
                        }

                        @Override
                        public void onLoadError(Throwable t) {

                        }

                        @Override
                        public void onLoadEnd() {
                            // Swapping in the default lookup stops layout from calling loadMore
                            // again, and the footer row then gets a span of 1 like any other row.
                            layoutManager.setSpanSizeLookup(new GridLayoutManager.DefaultSpanSizeLookup());
                            // A Handler created without arguments runs on the current thread's
                            // looper; the footer is hidden 1000 ms after the load ends.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.setFooterHidden(true);
                                }
                            }, 1000);
                        }
                    });
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is available from here, so the objects built in onCreate are attached now.
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }
}
