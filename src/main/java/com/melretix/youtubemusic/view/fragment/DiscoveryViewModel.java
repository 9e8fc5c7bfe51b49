/*
 * Feeds the discovery screen. On creation it starts six playlist loads of ten videos each, one
 * world list and five regional ones, into observable lists, and copies every genre row from the
 * local database. Fragments bind to these lists and to getDatabase, so each list is created once
 * and filled in place. Taps on a row's more link or on the genre header post a sticky ChannelItem
 * and open DetailsActivity. Load failures only raise hasError, which onResume uses to retry lists
 * that are still empty; the shared database instance is taken in onCreate and cleared in
 * onDestroy.
 */
package com.melretix.youtubemusic.view.fragment;

import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.view.View;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.core.base.BaseViewModel;
import com.melretix.youtubemusic.callback.LoadCallback;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.repository.injection.RetrofitClient;
import com.melretix.youtubemusic.repository.VideoRepository;
import com.melretix.youtubemusic.repository.local.database.AppDatabase;
import com.melretix.youtubemusic.repository.local.database.entity.GenreEntity;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.repository.model.ChannelModel;
import com.melretix.youtubemusic.view.activity.DetailsActivity;

import org.greenrobot.eventbus.EventBus;

public class DiscoveryViewModel extends BaseViewModel {

    /**
     * Set in onCreate; getDatabase returns null before that, and the repository is built from this
     * database's videoDao.
     */
    private AppDatabase database;
    private VideoRepository repository;
    /**
     * Set by onLoadError and cleared by onResume's retry. All six rows share one callback, so a
     * row that loads after another failed leaves it set.
     */
    private boolean hasError;

    /**
     * Filled in place by the repository; DiscoveryFragment's video listener searches these same
     * instances to find which list a tapped video came from.
     */
    private ObservableArrayList<VideoEntity> topRegionVideos = new ObservableArrayList<>();
    private ObservableArrayList<VideoEntity> brazilVideos = new ObservableArrayList<>();
    private ObservableArrayList<VideoEntity> koreanVideos = new ObservableArrayList<>();
    private ObservableArrayList<VideoEntity> ukVideos = new ObservableArrayList<>();
    private ObservableArrayList<VideoEntity> indiaVideos = new ObservableArrayList<>();
    private ObservableArrayList<VideoEntity> worldVideos = new ObservableArrayList<>();

    /**
     * Package-private and also read through getGenres; filled once from genreDao in onCreate.
     */
    ObservableArrayList<GenreEntity> genres = new ObservableArrayList<>();

    public DiscoveryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Start and end are ignored; the only effect any of the six loads has here is setting hasError
     * on failure.
     */
    private LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadError(Throwable throwable) {
            hasError = true;
        }

