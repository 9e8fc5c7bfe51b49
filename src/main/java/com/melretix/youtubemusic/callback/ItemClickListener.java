/*
 * Adds a click callback that also receives the item's view.
 */
package com.melretix.youtubemusic.callback;

import android.view.View;

public interface ItemClickListener<T> extends com.melretix.mvvmframework.adapter.ItemClickListener<T> {
    void onItemClick3(View view, T item);
}
