/*
 * Callbacks reporting the start, failure and end of a load.
 */
package com.melretix.youtubemusic.callback;

public interface LoadCallback {
    void onLoadStart();

    void onLoadError(Throwable throwable);

    void onLoadEnd();


}
