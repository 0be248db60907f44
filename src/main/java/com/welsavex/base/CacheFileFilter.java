package com.welsavex.base;

import java.io.File;
import java.io.FileFilter;

/** Picks cached files to delete; kind 0: every plain file (the image cache is scratch space). */
public final class CacheFileFilter implements FileFilter {

    public final int kind;

    public CacheFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        // Directories are rejected; every regular file is accepted.
        return file.isFile();
    }
}
