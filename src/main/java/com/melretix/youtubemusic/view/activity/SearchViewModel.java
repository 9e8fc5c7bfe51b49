/*
 * Holds one observable list for the whole life of the view model, and bound views react to changes
 * in it.
 */
package com.melretix.youtubemusic.view.activity;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;

import com.melretix.mvvmframework.core.base.BaseViewModel;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;

/**
 * Backs the search layout's binding: the list of found videos.
 */
public class SearchViewModel extends BaseViewModel {
    /**
     * There is no setter, so this object never changes. Updates have to go through its contents
     * for bound views to see them.
     */
    private ObservableArrayList<VideoEntity> results = new ObservableArrayList<>();

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableArrayList<VideoEntity> getResults() {
        return results;
    }
}
