package com.welsavex.base;

import com.google.gson.reflect.TypeToken;
import com.welsavex.blank.model.font.DownloadFontItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Single;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP client and its font API ({@link #service}, an {@link ApiClient}): a GET of the
 * URL (its ".example" host pointed elsewhere by {@link ServerConfig}) parsed with Gson.
 */
public final class NetworkHolder {
    public static final NetworkHolder instance = new NetworkHolder();

    /**
     * 20 s to connect and 30 s between reads; a slower server fails with an IOException.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /** The font API. */
    public final Object service = (ApiClient) url -> Single.fromCallable(() -> fetchFonts(url));

    private NetworkHolder() {
    }

    /** Downloads and parses the font list; an HTTP error or a body that is no list throws. */
    public List<DownloadFontItem> fetchFonts(String url) throws IOException {
        // ServerConfig picks the real host before the request is built.
        Request request = new Request.Builder().url(ServerConfig.resolve(url)).get().build();
        // try-with-resources closes the response, and so frees the connection, even when parsing
        // throws.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx code or a missing body becomes an IOException naming the code and URL.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            // charStream decodes with the response's charset, or UTF-8 when none is given.
            List<DownloadFontItem> fonts = GsonProvider.get().fromJson(body.charStream(), new TypeToken<ArrayList<DownloadFontItem>>() {
            }.getType());
            // Gson returns null for an empty body; that is treated as an error, not an empty list.
            if (fonts == null) {
                throw new IOException("empty font list from " + request.url());
            }
            return fonts;
        }
    }
}
