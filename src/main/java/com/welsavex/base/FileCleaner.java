package com.welsavex.base;

import java.io.File;

/** Folder size helpers for the cache screens. */
public final class FileCleaner {
    private FileCleaner() {
    }

    /** Total size in bytes of the files under dir, counted recursively; 0 for a missing folder. */
    public static long getDirSize(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0L;
        }
        long total = 0L;
        for (File file : files) {
            total += file.isDirectory() ? getDirSize(file) : file.length();
        }
        return total;
    }
}
