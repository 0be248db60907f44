/*
 * Holds the shared state of one sliced download: its info and target path, flags that other
 * threads read, the output that slices write through, and a count of finished slices guarded by
 * lock. Its nested Client performs each HTTP request, with a Range header when the request asks
 * for one. It returns the status, headers and body stream, and closeResponse closes that body
 * afterwards.
 */
package com.welsavex.base;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Downloads one file in slices, each on its own thread (DownloadStarter kind 7). */
public class SliceDownloader {
    public final Object lock = new Object();
    public final DownloadInfo downloadInfo;
    public final String filePath;
    public final Client client = new Client();
    public final Object connectionParams = null;
    /**
     * These flags are volatile, so a value set on one thread is seen by the slice threads without
     * locking.
     */
    public volatile boolean cancelled;
    public volatile boolean paused;
    public boolean unbounded;
    public SliceOutput output;
    public long bytesWritten;
    public ListenerNotifier notifier;
    public Object extra;
    public Logger2 logger;
    public volatile Throwable lastError;
    public int finishedSlices;

    public SliceDownloader(DownloadInfo downloadInfo, String filePath) {
        this.downloadInfo = downloadInfo;
        this.filePath = filePath;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /** Counts a finished slice. */
    public void finish() {
        // Several slice threads may finish at once, and ++ is a read-modify-write, so without the
        // lock some increments could be lost.
        synchronized (lock) {
            finishedSlices++;
        }
    }

    /** Runs requests over HttpURLConnection. A request is a URL string or a map with "url" and "range". */
    public static final class Client {
        public HttpResponse execute(Object request, Object params) throws IOException {
            String url;
            String range = null;
            // A map request such as {"url": u, "range": "bytes=0-1023"} carries a byte range. Any
            // other object is used as a URL through its string form.
            if (request instanceof Map) {
                url = String.valueOf(((Map) request).get("url"));
                Object r = ((Map) request).get("range");
                range = r == null ? null : String.valueOf(r);
            } else {
                url = String.valueOf(request);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.resolve(url)).openConnection();
            if (range != null) {
                connection.setRequestProperty("Range", range);
            }
            // getResponseCode sends the request, so the headers and body are read only after this
            // call.
            int code = connection.getResponseCode();
            HttpHeaders headers = new HttpHeaders();
            for (Map.Entry<String, java.util.List<String>> entry : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection lists the status line under a null key, so that entry is
                // skipped.
                if (entry.getKey() != null) {
                    for (String value : entry.getValue()) {
                        headers.add(entry.getKey(), value);
                    }
                }
            }
            // getInputStream throws for a status of 400 or above, so the error stream is used
            // instead. The error stream may be null, and closeResponse allows for that.
            InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new HttpResponse(code, headers, body);
        }

        public void closeResponse(HttpResponse response) throws IOException {
            if (response.body != null) {
                response.body.close();
            }
        }
    }
}
