// Replacement for the video API, for the tests and the start command. It serves the requests that
// VideoRepository makes, playlist items, a channel's videos and the videos related to one, from
// the data file stubs/videoapi/videos.json, on 127.0.0.1 at a free port. Like the API, it pages by
// maxResults and pageToken (a page without nextPageToken is the last), answers an unknown
// playlist with 404 and refuses a request without a key with 403.
package videoapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoApiServer {
    /**
     * The system property that RetrofitClient reads its base address from.
     */
    private static final String BASE_URL_PROPERTY = "video.api.url";
    private static HttpServer server;
    private static int port;
    private static List<Video> videos;

    static class Video {
        String id;
        String title;
        String description;
        String publishedAt;
        String channelId;
        String channelTitle;
        String thumbnail;
        List<String> playlists;
        List<String> related;
    }

    static class Data {
        List<Video> videos;
    }

    /**
     * Starts the server, on the port it had before if it ran already, and points the app at it.
     * Returns the base address.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            try (Reader reader = Files.newBufferedReader(new File("stubs/videoapi/videos.json").toPath(), StandardCharsets.UTF_8)) {
                videos = new Gson().fromJson(reader, Data.class).videos;
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    respond(exchange);
                }
            });
            server.start();
            port = server.getAddress().getPort();
        }
        String baseUrl = "http://127.0.0.1:" + port + "/";
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /**
     * Stops serving; requests fail until the next start.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Video API replacement serving at " + start());
    }

    private static void respond(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject body;
        try {
            body = answer(exchange, query);
        } catch (IllegalArgumentException e) {
            body = error(400, e.getMessage());
        }
        int status = body.has("error") ? body.getAsJsonObject("error").get("code").getAsInt() : 200;
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(HttpExchange exchange, Map<String, String> query) {
        String path = exchange.getRequestURI().getPath();
        // Any key that is not empty passes here, while the real API checks that the key is valid.
        // The part parameter, which the real list methods require, is never read either.
        if (query.get("key") == null || query.get("key").isEmpty()) {
            return error(403, "The request is missing a valid API key.");
        } else if (path.equals("/playlistItems") && query.containsKey("playlistId")) {
            List<Video> items = new ArrayList<>();
            for (Video video : videos) {
                if (video.playlists.contains(query.get("playlistId"))) {
                    items.add(video);
                }
            }
            // A playlist is known only through the videos that list it, so a playlist with no
            // video in the data gets a 404 here. The real API answers an existing empty playlist
            // with no items instead.
            if (items.isEmpty()) {
                return error(404, "The playlist identified with the request's playlistId parameter cannot be found.");
            }
            return page(exchange, query, items, query.get("playlistId"));
        } else if (path.equals("/search") && query.containsKey("channelId")) {
            List<Video> items = new ArrayList<>();
            for (Video video : videos) {
                if (video.channelId.equals(query.get("channelId"))) {
                    items.add(video);
                }
            }
            // Channel results here always come newest first, whatever order the request names,
            // while the real search defaults to relevance order.
            Collections.sort(items, new Comparator<Video>() {
                @Override
                public int compare(Video first, Video second) {
                    return second.publishedAt.compareTo(first.publishedAt);
                }
            });
            return page(exchange, query, items, null);
        } else if (path.equals("/search") && query.containsKey("relatedToVideoId")) {
            List<Video> items = new ArrayList<>();
            for (Video video : videos) {
                if (video.id.equals(query.get("relatedToVideoId"))) {
                    for (String relatedId : video.related) {
                        for (Video related : videos) {
                            if (related.id.equals(relatedId)) {
                                items.add(related);
                            }
                        }
                    }
                }
            }
            return page(exchange, query, items, null);
        }
        throw new IllegalArgumentException("Unsupported request: " + exchange.getRequestURI());
    }

    /**
     * The page of items that the request's pageToken and maxResults (5 unless given, 50 at most)
     * select. A page token is the position of the page's first item, encoded.
     */
    private static JsonObject page(HttpExchange exchange, Map<String, String> query, List<Video> items, String playlistId) {
        int maxResults = query.containsKey("maxResults") ? Math.max(0, Math.min(50, Integer.parseInt(query.get("maxResults")))) : 5;
        String token = query.get("pageToken");
        int start = token == null || token.isEmpty() ? 0 : decodeToken(token);
        if (start < 0 || start > items.size()) {
            throw new IllegalArgumentException("The request specifies an invalid page token.");
        }
        int end = Math.min(items.size(), start + maxResults);
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonObject page = new JsonObject();
        if (end < items.size()) {
            page.addProperty("nextPageToken", encodeToken(end));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", items.size());
        pageInfo.addProperty("resultsPerPage", maxResults);
        page.add("pageInfo", pageInfo);
        JsonArray array = new JsonArray();
        for (int i = start; i < end; i++) {
            Video video = items.get(i);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("publishedAt", video.publishedAt);
            snippet.addProperty("channelId", video.channelId);
            snippet.addProperty("title", video.title);
            snippet.addProperty("description", video.description);
            JsonObject high = new JsonObject();
            high.addProperty("url", host + video.thumbnail);
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("high", high);
            snippet.add("thumbnails", thumbnails);
            snippet.addProperty("channelTitle", video.channelTitle);
            JsonObject videoRef = new JsonObject();
            videoRef.addProperty("kind", "youtube#video");
            videoRef.addProperty("videoId", video.id);
            JsonObject item = new JsonObject();
            if (playlistId != null) {
                item.addProperty("id", playlistId + "." + video.id);
                snippet.addProperty("playlistId", playlistId);
                snippet.addProperty("position", i);
                snippet.add("resourceId", videoRef);
            } else {
                item.add("id", videoRef);
            }
            item.add("snippet", snippet);
            array.add(item);
        }
        page.add("items", array);
        return page;
    }

    private static String encodeToken(int position) {
        return "CA" + Integer.toString(position, 36).toUpperCase() + "QAA";
    }

    private static int decodeToken(String token) {
        try {
            return token.startsWith("CA") && token.endsWith("QAA")
                    ? Integer.parseInt(token.substring(2, token.length() - 3), 36) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }
}
