/*
 * Extends the framework's item click listener with view-aware click and long-click callbacks for
 * items.
 */
package com.melretix.youtubemusic.callback;

import android.view.View;

import com.melretix.mvvmframework.adapter.ItemClickListener;

public interface ItemActionListener<T> extends ItemClickListener<T> {    //两个参数的点击事件 便于拿到 item 的 view
    void onItemClick2(View view, T item);

    void onItemLongClick(View view, T item);

}
