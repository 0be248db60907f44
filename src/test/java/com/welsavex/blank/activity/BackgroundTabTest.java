/*
 * Checks that each kind of background picked in the editor's background tab reaches the canvas
 * behind the photo, and for textures, blur and a second image, the exported file as well. Each
 * test opens HomeActivity on a generated photo and turns the canvas pager to its second page. It
 * then turns the tab panel to a sub-page (0 colours, 1 gradients, 2 stripes, 3 textures and blur),
 * acts by click or synthetic touch, and idles the main looper. Results are read three ways: the
 * drawable on the canvas's background view, that view drawn into a bitmap, and the newest file in
 * the fake gallery provider from HomeExportTest. The fake gallery's saved list and write counter
 * are static state shared across tests and are reset before each test.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.TestImages;
import com.welsavex.base.BlurPanelView;
import com.welsavex.base.ColorPickerDialog;
import com.welsavex.base.ColorPickerPanel;
import com.welsavex.base.GradientsPanelView;
import com.welsavex.base.LabeledSlider;
import com.welsavex.base.PaletteFrameView;
import com.welsavex.base.ListHolder;
import com.welsavex.base.PatternDrawable;
import com.welsavex.base.PatternItem;
import com.welsavex.base.SelectableGridView;
import com.welsavex.base.TemplateData;
import com.welsavex.base.SlotItem;
import com.welsavex.base.TextureItem;
import com.welsavex.base.TabsPanelView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The background tab of the editor; each kind of background reaches the canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundTabTest {

    /**
     * Set by openPage and read by every helper below, so openPage must run before any of them.
     */
    private HomeActivity activity;

    @Before
    public void setUp() {
        // The fake gallery keeps its saved entries and a count of written images in static fields
        // that outlive a test. Clearing them stops export() from reading another test's file or
        // seeing a stale count.
        HomeExportTest.Gallery.saved.clear();
        HomeExportTest.Gallery.written = 0;
        // Registers the fake gallery under the MediaStore authority, so the editor's export
        // inserts and writes go to it.
        Robolectric.setupContentProvider(HomeExportTest.Gallery.class, MediaStore.AUTHORITY);
    }

    private <T extends View> T openPage(int page, Class<T> type) throws Exception {
        // The default photo is built from 0xFF3366CC. The pipette test and the cancelled-pick test
        // expect that colour back from the canvas.
        return openPage(TestImages.png("photo", 60, 40, 0xFF3366CC), page, type);
    }

    /** Opens the editor on the photo as the launcher does and turns to the background tab's sub-page. */
    private <T extends View> T openPage(Uri photo, int page, Class<T> type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("template_data", new TemplateData(photo, null, null));
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        // Page 1 of the canvas pager holds the tab panel. Passing false skips the scroll animation
        // so the page is current at once and its views are shown.
        activity.canvasView.pager.setCurrentItem(1, false);
        idle();
        // find only returns shown views, so it finds the panel on the current page and not one the
        // pager keeps off screen.
        TabsPanelView tabs = find(activity.canvasView.pager, TabsPanelView.class);
        tabs.viewPager.setCurrentItem(page, false);
        idle();
        return find(tabs.viewPager, type);
    }

    /**
     * Alternates 30 rounds of 20 ms looper time with 10 ms of real sleep, which is 600 ms on the
     * looper clock and about 300 ms of real time. This gives delayed posts, and work finishing on
     * other threads, time to post back before the final idle drains the queue.
     */
    private static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first view of the type that is also
     * shown. Views hidden on other pager pages are passed over, and the result is null when
     * nothing matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap as a finger gives it. */
    private static void tap(View view, float x, float y) {
        // Down and up share one down time and are 50 ms apart in event time, so the view sees a
        // short press at one point. The trailing idle lets the work posted by the click run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps the first cell of a swatch grid. */
    private static void tapFirstCell(SelectableGridView grid) {
        // Aims at the centre of the first cell. x is the column spacing plus half a cell, and y
        // adds the vertical space and the cell margin above the first row. For example, with a
        // spacing of 10 and a cell of 40 the tap lands at x 30.
        tap(grid, grid.columnSpacing + grid.cellSize / 2f, grid.verticalSpace + grid.cellMargin + grid.cellSize / 2f);
    }

    /** What the canvas shows behind the photo. */
    private Drawable background() {
        ImageView bg = activity.canvasView.imageBgView;
        // Reads the image view's drawable when it has one. Otherwise it falls back to the view's
        // background, where some fills are set.
        return bg.getDrawable() != null ? bg.getDrawable() : bg.getBackground();
    }

    /** The canvas background as drawn on screen. */
    private Bitmap screen() {
        View bg = activity.canvasView.imageBgView;
        // Each side is clamped to at least 1 because createBitmap throws on a zero size, which a
        // view that has not been laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(bg.getWidth(), 1), Math.max(bg.getHeight(), 1), Bitmap.Config.ARGB_8888);
        bg.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The edit as Export saves it to the gallery. */
    private Bitmap export() throws Exception {
        // Holds the write counter from before the click, so the loop below can tell when this
        // export's bytes have arrived.
        int before = HomeExportTest.Gallery.written;
        // Past the export button's double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.canvasView.exportButton.performClick();
        // Until the save has written the image's bytes, not only made its entry.
        for (int i = 0; i < 50 && HomeExportTest.Gallery.written == before; i++) {
            idle();
        }
        // Gives up after 50 rounds, which is about 15 s of real time, and then decodes the newest
        // entry in the fake gallery. Entries are added in save order, so the last one belongs to
        // this export once the counter has moved.
        return BitmapFactory.decodeFile(HomeExportTest.Gallery.file(HomeExportTest.Gallery.saved.get(HomeExportTest.Gallery.saved.size() - 1)).getPath());
    }

    /** The pixel at a fraction of the width and height; 0.05 of the height is in the border above the photo. */
    private static int pixel(Bitmap bitmap, float x, float y) {
        // Fractions are rounded, so 0.5 on a width of 60 reads column 30. Fractions must stay
        // below 1, since getPixel throws past the last row or column.
        return bitmap.getPixel(Math.round(bitmap.getWidth() * x), Math.round(bitmap.getHeight() * y));
    }

    private int backgroundPixel() {
        return pixel(screen(), 0.25f, 0.25f);
    }

    /** Mean colour of the top rows (the canvas's border above the photo, or a whole texture tile). */
    private static int mean(Bitmap bitmap, int rows) {
        // Sums in long because an int would overflow once more than about 8.4 million pixels have
        // a channel at 255.
        long red = 0, green = 0, blue = 0;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                red += Color.red(p);
                green += Color.green(p);
                blue += Color.blue(p);
            }
        }
        // Integer division truncates each channel's mean. rows must be between 1 and the height: 0
        // divides by zero and more than the height makes getPixel throw.
        long n = (long) rows * bitmap.getWidth();
        return Color.rgb((int) (red / n), (int) (green / n), (int) (blue / n));
    }

    private static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual);
        // Each channel may differ by at most 11, and alpha is not compared. The message shows both
        // colours in hex when the check fails.
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /** The picked texture tiles the canvas on screen and in the exported file. */
    private void assertTiled(PatternItem texture) throws Exception {
        // The tile's mean over its first 32 rows stands for the texture. The canvas and the export
        // are compared on their top tenth, which is the border above the photo.
        int tile = mean(BitmapFactory.decodeResource(activity.getResources(), texture.drawableRes), 32);
        Bitmap screen = screen();
        assertNear(tile, mean(screen, screen.getHeight() / 10));
        Bitmap out = export();
        assertNear(tile, mean(out, out.getHeight() / 10));
    }

    @Test
    public void paletteColourFillsTheCanvas() throws Exception {
        ColorPickerPanel panel = openPage(0, ColorPickerPanel.class);
        assertNotNull(panel);
        tapFirstCell(panel.classicsColorPv);
        // The expected colour is read from the same list that was tapped, so the test follows
        // whatever the palette holds.
        int color = ((com.welsavex.base.ColorItem) panel.classicsColorPv.getItems().get(0)).color;
        Drawable bg = background();
        assertTrue(String.valueOf(bg), bg instanceof ColorDrawable);
        assertEquals(color, ((ColorDrawable) bg).getColor());
        // The picked colour is also kept in the editor settings, not only drawn.
        assertEquals(color, activity.editorSettings.selectedStripe);

        // A colour after the transparent swatch replaces its checkerboard.
        TextAndDecorTest.tapCell(panel.classicsColorPv, 2);
        // The swatch at index 2 gives a drawable that is not a ColorDrawable. Tapping the first
        // cell again must bring back a plain colour.
        assertFalse(background() instanceof ColorDrawable);
        tapFirstCell(panel.classicsColorPv);
        assertEquals(color, ((ColorDrawable) background()).getColor());
    }

    @Test
    public void pickerColourWithARejectedValue() throws Exception {
        ColorPickerPanel panel = openPage(0, ColorPickerPanel.class);
        panel.colorPickerButton.performClick();
        idle();
        // The picker button opens a ColorPickerDialog, and the shadow's latest dialog is that one.
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        int before = dialog.colorPicker.getColor();
        // Text that is not hex leaves the picker's colour as it was. Valid six-digit hex moves it,
        // and the positive button applies it as 0xFF00FF00, with full alpha.
        dialog.valueInput.setText("GG00ZZ");
        assertEquals(before, dialog.colorPicker.getColor());
        dialog.valueInput.setText("00FF00");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF00FF00, ((ColorDrawable) background()).getColor());
    }

    @Test
    public void pipettePicksThePhotoColour() throws Exception {
        ColorPickerPanel panel = openPage(0, ColorPickerPanel.class);
        // Switching on manual picking turns on the pipette, which samples the canvas without any
        // touch.
        panel.manualColorPickingSwitch.performClick();
        idle();
        // The pipette samples the middle of the canvas, where the photo is.
        assertTrue(activity.canvasView.getImageLayout().pipetteActive);
        assertEquals(0xFF3366CC, ((ColorDrawable) background()).getColor());
        assertEquals(0xFF3366CC, activity.editorSettings.selectedStripe);
    }

    @Test
    public void gradientFillsTheCanvas() throws Exception {
        GradientsPanelView panel = openPage(1, GradientsPanelView.class);
        assertNotNull(panel);
        // The first web gradient gives a GradientDrawable. In each of these tests, progress
        // matches the sub-page index of the chosen kind: 1 here, 2 for stripes and 3 for textures
        // and blur.
        tapFirstCell(panel.webGradientPicker);
        assertTrue(String.valueOf(background()), background() instanceof GradientDrawable);
        assertEquals(1, activity.editorSettings.progress);
    }

    @Test
    public void stripesFillTheCanvas() throws Exception {
        PaletteFrameView panel = openPage(2, PaletteFrameView.class);
        assertNotNull(panel);
        com.welsavex.base.SymmetricView grid = panel.classicsPv;
        tap(grid, grid.columnSpacing + grid.index / 2f, grid.padding + grid.index / 2f);
        // Stripes are drawn as a PatternDrawable.
        assertTrue(String.valueOf(background()), background() instanceof PatternDrawable);
        assertEquals(2, activity.editorSettings.progress);
    }

    @Test
    public void textureFillsTheCanvas() throws Exception {
        BlurPanelView panel = openPage(3, BlurPanelView.class);
        panel.patternsRecycler.getChildAt(0).performClick();
        idle();
        Drawable bg = background();
        assertTrue(String.valueOf(bg), bg instanceof BitmapDrawable);
        // REPEAT on x makes the bitmap tile across the canvas instead of stretching. assertTiled
        // then compares colours on screen and in the export.
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) bg).getTileModeX());
        assertEquals(3, activity.editorSettings.progress);
        // frameInfo holds the picked texture item, and that item's selected flag is set.
        PatternItem first = (PatternItem) activity.editorSettings.frameInfo;
        assertTrue(first.selected);
        assertTiled(first);

        // Only one texture stays picked across the three lists.
        panel.monsterPatternRecycler.getChildAt(1).performClick();
        idle();
        PatternItem second = (PatternItem) activity.editorSettings.frameInfo;
        assertTrue(second != first && second.selected);
        assertTrue(!first.selected);
        // Each overlay group keeps its own selectedIndex. Picking in the second list sets the
        // first list's index to -1, so only one texture stays picked across the lists.
        assertEquals(-1, ((ListHolder) activity.editorState.overlayGroups.get(0)).selectedIndex);
        assertEquals(1, ((ListHolder) activity.editorState.overlayGroups.get(1)).selectedIndex);
        // A new drawable object is put in place; the old one is not altered.
        assertTrue(background() != bg);
        assertTiled(second);
    }

    @Test
    public void blurredPhotoFollowsBlurLevelAndType() throws Exception {
        // A photo red on the left and blue on the right: the blur mixes them near the middle.
        Bitmap halves = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Left half red and right half blue, split at x 100 of 200. The image is saved as PNG in
        // the cache directory so the editor can load it through a file Uri.
        halves.eraseColor(0xFFFF0000);
        new Canvas(halves).drawRect(100, 0, 200, 100, new Paint() {{ setColor(0xFF0000FF); }});
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            halves.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BlurPanelView panel = openPage(Uri.fromFile(file), 3, BlurPanelView.class);
        // The primary background view picks the blurred photo, which shows as a BitmapDrawable.
        panel.primaryBgView.performClick();
        idle();
        assertTrue(String.valueOf(background()), background() instanceof BitmapDrawable);
        assertEquals(3, activity.editorSettings.progress);

        // Blur level, as a finger sets it: low keeps the border beside the middle red, high mixes in blue.
        LabeledSlider slider = panel.blurRadiusSlider;
        // A tap at 10% of the slider's width gives a radius under 3. The point at 0.4 of the width
        // and 0.05 of the height, in the border, stays red.
        tap(slider, slider.getWidth() * 0.1f, slider.getHeight() / 2f);
        assertTrue(activity.editorSettings.blurRadius < 3);
        assertNear(0xFFFF0000, pixel(screen(), 0.4f, 0.05f));
        assertNear(0xFFFF0000, pixel(export(), 0.4f, 0.05f));
        // At 95% the radius passes 20, and both red and blue exceed 40 at the same point, so the
        // halves are mixed. The export must match the screen within 12 per channel.
        tap(slider, slider.getWidth() * 0.95f, slider.getHeight() / 2f);
        assertTrue(activity.editorSettings.blurRadius > 20);
        int mixed = pixel(screen(), 0.4f, 0.05f);
        assertTrue(Integer.toHexString(mixed), Color.blue(mixed) > 40 && Color.red(mixed) > 40);
        assertNear(mixed, pixel(export(), 0.4f, 0.05f));

        // Blur type: the cells after the plain one darken the blur with their tint.
        RecyclerView types = panel.blurTypeRecycler;
        // The list holds one cell per blur type. The loop starts at 1, so the plain type is not
        // clicked.
        assertEquals(SlotItem.BLUR_TYPE_COUNT, types.getAdapter().getItemCount());
        for (int type = 1; type < SlotItem.BLUR_TYPE_COUNT; type++) {
            // Advances the looper a second before each click, as before an export.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            types.getChildAt(type).performClick();
            idle();
            // getSelectedTextures is indexed by type, and the clicked type's item is flagged
            // selected.
            assertTrue(((TextureItem) activity.editorState.getSelectedTextures().get(type)).isSelected);
            int tint = Color.red(TextureItem.TINTS[type]);
            // Only the red channel is compared, with a delta of 4, at the top-left corner of both
            // the screen and the exported file.
            assertEquals(tint, Color.red(pixel(screen(), 0.05f, 0.05f)), 4);
            assertEquals(tint, Color.red(pixel(export(), 0.05f, 0.05f)), 4);
        }
    }

    @Test
    public void secondImageFillsTheCanvasAndTheExport() throws Exception {
        BlurPanelView panel = openPage(3, BlurPanelView.class);
        panel.primaryBgView.performClick();
        idle();
        // A cancelled pick of a second image leaves the blurred one-colour photo as it was.
        panel.pickImageButton.performClick();
        idle();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A cancelled result with no data must leave the background colour and the second-image
        // slot, textureGroups index 1, as they were.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(0xFF3366CC, backgroundPixel());
        assertNull(activity.editorState.textureGroups.get(1));

        // Two picks in a row check that a second image replaces an earlier one and does not only
        // fill an empty slot.
        for (int colour : new int[]{0xFFFF0000, 0xFF00FF00}) {
            panel.pickImageButton.performClick();
            idle();
            pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Each image gets its own name, built from the colour, so the two picks are different
            // files.
            Uri second = TestImages.png("second" + colour, 30, 30, colour);
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(second));
            idle();
            // outputUri holds the Uri of the picked image.
            assertEquals(second, activity.editorSettings.outputUri);
            assertEquals(colour, backgroundPixel());
            // The point at 0.5 of the width and 0.05 of the height is in the border above the
            // photo, where the second image shows in the export.
            assertNear(colour, pixel(export(), 0.5f, 0.05f));
        }
    }
}
