/*
 * Drives the about screen the way a user reaches it. It clicks the about row of a settings screen
 * built by SettingsActivityTest and launches the started intent as AboutActivity. It then checks
 * the version and slogan texts, the size of the credit list and the view link of one credit row.
 * Last, it checks the rating flow from the menu item through the dialog's positive button to the
 * stored answer and the market intent for this package.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.PreferenceStore;
import com.welsavex.base.RateUsDialog;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The about page from the settings' about row: header, version, credits with links, rate. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsCreditsAndRates() {
        SettingsActivity settings = SettingsActivityTest.openSettings();
        settings.binding.aboutItem.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // Runs the posted main-looper work so the views are filled in before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(about.getString(R.string.vv_version_name, "4.4.7"), about.versionView.getText().toString());
        assertEquals(about.getString(R.string.slogan), about.sloganView.getText().toString());
        RecyclerView list = about.recyclerView;
        assertEquals(23, list.getAdapter().getItemCount());
        // Measures and lays out the list by hand at 1080 by 4000 pixels so that its rows exist as
        // child views. Without a layout pass the RecyclerView has no children to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertTrue(list.getChildCount() > 2);

        // A credit row opens its link.
        list.getChildAt(1).performClick();
        // Each call takes the next queued intent. The about intent was already taken above, so
        // this one is the intent the credit row started.
        Intent link = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://github.com/bumptech/glide", link.getDataString());

        // The menu's favourite item asks for a rating; "rate" stores the answer and opens the store.
        about.onOptionsItemSelected(new RoboMenuItem(R.id.favorite));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RateUsDialog.isShowing);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button stores 1 under rate_us_state. The 0 is only the default returned
        // when nothing was stored.
        assertEquals(1, PreferenceStore.getInstance("").prefs.getInt("rate_us_state", 0));
        assertEquals("market://details?id=" + about.getPackageName(), shadowOf(about).getNextStartedActivity().getDataString());
    }
}
