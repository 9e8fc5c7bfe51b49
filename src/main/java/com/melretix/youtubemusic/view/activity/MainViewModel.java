/*
 * Adds no state or behaviour to BaseViewModel. It only gives MainActivity a view model type to
 * return from getViewModelClass.
 */
package com.melretix.youtubemusic.view.activity;

import android.app.Application;
import android.support.annotation.NonNull;

import com.melretix.mvvmframework.core.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {
    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }
}
