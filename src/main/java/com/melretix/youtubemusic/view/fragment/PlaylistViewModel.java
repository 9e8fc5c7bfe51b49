/*
 * Loads the videos of whichever playlist or channel a sticky ChannelItem names, twenty per page,
 * into one observable list. The view model listens on EventBus only between onStart and onStop.
 * onCreate must already have built the repository and channel, because onEvent and refresh both
 * use them. onEvent copies the channel and source type and starts the first load; refresh either
 * pages onward or reports the end through the listener.
 */
package com.melretix.youtubemusic.view.fragment;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;

import com.melretix.mvvmframework.core.base.BaseViewModel;
import com.melretix.mvvmframework.utils.DisplayUtils;
import com.melretix.youtubemusic.callback.LoadCallback;
import com.melretix.youtubemusic.event.ChannelItem;
import com.melretix.youtubemusic.repository.VideoRepository;
import com.melretix.youtubemusic.repository.injection.RetrofitClient;
import com.melretix.youtubemusic.repository.local.database.AppDatabase;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.repository.model.ChannelModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaylistViewModel extends BaseViewModel {

    private int sourceType;
    private AppDatabase database;
    private ChannelModel channel;
    private VideoRepository repository;
    private LoadCallback listener;

    private ObservableArrayList<VideoEntity> videos = new ObservableArrayList<>();

    public PlaylistViewModel(@NonNull Application application) {
        super(application);
    }

    private void loadVideos(String channelId, String regionCode, boolean isRefreshingFirstTime) {
        // Source type 1 comes from genre and more-link taps and loads a playlist; any other value,
        // such as the 2 posted by openGenreList, loads a channel.
        if (sourceType == 1) {
            repository.loadPlaylist(listener, videos, channelId, isRefreshingFirstTime, 20, regionCode);
        } else {
            repository.loadChannel(listener, videos, channelId, isRefreshingFirstTime, 20, regionCode);
        }
    }


    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    public void refresh(boolean isFirstLoad) {
        // If no listener is set, the end check is skipped and a load is requested even when no
        // pages remain.
        if (repository.hasNoMorePages(channel.getChannelId()) && listener != null) {
            listener.onLoadEnd();
        } else {
            loadVideos(channel.getChannelId(), DisplayUtils.getInstance().getCountry(), isFirstLoad);
        }
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public ObservableArrayList<VideoEntity> getVideos() {
        return videos;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        database = AppDatabase.getInstance(getContext());
        repository = VideoRepository.getInstance(RetrofitClient.getInstance(), database.videoDao());
        channel = new ChannelModel();
    }

    @Override
    protected void onDestroy() {
        AppDatabase.clearInstance();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChannelItem event) {
        // Removing the sticky event stops the next onStart registration from delivering it again
        // and reloading the same list.
        EventBus.getDefault().removeStickyEvent(event);

        ChannelModel channel = event.getChannel();

        sourceType = event.getPosition();
        // The values are copied into the field created in onCreate, which refresh later reads for
        // its channel id.
        this.channel.setChannelId(channel.getChannelId());
        this.channel.setName(channel.getName());

        loadVideos(channel.getChannelId(), DisplayUtils.getInstance().getCountry(), true);
    }

    @Override
    protected void onStart() {
        // Registering here delivers any pending sticky ChannelItem at once, on the main thread.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
