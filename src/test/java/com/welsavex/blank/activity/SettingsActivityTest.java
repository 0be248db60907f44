/*
 * Tests the settings screen, opened the way the launcher opens it: a TemplateListActivity is built
 * from the package's launch intent, its settings menu item is selected, and SettingsActivity is
 * built from the intent that started. The tests click the rows, then check the values stored in
 * PreferenceStore and the activities started or results received. They also check values shown
 * again on a second start, the Glide disk cache size before and after clearing, the list of other
 * apps built from stored remote config, and a corner radius that carries into a new editor.
 * openSettings and waitFor are public so other tests reuse them.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.welsavex.TestImages;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.RemoteConfig;
import com.welsavex.base.ServerConfig;
import com.welsavex.base.activity.WebViewActivity;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen from the launcher's menu: its rows, a changed setting kept, the image cache cleared. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    public static Intent settingsIntentFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        TemplateListActivity launcher = Robolectric.buildActivity(TemplateListActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the menu item directly reaches the same handler as a tap, without needing the
        // overflow menu to be shown.
        launcher.onOptionsItemSelected(launcher.templateView.toolbar.getMenu().findItem(R.id.action_settings));
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        return settings;
    }

    public static SettingsActivity openSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, settingsIntentFromLauncher()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Sleeps 50 ms before each idle, up to 100 rounds (about 5 s), and returns quietly on a
     * timeout, so callers assert afterwards. Unlike the editor test's helper, it runs no extra
     * idle after the condition holds.
     */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rowsChangeAndKeepTheSettings() throws Exception {
        SettingsActivity activity = openSettings();
        String[] themes = activity.getResources().getStringArray(R.array.vv_theme_list);
        // A fresh store shows the first theme entry.
        assertEquals(themes[0], activity.binding.themeItem.getValueTv().getText().toString());

        // Switch rows: a tap on the row flips the switch and stores it.
        assertTrue(activity.binding.soundItem.getSwitchMaterial().isChecked());
        // The row click and the switch click both go through to storage. Each getBoolean default
        // is the opposite of the expected value, so an assertion passes only if a value was really
        // written.
        activity.binding.soundItem.performClick();
        assertFalse(PreferenceStore.getInstance("").prefs.getBoolean("notification_sound", true));
        activity.binding.lossyItem.getSwitchMaterial().performClick();
        assertTrue(PreferenceStore.getInstance("").prefs.getBoolean("lossy_compression", false));

        // Default preference screens open for a result.
        activity.binding.layoutItem.performClick();
        assertEquals(CanvasPrefsActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        activity.binding.scalingItem.performClick();
        Intent scaling = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScalingPrefsActivity.class.getName(), scaling.getComponent().getClassName());
        // The scaling screen's answer in "DATA" becomes the row's shown value.
        shadowOf(activity).receiveResult(scaling, Activity.RESULT_OK, new Intent().putExtra("DATA", "20%"));
        assertEquals("20%", activity.binding.scalingItem.getValueTv().getText().toString());
        activity.binding.colorItem.performClick();
        assertEquals(BgColorPrefsActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Links: about, licence page (through ServerConfig), the log on a long press of the contact row.
        activity.binding.aboutItem.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fixed base URL makes the licence address predictable: base + "/html/license.html".
        ServerConfig.setBaseUrl(activity, "http://127.0.0.1:1");
        activity.binding.licenseItem.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/html/license.html", page.getStringExtra("URL"));
        activity.binding.contactItem.performLongClick();
        assertEquals(LogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A short press copies the handle, while the long press above opens the log.
        activity.binding.contactItem.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("@white_border_app", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.binding.rateItem.performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.binding.feedbackItem.performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        activity.binding.shareItem.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // Back after a change tells the launcher so.
        for (int i = 0; i < activity.binding.appBar.toolbar.getChildCount(); i++) {
            // Clicks every ImageButton in the toolbar, which reaches its navigation button.
            if (activity.binding.appBar.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.binding.appBar.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
        // RESULT_OK tells the launcher that something changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A second start shows the stored values.
        SettingsActivity again = openSettings();
        // A new instance reads back what the first one stored.
        assertFalse(again.binding.soundItem.getSwitchMaterial().isChecked());
        assertTrue(again.binding.lossyItem.getSwitchMaterial().isChecked());

        // Theme (last: applying it recreates the screen): the dialog's choice is stored, shown on the row and applied; BaseApp reads it at the next start.
        again.binding.themeItem.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Position and id 2 choose the third theme entry; it is stored as index 2 and maps to
        // night mode on.
        choices.performItemClick(choices.getChildAt(2), 2, 2);
        assertEquals(2, PreferenceStore.getInstance("").prefs.getInt("app_theme_mode", 0));
        assertEquals(themes[2], again.binding.themeItem.getValueTv().getText().toString());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void cacheRowShowsAndClearsTheImageCache() throws Exception {
        // Glide is one per process: drop the one an earlier test's application made.
        Glide.tearDown();
        // Glide's default internal disk cache folder, filled with one 2 MiB entry.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "entry.0"))) {
            out.write(new byte[2 * 1024 * 1024]);
        }
        SettingsActivity activity = openSettings();
        waitFor(() -> activity.binding.cacheItem.getValueTv().getText().length() > 0);
        // 2 × 1024 × 1024 bytes shows as "2MB", so the size is formatted in units of 1024.
        assertEquals("2MB", activity.binding.cacheItem.getValueTv().getText().toString());

        activity.binding.cacheItem.performClick();
        // Clearing also finishes in the background, so the row is polled until it shows "0B".
        waitFor(() -> "0B".contentEquals(activity.binding.cacheItem.getValueTv().getText()));
        assertEquals("0B", activity.binding.cacheItem.getValueTv().getText().toString());
        assertFalse(new File(cache, "entry.0").exists());
    }

    @Test
    public void moreAppsFromTheSavedConfigOpenTheirLinks() throws Exception {
        // Only enabled entries with a link are listed.
        PreferenceStore.getInstance("ab_config").putString("data", "{\"enabled\":true,\"appList\":["
                + "{\"name\":\"One\",\"url\":\"https://apps.example/one\",\"enabled\":true},"
                + "{\"name\":\"Off\",\"url\":\"https://apps.example/off\",\"enabled\":false},"
                + "{\"name\":\"NoLink\",\"enabled\":true},"
                + "{\"name\":\"Two\",\"url\":\"https://apps.example/two\",\"enabled\":true}]}");
        // Makes RemoteConfig parse the JSON just stored under "data".
        RemoteConfig.instance.reload();
        try {
            SettingsActivity activity = openSettings();
            ViewGroup apps = activity.findViewById(R.id.more_apps_layout);
            // Of the four entries, "Off" is disabled and "NoLink" has no url, leaving "One" and
            // "Two" in order, so index 1 is "Two".
            assertEquals(2, apps.getChildCount());
            apps.getChildAt(1).performClick();
            assertEquals("https://apps.example/two", shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            // The finally block clears the value so later tests do not see this list.
            RemoteConfig.instance.setValue(null);
        }
    }

    @Test
    public void typedCornerRadiusIsStoredAndReachesTheNextEditor() throws Exception {
        SettingsActivity settings = openSettings();
        settings.binding.cornerItem.performClick();
        Intent opened = shadowOf(settings).getNextStartedActivityForResult().intent;
        CornerRadiusPrefsActivity screen = Robolectric.buildActivity(CornerRadiusPrefsActivity.class, opened).setup().get();
        // A value typed with a percent sign; the preview label is clicked before the save menu
        // item is used.
        screen.binding.radiusInput.setText("30%");
        screen.binding.previewLabel.performClick();
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // The prefs screen's result is delivered to settings as the answer to its request.
        shadowOf(settings).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The row shows the same 30 % for all four corners.
        assertEquals("\u2196 30%  \u2197 30%  \u2198 30%  \u2199 30%", settings.binding.cornerItem.getValueTv().getText().toString());

        // The launcher's "edit photo" opens the editor on the stored radius.
        TemplateListActivity launcher = Robolectric.buildActivity(TemplateListActivity.class).setup().get();
        // "Edit photo" first asks for a picture; the result then returns a generated PNG's Uri as
        // if the user had picked it.
        launcher.findViewById(R.id.single_edit_iv).performClick();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(TestImages.png("r", 40, 30, 0xff3366cc)));
        // The intent the launcher starts after the pick is the one that opens the editor.
        HomeActivity editor = HomeActivityTest.open(shadowOf(launcher).getNextStartedActivity()).get();
        // The stored 30 % reaches the editor as the fraction 0.3.
        assertEquals(0.3f, editor.editorSettings.cornerTopLeft, 1e-6f);
        assertEquals(0.3f, editor.editorSettings.cornerBottomRight, 1e-6f);
    }
}
