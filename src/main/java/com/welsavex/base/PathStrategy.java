/*
 * Maps a content URI to a file under one of its named roots. The first path segment picks a root
 * from the map, and the rest is resolved against that root, canonicalized and checked to stay
 * inside it.
 */
package com.welsavex.base;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class PathStrategy {
    /**
     * Maps a root name to its directory. Nothing in this class adds entries, so callers fill the
     * map.
     */
    public final HashMap roots = new HashMap<>();
    public final String authority;

    public PathStrategy(String str) {
        this.authority = str;
    }

    public static boolean isSubpath(String str, String str2) {
        String path = PathProvider.normalizePath(str);
        String root = PathProvider.normalizePath(str2);
        // The match is on the root plus a slash, so with root /data/app, the path /data/app/x
        // passes but /data/apps does not.
        return path.equals(root) || path.startsWith(root + "/");
    }

    public final File getFileForUri(Uri uri) {
        File file;
        String encodedPath = uri.getEncodedPath();
        // 47 is '/', and searching from index 1 skips the leading slash, so /files/a%20b.txt gives
        // root files and path a b.txt. A path with no second slash makes indexOf return -1, and
        // the substring call then throws.
        int indexOf = encodedPath.indexOf(47, 1);
        String rootName = Uri.decode(encodedPath.substring(1, indexOf));
        String relativePath = Uri.decode(encodedPath.substring(indexOf + 1));
        File root = (File) this.roots.get(rootName);
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File requested = new File(root, relativePath);
        try {
            // Canonicalizing resolves .. segments and symbolic links before the containment check,
            // so a path like ../x cannot pass as inside the root.
            file = requested.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + requested);
        }
        if (isSubpath(file.getPath(), root.getPath())) {
            return file;
        }
        throw new SecurityException("Resolved path jumped beyond configured root");
    }
}
