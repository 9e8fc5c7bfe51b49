/*
 * Passes system broadcasts about the screen, the home key and the recent-apps key to one
 * `ScreenStateListener`. The constructor builds the action filter, and `register`/`unregister`
 * attach and detach it through the stored context, so they must be called in pairs. `onReceive`
 * maps each action to a listener method and drops every broadcast while no listener is set.
 */
package com.melretix.youtubeplayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStateReceiver extends BroadcastReceiver {
    private final static String TAG = ScreenStateReceiver.class.getSimpleName();

    /**
     * Read from the `reason` extra of `ACTION_CLOSE_SYSTEM_DIALOGS` to tell a home key press from
     * a recent-apps press.
     */
    final String homeKeyValue = "homekey";
    final String reasonExtraKey = "reason";
    final String recentAppsValue = "recentapps";


    private Context context;
    private IntentFilter intentFilter;
    private ScreenStateListener listener;

    public ScreenStateReceiver(Context context){
        this.context = context;

        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Media button and answer actions are in the filter, but `onReceive` has no branch for
        // them, so they are received and ignored.
        intentFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_ANSWER);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public void register(){
        context.registerReceiver(this,intentFilter);
    }

    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    public void unregister(){
        // `Context.unregisterReceiver` throws `IllegalArgumentException` if this receiver is not
        // currently registered.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (listener != null) {
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonExtraKey);
                // A missing reason, or any value other than the two keys, is ignored.
                if (reason != null) {
                    if (reason.equals(homeKeyValue))
                        listener.onHomeKey();
                    else if (reason.equals(recentAppsValue))
                        listener.onRecentApps();
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                listener.onScreenOff();
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                listener.onScreenOn();
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                listener.onUserPresent();
            }
        }
    }

    // interface callback

    public interface ScreenStateListener {
        void onHomeKey();
        void onRecentApps();
        void onScreenOff();
        void onScreenOn();
        void onUserPresent();
    }
}
