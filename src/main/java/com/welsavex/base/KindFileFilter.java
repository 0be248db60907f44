package com.welsavex.base;

import java.io.File;
import java.io.FileFilter;

/** Kind 1 accepts plain files only; other kinds accept everything. */
public final class KindFileFilter implements FileFilter {
    public final int kind;

    public KindFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        // Kind 1 drops folders and paths that do not exist, since isFile is false for both.
        return kind != 1 || file.isFile();
    }
}
