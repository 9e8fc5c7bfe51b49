package com.melretix.youtubemusic.repository.injection;

import android.os.Handler;
import android.os.Looper;

import com.melretix.youtubemusic.repository.model.Snippet;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The client of the video API. Its base address is the system property "video.api.url", the real
 * API by default. Responses are handed over on the main thread.
 */
public class RetrofitClient {
    public static final String BASE_URL_PROPERTY = "video.api.url";
    private static RetrofitClient instance;
    private final VideoApi api;

    private RetrofitClient(String baseUrl) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(VideoApi.class);
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient(System.getProperty(BASE_URL_PROPERTY, "https://www.googleapis.com/youtube/v3/"));
        }
        return instance;
    }

    public VideoApi getApi() {
        return api;
    }

    public interface VideoApi {
        @GET("playlistItems?part=snippet")
        Call<Page> playlistItems(@Query("playlistId") String playlistId, @Query("maxResults") int maxResults,
                                 @Query("pageToken") String pageToken, @Query("key") String key);

        @GET("search?part=snippet&type=video&order=date")
        Call<Page> channelVideos(@Query("channelId") String channelId, @Query("regionCode") String regionCode,
                                 @Query("maxResults") int maxResults, @Query("pageToken") String pageToken,
                                 @Query("key") String key);

        @GET("search?part=snippet&type=video")
        Call<Page> relatedVideos(@Query("relatedToVideoId") String videoId, @Query("maxResults") int maxResults,
                                 @Query("pageToken") String pageToken, @Query("key") String key);
    }

    /**
     * One page of a list. The next page token is absent on the last page.
     */
    public static class Page {
        public String nextPageToken;
        public List<Item> items;
    }

    /**
     * A search result's id is an object holding the video id; a playlist item's id is its own,
     * and its snippet names the video.
     */
    public static class Item {
        public JsonElement id;
        public Snippet snippet;
    }
}
