package com.melretix.youtubemusic.repository;

import android.databinding.ObservableArrayList;

import com.melretix.youtubemusic.callback.LoadCallback;
import com.melretix.youtubemusic.repository.injection.RetrofitClient;
import com.melretix.youtubemusic.repository.local.database.dao.VideoDao;
import com.melretix.youtubemusic.repository.local.database.entity.VideoEntity;
import com.melretix.youtubemusic.repository.model.Snippet;
import com.melretix.youtubemusic.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Loads pages of videos from the video API into the caller's list. A refresh asks for the first
 * page of an id, otherwise the page after the last one that came back. The callback hears
 * onLoadStart when a page arrived and more may follow, onLoadEnd when the last page arrived and
 * onLoadError when a load failed. A list's callers may ask for its next page again while that
 * page is loading (a footer asks each time layout reaches it): the page is loaded once. Loaded
 * videos are not stored: the database holds favourites.
 */
public class VideoRepository {
    private static VideoRepository instance;
    private final RetrofitClient.VideoApi api;
    private final Map<String, String> nextPageTokens = new HashMap<>();
    private final Set<String> lastPageLoaded = new HashSet<>();
    private final Set<String> loading = new HashSet<>();
    private int keyIndex;

    private VideoRepository(RetrofitClient client) {
        api = client.getApi();
    }

    /**
     * The DAO is not used: loaded videos are not stored.
     */
    public static synchronized VideoRepository getInstance(RetrofitClient client, VideoDao videoDao) {
        if (instance == null) {
            instance = new VideoRepository(client);
        }
        return instance;
    }

    public boolean hasNoMorePages(String id) {
        return lastPageLoaded.contains(id);
    }

    public void loadPlaylist(LoadCallback callback, ObservableArrayList<VideoEntity> result, String playlistId,
                             boolean refresh, int maxResults, String regionCode) {
        if (startLoading(playlistId, refresh)) {
            load(api.playlistItems(playlistId, maxResults, pageToken(playlistId, refresh), nextKey()),
                    playlistId, callback, result);
        }
    }

    public void loadChannel(LoadCallback callback, ObservableArrayList<VideoEntity> result, String channelId,
                            boolean refresh, int maxResults, String regionCode) {
        if (startLoading(channelId, refresh)) {
            load(api.channelVideos(channelId, regionCode, maxResults, pageToken(channelId, refresh), nextKey()),
                    channelId, callback, result);
        }
    }

    /**
     * Videos related to videoId; pageKey names this list for paging.
     */
    public void loadRelated(LoadCallback callback, ObservableArrayList<VideoEntity> result, String pageKey,
                            String videoId, boolean refresh, int maxResults) {
        if (startLoading(pageKey, refresh)) {
            load(api.relatedVideos(videoId, maxResults, pageToken(pageKey, refresh), nextKey()),
                    pageKey, callback, result);
        }
    }

    /**
     * Marks the id's list as loading. False when its next page is asked for while a page is
     * loading already; a refresh always goes ahead.
     */
    private boolean startLoading(String id, boolean refresh) {
        return loading.add(id) || refresh;
    }

    private String pageToken(String id, boolean refresh) {
        if (refresh) {
            nextPageTokens.remove(id);
            lastPageLoaded.remove(id);
        }
        return nextPageTokens.get(id);
    }

    /**
     * The API keys take turns.
     */
    private String nextKey() {
        keyIndex = (keyIndex + 1) % DeviceUtil.apiKeys.length;
        return DeviceUtil.apiKeys[keyIndex];
    }

    private void load(Call<RetrofitClient.Page> call, final String id, final LoadCallback callback,
                      final ObservableArrayList<VideoEntity> result) {
        call.enqueue(new Callback<RetrofitClient.Page>() {
            @Override
            public void onResponse(Call<RetrofitClient.Page> call, Response<RetrofitClient.Page> response) {
                loading.remove(id);
                RetrofitClient.Page page = response.body();
                if (!response.isSuccessful() || page == null || page.items == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                boolean lastPage = page.nextPageToken == null;
                if (lastPage) {
                    nextPageTokens.remove(id);
                    lastPageLoaded.add(id);
                } else {
                    nextPageTokens.put(id, page.nextPageToken);
                }
                List<VideoEntity> videos = new ArrayList<>();
                for (RetrofitClient.Item item : page.items) {
                    videos.add(toVideo(item));
                }
                result.addAll(videos);
                if (callback != null) {
                    if (lastPage) {
                        callback.onLoadEnd();
                    } else {
                        callback.onLoadStart();
                    }
                }
            }

            @Override
            public void onFailure(Call<RetrofitClient.Page> call, Throwable t) {
                loading.remove(id);
                if (callback != null) {
                    callback.onLoadError(t);
                }
            }
        });
    }

    private static VideoEntity toVideo(RetrofitClient.Item item) {
        Snippet snippet = item.snippet;
        VideoEntity video = new VideoEntity();
        video.videoId = item.id != null && item.id.isJsonObject()
                ? item.id.getAsJsonObject().get("videoId").getAsString() : snippet.getVideoId();
        video.title = snippet.getTitle();
        video.description = snippet.getDescription();
        video.publishedAt = snippet.getPublishedAt();
        video.channelTitle = snippet.getChannelTitle();
        if (snippet.getThumbnail() != null && snippet.getThumbnail().getHighThumb() != null) {
            video.thumbnails = snippet.getThumbnail().getHighThumb().getUrl();
        }
        return video;
    }
}
