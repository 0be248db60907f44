package com.welsavex.base;

import java.util.Locale;

/** Reads Cache-Control (and Pragma: no-cache) headers into a CachePolicy. */
public final class CachePolicyParser {
    private CachePolicyParser() {
    }

    public static CachePolicy parse(HttpHeaders headers) {
        CachePolicy policy = new CachePolicy();
        if (headers == null) {
            return policy;
        }
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            // Names are matched exactly, so only headers whose names are already lower case are
            // recognised.
            if (name.equals("pragma") && value != null && value.toLowerCase(Locale.US).contains("no-cache")) {
                policy.noCache = true;
            }
            if (!name.equals("cache-control") || value == null) {
                continue;
            }
            // Each directive is trimmed and lower-cased, so " No-Store" still matches.
            for (String part : value.split(",")) {
                String directive = part.trim().toLowerCase(Locale.US);
                if (directive.equals("no-cache")) {
                    policy.noCache = true;
                } else if (directive.equals("no-store")) {
                    policy.noStore = true;
                } else if (directive.equals("private")) {
                    policy.isPrivate = true;
                } else if (directive.equals("public")) {
                    policy.isPublic = true;
                } else if (directive.startsWith("max-age=")) {
                    try {
                        // Quotes are stripped, so max-age="60" gives 60; an unparsable number sets
                        // the value back to -1, which means no max-age.
                        policy.maxAgeSeconds = Integer.parseInt(directive.substring(8).replace("\"", ""));
                    } catch (NumberFormatException e) {
                        policy.maxAgeSeconds = -1;
                    }
                }
            }
        }
        return policy;
    }
}
