package com.welsavex.base;

import com.google.gson.GsonBuilder;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds a Retrofit service of the app server. Kind 1 is the VersionService. Each request's
 * placeholder address goes through ServerConfig, so a setting can point it at this machine; with
 * no setting the request fails at once, without touching the network.
 */
public final class DownloadRequestHolder {

    /** The app server's placeholder base address, rewritten by ServerConfig. */
    public static final String API_BASE = "https://api.app.example/";

    public final int kind;
    public final Object value;

    public DownloadRequestHolder(int kind) {
        this.kind = kind;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Every request is resolved first. A host still ending in ".example" means
                    // nothing is configured, and the call fails before any connection is made.
                    HttpUrl url = HttpUrl.get(ServerConfig.resolve(chain.request().url().toString()));
                    if (url.host().endsWith(".example")) {
                        throw new UnknownHostException("No server configured for " + url.host());
                    }
                    // Only the url is swapped; method, headers and body are kept.
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE)
                .client(client)
                // Dates in replies use this exact pattern, e.g. 2000-01-31 13:05:00.
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                .addCallAdapterFactory(new ApiCall.AdapterFactory())
                .build();
        // The kind argument is stored but does not pick the service; value is always a
        // VersionService.
        this.value = retrofit.create(VersionService.class);
    }
}
