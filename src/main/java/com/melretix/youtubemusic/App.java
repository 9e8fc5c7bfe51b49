package com.melretix.youtubemusic;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melretix.mvvmframework.core.base.ActivityHost;
import com.melretix.youtubemusic.util.AdManager;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Lets view models and navigators reach the activity on screen.
        registerActivityLifecycleCallbacks(ActivityHost.getInstance());
        // Starts loading the interstitial that startPlayback shows.
        AdManager.getInstance();
    }
}
