/*
 * Launches TemplateListActivity with the consent-complete flag removed and checks that the consent
 * update runs to the end. The flag is stored again, ads can be requested, and the privacy settings
 * menu item is hidden. Choosing that hidden item through the shadow still succeeds, leaves the
 * privacy options status at NOT_REQUIRED and does not finish the activity.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welsavex.base.ConsentHelper;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.PrivacyOptionsStatus;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A non-VIP launch runs the consent update; privacy options are not required here. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void consentRunsThroughAndPrivacyOptionsAreNotOffered() {
        // commit writes at once, so the launch below cannot see a flag left by an earlier test.
        PreferenceStore.getInstance("").prefs.edit().remove("consentGatheringComplete").commit();
        TemplateListActivity activity = Robolectric.buildActivity(TemplateListActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceStore.getInstance("").prefs.getBoolean("consentGatheringComplete", false));
        assertTrue(ConsentHelper.get(activity).consentInfoProvider.get().canRequestAds());
        assertFalse(activity.templateView.toolbar.getMenu().findItem(R.id.privacy_settings).isVisible());
        // Choosing privacy options anyway (the harmless mistake) shows no form and nothing breaks.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.privacy_settings));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConsentHelper.get(activity).consentInfoProvider.get().getPrivacyOptionsStatus() == PrivacyOptionsStatus.NOT_REQUIRED);
        assertFalse(activity.isFinishing());
    }
}
