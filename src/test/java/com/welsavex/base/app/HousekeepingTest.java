/*
 * Checks two kinds of housekeeping done on each BaseApp start: the "launched_count" value goes up
 * by one, and scratch copies in files/cache_images are deleted. The test first waits for the count
 * of 1 from Robolectric's own application start. It then opens the editor, which copies the picked
 * photo into cache_images and switches editorSettings.inputUri to that copy. Finally it starts the
 * app again through BaseAppTest.startNext and waits for a count of 2 and for the copy to be gone.
 */
package com.welsavex.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.welsavex.TestImages;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.TemplateData;
import com.welsavex.blank.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The housekeeping each start of BaseApp runs in the background: launch count and cleaning of the picked photos' copies. */
@RunWith(RobolectricTestRunner.class)
public class HousekeepingTest {

    private static int launches() {
        return PreferenceStore.getInstance("").prefs.getInt("launched_count", 0);
    }

    /**
     * Up to 100 rounds of idle plus a 20 ms sleep, about 2 s, so background work and anything it
     * posts to the main looper both get to run.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void eachStartCountsAndCleansThePickedPhotosCopies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test's own application start counted once.
        waitFor(() -> launches() == 1);
        assertEquals(1, launches());

        // The editor, as the launcher's Edit photo opens it, works on a scratch copy of the picked photo.
        Uri picked = TestImages.png("picked", 40, 30, Color.RED);
        Intent edit = new Intent(app, HomeActivity.class).putExtra("template_data", new TemplateData(picked, null, null));
        HomeActivity editor = Robolectric.buildActivity(HomeActivity.class, edit).setup().get();
        // The copy is ready once inputUri no longer equals the picked photo's URI.
        waitFor(() -> !picked.equals(editor.editorSettings.inputUri));
        File cached = new File(editor.editorSettings.inputUri.getPath());
        assertEquals(new File(app.getFilesDir(), "cache_images"), cached.getParentFile());
        assertTrue(cached.isFile());

        BaseAppTest.startNext();
        // Both conditions are awaited together because the count and the deletion may finish in
        // either order.
        waitFor(() -> launches() == 2 && !cached.exists());
        assertEquals(2, launches());
        assertFalse(cached.exists());
    }
}
