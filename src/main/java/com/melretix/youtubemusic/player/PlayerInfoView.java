/*
 * A view pager that puts a tab strip of page titles along its top and fills its pages from a
 * PlayQueuePagerAdapter built with it. The adapter's two lists are handed out to callers, and page
 * changes reach every listener that was added.
 */
package com.melretix.youtubemusic.player;

import android.content.Context;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.melretix.youtubemusic.adapter.PlayQueuePagerAdapter;

/**
 * The pages under the player: the play queue and the suggested videos, with their titles on top.
 */
public class PlayerInfoView extends ViewPager {
    private final PlayQueuePagerAdapter adapter;

    public PlayerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutParams titleParams = new LayoutParams();
        titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleParams.gravity = Gravity.TOP;
        // The strip is added as a child with top gravity, so the pager lays it out as a bar above
        // the pages rather than as a page.
        addView(new PagerTabStrip(context), titleParams);
        adapter = new PlayQueuePagerAdapter(context);
        setAdapter(adapter);
    }

    public RecyclerView getQueueRecycler() {
        return adapter.getQueueRecycler();
    }

    public RecyclerView getSuggestRecycler() {
        return adapter.getSuggestRecycler();
    }

    public void setOnPageChangedListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }
}
