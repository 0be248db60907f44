/*
 * Creates a WebView handle by building a WebViewImpl from the given settings and calling its
 * create method. The call runs under a StrictMode thread policy that also permits disk reads and
 * writes. Any Throwable from construction or creation surfaces as zzcfs with the original as its
 * cause.
 */
package com.welsavex.base;

import android.content.Context;
import android.os.StrictMode;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzcfs;
import com.google.android.gms.internal.ads.zzecl;

public final class WebViewFactory {
    public static final WebViewHandle createWebView(Context context, WebViewOptions webViewOptions, String enabledForHddFolderId, boolean enabledForDriveWide, boolean enabledByDomainAdminPreference, WebViewSettings releaseTrackChannel, ClientSettings hasNative, VersionInfoParcel arePlatformDiagnosticsEnabled, UrlHandler isLoggingEnabled, zza ownName, JsBridge jsBridge, RequestParams thisWebViewAsWebView, ResponseTracker adShowListener, zzecl toString, PreloadListener clientMetadata, AdSettings adLoaderOwner) throws zzcfs {
        WebViewImpl webViewImpl;
        // Runs before the try, so a failure here propagates unwrapped.
        Flags.init(context);
        try {
            webViewImpl = new WebViewImpl(context, webViewOptions, enabledForHddFolderId, enabledForDriveWide, enabledByDomainAdminPreference, releaseTrackChannel, hasNative, arePlatformDiagnosticsEnabled, isLoggingEnabled, ownName, jsBridge, thisWebViewAsWebView, adShowListener, clientMetadata, adLoaderOwner, toString);
            StrictMode.ThreadPolicy strictModeThreadPolicy = StrictMode.getThreadPolicy();
            WebViewHandle createWebView;
            try {
                // Builds on the caller's current policy and only adds disk read and write permits
                // for the duration of create.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(strictModeThreadPolicy).permitDiskReads().permitDiskWrites().build());
                createWebView = (WebViewHandle) webViewImpl.create();
                return createWebView;
            } finally {
                // Restored in finally, so the caller's policy comes back whether create returns or
                // throws.
                StrictMode.setThreadPolicy(strictModeThreadPolicy);
            }
        } catch (Throwable th) {
            // Catches every Throwable, including errors and a failed cast of the create result,
            // and keeps it as the cause.
            throw new zzcfs("Webview initialization failed.", th);
        }
    }
}
