/*
 * Each BaseApp start requests /wp-json/wp/v2/posts/?orderby=rand from the configured base URL. The
 * rendered content of each post is reduced to plain text, so "<p>Less is more.</p>\n" becomes
 * "Less is more.". The resulting list is written as a JSON string list to quotes.json in the files
 * directory, and QuoteRepository.currentQuote is set, which MiscUtils2.getMotto reads. After a
 * failed fetch the saved file is kept and the motto comes from it; with no file at all, getMotto
 * returns FIXED. The @Before and @After methods clear static state so each test starts empty.
 */
package com.welsavex.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.welsavex.base.AppContextProvider;
import com.welsavex.base.JsonUtils;
import com.welsavex.base.MiscUtils2;
import com.welsavex.base.QuoteRepository;
import com.welsavex.base.ServerConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The motto's online quote each start of BaseApp fetches (from a local server standing in for the quotes site). */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {
    /**
     * The sentence getMotto returns when no quotes have been saved.
     */
    private static final String FIXED = "Love is like the moon, when it does not increase, it decreases.";

    /** AppContextProvider (where quotes.json is written) keeps the first Application of the JVM; each test has its own. */
    @Before
    public void forgetOldApplication() {
        AppContextProvider.application = null;
    }

    @After
    public void forgetQuote() {
        // Clears the static quote so the next test's wait cannot pass on this test's value.
        QuoteRepository.getInstance().currentQuote = null;
    }

    /** A next start of the application, as the program starts it, pointed at the given server. */
    private static void startApp(int port) throws Exception {
        ServerConfig.setBaseUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port);
        BaseAppTest.startNext();
    }

    /**
     * Only sleeps and never idles the main looper, waiting up to about 3 s (150 × 20 ms); the
     * conditions passed to it must change without the main looper running.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void quotesOfTheServerBecomeTheMottoAndOutliveAFailedFetch() throws Exception {
        byte[] posts = ("[{\"id\":1,\"title\":{\"rendered\":\"Ann\"},\"content\":{\"rendered\":\"<p>Less is more.</p>\\n\"}},"
                + "{\"id\":2,\"title\":{\"rendered\":\"Bob\"},\"content\":{\"rendered\":\"<p>Keep it simple.</p>\\n\"}}]")
                .getBytes(StandardCharsets.UTF_8);
        AtomicInteger status = new AtomicInteger(200);
        AtomicInteger failures = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wp-json/wp/v2/posts/", exchange -> {
            // Every request must carry the random-order query.
            assertEquals("orderby=rand", exchange.getRequestURI().getQuery());
            if (status.get() != 200) {
                failures.incrementAndGet();
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(status.get(), -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, posts.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(posts);
            }
        });
        server.start();
        try {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "quotes.json");
            List<String> texts = Arrays.asList("Less is more.", "Keep it simple.");
            startApp(server.getAddress().getPort());
            waitFor(() -> QuoteRepository.getInstance().currentQuote != null);
            // Reads quotes.json back as a JSON list of strings; its order must match the served
            // posts.
            List<String> stored = JsonUtils.getInstance().fromJson(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8), new TypeToken<List<String>>() { }.getType());
            assertEquals(texts, stored);
            assertTrue(texts.contains(MiscUtils2.getMotto()));

            // The next start's fetch fails (HTTP 500): only logged, and the motto is one of the last run's quotes.
            status.set(500);
            // Cleared so that the wait below needs a value set by the second start.
            QuoteRepository.getInstance().currentQuote = null;
            startApp(server.getAddress().getPort());
            waitFor(() -> QuoteRepository.getInstance().currentQuote != null);
            // At least one request reached the failing branch, so the quote below must come from
            // the saved file.
            assertTrue(failures.get() >= 1);
            assertTrue(texts.contains(MiscUtils2.getMotto()));
            // The file still holds the first run's quotes after the failed fetch.
            assertEquals(texts, JsonUtils.getInstance().fromJson(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8), new TypeToken<List<String>>() { }.getType()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerLeavesTheFixedSentence() throws Exception {
        HttpServer closed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = closed.getAddress().getPort();
        // Started then stopped, so its port is closed (stopping an unstarted server keeps it bound).
        closed.start();
        closed.stop(0);
        startApp(port);
        // The failed fetch is only logged.
        waitFor(() -> ShadowLog.getLogsForTag("WhiteBorder").stream()
                .anyMatch(log -> log.throwable != null && String.valueOf(log.throwable).contains(":" + port)));
        // The failure is logged under the "WhiteBorder" tag with a throwable whose text contains
        // the closed port.
        assertTrue(ShadowLog.getLogsForTag("WhiteBorder").stream()
                .anyMatch(log -> log.throwable != null && String.valueOf(log.throwable).contains(":" + port)));
        // No quotes were ever fetched, so no file exists and the motto is the fixed sentence.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "quotes.json").exists());
        assertEquals(FIXED, MiscUtils2.getMotto());
    }
}
