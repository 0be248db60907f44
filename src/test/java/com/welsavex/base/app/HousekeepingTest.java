package com.welsavex.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.welsavex.base.AppUtils2;
import com.welsavex.base.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;

/** The housekeeping each start of BaseApp runs in the background: launch count and image-cache cleaning. */
@RunWith(RobolectricTestRunner.class)
public class HousekeepingTest {

    private static int launches() {
        return PreferenceStore.getInstance("").prefs.getInt("launched_count", 0);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void eachStartCountsAndCleansTheImageCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The test's own application start counted once.
        waitFor(() -> launches() == 1);
        assertEquals(1, launches());

        File cacheDir = new File(app.getFilesDir(), "cache_images");
        assertTrue(cacheDir.mkdirs() || cacheDir.isDirectory());
        File cached = new File(cacheDir, "1.png");
        assertTrue(cached.createNewFile());

        // A next start of the application.
        BaseApp next = new BaseApp();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(next, app.getBaseContext());
        try {
            next.onCreate();
        } finally {
            AppUtils2.setApplication(app);
        }
        waitFor(() -> launches() == 2 && !cached.exists());
        assertEquals(2, launches());
        assertFalse(cached.exists());
    }
}
