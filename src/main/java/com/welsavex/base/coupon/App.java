package com.welsavex.base.coupon;

/** One "more apps" entry of the remote config: shown in settings when enabled and linked. */
public class App {
    public String name;
    public String iconUrl;
    public String url;
    public boolean enabled;

    /**
     * Used for JSON parsing; fields stay null or false until they are filled.
     */
    public App() {
    }

    public App(String name, String iconUrl, String url, boolean enabled) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
        this.enabled = enabled;
    }
}
