/*
 * Receives broadcasts and, on each one, asks Utils whether a network is available, then calls the
 * listener's onConnected or onDisconnected to match.
 */
package com.melretix.youtubeplayer.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melretix.youtubeplayer.util.Utils;

public class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectivityListener listener;

    public ConnectivityReceiver(ConnectivityListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.instance().isNetworkAvailable(context)) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }


    /**
     * PlayerControlView implements this and passes itself to the receiver, so connectivity changes
     * reach the player controls.
     */
    public interface ConnectivityListener {

        void onConnected();

        void onDisconnected();
    }

}
