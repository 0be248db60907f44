/*
 * Opens the log screen from the settings' contact row and checks that the current run's log is
 * listed and can be shared. An HttpServer is started and stopped at once to get a local port
 * nothing listens on. ServerConfig is then pointed at it, so the launcher's request fails and the
 * failure is written to the log along with the address. Navigation and polling come from
 * SettingsActivityTest's openSettings and waitFor.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;
import com.welsavex.base.AppContextProvider;
import com.welsavex.base.ServerConfig;
import com.welsavex.base.StorageConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** The log screen from the settings' contact row (long press): the app's log files, a tap shares one. */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    /** AppContextProvider and the log folder keep the first Application of the JVM; this test has its own. */
    @Before
    public void logsOfThisApplication() throws Exception {
        // Cleared so the provider takes up this test's Application.
        AppContextProvider.application = null;
        java.lang.reflect.Field path = StorageConfig.class.getField("path");
        path.setAccessible(true);
        // The path on the shared DEFAULT instance is replaced through reflection, so this run's
        // logs go under this application's files directory, where the log screen lists them.
        path.set(StorageConfig.DEFAULT, new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs").getAbsolutePath());
    }

    /**
     * The long press's started intent builds LogActivity. SettingsActivityTest.waitFor then gives
     * the adapter up to about 5 s (100 × 50 ms) to appear.
     */
    private static LogActivity openLog() throws Exception {
        SettingsActivity settings = SettingsActivityTest.openSettings();
        settings.binding.contactItem.performLongClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        LogActivity activity = Robolectric.buildActivity(LogActivity.class, intent).setup().get();
        SettingsActivityTest.waitFor(() -> activity.logView.getAdapter() != null);
        return activity;
    }

    /**
     * Gives "" when the file cannot be read, so a poll on its contents keeps waiting instead of
     * throwing.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            return "";
        }
    }

    @Test
    public void theRunsLogIsListedAndShared() throws Exception {
        // An unreachable app server: the launcher's coupon-config request fails, which the app logs.
        HttpServer closed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        closed.start();
        // stop(0) frees the port the server was given, so the address names a port with nothing
        // listening.
        closed.stop(0);
        String address = "127.0.0.1:" + closed.getAddress().getPort();
        // Set before openLog, because the launcher that openLog builds sends the request that is
        // meant to fail.
        ServerConfig.setBaseUrl(Utils.getApp(), "http://" + address);
        LogActivity activity = openLog();
        RecyclerView list = activity.logView;
        assertTrue(list.getAdapter().getItemCount() >= 1);
        // An UNSPECIFIED measure and a full-screen layout create the row views that getChildAt
        // reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView row = (TextView) list.getChildAt(0);
        assertTrue(row.getText().toString().endsWith(".log"));
        // The row's text is used directly as the file's path.
        File log = new File(row.getText().toString());
        // The failure is logged asynchronously, so the file is polled until the address shows up.
        SettingsActivityTest.waitFor(() -> read(log).contains(address));
        // Reset to null so later tests do not reach the dead address.
        ServerConfig.setBaseUrl(Utils.getApp(), null);
        assertTrue(read(log).contains("coupon config request failed"));
        assertTrue(read(log).contains(address));

        row.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Only the file name has to match: a text of "/x/logs/a.log" gives the suffix "/a.log".
        assertTrue(stream.getPath().endsWith(row.getText().toString().substring(row.getText().toString().lastIndexOf('/'))));
    }
}
