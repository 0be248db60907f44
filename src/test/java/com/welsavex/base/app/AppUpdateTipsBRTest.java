/*
 * Checks the launcher's new-version check. A launch requests /app/version from the configured base
 * URL; a reply with versionCode 448 leads to a tip dialog and stores the check time in
 * "lib_new_version_req_date". The tip's positive button starts an ACTION_VIEW for the reply's url
 * with FLAG_ACTIVITY_NEW_TASK, and a second launch within the hour sends no request. A closed port
 * yields no dialog and no stored date, and the receiver starts nothing when its address extra is
 * missing or empty.
 */
package com.welsavex.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.ServerConfig;
import com.welsavex.blank.activity.TemplateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The launcher's hourly new-version check against the app's API (a local server) and the update receiver. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTipsBRTest {

    /**
     * Moves the looper clock past the check's delay, then polls up to 60 × 50 ms, about 3 s, for
     * done. With a supplier that always returns false, it simply waits the full 3 s so that any
     * request would have had time to run.
     */
    private static TemplateListActivity launchAndWait(java.util.function.BooleanSupplier done) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        TemplateListActivity activity = Robolectric.buildActivity(TemplateListActivity.class, launch).setup().get();
        // The check starts one second after the launcher.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * -1 is the default when no check time has been stored.
     */
    private static long lastCheck() {
        return PreferenceStore.getInstance("").prefs.getLong("lib_new_version_req_date", -1L);
    }

    @Test
    public void newerVersionShowsTheTipOncePerHour() throws Exception {
        String url = "https://play.example/store/apps/details?id=com.welsavex.whiteborder";
        byte[] reply = ("{\"code\":0,\"msg\":\"ok\",\"data\":{\"versionCode\":448,\"versionName\":\"4.4.8\",\"url\":\""
                + url + "\",\"content\":\"Faster export\"}}").getBytes(StandardCharsets.UTF_8);
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/version", exchange -> {
            requests.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ServerConfig.setBaseUrl(app, "http://127.0.0.1:" + server.getAddress().getPort());
            // Waits until any dialog exists; the tip is the only one expected.
            launchAndWait(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals(1, requests.get());
            // The stored check time must fall within the last minute, which shows it was written
            // by this launch.
            assertTrue(System.currentTimeMillis() - lastCheck() < 60_000);
            AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(tip.isShowing());

            // "Update" goes through AppUpdateTipsBR, which opens the version's address.
            tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(url, open.getDataString());
            // NEW_TASK is needed when an activity is started from a non-activity context such as a
            // receiver.
            assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            // A start within the hour asks nothing.
            ShadowDialog.reset();
            // ShadowDialog was reset above, so a null latest dialog proves the second launch
            // showed nothing, and the request count stays at 1.
            launchAndWait(() -> false);
            assertEquals(1, requests.get());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerIsOnlyLogged() throws Exception {
        HttpServer closed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        int port = closed.getAddress().getPort();
        // Started then stopped, so its port is closed (stopping an unstarted server keeps it bound).
        closed.start();
        closed.stop(0);
        ServerConfig.setBaseUrl(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port);
        TemplateListActivity activity = launchAndWait(() -> false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Accepts either no dialog at all or one that is not showing.
        assertTrue(dialog == null || !dialog.isShowing());
        // No date is stored, so the next start asks again.
        assertEquals(-1L, lastCheck());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void receiverOpensOnlyAGivenAddress() {
        Application app = RuntimeEnvironment.getApplication();
        AppUpdateTipsBR receiver = new AppUpdateTipsBR();
        // Neither a missing extra nor an empty string may start anything; the single null check
        // below covers both calls, since any started activity would still be queued.
        receiver.onReceive(app, new Intent());
        receiver.onReceive(app, new Intent().putExtra(AppUpdateTipsBR.EXTRA_URL, ""));
        assertNull(shadowOf(app).getNextStartedActivity());
        receiver.onReceive(app, new Intent().putExtra(AppUpdateTipsBR.EXTRA_URL, "market://details?id=x"));
        assertEquals("market://details?id=x", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
