package com.melretix.youtubemusic.callback;

import android.view.View;

import com.melretix.mvvmframework.callback.BaseItemClickListener;

/**
 * Adds a click callback that also passes the clicked view.
 */
public interface ItemClickListener<T> extends BaseItemClickListener<T> {
    void onItemClick3(View view, T item);
}
