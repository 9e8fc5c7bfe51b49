/*
 * Forwards lifecycle events to a BaseViewModel. callMethods maps each of the six events from
 * ON_CREATE to ON_DESTROY to the view model method of the same name. Other events are ignored, as
 * are calls made with onAny set. When a MethodCallsLogger is given, each call runs only if the
 * logger approves that method name.
 */
package com.melretix.mvvmframework.core.base;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

@SuppressWarnings({"unused", "unchecked"})
public class BaseViewModel_LifecycleAdapter implements GeneratedAdapter {

    final BaseViewModel viewModel;

    BaseViewModel_LifecycleAdapter(BaseViewModel viewModel) { this.viewModel = viewModel; }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // A null logger means no check, so every matching event reaches the view model.
        boolean hasLogger = logger != null;
        // With onAny true nothing runs, because no method here listens for every event.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                if(!hasLogger || logger.approveCall("onCreate", 1)) {
                    viewModel.onCreate();
                }
            } else if(event == Lifecycle.Event.ON_START) {
                if(!hasLogger || logger.approveCall("onStart", 1)) {
                    viewModel.onStart();
                }
            } else if(event == Lifecycle.Event.ON_RESUME) {
                if(!hasLogger || logger.approveCall("onResume", 1)) {
                    viewModel.onResume();
                }
            } else if(event == Lifecycle.Event.ON_PAUSE) {
                if(!hasLogger || logger.approveCall("onPause", 1)) {
                    viewModel.onPause();
                }
            } else if(event == Lifecycle.Event.ON_STOP) {
                if(!hasLogger || logger.approveCall("onStop", 1)) {
                    viewModel.onStop();
                }
            } else if(event == Lifecycle.Event.ON_DESTROY) {
                if(!hasLogger || logger.approveCall("onDestroy", 1)) {
                    viewModel.onDestroy();
                }
            }
        }
    }
}
