package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The log screen from the settings' contact row (long press): the app's log files, a tap shares one. */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    private static LogActivity openLog() throws Exception {
        SettingsActivity settings = SettingsActivityTest.openSettings();
        settings.binding.contactItem.performLongClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        LogActivity activity = Robolectric.buildActivity(LogActivity.class, intent).setup().get();
        SettingsActivityTest.waitFor(() -> activity.logView.getAdapter() != null);
        return activity;
    }

    @Test
    public void logFileIsListedAndShared() throws Exception {
        Logger.log("test line %d", 42);
        LogActivity activity = openLog();
        RecyclerView list = activity.logView;
        assertTrue(list.getAdapter().getItemCount() >= 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView row = (TextView) list.getChildAt(0);
        assertTrue(row.getText().toString().endsWith(".log"));

        row.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith(row.getText().toString().substring(row.getText().toString().lastIndexOf('/'))));
    }
}