        @Override
        public void onLoadEnd() {
        }
    };

    /**
     * Delegates to VideoRepository.loadPlaylist with a fixed page size of 10. The repository takes
     * shouldRefresh before the size and regionCode last, so the arguments are reordered here.
     */
    public void loadVideos(ObservableArrayList<VideoEntity> result, String playlistId,
                           String regionCode, boolean shouldRefresh) {
        repository.loadPlaylist(loadCallback, result, playlistId, shouldRefresh, 10, regionCode);
    }

    /**
     * Posts a ChannelItem with position 2 and only a name, no channel id; PlaylistViewModel loads
     * any position other than 1 as a channel. The view argument is not read.
     */
    public void openGenreList(View view) {
        ChannelModel channel = new ChannelModel();
        channel.setName(getString(R.string.genres_list_title));

        EventBus.getDefault().postSticky(new ChannelItem(2, channel));

        Intent intent = new Intent(getContext(), DetailsActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void openPlaylist(View view) {

        ChannelModel channel = new ChannelModel();

        // Maps the tapped more link to the playlist and title strings that onCreate loads for that
        // row; tv_more_active stands for the world row. An unmatched id still posts an empty
        // ChannelModel and opens DetailsActivity.
        switch (view.getId()) {
            case R.id.tv_more_top_region:
                channel.setChannelId(getString(R.string.top_region_playlist));
                channel.setName(getString(R.string.top_region_title));
                break;
            case R.id.tv_more_top_region_brazil:
                channel.setChannelId(getString(R.string.top_region_playlist_brazil));
                channel.setName(getString(R.string.top_region_title_brazil));
                break;
            case R.id.tv_more_top_region_korean:
                channel.setChannelId(getString(R.string.top_region_playlist_korean));
                channel.setName(getString(R.string.top_region_title_korean));
                break;
            case R.id.tv_more_top_region_uk:
                channel.setChannelId(getString(R.string.top_region_playlist_uk));
                channel.setName(getString(R.string.top_region_title_uk));
                break;
            case R.id.tv_more_top_region_india:
                channel.setChannelId(getString(R.string.top_region_playlist_india));
                channel.setName(getString(R.string.top_region_title_india));
                break;
            case R.id.tv_more_active:
                channel.setChannelId(getString(R.string.top_world_playlist));
                channel.setName(getString(R.string.top_world_title));
                break;
            default:
                break;
        }

        // Position 1 marks a playlist source, matching the genre taps in DiscoveryFragment.
        EventBus.getDefault().postSticky(new ChannelItem(1, channel));

        Intent intent = new Intent(getContext(), DetailsActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public ObservableArrayList<GenreEntity> getGenres() {
        return genres;
    }

    public ObservableArrayList<VideoEntity> getTopRegionVideos() {
        return topRegionVideos;
    }

    public ObservableArrayList<VideoEntity> getBrazilVideos() {
        return brazilVideos;
    }

    public ObservableArrayList<VideoEntity> getKoreanVideos() {
        return koreanVideos;
    }

    public ObservableArrayList<VideoEntity> getUkVideos() {
        return ukVideos;
    }

    public ObservableArrayList<VideoEntity> getIndiaVideos() {
        return indiaVideos;
    }

    public ObservableArrayList<VideoEntity> getWorldVideos() {
        return worldVideos;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The database must exist before the repository, which is built from its videoDao; every
        // loadVideos call then depends on repository being set.
        database = AppDatabase.getInstance(getContext());
        repository = VideoRepository.getInstance(RetrofitClient.getInstance(), database.videoDao());

        // The world row and the first regional row both use region_code; each other row pairs its
        // playlist with its own region code. All six loads pass shouldRefresh true.
        loadVideos(worldVideos, getString(R.string.top_world_playlist), getString(R.string.region_code), true);
        loadVideos(topRegionVideos, getString(R.string.top_region_playlist), getString(R.string.region_code), true);
        loadVideos(brazilVideos, getString(R.string.top_region_playlist_brazil), getString(R.string.region_code_brazil), true);
        loadVideos(koreanVideos, getString(R.string.top_region_playlist_korean), getString(R.string.region_code_korean), true);
        loadVideos(ukVideos, getString(R.string.top_region_playlist_uk), getString(R.string.region_code_uk), true);
        loadVideos(indiaVideos, getString(R.string.top_region_playlist_india), getString(R.string.region_code_india), true);

        // Genres come from the database, not the network, and are appended once; onResume does not
        // reload them.
        genres.addAll(database.genreDao().getAll());
    }

    @Override
    protected void onDestroy() {

        // Clears the shared instance taken in onCreate before the base teardown runs.
        AppDatabase.clearInstance();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After a failed load, retry every section that is still empty
        if (hasError) {
            // Cleared before the retries start, so a retry that fails sets it again and the next
            // resume tries once more. Example: if only the Brazil and UK loads failed and those
            // lists stayed empty, just those two are requested again; lists with any rows are left
            // alone.
            hasError = false;
            if (topRegionVideos.size() == 0) {
                loadVideos(topRegionVideos, getString(R.string.top_region_playlist), getString(R.string.region_code), true);
            }

            if (brazilVideos.size() == 0) {
                loadVideos(brazilVideos, getString(R.string.top_region_playlist_brazil), getString(R.string.region_code_brazil), true);
            }

            if (koreanVideos.size() == 0) {
                loadVideos(koreanVideos, getString(R.string.top_region_playlist_korean), getString(R.string.region_code_korean), true);
            }

            if (ukVideos.size() == 0) {
                loadVideos(ukVideos, getString(R.string.top_region_playlist_uk), getString(R.string.region_code_uk), true);
            }

            if (indiaVideos.size() == 0) {
                loadVideos(indiaVideos, getString(R.string.top_region_playlist_india), getString(R.string.region_code_india), true);
            }

            if (worldVideos.size() == 0) {
                loadVideos(worldVideos, getString(R.string.top_world_playlist), getString(R.string.region_code), true);
            }

        }
    }
}
