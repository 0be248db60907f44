/*
 * Checks that the settings' terms row opens WebViewActivity, whose WebPageFragment loads the base
 * URL plus /html/terms.html and shows the terms title. Robolectric's WebView only records the URL,
 * so the test fetches that URL itself with HttpURLConnection and calls the WebViewClient callbacks
 * by hand to drive the progress bar. The failure test reports a connection error through the same
 * client, then checks that the screen stays open until the toolbar's back button closes it.
 */
package com.welsavex.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;
import com.welsavex.base.ServerConfig;
import com.welsavex.base.WebPageFragment;
import com.welsavex.blank.activity.SettingsActivity;
import com.welsavex.blank.activity.SettingsActivityTest;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The in-app web page from the settings' terms row, served by a local server; a page that fails to load. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Clicks the row, takes the intent the settings screen started, builds WebViewActivity from
     * it, then idles so the fragment transaction commits before the lookup by tag.
     */
    private static WebPageFragment open(SettingsActivity settings) {
        settings.binding.termsItem.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (WebPageFragment) activity.getSupportFragmentManager().findFragmentByTag("WebViewFragment");
    }

    @Test
    public void showsTheGivenPage() throws Exception {
        byte[] page = "<html><head><title>Terms</title></head><body>terms</body></html>".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/html/terms.html", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            SettingsActivity settings = SettingsActivityTest.openSettings();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            ServerConfig.setBaseUrl(settings, base);
            WebPageFragment fragment = open(settings);
            String url = base + "/html/terms.html";
            // The shadow keeps the last URL passed to the WebView without fetching it.
            ShadowWebView web = shadowOf(fragment.webView);
            assertEquals(url, web.getLastLoadedUrl());
            assertEquals(settings.getString(R.string.vv_terms_of_service), String.valueOf(fragment.toolbar.getTitle()));
            // The address the page loads is the local server's page.
            HttpURLConnection connection = (HttpURLConnection) new URL(web.getLastLoadedUrl()).openConnection();
            try (InputStream in = connection.getInputStream()) {
                assertEquals(200, connection.getResponseCode());
                // The body that comes back must match the served page byte for byte.
                assertEquals(new String(page, StandardCharsets.UTF_8), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // The callbacks are called directly because the shadow WebView never loads the page
            // and so never fires them; started shows the bar and finished hides it.
            WebViewClient client = web.getWebViewClient();
            client.onPageStarted(fragment.webView, url, null);
            assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
            client.onPageFinished(fragment.webView, url);
            assertEquals(View.GONE, fragment.progressBar.getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void pageThatFailsToLoadLeavesTheScreenOpen() throws Exception {
        // The server is used only to obtain a port number for the URL; nothing here fetches it,
        // because the error is reported by hand below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = server.getAddress().getPort();
        server.stop(0);
        SettingsActivity settings = SettingsActivityTest.openSettings();
        ServerConfig.setBaseUrl(settings, "http://127.0.0.1:" + port);
        WebPageFragment fragment = open(settings);
        String url = "http://127.0.0.1:" + port + "/html/terms.html";
        assertEquals(url, shadowOf(fragment.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        client.onPageStarted(fragment.webView, url, null);
        // The error arrives between start and finish, in the order a real load reports it; the bar
        // must still end hidden.
        client.onReceivedError(fragment.webView, WebViewClient.ERROR_CONNECT, "refused", url);
        client.onPageFinished(fragment.webView, url);
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertFalse(fragment.requireActivity().isFinishing());
        // Back with no page history closes the screen.
        for (int i = 0; i < fragment.toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is an ImageButton child, so every such child is
            // clicked.
            if (fragment.toolbar.getChildAt(i) instanceof ImageButton) {
                fragment.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(fragment.requireActivity().isFinishing());
    }
}
