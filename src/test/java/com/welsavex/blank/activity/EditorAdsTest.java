package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.ads.StandInAds;
import com.welsavex.TestImages;
import com.welsavex.base.InterstitialAdManager;
import com.welsavex.base.MultiModeLayout;
import com.welsavex.base.ProState;
import com.welsavex.base.PurchaseDialog;
import com.welsavex.base.RewardedAdManager;
import com.welsavex.base.TemplateData;
import com.welsavex.base.WatermarkTemplate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The editor's rewarded and interstitial ads on the Mobile Ads stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorAdsTest {

    @Before
    public void setUp() {
        // Gallery.saved is static and shared with HomeExportTest; cleared so awaitSaved counts
        // only this test's export.
        HomeExportTest.Gallery.saved.clear();
        // With the Gallery provider under the MediaStore authority, the export's gallery writes
        // land in it.
        Robolectric.setupContentProvider(HomeExportTest.Gallery.class, android.provider.MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        // fill and grantReward are static and set during the tests; reset keeps them from carrying
        // into the next test.
        StandInAds.reset();
    }

    private static void idle(long millis) throws InterruptedException {
        // idleFor moves the looper clock so posted timers fire; the real sleeps after it, about
        // 500 ms in all, let background threads post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the export's background save to reach the gallery. */
    private static void awaitSaved() throws InterruptedException {
        // Up to 20 rounds, each 100 ms of looper time and about half a second of real time.
        for (int i = 0; i < 20 && HomeExportTest.Gallery.saved.isEmpty(); i++) {
            idle(100);
        }
        idle(100);
        // Exactly one image: a second one would mean the export ran twice.
        assertEquals(1, HomeExportTest.Gallery.saved.size());
    }

    /** Opens the editor on a photo as the launcher does, and lets the ad timers (1 s and 2 s) run. */
    private static HomeActivity openEditor() throws Exception {
        Uri photo = TestImages.png("ad.png", 80, 60, Color.BLUE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("template_data", new TemplateData(photo, null, null));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // 2500 ms is past both ad timers, so the first loads have been made when the test starts.
        idle(2500);
        return activity;
    }

    @Test
    public void interstitialFailedLoadThenFilledLoadIsShown() throws Exception {
        HomeActivity activity = openEditor();
        InterstitialAdManager manager = activity.interstitialAdManager;
        assertNotNull(manager);
        // No fill: the load fails and nothing is shown; asking to show starts another load.
        assertNull(manager.interstitialAd);
        // The load at open found no fill and counted one failure.
        assertEquals(1, manager.failCount);
        // lastShownAt is static; 0 puts the last ad far enough back for the ten-second spacing.
        InterstitialAdManager.lastShownAt = 0;
        StandInAds.fill = true;
        // False since no ad is loaded yet; the call itself starts the load that now gets a fill.
        assertFalse(activity.showInterstitialAd());
        idle(100);
        assertNotNull(manager.interstitialAd);
        assertTrue(activity.showInterstitialAd());
        assertEquals(1, manager.shownCount);
        assertNull(manager.interstitialAd);
        // Within ten seconds of that ad nothing more is shown.
        idle(100);
        assertFalse(activity.showInterstitialAd());
        // That call loaded the next ad; after the ten seconds an export saves and shows it.
        idle(100);
        assertNotNull(manager.interstitialAd);
        // Cleared again so the export is not held back by the spacing after the ad shown above.
        InterstitialAdManager.lastShownAt = 0;
        activity.canvasView.exportButton.performClick();
        awaitSaved();
        assertEquals(2, manager.shownCount);
        assertNull(manager.interstitialAd);
    }

    @Test
    public void rewardedAdUnlocksOneExportWithProItems() throws Exception {
        assertFalse(ProState.INSTANCE.isPro);
        // With no fill (the harmless mistake) the purchase sheet closes without an ad offer.
        HomeActivity activity = openEditor();
        assertNull(activity.rewardedAdManager.rewardedAd);
        // A Pro item: with the app unpaid, the export opens the purchase sheet instead of saving.
        activity.editorSettings.colorList.add(WatermarkTemplate.STAR_V_W);
        activity.canvasView.exportButton.performClick();
        idle(100);
        PurchaseDialog sheet = (PurchaseDialog) activity.getSupportFragmentManager().findFragmentByTag("ABOUT_00_DIALOG");
        assertNotNull(sheet);
        Dialog before = ShadowDialog.getLatestDialog();
        sheet.dismiss();
        idle(100);
        // Either no new dialog came up or the latest one is not showing; both mean no ad offer.
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());

        // Filled: closing the sheet offers the ad; watching it to the end exports once.
        StandInAds.fill = true;
        StandInAds.grantReward = true;
        // A fresh editor, opened after fill is set, so its rewarded ad loads at open.
        activity = openEditor();
        RewardedAdManager manager = activity.rewardedAdManager;
        assertNotNull(manager.rewardedAd);
        activity.editorSettings.colorList.add(WatermarkTemplate.STAR_V_W);
        activity.canvasView.exportButton.performClick();
        idle(100);
        ((PurchaseDialog) activity.getSupportFragmentManager().findFragmentByTag("ABOUT_00_DIALOG")).dismiss();
        idle(100);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        MultiModeLayout tipView = findTip(tip.getWindow().getDecorView());
        assertNotNull(tipView);
        // The tip's primary action plays the ad; grantReward makes it end with the reward.
        tipView.primaryView.performClick();
        awaitSaved();
        try (java.io.InputStream in = new java.io.FileInputStream(HomeExportTest.Gallery.file(HomeExportTest.Gallery.saved.get(0)))) {
            assertNotNull(android.graphics.BitmapFactory.decodeStream(in));
        }
        // The reward was earned and used up: the ad closed and started the export (instant,
        // skipping the Pro check); the app stays unpaid.
        assertNull(manager.rewardedAd);
        assertFalse(manager.rewardEarned);
        assertFalse(tip.isShowing());
        assertFalse(ProState.INSTANCE.isPro);
    }

    private static MultiModeLayout findTip(android.view.View view) {
        if (view instanceof MultiModeLayout) {
            return (MultiModeLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MultiModeLayout found = findTip(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
