/*
 * Supplies a two-page pager: page 0 is the play-queue layout and page 1 is a bare RecyclerView for
 * suggestions. Both views are created once in the constructor and reused. instantiateItem attaches
 * the cached view and returns it as the page key, destroyItem detaches it, and isViewFromObject
 * compares by identity. Callers reach the two lists through the getters to attach their own
 * adapters.
 */
package com.melretix.youtubemusic.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melretix.moderncountry.celebritycountry.R;

public class PlayQueuePagerAdapter extends PagerAdapter {
    private Context context;
    private View queueView;
    private RecyclerView queueRecycler;
    private RecyclerView suggestRecycler;

    public PlayQueuePagerAdapter(Context context) {
        this.context = context;
        // The inflater is wrapped in the app theme, so the layout resolves that theme's attributes
        // whatever context was passed. It inflates with no parent, so the pager supplies layout
        // params when it adds the view.
        queueView = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme)).inflate(R.layout.view_player_queue_entry, null);
        queueRecycler = queueView.findViewById(R.id.rv_play_queue);
        // Built in code from the plain context, so it gets nothing from the theme wrapper used
        // above.
        suggestRecycler = new RecyclerView(this.context);
    }

    public RecyclerView getSuggestRecycler() {
        return suggestRecycler;
    }

    public RecyclerView getQueueRecycler() {
        return queueRecycler;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at two; getPageTitle and instantiateItem throw for any other position.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        if (position == 0) {
            title = context.getString(R.string.play_queue);
        } else if (position == 1) {
            title = context.getString(R.string.suggest_list);
        } else {
            throw new IndexOutOfBoundsException("ViewPagerAdapter.class - Không được phép vượt quá 3 view!");
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view;
        if (position == 0) {
            collection.addView(queueView);
            view = queueView;
        } else if (position == 1) {
            collection.addView(suggestRecycler);
            view = suggestRecycler;
        } else {
            throw new IllegalArgumentException("Unsupported position. Found: " + position);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
