package com.welsavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welsavex.blank.activity.TemplateListActivity;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The launcher's VIP item opens the purchase sheet; with no store service it answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogTest {

    /**
     * 20 rounds with 20 ms pauses, about 0.4 s, long enough for the store connection attempt to
     * answer.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void vipItemListsProAndAnswersUnpaid() throws Exception {
        TemplateListActivity activity = Robolectric.buildActivity(TemplateListActivity.class, new Intent()).setup().get();
        idle();
        // clickMenuItem returns true only if the menu has this item and the click was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_vip));
        idle();
        // The tag must match the one the launcher shows the sheet with.
        PurchaseDialog dialog = (PurchaseDialog) activity.getSupportFragmentManager().findFragmentByTag("ABOUT_00_DIALOG");
        assertNotNull(dialog);
        PurchaseDialogBinding binding = dialog.binding;
        // No store here: the price cannot be loaded and the button offers a reload.
        assertFalse(dialog.hasProduct);
        // Without a loaded product, the purchase button's text switches to the reload prompt.
        assertEquals(activity.getString(R.string.pay_load_error_reload), binding.purchaseButton.getText().toString());

        // Reload (the harmless mistake: no store again) and restore both answer unpaid.
        binding.purchaseButton.performClick();
        idle();
        assertFalse(dialog.hasProduct);
        binding.restoreButton.performClick();
        idle();
        // When a restore finds nothing, it shows this toast, keeps the restore button visible and
        // leaves isPro false.
        assertEquals(activity.getString(R.string.pay_no_purchased_items_found), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, binding.restoreButton.getVisibility());
        assertFalse(ProState.INSTANCE.isPro);
    }
}
