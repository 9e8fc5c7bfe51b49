package com.melretix.mvvmframework.core.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.melretix.mvvmframework.core.navigation.FragmentNavigator;

/**
 * View model observing the lifecycle of the screen that owns it; BaseViewModel_LifecycleAdapter
 * hands it each event. The screen itself is reached through ActivityHost.
 */
public abstract class BaseViewModel extends AndroidViewModel implements LifecycleObserver {

    protected final FragmentNavigator fragmentNavigator = new FragmentNavigator(ActivityHost.getInstance());

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public Context getContext() {
        return getApplication();
    }

    public AppCompatActivity getActivity() {
        return ActivityHost.getInstance().getActivity();
    }

    public String getString(int resId) {
        return getApplication().getString(resId);
    }

    /**
     * Back pops the top fragment, or leaves the screen when none is stacked.
     */
    public void onBackPressed() {
        fragmentNavigator.goBack();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    protected void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
    }
}
