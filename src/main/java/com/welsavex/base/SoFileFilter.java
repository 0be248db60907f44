/*
 * Accepts a file when its whole name, directory excluded, matches the pattern: matches() rejects
 * names the pattern covers only in part.
 */
package com.welsavex.base;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/** Accepts files whose name matches the pattern. */
public final class SoFileFilter implements FileFilter {
    public final Pattern pattern;

    public SoFileFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File file) {
        return pattern.matcher(file.getName()).matches();
    }
}
