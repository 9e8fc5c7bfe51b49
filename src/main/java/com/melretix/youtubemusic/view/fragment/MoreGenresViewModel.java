/*
 * Copies every genre row from the local database into an observable list on creation, and releases
 * the shared database instance on destroy.
 */
package com.melretix.youtubemusic.view.fragment;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;

import com.melretix.mvvmframework.core.base.BaseViewModel;
import com.melretix.youtubemusic.repository.local.database.AppDatabase;
import com.melretix.youtubemusic.repository.local.database.entity.GenreEntity;

public class MoreGenresViewModel extends BaseViewModel {
    private AppDatabase database;
    private ObservableArrayList<GenreEntity> genres = new ObservableArrayList<>();

    public MoreGenresViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableArrayList<GenreEntity> getGenres() {
        return genres;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        database = AppDatabase.getInstance(getContext());
        // Filled once and in place, so a binding that already holds the list from getGenres sees
        // the rows arrive.
        genres.addAll(database.genreDao().getAll());
    }

    @Override
    protected void onDestroy() {
        AppDatabase.clearInstance();
        super.onDestroy();
    }
}
