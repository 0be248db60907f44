package com.welsavex.base.model;

import androidx.annotation.Keep;

/** The newest published version as the version service reports it. */
@Keep
public class VersionInfo {
    public int versionCode;
    public String versionName;
    /** Where the update is found (a market or web page). */
    public String url;
    /** What is new, shown in the update tip. */
    public String content;

    @Override
    public String toString() {
        // content is left out of the text.
        return "VersionInfo{versionCode=" + versionCode + ", versionName=" + versionName + ", url=" + url + "}";
    }
}
