package com.welsavex.base;

/** Settings of a download client: progress report interval and whether to auto-retry. */
public final class FetchConfig {
    public long progressReportingIntervalMs = 2000L;
    public boolean autoRetry;
}
