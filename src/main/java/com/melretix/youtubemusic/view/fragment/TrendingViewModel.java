/*
 * Backs the trending screen. onCreate starts the trending playlist for the device country into
 * latestVideos and the latest-country playlist into videos, and parses genres-info.json from
 * assets into squareGenres. Each network load reports through one of the two listeners, and
 * refresh pages only the trending playlist. The repository and database are set up in onCreate,
 * and the shared database instance is cleared on destroy.
 */
package com.melretix.youtubemusic.view.fragment;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.core.base.BaseViewModel;
import com.melretix.mvvmframework.utils.AssetTextReader;
import com.melretix.mvvmframework.utils.DisplayUtils;
import com.melretix.youtubemusic.callback.LoadCallback;
import com.melretix.youtubemusic.repository.VideoRepository;
import com.melretix.youtubemusic.repository.injection.RetrofitClient;
import com.melretix.youtubemusic.repository.local.database.AppDatabase;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.repository.model.ChannelModel;
import com.melretix.youtubemusic.repository.model.GenreModel;
import com.melretix.youtubemusic.repository.model.SquareGenreModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class TrendingViewModel extends BaseViewModel {

    private VideoRepository repository;
    private AppDatabase database;
    private ArrayList<ChannelModel> channels = new ArrayList<>();
    private ArrayList<SquareGenreModel> squareGenres = new ArrayList<>();

    /**
     * pageListener reports on the trending loads into latestVideos; chartListener reports on the
     * latest-country load into videos.
     */
    private LoadCallback pageListener;
    private LoadCallback chartListener;

    private ObservableArrayList<VideoEntity> videos = new ObservableArrayList<>();
    private ObservableArrayList<VideoEntity> latestVideos = new ObservableArrayList<>();

    public TrendingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only the trending list is paged, twenty videos at a time, always into latestVideos and
     * always reporting to pageListener.
     */
    private void loadVideos(String playlistId, String regionCode, boolean isRefreshingFirstTime) {
        repository.loadPlaylist(pageListener, latestVideos, playlistId, isRefreshingFirstTime, 20, regionCode);
    }

    private void loadGenres() {

        Gson gson = new GsonBuilder().create();
        // The JSON is read on each call and its square genres are appended; only onCreate calls
        // this, so the list is filled once.
        GenreModel result = gson.fromJson(AssetTextReader.getInstance()
                .readAsset(getContext().getResources(), "genres-info.json"), GenreModel.class);
        squareGenres.addAll(result.getArrSquareGenres());
    }

    private void loadLatestCountry() {
        // Always a first-page refresh with a blank region code rather than the device country; no
        // method pages this list further.
        repository.loadPlaylist(chartListener, videos, getString(R.string.lasted_country),
                true, 20, "");
    }

    /**
     * The loads in onCreate take whichever listeners are set at that moment. No later call uses
     * chartListener, and a pageListener set afterwards only reaches refresh.
     */
    public void setListeners(LoadCallback pageListener, LoadCallback chartListener) {
        this.pageListener = pageListener;
        this.chartListener = chartListener;
    }

    public void refresh(boolean isRefreshingFirstTime) {
        // When the repository reports no more pages for the trending playlist and a listener
        // exists, only onLoadEnd is called; without a listener a load is requested anyway.
        if (repository.hasNoMorePages(getString(R.string.trending_playlist)) && pageListener != null) {
            pageListener.onLoadEnd();
        } else {
            loadVideos(getString(R.string.trending_playlist), DisplayUtils.getInstance().getCountry(),
                    isRefreshingFirstTime);
        }
    }

    public ArrayList<ChannelModel> getChannels() {
        return channels;
    }

    public ArrayList<SquareGenreModel> getSquareGenres() {
        return squareGenres;
    }

    public ObservableArrayList<VideoEntity> getVideos() {
        return videos;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public ObservableArrayList<VideoEntity> getLatestVideos() {
        return latestVideos;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        database = AppDatabase.getInstance(getContext());
        repository = VideoRepository.getInstance(RetrofitClient.getInstance(), database.videoDao());

        // Read once, for the first load only; refresh asks DisplayUtils again each time it runs.
        String regionCode = DisplayUtils.getInstance().getCountry();

        loadVideos(getString(R.string.trending_playlist), regionCode, true);
        loadLatestCountry();
        loadGenres();

    }

    @Override
    protected void onDestroy() {
        AppDatabase.clearInstance();
        super.onDestroy();
    }
}
