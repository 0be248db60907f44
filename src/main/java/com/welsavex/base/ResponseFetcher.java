package com.welsavex.base;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A fetch started on creation: a background thread GETs the URL (newUrl when given, else webUrl,
 * both through ServerConfig) and puts one FetchResponse on resultQueue: code 7 with the body when
 * the server answers 2xx, otherwise the HTTP status (or -1 when the request fails).
 */
public final class ResponseFetcher {
    public final Context context;
    public final int originHash;
    public final String webUrl;
    public final String newUrl;
    public final FetchStats stats;
    public final String requestId;
    public final LinkedBlockingQueue resultQueue = new LinkedBlockingQueue();

    public ResponseFetcher(Context context, int originHash, String webUrl, String newUrl, FetchStats stats) {
        this.context = context;
        this.originHash = originHash;
        this.webUrl = webUrl;
        this.newUrl = newUrl;
        this.stats = stats;
        // The identity hash in hex names the thread and tags log lines; it is not guaranteed
        // unique.
        this.requestId = Integer.toHexString(System.identityHashCode(this));
        // Fetching starts in the constructor; resultQueue receives exactly one response per
        // instance.
        Thread worker = new Thread(this::fetch, "ResponseFetcher-" + requestId);
        // Daemon, so a pending fetch does not keep the process alive.
        worker.setDaemon(true);
        worker.start();
    }

    private void fetch() {
        FetchResponse response = new FetchResponse();
        // An empty newUrl counts as absent and falls back to webUrl.
        String target = newUrl != null && !newUrl.isEmpty() ? newUrl : webUrl;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ServerConfig.resolve(target)).openConnection();
            // 15 s each for connect and read; a timeout lands in the catch and yields -1.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int status = connection.getResponseCode();
            if (status >= 200 && status < 300) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    StreamCopier.copy(in, body);
                }
                // HTTP statuses run from 100 to 599, so 7 cannot be mistaken for one.
                response.code = 7;
                response.data = body.toByteArray();
            } else {
                response.code = status;
            }
        } catch (Exception e) {
            report(2009, requestId, e);
            response.code = -1;
        } finally {
            // Disconnect in every case to release the connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Offered after finally, so readers get a response even on failure; the queue is
        // unbounded, so offer cannot fail.
        resultQueue.offer(response);
    }

    /** Logs an event of this fetch (codes: 2009 failed or interrupted, 3004 finished). */
    public void report(int eventCode, String requestId, Throwable error) {
        Log.d("ResponseFetcher", "event " + eventCode + " for " + requestId, error);
    }
}
