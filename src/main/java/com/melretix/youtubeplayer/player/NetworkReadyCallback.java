/*
 * PlayerControlView runs this callback to initialize the player once the network returns.
 */
package com.melretix.youtubeplayer.player;

public abstract class NetworkReadyCallback {
    public abstract void onNetworkReady();
}
