/*
 * Drives the coupon dialog end to end under Robolectric. The first test serves a coupon config
 * from a local HTTP server at /app/ab_config, lets the launcher save the reply under "data" in the
 * "ab_config" store, then exports from the editor and waits for the dialog. The second test writes
 * CONFIG straight into that store and walks through the link, QR-code and password coupons.
 * CouponManager.STATE is static and the store outlives each activity, so step order matters: each
 * coupon used is remembered, and only after newRun does the next check move on to the next unused
 * coupon.
 */
package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpServer;
import com.welsavex.TestImages;
import com.welsavex.base.coupon.Coupon;
import com.welsavex.blank.activity.HomeActivity;
import com.welsavex.blank.activity.HomeExportTest;
import com.welsavex.blank.activity.TemplateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** The coupon dialog after an export, per its config, with its link, QR-code and password types. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CouponDialogTest {

    /**
     * Four coupons in list order. The test expects ids 2, 3 and 4 in turn: id 1 names this app's
     * own package, which is installed, so it is passed over. Id 4 names a package that is not
     * installed, which is why its extra address is opened after the password is copied.
     */
    private static final String CONFIG = "{\"enabled\":true,\"couponList\":["
            // For an installed app (this one): skipped.
            + "{\"id\":1,\"title\":\"Own\",\"type\":\"LINK\",\"action\":\"https://app.example/own\",\"packageName\":\"com.welsavex.whiteborder\"},"
            + "{\"id\":2,\"title\":\"Deal\",\"content\":\"<b>10%</b> off\",\"type\":\"LINK\",\"action\":\"https://app.example/deal\"},"
            + "{\"id\":3,\"title\":\"Scan\",\"type\":\"QR_CODE\",\"coverUrl\":\"https://assets.example/qr.png\"},"
            + "{\"id\":4,\"title\":\"Code\",\"type\":\"PASSWORD\",\"action\":\"SECRET\",\"packageName\":\"com.not.installed\",\"extra\":\"https://app.example/get\"}]}";

    /**
     * Thirty rounds of looper idle plus a 30 ms sleep, about 0.9 s in all, so that work on other
     * threads (HTTP replies, image loading) has time to post back to the main looper. A single
     * idle would run only what is already queued.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /** A new run: the saved config is read again and no coupon has been shown yet. */
    private static void newRun() {
        // Reloads the saved config so a value just written to the store is seen, and resets
        // shownCount; without the reset, the once-per-run limit would block every later show in
        // the same test.
        CouponManager.STATE.load();
        CouponManager.STATE.shownCount = 0;
    }

    /** Shows the due coupon (as after an export) and taps its action button. */
    private static Coupon showAndUse(HomeActivity activity) throws InterruptedException {
        // False here would mean no coupon is due, so the fragment lookup below would find nothing.
        assertTrue(activity.showCouponDialog());
        idle();
        // The lookup comes after idle() because the fragment is added by a transaction that
        // commits on the looper, not at once.
        CouponDialogFragment fragment = (CouponDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CouponDialogFragment");
        ((AppAlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The coupon the fragment actually displayed, so callers can check which entry of the list
        // was chosen.
        return fragment.coupon;
    }

    @Test
    public void couponFromTheServerShowsAfterAnExport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] reply = ("{\"code\":0,\"msg\":\"ok\",\"data\":{\"enabled\":true,\"couponList\":["
                + "{\"id\":9,\"title\":\"Server deal\",\"type\":\"LINK\",\"action\":\"https://app.example/deal\"}]}}")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS choose a free port, which is read back with getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/ab_config", exchange -> {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            // Points the app's requests at the local server. The finally block sets it back to
            // null so later tests do not reach a stopped server.
            ServerConfig.setBaseUrl(app, "http://127.0.0.1:" + server.getAddress().getPort());
            // Clearing first means the wait loop below can only end on this test's reply, not on
            // data left behind by another test.
            PreferenceStore.getInstance("ab_config").prefs.edit().clear().commit();
            // The launcher asks the app's server for the coupon config along with its version check.
            Robolectric.buildActivity(TemplateListActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            // Polls up to 20 rounds of idle(), about 18 s at most, until the launcher has stored
            // the server reply.
            for (int i = 0; i < 20 && PreferenceStore.getInstance("ab_config").getString("data") == null; i++) {
                idle();
            }
            // This run's first coupon check reads the saved config (CouponManager is made at first use).
            newRun();

            // Registers the gallery provider under the MediaStore authority so the export has
            // somewhere to write the image.
            Robolectric.setupContentProvider(HomeExportTest.Gallery.class, MediaStore.AUTHORITY);
            HomeActivity editor = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
                    .putExtra("template_data", new TemplateData(TestImages.png("export.png", 60, 40, Color.BLUE), null, null))).setup().get();
            idle();
            editor.canvasView.exportButton.performClick();
            CouponDialogFragment shown = null;
            for (int i = 0; i < 20 && shown == null; i++) {
                idle();
                shown = (CouponDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("CouponDialogFragment");
            }
            assertNotNull(shown);
            // Id 9 appears only in the server reply, so it proves the dialog used the fetched
            // config and not CONFIG.
            assertEquals(9, shown.coupon.getId());
            assertTrue(shown.getDialog().isShowing());
        } finally {
            server.stop(0);
            ServerConfig.setBaseUrl(app, null);
        }
    }

    @Test
    public void couponDialogShowsPerItsConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 PNG that the server returns as the QR image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Counts QR image fetches; exactly one is expected.
        AtomicInteger qrRequests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/qr.png", exchange -> {
            qrRequests.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        try {
            ServerConfig.setBaseUrl(app, "http://127.0.0.1:" + server.getAddress().getPort());
            Uri photo = TestImages.png("coupon.png", 60, 40, Color.GREEN);
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                    new Intent(app, HomeActivity.class).putExtra("template_data", new TemplateData(photo, null, null))).setup().get();

            // No config saved (the harmless mistake): nothing to show.
            PreferenceStore.getInstance("ab_config").prefs.edit().clear().commit();
            newRun();
            assertFalse(activity.showCouponDialog());

            // Writes the config directly, so no server fetch is involved; newRun below is needed
            // for STATE to read it.
            PreferenceStore.getInstance("ab_config").putString("data", CONFIG);
            newRun();
            // Link: the coupon for the installed app is skipped; the link opens and the coupon counts as used.
            Coupon link = showAndUse(activity);
            assertEquals(2, link.getId());
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().endsWith("/deal"));
            // The store keeps the id of the last coupon used, here 2.
            assertEquals(2, PreferenceStore.getInstance("ab_config").prefs.getInt("coupon_id", 0));
            // Once per run.
            assertFalse(activity.showCouponDialog());

            // QR code: loaded from the server and shown in its own dialog.
            newRun();
            assertEquals(3, showAndUse(activity).getId());
            // Waits up to 50 idle() rounds for the coupon fragment to close once the QR image has
            // loaded.
            for (int i = 0; i < 50 && activity.getSupportFragmentManager().findFragmentByTag("CouponDialogFragment") != null; i++) {
                idle();
            }
            assertEquals(1, qrRequests.get());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("CouponDialogFragment"));
            // After the coupon fragment is gone, the newest dialog is the one showing the QR
            // image.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            // Password: copied; the app is not installed, so its download link opens.
            newRun();
            assertEquals(4, showAndUse(activity).getId());
            ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("SECRET", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/get"));

            // All used: nothing left to show.
            newRun();
            // Ids 2, 3 and 4 are used and id 1 is skipped, so no entry is left.
            assertFalse(activity.showCouponDialog());
        } finally {
            server.stop(0);
        }
    }
}
