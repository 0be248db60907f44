package com.welsavex.base;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Helpers of the download engine. */
public final class FetchUtils {
    private FetchUtils() {
    }

    /** A ranged request for bytes from..to of the download (to < 1 means to the end), as SliceDownloader.Client takes it. */
    public static java.util.Map buildRequest(DownloadInfo download, long from, long to, Object tag, int segment, int kind) {
        java.util.Map request = new java.util.LinkedHashMap();
        request.put("url", download.url);
        request.put("range", "bytes=" + from + "-" + (to < 1 ? "" : String.valueOf(to)));
        request.put("segment", segment);
        return request;
    }

    /** The progress file of one slice: FILE.START.INDEX.data next to the download. */
    public static String buildFilePath(long start, int index, String filePath) {
        return filePath + "." + start + "." + index + ".data";
    }

    /** True for http(s) URLs, which use the primary downloader; other schemes use the fallback one. */
    public static boolean isPrimary(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** True when at least intervalMs passed between the two nanoTime stamps. */
    public static boolean hasElapsed(long startNanos, long nowNanos, long intervalMs) {
        return TimeUnit.NANOSECONDS.toMillis(nowNanos - startNanos) >= intervalMs;
    }

    /** The file at path, created with its parent folders if missing. */
    public static File prepareFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Cannot create " + file);
        }
        return file;
    }
}
