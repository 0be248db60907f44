package com.welsavex.base;

/** String search helpers. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /**
     * Index of needle in haystack from start, or -1; ignoreCase compares letters without case. The
     * last argument marks defaulted parameters and is not used.
     */
    public static int indexOf(String haystack, String needle, int start, boolean ignoreCase, int defaults) {
        if (!ignoreCase) {
            return haystack.indexOf(needle, start);
        }
        // A negative start searches from 0, and the match always spans the needle's full length.
        for (int i = Math.max(0, start); i + needle.length() <= haystack.length(); i++) {
            if (haystack.regionMatches(true, i, needle, 0, needle.length())) {
                return i;
            }
        }
        return -1;
    }
}
