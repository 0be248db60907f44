package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** HTTP header lines as name/value pairs; names compare case-insensitively. */
public final class HttpHeaders {
    public final List<String[]> lines = new ArrayList<>();

    public HttpHeaders add(String name, String value) {
        lines.add(new String[]{name, value});
        return this;
    }

    /** The last value for the name, or null. */
    public String get(String name) {
        // Scans from the end, so a name added more than once yields its last value.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i)[0].equalsIgnoreCase(name)) {
                return lines.get(i)[1];
            }
        }
        return null;
    }

    public int size() {
        return lines.size();
    }

    public String name(int index) {
        // Locale.US keeps lower-casing the same whatever the device locale (for example the
        // Turkish dotless i).
        return lines.get(index)[0].toLowerCase(Locale.US);
    }

    public String value(int index) {
        return lines.get(index)[1];
    }
}
