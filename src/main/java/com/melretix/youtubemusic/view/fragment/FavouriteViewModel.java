package com.melretix.youtubemusic.view.fragment;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melretix.mvvmframework.core.base.BaseViewModel;
import com.melretix.youtubemusic.callback.LoadCallback;
import com.melretix.youtubemusic.repository.local.database.AppDatabase;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;

import java.util.List;

/**
 * Pages favourites out of the local database 40 at a time into videos.
 */
public class FavouriteViewModel extends BaseViewModel {
    /**
     * Number of favourite rows already listed, so a deleted one moves the next page back by one.
     * It is taken from the list each time a page is asked for.
     */
    private int offset;
    /**
     * The offset of the page last asked for. Layout may reach the footer, and ask for the same
     * page, more than once before the page arrives; it is loaded once.
     */
    private int requestedOffset = -1;
    private AppDatabase database;
    private ObservableArrayList<VideoEntity> videos = new ObservableArrayList<>();

    public FavouriteViewModel(@NonNull Application application) {
        super(application);
    }

    // Loads the next page of 40 favourites
    private void loadPage(final LoadCallback callback) {
        offset = videos.size();
        if (offset == requestedOffset) {
            return;
        }
        requestedOffset = offset;

        final LiveData<List<VideoEntity>> liveData = database.videoDao().getFavourites(offset, 40);

        if (liveData != null) {
            // The observer is removed after the first non-empty page, so later changes to the
            // table do not append the same rows again. After an empty result it stays attached.
            liveData.observe(getActivity(), new Observer<List<VideoEntity>>() {
                @Override
                public void onChanged(@Nullable List<VideoEntity> videoEntities) {
                    if (videoEntities != null && videoEntities.size() > 0) {
                        if (callback != null) {
                            // A short page ends paging; a full page calls onLoadStart so the
                            // caller may ask for more. Example: 95 favourites load as 40, 40 and
                            // 15, and the third call ends.
                            if (videoEntities.size() < 40) {
                                callback.onLoadEnd();
                            } else {
                                callback.onLoadStart();
                            }
                        }

                        videos.addAll(videoEntities);
                        liveData.removeObservers(getActivity());

                    } else {
                        if (callback != null) {
                            callback.onLoadEnd();
                        }
                    }
                }
            });
        }
    }

    public void loadMore(final LoadCallback callback) {
        loadPage(callback);
    }


    public AppDatabase getDatabase() {
        return database;
    }

    public ObservableArrayList<VideoEntity> getVideos() {
        return videos;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        database = AppDatabase.getInstance(getContext());
        // The first page loads with no callback; later pages come through loadMore.
        loadPage(null);
    }

    @Override
    protected void onDestroy() {
        AppDatabase.clearInstance();
        super.onDestroy();
    }
}
