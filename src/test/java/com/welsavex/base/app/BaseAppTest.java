package com.welsavex.base.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatDelegate;

import com.welsavex.base.AppUtils2;
import com.welsavex.base.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** BaseApp maps the stored theme mode to the night mode before anything else starts. */
@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {

    /** A next start of the application on the test's own one, as the program starts it. */
    static void startNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp next = new BaseApp();
        // attachBaseContext is protected, so it is called by reflection. It gives the new BaseApp
        // the test app's base context before onCreate, as the system does.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(next, app.getBaseContext());
        try {
            next.onCreate();
        } finally {
            // In finally, so the test's own application is registered again even if onCreate
            // throws.
            AppUtils2.setApplication(app);
        }
    }

    private int nightModeFor(int stored) throws Exception {
        // commit writes synchronously, so onCreate reads the new value.
        PreferenceStore.getInstance("").prefs.edit().putInt("app_theme_mode", stored).commit();
        startNext();
        return AppCompatDelegate.getDefaultNightMode();
    }

    @Test
    public void themeModeMapsToNightMode() throws Exception {
        // Stored 0, 1 and 2 map to follow-system, light and dark.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, nightModeFor(0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, nightModeFor(1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, nightModeFor(2));
        // An unknown stored value falls through to dark.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, nightModeFor(7));
    }
}
