package com.melretix.youtubemusic.view.activity;

import android.app.Application;
import android.support.annotation.NonNull;

import com.melretix.mvvmframework.core.base.BaseViewModel;

/**
 * Backs the splash layout's binding, which reads nothing from it.
 */
public class SplashViewModel extends BaseViewModel {
    public SplashViewModel(@NonNull Application application) {
        super(application);
    }
}
