package com.welsavex.base;

import java.io.File;
import java.io.FileFilter;

/** Kind 7 accepts log files (*.log, *.txt); other kinds accept every plain file. */
public final class PathFilter implements FileFilter {
    public final int kind;

    public PathFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        // Directories and missing paths are rejected for every kind.
        if (!file.isFile()) {
            return false;
        }
        if (kind == 7) {
            String name = file.getName();
            // The match is case-sensitive, so "a.LOG" is rejected.
            return name.endsWith(".log") || name.endsWith(".txt");
        }
        return true;
    }
}
