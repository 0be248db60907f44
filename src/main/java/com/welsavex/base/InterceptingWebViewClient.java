/*
 * Decides how an AdWebView's resource requests are answered. A request with no URL, or one from a
 * WebView that is not an AdWebView, gets null, which lets the WebView load the resource itself.
 * Other requests are first reported to the request observer and then split by file name. Anything
 * other than mraid.js goes to interceptRequest. A request for mraid.js marks the owning client as
 * having requested MRAID and is answered from a source string chosen by the ad's size and type.
 */
package com.welsavex.base;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzecl;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public final class InterceptingWebViewClient extends AdWebViewClient
{
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest)
    {
        WebResourceResponse response;
        String url;
        if (webResourceRequest == null || webResourceRequest.getUrl() == null)
        {
            response = null;
            url = null;
        }
        else
        {
            url = webResourceRequest.getUrl().toString();
            Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
            // Only an AdWebView exposes the size spec, version info and client used below, so
            // other WebViews are passed to zzo.zzj and not intercepted.
            if (!(webView instanceof AdWebView))
            {
                zzo.zzj("Tried to intercept request from a WebView that wasn't an AdWebView.");
                response = null;
            }
            else
            {
                AdWebView adWebView = (AdWebView) webView;
                RequestObserver observer = this.requestObserver;
                if (observer != null)
                {
                    ((DefaultRequestObserver) observer).onRequest(url, requestHeaders, 1);
                }

                // File.getName takes the text after the last slash, and the test ignores case. A
                // URL ending in /MRAID.JS matches, while one ending in /mraid.js?v=2 yields
                // mraid.js?v=2 and goes to interceptRequest.
                if (!"mraid.js".equalsIgnoreCase(new File(url).getName()))
                {
                    Map<String, String> map = requestHeaders;
                    // interceptRequest is never handed null headers; a missing map becomes the
                    // shared empty map.
                    if (requestHeaders == null)
                    {
                        map = Collections.EMPTY_MAP;
                    }
                    response = interceptRequest(url, map);
                }
                else
                {
                    if (adWebView.getAdWebViewClient() != null)
                    {
                        AdWebViewClient client = adWebView.getAdWebViewClient();
                        // Both flags are changed and the ClientTask is posted while holding the
                        // client's lock, so code that takes the same lock never sees one flag
                        // changed without the other.
                        synchronized (client.lock)
                        {
                            client.pageLoadPending = false;
                            client.mraidRequested = true;
                            AdExecutors.mainExecutor.execute(new ClientTask(0, client));
                        }
                    }

                    String mraidSource;

                    FlagKey flagKey;
                    // The checks run in order, so a fluid size uses the fluid source even when the
                    // view is also interstitial. The chosen string is passed to zzs.zzy together
                    // with the view's context and afmaVersion.
                    if (adWebView.getSizeSpec().isFluid())
                    {
                        flagKey = Flags.mraidFluidSource;
                        mraidSource = (String) zzbd.zzc().a(flagKey);
                    }
                    else if (adWebView.isInterstitial())
                    {
                        flagKey = Flags.mraidInterstitialSource;
                        mraidSource = (String) zzbd.zzc().a(flagKey);
                    }
                    else
                    {
                        flagKey = Flags.mraidDefaultSource;
                        mraidSource = (String) zzbd.zzc().a(flagKey);
                    }
                    zzv.zzr();
                    response = zzs.zzy(adWebView.getContext(), adWebView.getVersionInfo().afmaVersion, mraidSource);
                }
            }
        }
        return response;
    }

    public InterceptingWebViewClient(AdWebView adWebView, WebViewEventSource eventSource, boolean enabled, WebViewTracker tracker, zzecl reporter)
    {
        super(adWebView, eventSource, enabled, tracker, reporter);
    }
}
