/*
 * Tests the four default-preference screens for canvas, corner radius, scaling and background
 * colour, each reached from the batch editor's settings sheet. Each test opens a one-photo batch
 * and its sheet, clicks a row and checks that the started intent targets the right screen. It then
 * builds that screen from the intent, changes a value and saves through the menu. The finished
 * screen's result code and intent go back to the batch activity, which updates the sheet, and
 * applying the sheet writes the values into the page's editor settings. Some tests also open the
 * same screens from SettingsActivity and check the saved values there.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.welsavex.TestImages;
import com.welsavex.base.BatchSettingsDialog;
import com.welsavex.base.ColorPickerView;
import com.welsavex.base.EditItem;
import com.welsavex.base.EditorSettings;
import com.welsavex.base.ImageLayoutItem;
import com.welsavex.base.ImagePanelView;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.ScalingFormatter;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** The four default-preference screens, opened from the batch settings sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefaultPrefsScreensTest {

    /**
     * Set by openSettings and read by every helper that follows it.
     */
    private BatchImageEditorActivity batch;
    private BatchSettingsDialog dialog;

    /** A batch of one photo with its settings sheet open. */
    private void openSettings() throws Exception {
        ArrayList<android.net.Uri> uris = new ArrayList<>();
        uris.add(TestImages.png("p", 40, 30, Color.GREEN));
        batch = Robolectric.buildActivity(BatchImageEditorActivity.class,
                new Intent().putParcelableArrayListExtra("image_uris", uris)).setup().get();
        // Waits for the one photo to load before the settings sheet is opened.
        BatchImageEditorActivityTest.idleUntil(() -> batch.editorState.images.size() == 1);
        batch.editorView.getSettingsIv().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is a fragment, found by its tag.
        dialog = (BatchSettingsDialog) batch.getSupportFragmentManager().findFragmentByTag("BatchSettingsDialog");
    }

    /** Clicks a row of the sheet and checks it asks for the screen. */
    private Intent openRow(View row, Class<?> screen) {
        // Sleeps 600 ms before each row click, since several tests click rows one after another.
        SystemClock.sleep(600);
        row.performClick();
        Intent intent = shadowOf(batch).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the finished screen's result back to the sheet. */
    private void returnResult(Intent opened, Activity screen) {
        // Save or back must already have finished the screen. Its shadow then gives the result
        // code and data, which the batch receives as if the started activity had returned.
        assertTrue(screen.isFinishing());
        ShadowActivity s = shadowOf(screen);
        shadowOf(batch).receiveResult(opened, s.getResultCode(), s.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Applies the sheet and gives the page's new settings. */
    private EditorSettings applyAndPageSettings() {
        // Apply copies the sheet's choices onto the pages, and the settings read back are those of
        // the first page.
        dialog.settingsView.getApplyBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((EditItem) batch.editorState.images.get(0)).editJob.settings;
    }

    private static void tap(View view, float x, float y) {
        // Down and up at one point, 50 ms apart, make a click. A slider takes the position of the
        // tap as its new value.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void slide(Slider slider, float fraction) {
        // Tapping at a fraction of the width, halfway down, sets the slider near that fraction of
        // its range: 0.5 gives a middle value and 1 the top.
        tap(slider, slider.getWidth() * fraction, slider.getHeight() / 2f);
    }

    @Test
    public void canvasScreenSavesTheDefaultCanvas() throws Exception {
        openSettings();
        // Before any change, the row shows the summary of the current default canvas.
        assertEquals(ImageLayoutItem.current().summary, dialog.settingsView.getCanvasPrefsView().valueTv.getText().toString());
        Intent opened = openRow(dialog.settingsView.getCanvasPrefsView(), CanvasPrefsActivity.class);
        CanvasPrefsActivity screen = Robolectric.buildActivity(CanvasPrefsActivity.class, opened).setup().get();
        // Shows the current value selected.
        ImageLayoutItem shown = (ImageLayoutItem) screen.prefsModel.items.get(screen.prefsModel.getSelectedIndex());
        assertEquals(ImageLayoutItem.current().id, shown.id);
        RecyclerView list = (RecyclerView) screen.binding.secondaryView;
        // Picks position 3 through its view holder, so at least four rows must be laid out.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        ImageLayoutItem picked = (ImageLayoutItem) screen.prefsModel.items.get(3);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        returnResult(opened, screen);
        assertEquals(picked.summary, dialog.settingsView.getCanvasPrefsView().valueTv.getText().toString());
        // After apply, the page's filter id matches the picked item.
        assertEquals(picked.id, applyAndPageSettings().filter.id);
    }

    @Test
    public void cornerScreenSavesTheDefaultRadius() throws Exception {
        openSettings();
        Intent opened = openRow(dialog.settingsView.getCornerPrefsView(), CornerRadiusPrefsActivity.class);
        CornerRadiusPrefsActivity screen = Robolectric.buildActivity(CornerRadiusPrefsActivity.class, opened).setup().get();
        // A fresh store gives 0 on the linked slider.
        assertEquals(0f, screen.binding.linkSlider.getValue(), 0f);
        slide(screen.binding.linkSlider, 0.5f);
        // The linked slider sets the corners together. Top-left is read here, and both top-left
        // and bottom-right are checked after apply.
        float radius = screen.cornerRadii.topLeft;
        assertTrue(radius > 0f);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        returnResult(opened, screen);
        // changed on the sheet's state shows that a saved result arrived. A back press leaves it
        // false, as the colour test shows.
        assertTrue(dialog.settingsState.changed);
        EditorSettings settings = applyAndPageSettings();
        assertEquals(radius, settings.cornerTopLeft, 0f);
        assertEquals(radius, settings.cornerBottomRight, 0f);
        // The screen opened again shows the saved value.
        CornerRadiusPrefsActivity again = Robolectric.buildActivity(CornerRadiusPrefsActivity.class).setup().get();
        assertEquals(radius, again.binding.linkSlider.getValue(), 0f);

        // Settings shows the saved radius, its row opens the screen and the new result shows on the row.
        SettingsActivity prefs = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The row shows the radius as a rounded percent, so 0.25 shows as "25%".
        assertTrue(prefs.binding.cornerItem.valueTv.getText().toString().contains(Math.round(radius * 100f) + "%"));
        prefs.binding.cornerItem.performClick();
        opened = shadowOf(prefs).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(CornerRadiusPrefsActivity.class, opened).setup().get();
        assertEquals(radius, screen.binding.linkSlider.getValue(), 0f);
        slide(screen.binding.linkSlider, 1f);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        // Here SettingsActivity receives the result, not the batch.
        shadowOf(prefs).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(prefs.binding.cornerItem.valueTv.getText().toString().contains(Math.round(screen.cornerRadii.topLeft * 100f) + "%"));
        // Sliding to 1 raises the radius above the middle value saved earlier.
        assertTrue(screen.cornerRadii.topLeft > radius);
    }

    @Test
    public void onlyBottomRightRoundedReopensUnlinkedAndKeepsIt() throws Exception {
        // Only bottom-right is stored, at 0.637, and the screen opens with the bottom-right slider
        // shown.
        PreferenceStore.getInstance("").putFloat("corner_bottom_right", 0.637f);
        openSettings();
        Intent opened = openRow(dialog.settingsView.getCornerPrefsView(), CornerRadiusPrefsActivity.class);
        CornerRadiusPrefsActivity screen = Robolectric.buildActivity(CornerRadiusPrefsActivity.class, opened).setup().get();
        assertTrue(screen.binding.bottomRightSlider.isShown());
        assertEquals(0.637f, screen.binding.bottomRightSlider.getValue(), 0f);
        // Moving the linked slider without saving leaves the stored bottom-right value as it was,
        // and after save and apply the page still has 0.637.
        slide(screen.binding.linkSlider, 0.5f);
        assertEquals(0.637f, PreferenceStore.getInstance("").prefs.getFloat("corner_bottom_right", 0f), 0f);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        returnResult(opened, screen);
        assertEquals(0.637f, applyAndPageSettings().cornerBottomRight, 0f);
    }

    @Test
    public void scalingScreenSavesTheDefaultScaling() throws Exception {
        openSettings();
        Intent opened = openRow(dialog.settingsView.getScalingPrefsView(), ScalingPrefsActivity.class);
        ScalingPrefsActivity screen = Robolectric.buildActivity(ScalingPrefsActivity.class, opened).setup().get();
        // The starting scaling is 0, shown through the same formatter the sheet row uses.
        assertEquals(ScalingFormatter.formatPercent(0f), screen.binding.valueText.getText().toString());
        slide(screen.binding.slider, 0.5f);
        float scale = screen.scalingState.value;
        assertTrue(scale > 0f);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        returnResult(opened, screen);
        assertEquals(ScalingFormatter.formatPercent(scale), dialog.settingsView.getScalingPrefsView().valueTv.getText().toString());
        assertEquals(scale, applyAndPageSettings().scaling, 0f);
        // A new EditorSettings takes its scaling from the saved default.
        assertEquals(scale, new EditorSettings().scaling, 0f);

        // Settings shows the saved value and its row opens the same screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(ScalingFormatter.formatPercent(scale), settings.binding.scalingItem.valueTv.getText().toString());
        settings.binding.scalingItem.performClick();
        assertEquals(ScalingPrefsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void bgColorScreenSavesTheDefaultColour() throws Exception {
        openSettings();
        // Leaving the screen without saving changes nothing.
        Intent opened = openRow(dialog.settingsView.getBgColorPrefsView(), BgColorPrefsActivity.class);
        BgColorPrefsActivity screen = Robolectric.buildActivity(BgColorPrefsActivity.class, opened).setup().get();
        // Back without save finishes the screen, and the sheet then sees no change.
        screen.getOnBackPressedDispatcher().onBackPressed();
        returnResult(opened, screen);
        assertFalse(dialog.settingsState.changed);

        opened = openRow(dialog.settingsView.getBgColorPrefsView(), BgColorPrefsActivity.class);
        screen = Robolectric.buildActivity(BgColorPrefsActivity.class, opened).setup().get();
        ColorPickerView grid = (ColorPickerView) screen.contentView.secondaryView;
        assertEquals(0, grid.getSelectedIndex());
        // Aims at the centre of column 3: spacing plus three steps of cell plus spacing, plus half
        // a cell. With a spacing of 8 and a cell of 40 that is 8 + 3*48 + 20 = 172.
        int column = 3;
        tap(grid, grid.columnSpacing + column * (grid.cellSize + grid.columnSpacing) + grid.cellSize / 2f,
                grid.verticalSpace + grid.cellMargin + grid.cellSize / 2f);
        // The index is stored as soon as the cell is tapped, before save, so getSavedBgColor
        // already returns the new colour.
        assertEquals(3, PreferenceStore.getInstance("").prefs.getInt("index_of_bg_color", 0));
        int colour = screen.selectedColor;
        assertEquals(Color.parseColor("#ffb2b2"), colour);
        assertEquals(BgColorPrefsActivity.getSavedBgColor(), colour);
        shadowOf(screen).clickMenuItem(R.id.action_save);
        returnResult(opened, screen);
        assertTrue(dialog.settingsState.changed);
        assertEquals(colour, applyAndPageSettings().selectedStripe);
        // The page is drawn on the new colour.
        RecyclerView pages = (RecyclerView) batch.editorView.getPager().getChildAt(0);
        ImagePanelView page = (ImagePanelView) pages.getChildAt(0);
        // After apply, the page's canvas background is a ColorDrawable of the chosen colour.
        assertEquals(colour, ((ColorDrawable) page.getImageLayout().getBackground()).getColor());
    }
}
