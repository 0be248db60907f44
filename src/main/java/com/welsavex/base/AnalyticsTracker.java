package com.welsavex.base;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one reporter object: AppCenter Analytics events plus the error reporting of
 * {@link AppLogger}; AppContainer and AppServices hand it out under several field names.
 */
public final class AnalyticsTracker extends CrashLogger {
    /** The shared reporter. */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /** Reports a handled error. */
    public void trackError(Throwable error) {
        // All three error methods end here, so reporting changes go in logError.
        logError(error);
    }

    /** Reports a handled error (same as {@link #trackError(Throwable)}). */
    public void recordException(Throwable error) {
        trackError(error);
    }

    /** Reports a handled error (same as {@link #trackError(Throwable)}). */
    public void report(Throwable error) {
        trackError(error);
    }

    /** Notes that the user opened the share sheet. */
    public void markSharing() {
        // Sent with no properties.
        trackEvent("share", null);
    }

    /** Notes the app the user shared the image to. */
    public void onShareTargetChosen(String target) {
        Map<String, String> properties = new HashMap<>();
        // Properties are string to string, so a coupon id of 42 is sent as "42".
        properties.put("target", target);
        trackEvent("share_target", properties);
    }

    /** Notes that a coupon was shown. */
    public void onCouponShown(int couponId) {
        Map<String, String> properties = new HashMap<>();
        properties.put("id", String.valueOf(couponId));
        trackEvent("coupon_shown", properties);
    }

    /** Notes that a coupon was used. */
    public void onCouponUsed(int couponId) {
        Map<String, String> properties = new HashMap<>();
        properties.put("id", String.valueOf(couponId));
        trackEvent("coupon_used", properties);
    }

    /** Sends an AppCenter Analytics event. */
    public void trackEvent(String name, Map<String, String> properties) {
        Analytics.trackEvent(name, properties);
    }
}
