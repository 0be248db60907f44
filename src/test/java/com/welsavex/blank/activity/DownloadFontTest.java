package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.welsavex.TestImages;
import com.welsavex.base.CacheEntry;
import com.welsavex.base.DownloadFontItemView;
import com.welsavex.base.FontEvents;
import com.welsavex.base.TraceSection;
import com.welsavex.whiteborder.R;
import com.welsavex.base.FontEntry;
import com.welsavex.base.ServerConfig;
import com.welsavex.base.TemplateData;
import com.welsavex.base.TextSizeFrameView;
import com.welsavex.blank.model.font.DownloadFontItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

/** The font download screen, opened from the editor's text panel, against a font server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class DownloadFontTest {
    private HttpServer server;
    /**
     * Counts requests for anton's file while it is answered with 404, so a retry shows up as a
     * second request.
     */
    private final java.util.concurrent.atomic.AtomicInteger missingAsked = new java.util.concurrent.atomic.AtomicInteger();

    @After
    public void tearDown() {
        if (server != null) {
            // A delay of 0 stops the server at once without waiting for open exchanges.
            server.stop(0);
        }
        // Each test points ServerConfig at its own port; null here keeps this stopped server's
        // address from reaching the next test.
        pointAt(null);
        // The app's HTTP client lives on between tests: no kept-alive connection to this server.
        com.welsavex.base.NetworkHolder.instance.client.connectionPool().evictAll();
    }

    /**
     * Points the font server at a base URL, in the preferences ServerConfig reads (those of the
     * application blankj's Utils holds, which stays the first test's application in later tests).
     */
    private static void pointAt(String base) {
        ServerConfig.setBaseUrl(com.blankj.utilcode.util.Utils.getApp(), base);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s. A timeout does not fail here; callers assert the
        // condition afterwards, which gives the clear failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever the last background step posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        // MD5 gives 16 bytes, so the result is 32 uppercase hex digits; "%02X" prints a byte of 10
        // as 0A and a byte of -1 as FF.
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private void serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            // A length above 0 sets Content-Length, so the body is sent whole rather than chunked.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * Serves a font list of two fonts made from the app's own TTFs under a folder, with ids from firstId; the second is a
     * pro font. A null md5 for it is its right one; anton's file is served only when asked.
     */
    private void startServer(String folder, int firstId, boolean antonServed, String monotonMd5) throws Exception {
        byte[] anton = Files.readAllBytes(Paths.get("src/main/res/font/anton.ttf"));
        byte[] monoton = Files.readAllBytes(Paths.get("src/main/res/font/monoton.ttf"));
        // Port 0 lets the OS pick a free port; the real port is read back when the app is pointed
        // at it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        if (antonServed) {
            serve("/" + folder + "/anton.ttf", anton);
        } else {
            server.createContext("/" + folder + "/anton.ttf", exchange -> {
                missingAsked.incrementAndGet();
                // A length of -1 sends no body; closing the exchange ends it, since no body stream
                // is written.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            });
        }
        serve("/" + folder + "/monoton.ttf", monoton);
        String json = "[" + font(firstId, "Anton Test", folder + "/anton.ttf", md5(anton), anton.length, false) + ","
                + font(firstId + 1, "Monoton Test", folder + "/monoton.ttf", monotonMd5 == null ? md5(monoton) : monotonMd5, monoton.length, true) + "]";
        serve("/font_white_border.json", json.getBytes(StandardCharsets.UTF_8));
        server.start();
        pointAt("http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static String font(int id, String name, String file, String md5, int size, boolean pro) {
        // The size is the real TTF length, and the same md5 covers the full and the subset file.
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"ttfUrl\":\"https://assets.example/" + file
                + "\",\"ttfMd5\":\"" + md5 + "\",\"ttfSubsetUrl\":\"https://assets.example/" + file
                + "\",\"ttfSubsetMd5\":\"" + md5 + "\",\"ttfFileSize\":" + size + ",\"isProFeature\":" + pro + "}";
    }

    /** Lays the font list out and returns its row at a position. */
    private static DownloadFontItemView row(DownloadFontActivity screen, int position) {
        RecyclerView list = screen.binding.list;
        // Measured and laid out by hand so the rows exist as children; with nothing scrolled,
        // child index equals adapter position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (DownloadFontItemView) list.getChildAt(position);
    }

    /** Opens the editor with a photo, and from its text panel the font download screen. */
    private DownloadFontActivity openFromEditor(ActivityController<HomeActivity> editor) throws Exception {
        HomeActivity home = editor.get();
        // The text panel is only looked up once the editor's fonts have loaded.
        waitFor(() -> home.editorState.fontsLoaded);
        // The text tab, fourth page of the editor's pager.
        home.canvasView.pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextSizeFrameView panel = findPanel(home.getWindow().getDecorView());
        assertNotNull(panel);
        panel.downloadFontButton.performClick();
        // Robolectric only records the started activity; the screen is built from that intent
        // below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DownloadFontActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping puts the editor in the background as a real launch would, so
        // restart() later brings it back through onRestart.
        editor.pause().stop();
        return Robolectric.buildActivity(DownloadFontActivity.class, intent).setup().get();
    }

    private static TextSizeFrameView findPanel(View view) {
        // Depth first; the first panel found wins.
        if (view instanceof TextSizeFrameView) {
            return (TextSizeFrameView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextSizeFrameView found = findPanel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ActivityController<HomeActivity> editor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("template_data", new TemplateData(TestImages.png("font", 40, 30, Color.GRAY), null, null));
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    private static FontEntry fontNamed(HomeActivity home, String name) {
        for (Object o : home.editorState.colorList) {
            // Every entry of colorList is cast to FontEntry, so the list may hold nothing else.
            if (name.equals(((FontEntry) o).name)) {
                return (FontEntry) o;
            }
        }
        return null;
    }

    @Test
    public void fontIsListedDownloadedAndOfferedInTheEditor() throws Exception {
        startServer("fonts", 501, true, null);
        ActivityController<HomeActivity> editor = editor();
        DownloadFontActivity screen = openFromEditor(editor);
        // The toolbar carries the licence item, which opens the font licence page (on the server).
        assertTrue(screen.binding.toolbarLayout.toolbar.getMenu().performIdentifierAction(R.id.license, 0));
        Intent licence = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, licence.getAction());
        // The licence page comes from the same base URL as the fonts.
        assertEquals(ServerConfig.baseUrl() + "/html/license.html", licence.getDataString());
        waitFor(() -> screen.fontState.items.size() == 2);
        assertEquals(2, screen.fontState.items.size());
        DownloadFontItemView row = row(screen, 1);
        assertEquals("Monoton Test", row.nameView.getText().toString());
        assertEquals(View.VISIBLE, row.proBadge.getVisibility());

        // Read before the click so the wait below sees an addition caused by this download only.
        int added = FontEvents.INSTANCE.fontsAdded.get();
        row.performClick();
        DownloadFontItem item = screen.fontState.items.get(1);
        // Action id 3 is the finished state labelled "done"; the wait also needs the font
        // announced as added.
        waitFor(() -> item.getActionId() == 3 && FontEvents.INSTANCE.fontsAdded.get() > added);
        // 502 is monoton's id, from firstId 501.
        assertEquals(1, storedFonts(502));
        assertEquals(3, item.getActionId());
        assertEquals(100, item.getDownloadProgress());
        assertEquals(screen.getString(R.string.done), row.actionView.getText().toString());

        // Back in the editor the downloaded font is offered, still marked as a pro font.
        screen.finish();
        // Restarting the stopped editor is what makes it offer the new font.
        editor.restart().resume();
        waitFor(() -> fontNamed(editor.get(), "Monoton Test") != null);
        FontEntry offered = fontNamed(editor.get(), "Monoton Test");
        assertNotNull(offered);
        assertTrue(offered.isProFeature);
        assertTrue(new java.io.File(offered.path).isFile());
    }

    @Test
    public void unreachableServerMissingFileAndBrokenFileAddNoFont() throws Exception {
        // Nothing cached from an earlier load: the screen asks the server.
        CacheEntry empty = new CacheEntry();
        empty.data = new java.util.ArrayList<>();
        TraceSection.getCache().store.put(TraceSection.FONT_LIST_KEY, empty);
        // Anton is not served and monoton gets a wrong 32-digit md5; their ids are 601 and 602.
        startServer("broken", 601, false, "0123456789ABCDEF0123456789ABCDEF");
        // startServer pointed the app at the live server; its URL is kept to switch back after the
        // failure.
        String running = ServerConfig.baseUrl();
        // Binding port 0 and closing the socket leaves a free port nobody listens on, so the
        // connection is refused rather than timing out.
        java.net.ServerSocket gone = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        pointAt("http://127.0.0.1:" + gone.getLocalPort());
        gone.close();

        // Server unreachable: an empty list, a toast, and pull-to-refresh stays on to try again.
        DownloadFontActivity screen = Robolectric.buildActivity(DownloadFontActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.fontState.items.isEmpty());
        assertTrue(screen.binding.refreshLayout.isEnabled());
        assertFalse(screen.binding.refreshLayout.isRefreshing());

        // The server is there, with one file missing and one file not matching its checksum.
        pointAt(running);
        screen.binding.refreshLayout.requestRefresh();
        waitFor(() -> screen.fontState.items.size() == 2);
        assertEquals(2, screen.fontState.items.size());
        assertFalse(screen.binding.refreshLayout.isRefreshing());
        DownloadFontItem anton = screen.fontState.items.get(0);
        DownloadFontItem monoton = screen.fontState.items.get(1);
        // Action id 0 is the state before any download, labelled "download".
        assertEquals(0, anton.getActionId());
        assertEquals(screen.getString(R.string.download), row(screen, 0).actionView.getText().toString());

        // A missing file fails: the row offers a retry, which fails again the same way.
        row(screen, 0).performClick();
        // Action id 2 is the failed state, labelled "retry", with progress back at 0.
        waitFor(() -> anton.getActionId() == 2);
        assertEquals(2, anton.getActionId());
        assertEquals(0, anton.getDownloadProgress());
        assertEquals(screen.getString(R.string.retry), row(screen, 0).actionView.getText().toString());
        row(screen, 0).performClick();
        // Two requests for the missing file show the retry asked the server again.
        waitFor(() -> missingAsked.get() == 2 && anton.getActionId() == 2);
        assertEquals(2, missingAsked.get());
        assertEquals(2, anton.getActionId());

        // A broken file downloads but is not added to the editor's fonts.
        int added = FontEvents.INSTANCE.fontsAdded.get();
        row(screen, 1).performClick();
        waitFor(() -> monoton.getActionId() == 3);
        assertEquals(100, monoton.getDownloadProgress());
        // Nothing signals that a font was not added, so a fixed second passes for the checksum
        // step before the counts are read.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, storedFonts(602));
        assertEquals(added, FontEvents.INSTANCE.fontsAdded.get());
    }

    private static int storedFonts(int id) {
        try (android.database.Cursor c = com.welsavex.blank.db.AppDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("select count(*) from font where id = ?", new Object[]{id})) {
            // count(*) always yields one row; -1 would only mean a cursor with none.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }
}
