/*
 * Chooses which fragment fills the detail body from a sticky ChannelItem. The view model is
 * registered on the default EventBus while resumed and receives the event on the main thread. It
 * titles the toolbar with the channel name. It then unregisters and removes the sticky copy so the
 * event is handled once, and swaps a fragment into main_container_body.
 */
package com.melretix.youtubemusic.view.activity;

import android.app.Application;
import android.support.annotation.NonNull;

import com.melretix.moderncountry.celebritycountry.R;
import com.melretix.mvvmframework.core.base.BaseViewModel;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.view.fragment.FavouriteFragment;
import com.melretix.youtubemusic.view.fragment.MoreGenresFragment;
import com.melretix.youtubemusic.view.fragment.PlaylistFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailsViewModel extends BaseViewModel {
    /**
     * Holds the received channel and position. It is created in onCreate, which must run before
     * onEvent or the setters below would hit null.
     */
    private ChannelItem contentEvent;

    public DetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentEvent = new ChannelItem();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelItem event) {
        getActivity().getSupportActionBar().setTitle(event.getChannel().getName());
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(event);

        contentEvent.setChannel(event.getChannel());
        contentEvent.setPosition(event.getPosition());

        // Positions 1 and 3 re-post the event sticky for PlaylistFragment to pick up. Position 4,
        // sent by MainActivity's favourites item, posts just the channel for FavouriteFragment.
        // Position 2 posts nothing, and any other value leaves the body unchanged.
        if (event.getPosition() == 1 || event.getPosition() == 3) {
            EventBus.getDefault().postSticky(event);
            fragmentNavigator.replaceFragment(PlaylistFragment.newInstance(), R.id.main_container_body,
                    false, false);
        } else if (event.getPosition() == 2) {
            fragmentNavigator.replaceFragment(MoreGenresFragment.newInstance(),
                    R.id.main_container_body, false, false);
        } else if (event.getPosition() == 4) {
            EventBus.getDefault().postSticky(event.getChannel());
            fragmentNavigator.replaceFragment(FavouriteFragment.newInstance(), R.id.main_container_body,
                    false, false);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
