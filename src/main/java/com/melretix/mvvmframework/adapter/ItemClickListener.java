/*
 * Callback that receives the clicked view together with its bound item.
 */
package com.melretix.mvvmframework.adapter;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T item);
}
