/*
 * Builds the discovery screen: one horizontal row of genres and six horizontal rows of videos,
 * each wired to click listeners that hand work to other screens through sticky EventBus posts. A
 * genre tap posts a ChannelItem and opens DetailsActivity. A video tap starts PlayBackService and
 * posts a VideoCollection built from the list that holds the video. The per-video popup either
 * posts the video itself to the running service or saves it through the view model's database. The
 * fragment reads its lists and database from DiscoveryViewModel and keeps no state of its own
 * beyond the shared video listener.
 */
package com.melretix.youtubemusic.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.core.base.BaseFragment;
import com.melretix.youtubemusic.adapter.GenresAdapter;
import com.melretix.youtubemusic.adapter.HorizontalVideoAdapter;
import com.melretix.youtubemusic.callback.ItemClickListener;
import com.melretix.youtubemusic.databinding.FragmentDiscoveryBinding;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.event.VideoCollection;
import com.melretix.youtubemusic.repository.local.database.entity.GenreEntity;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.repository.model.ChannelModel;
import com.melretix.youtubemusic.service.PlayBackService;
import com.melretix.youtubemusic.util.DeviceUtil;
import com.melretix.youtubemusic.view.activity.DetailsActivity;

import org.greenrobot.eventbus.EventBus;

public class DiscoveryFragment extends BaseFragment<FragmentDiscoveryBinding, DiscoveryViewModel> {

    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    /**
     * Shared by all six video rows, so it cannot tell which row was tapped; it finds the source
     * list by searching the view model's lists instead.
     */
    private ItemClickListener<VideoEntity> videoListener = new ItemClickListener<VideoEntity>() {
        @Override
        public void onItemClick(View view, VideoEntity result) {
            // The service is started before the collection is posted; because the post is sticky,
            // a subscriber that registers once the service is up still receives it.
            PlayBackService.startPlayback(getActivity());
            VideoCollection item = new VideoCollection();

            // Lists are searched in a fixed order with contains and indexOf, which use
            // VideoEntity.equals, and the first match wins. Example: a video missing from
            // worldVideos and topRegionVideos and third in brazilVideos gives position 2 and the
            // Brazil list. A video in both worldVideos and ukVideos always gets the world list. If
            // no list holds it, the collection is posted with neither field set.
            if (viewModel.getWorldVideos().contains(result)) {
                item.setPosition(viewModel.getWorldVideos().indexOf(result));
                item.setVideos(viewModel.getWorldVideos());
            } else if (viewModel.getTopRegionVideos().contains(result)) {
                item.setPosition(viewModel.getTopRegionVideos().indexOf(result));
                item.setVideos(viewModel.getTopRegionVideos());
            } else if (viewModel.getBrazilVideos().contains(result)) {
                item.setPosition(viewModel.getBrazilVideos().indexOf(result));
                item.setVideos(viewModel.getBrazilVideos());
            } else if (viewModel.getIndiaVideos().contains(result)) {
                item.setPosition(viewModel.getIndiaVideos().indexOf(result));
                item.setVideos(viewModel.getIndiaVideos());
            } else if (viewModel.getKoreanVideos().contains(result)) {
                item.setPosition(viewModel.getKoreanVideos().indexOf(result));
                item.setVideos(viewModel.getKoreanVideos());
            } else if (viewModel.getUkVideos().contains(result)) {
                item.setPosition(viewModel.getUkVideos().indexOf(result));
                item.setVideos(viewModel.getUkVideos());
            }

            EventBus.getDefault().postSticky(item);
        }

        // Opens a popup anchored on the tapped view; result is final so the anonymous menu
        // listener can capture it.
        @Override
        public void onItemClick3(View view, final VideoEntity result) {
            final PopupMenu menu = new PopupMenu(getActivity(), view);
            menu.getMenuInflater().inflate(R.menu.item_video_menu, menu.getMenu());

            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.add_to_play_queue:
                            // Queueing only happens while PlayBackService is running; otherwise
                            // this choice does nothing, because the sticky video is then not
                            // posted at all.
                            if (DeviceUtil.isServiceRunning(getActivity(), PlayBackService.class)) {
                                EventBus.getDefault().postSticky(result);
                            }
                            break;
                        case R.id.add_to_favorite:
                            // Saving as a favourite is a plain insert of the same entity into the
                            // videoDao of the view model's database.
                            viewModel.getDatabase().videoDao().insert(result);
                            break;
                        default:
                            break;
                    }

                    // Returning false reports the menu item to PopupMenu as not handled.
                    return false;
                }
            });

            menu.show();
        }
    };

    @Override
    protected int getVariableId() {
        return 12;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected Class getViewModelClass() {
        return DiscoveryViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // binding and viewModel are first read only after this base call returns, and the view it
        // gives back is what this method returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        GenresAdapter genresAdapter = new GenresAdapter(getContext());
        genresAdapter.setObservableItems(viewModel.getGenres());
        // Genre clicks use the framework's ItemClickListener, named in full because the app's own
        // ItemClickListener is already imported.
        genresAdapter.setItemClickListener(new com.melretix.mvvmframework.adapter.ItemClickListener<GenreEntity>() {
            @Override
            public void onItemClick(View view, GenreEntity result) {
                // The genre's playlist id becomes the channel id, and position 1 is the value
                // PlaylistViewModel.onEvent treats as a playlist source rather than a channel.
                ChannelModel channel = new ChannelModel();
                channel.setChannelId(result.getPlayListId());
                channel.setName(result.getName());

                EventBus.getDefault().postSticky(new ChannelItem(1, channel));

                Intent intent = new Intent(getContext(), DetailsActivity.class);
                // The Intent carries no extras; the chosen genre reaches the next screen only
                // through the sticky ChannelItem posted above.
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        binding.genresList.setAdapter(genresAdapter);
        binding.genresList.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        // Each of the six video rows gets its own adapter but the same videoListener, and each is
        // laid out horizontally and not reversed.
        HorizontalVideoAdapter topTwoAdapter = new HorizontalVideoAdapter(getContext());
        topTwoAdapter.setItemClickListener(videoListener);

        binding.topRecyclerTwo.setAdapter(topTwoAdapter);
        binding.topRecyclerTwo.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        HorizontalVideoAdapter topThreeAdapter = new HorizontalVideoAdapter(getContext());
        topThreeAdapter.setItemClickListener(videoListener);

        binding.topRecyclerThree.setAdapter(topThreeAdapter);
        binding.topRecyclerThree.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        HorizontalVideoAdapter topFiveAdapter = new HorizontalVideoAdapter(getContext());
        topFiveAdapter.setItemClickListener(videoListener);

        binding.topRecyclerFive.setAdapter(topFiveAdapter);
        binding.topRecyclerFive.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        HorizontalVideoAdapter topSixAdapter = new HorizontalVideoAdapter(getContext());
        topSixAdapter.setItemClickListener(videoListener);

        binding.topRecyclerSix.setAdapter(topSixAdapter);
        binding.topRecyclerSix.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        HorizontalVideoAdapter topFourAdapter = new HorizontalVideoAdapter(getContext());
        topFourAdapter.setItemClickListener(videoListener);

        binding.topRecyclerFour.setAdapter(topFourAdapter);
        binding.topRecyclerFour.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));

        HorizontalVideoAdapter topOneAdapter = new HorizontalVideoAdapter(getContext());
        topOneAdapter.setItemClickListener(videoListener);

        binding.topRecyclerOne.setAdapter(topOneAdapter);
        binding.topRecyclerOne.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));


        return view;
    }
}
