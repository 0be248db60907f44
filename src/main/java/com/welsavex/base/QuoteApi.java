/*
 * Declares a one-method quotes service and a lazily built, shared implementation of it.
 * Client.get() creates the implementation on its first call, holding the class lock, so all
 * callers share one instance and one OkHttpClient. Each getQuotes call returns a cold Observable.
 * Nothing is sent until something subscribes; the URL then goes through ServerConfig.resolve, is
 * fetched with a blocking call, and the JSON body is parsed into a list of Quote.
 */
package com.welsavex.base;

import com.google.gson.reflect.TypeToken;
import com.welsavex.base.widget.border.Quote;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The quotes service: the WordPress posts (JSON array of quotes: title.rendered, content.rendered ...) read
 * from the given URL, rewritten by ServerConfig.
 */
public interface QuoteApi {
    Observable<List<Quote>> getQuotes(String url);

    /** The shared client. */
    final class Client {
        private static QuoteApi api;

        private Client() {
        }

        public static synchronized QuoteApi get() {
            if (api == null) {
                OkHttpClient http = new OkHttpClient();
                // fromCallable runs the blocking request on whichever thread subscribes.
                api = url -> Observable.fromCallable(() -> {
                    Request request = new Request.Builder().url(ServerConfig.resolve(url)).build();
                    // try-with-resources closes the response, and with it the body, on every path,
                    // including when the exception is thrown.
                    try (Response response = http.newCall(request).execute()) {
                        ResponseBody body = response.body();
                        // A non-2xx status or a missing body reaches subscribers as onError; a
                        // 404, for example, gives "quotes: HTTP 404".
                        if (!response.isSuccessful() || body == null) {
                            throw new java.io.IOException("quotes: HTTP " + response.code());
                        }
                        List<Quote> quotes = JsonUtils.getInstance().fromJson(body.string(),
                                new TypeToken<List<Quote>>() { }.getType());
                        // A JSON null parses to null, so it is replaced with an empty list and
                        // subscribers never receive null.
                        return quotes != null ? quotes : Collections.emptyList();
                    }
                });
            }
            return api;
        }
    }
}
