package com.welsavex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

/**
 * Points the app's placeholder servers (hosts ending in ".example": fonts, pages) at a base URL
 * taken from a setting, so a run or a test can serve them from this machine. The quotes site
 * ({@link #QUOTES_HOST}, the one real host the app asks by itself) counts as the placeholder
 * quotes.example, so no run or test reaches it.
 * The base comes from the default preferences key {@link #KEY_BASE_URL}, else the system property
 * {@link #PROPERTY_BASE_URL}; with neither set, URLs are returned unchanged.
 */
public final class ServerConfig {
    /** Preference key (default preferences file) holding a base URL such as http://127.0.0.1:8080. */
    public static final String KEY_BASE_URL = "server_base_url";
    /** System property read when the preference is unset. */
    public static final String PROPERTY_BASE_URL = "whiteborder.server";
    /** The motto's quotes site, taken as quotes.example. */
    public static final String QUOTES_HOST = "quotesondesign.com";

    private ServerConfig() {
    }

    /** The configured base URL without a trailing slash, or null when none is set. */
    public static String baseUrl() {
        String base = null;
        try {
            Context context = Utils.getApp();
            if (context != null) {
                // Same file as the platform's default shared preferences, so a setting written
                // there is read here.
                SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                base = prefs.getString(KEY_BASE_URL, null);
            }
        } catch (RuntimeException ignored) {
            // No application yet: fall back to the system property.
        }
        // An empty preference counts as unset and falls through to the system property.
        if (TextUtils.isEmpty(base)) {
            base = System.getProperty(PROPERTY_BASE_URL);
        }
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** Stores the base URL in the default preferences; null clears it. */
    public static void setBaseUrl(Context context, String base) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        if (base == null) {
            // commit writes synchronously, so the next baseUrl call sees the change.
            prefs.edit().remove(KEY_BASE_URL).commit();
        } else {
            prefs.edit().putString(KEY_BASE_URL, base).commit();
        }
    }

    /**
     * Rewrites a URL on a ".example" host onto the configured base, keeping path and query:
     * https://assets.example/a/b.json becomes BASE/a/b.json. A quotes-site URL is one on quotes.example
     * (BASE/wp-json/... with a base). Other URLs are returned unchanged.
     */
    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // The quotes host is rewritten first. It then passes the ".example" check, and without a
        // base the quotes.example URL is returned, not the real one.
        if (QUOTES_HOST.equals(uri.getHost())) {
            uri = uri.buildUpon().encodedAuthority("quotes.example").build();
            url = uri.toString();
        }
        String host = uri.getHost();
        // A bare "example" host does not match, because the suffix needs the dot.
        if (host == null || !host.endsWith(".example")) {
            return url;
        }
        String base = baseUrl();
        if (base == null) {
            return url;
        }
        // The path keeps its leading slash. Any fragment is dropped.
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        return base + path + (query == null ? "" : "?" + query);
    }
}
