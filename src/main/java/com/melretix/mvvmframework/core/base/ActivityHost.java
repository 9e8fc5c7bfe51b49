/*
 * Keeps a weak reference to the AppCompatActivity last created, started or resumed, so the single
 * process-wide instance never keeps a screen alive. The application registers it for lifecycle
 * callbacks. On destroy it clears the reference only when the destroyed activity is the one it
 * holds.
 */
package com.melretix.mvvmframework.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on screen. The application registers it for activity lifecycle callbacks, so
 * view models and navigators reach the current activity without holding it.
 */
public class ActivityHost implements Application.ActivityLifecycleCallbacks {
    private static ActivityHost instance;
    private WeakReference<AppCompatActivity> activity = new WeakReference<>(null);

    public static synchronized ActivityHost getInstance() {
        if (instance == null) {
            instance = new ActivityHost();
        }
        return instance;
    }

    public boolean isActivityAvailable() {
        AppCompatActivity current = activity.get();
        // A held activity that is finishing counts as unavailable.
        return current != null && !current.isFinishing();
    }

    public AppCompatActivity getActivity() {
        return activity.get();
    }

    public Resources getResources() {
        // With no activity held, the system resources stand in; they carry only framework
        // resources, not the app's.
        return activity.get() != null ? activity.get().getResources() : Resources.getSystem();
    }

    private void setActivity(Activity current) {
        // Activities of other types leave the previous reference in place.
        if (current instanceof AppCompatActivity) {
            activity = new WeakReference<>((AppCompatActivity) current);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The check is by identity, so destroying an older activity after a newer one was stored
        // keeps the newer one.
        if (this.activity.get() == activity) {
            this.activity.clear();
        }
    }
}
