/*
 * Lets a layout hand an ObservableArrayList to a RecyclerView through the entries attribute.
 */
package com.melretix.mvvmframework.binding;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;

import com.melretix.mvvmframework.adapter.ObservableListAdapter;

public class RecyclerBindingAdapter {

    @BindingAdapter({"entries"})
    public static void setEntries(RecyclerView recyclerView, ObservableArrayList entries) {
        // The RecyclerView must already hold an ObservableListAdapter when this binding runs, or
        // the cast or the call fails.
        ObservableListAdapter adapter = (ObservableListAdapter) recyclerView.getAdapter();
        adapter.setObservableItems(entries);
    }
}
