package com.welsavex.blank.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welsavex.base.AppFlags;
import com.welsavex.base.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rate-us prompt shows on a later resume of the launcher, on the 5th launch only. */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    /**
     * Runs the main looper 25 times with 20 ms pauses, about 0.5 s in all. This lets background
     * threads post their results back.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the launcher in a fresh run with the given launch count, then leaves and comes back once. */
    private static TemplateListActivity resumeTwice(int launchedCount) throws InterruptedException {
        // With it null, the next resume counts as the first one of a run.
        AppFlags.firstResume = null;
        // The value comes first and the key second.
        PreferenceStore.getInstance("").putInt(launchedCount, "launched_count");
        // setup() creates and resumes the activity, which is the first resume.
        ActivityController<TemplateListActivity> controller = Robolectric.buildActivity(TemplateListActivity.class, new Intent()).setup();
        idle();
        // The first resume only records itself.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("RateUsDialogFragment"));
        // The second resume is the one that may show the prompt.
        controller.pause().resume();
        idle();
        return controller.get();
    }

    @Test
    public void promptShowsOnTheFifthLaunchsLaterResume() throws Exception {
        // The app counts its own start on a background thread: let it finish before the count is set.
        for (int i = 0; i < 250 && !PreferenceStore.getInstance("").prefs.contains("launched_count"); i++) {
            // Up to 250 × 20 ms = 5 s. If the app's own write came after the count set below, it
            // would overwrite it.
            Thread.sleep(20);
        }
        // The 4th launch (a count that is not due) shows nothing.
        assertNull(resumeTwice(4).getSupportFragmentManager().findFragmentByTag("RateUsDialogFragment"));
        // The same launcher flow, now with the due count of 5.
        assertNotNull(resumeTwice(5).getSupportFragmentManager().findFragmentByTag("RateUsDialogFragment"));
    }
}
