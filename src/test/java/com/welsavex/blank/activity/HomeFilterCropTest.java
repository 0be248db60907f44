/*
 * Drives the photo editor the way a user would and checks what reaches the rendering code. open()
 * starts HomeActivity with a TemplateData around a generated PNG and polls the main looper until
 * the source bitmap has loaded. The filter test picks the sepia cell, then drags the intensity
 * slider, and reads each rendered filter back through ShadowGPUImage.lastFilter, a static slot
 * that both the preview and the export write to. It then recreates the activity to check that the
 * edit persists. The crop test answers the crop request once with a cancel, then with a real
 * UCropActivity run whose result is fed back into the editor.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.TestImages;
import com.welsavex.base.CanvasPanelView;
import com.welsavex.base.FileUtils3;
import com.welsavex.base.FilterType;
import com.welsavex.base.GradientConfig;
import com.welsavex.base.ImageUtils;
import com.welsavex.base.LabeledSlider;
import com.welsavex.base.ShadowGPUImage;
import com.welsavex.base.TemplateData;
import com.welsavex.whiteborder.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/** The editor's filter with its intensity and its crop, in the editor opened as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGPUImage.class)
public class HomeFilterCropTest {

    /**
     * Polls at most 100 times, idling the main looper and sleeping 20 ms each time, so work
     * decoded off the main thread can post its result; the wait is about 2 s at most and does not
     * fail on a timeout. The idle after the loop also runs tasks posted just as the condition
     * became true. With a condition that is never true, the full 2 s always passes.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume. The photo is decoded
     * afterwards, so the method waits for sourceBitmap and asserts on it, making a load that
     * misses the wait fail here rather than later.
     */
    private static ActivityController<HomeActivity> open(Uri photo) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("template_data", new TemplateData(photo, null, null));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        waitFor(() -> controller.get().editorState.sourceBitmap != null);
        assertNotNull(controller.get().editorState.sourceBitmap);
        return controller;
    }

    /**
     * getDeclaredField only sees fields declared on the named class, so the lookup targets
     * GPUImageColorMatrixFilter and not the sepia subclass. The private value is read through
     * reflection.
     */
    private static float sepiaIntensity(Object filter) throws Exception {
        Field field = GPUImageColorMatrixFilter.class.getDeclaredField("intensity");
        field.setAccessible(true);
        return field.getFloat(filter);
    }

    /** Moves the slider with a finger to the given fraction of its track. */
    private static void drag(LabeledSlider slider, float fraction) {
        float pad = slider.getTrackSidePadding();
        // The fraction is mapped onto the track between the two side paddings: with width 500,
        // padding 20 and fraction 0.8, x = 20 + 0.8 × 460 = 388.
        float x = pad + fraction * (slider.getWidth() - 2 * pad);
        float y = slider.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up all land on the same point 10 ms apart, so the slider sees one
        // complete gesture that ends at x.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void filterWithIntensityIsKeptAndApplied() throws Exception {
        ActivityController<HomeActivity> controller = open(TestImages.png("filter", 40, 30, Color.RED));
        HomeActivity activity = controller.get();
        CanvasPanelView panel = activity.findViewById(R.id.canvas_panel_view);
        RecyclerView list = panel.filterRv;
        View sepiaCell = null;
        // Only the cells currently attached to the list are searched, each mapped to its item
        // through its adapter position, so sepia must be on screen; if it is not, sepiaCell stays
        // null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            GradientConfig item = (GradientConfig) activity.editorState.filterItems.get(list.getChildAdapterPosition(child));
            if (item.type == FilterType.SEPIA) {
                sepiaCell = child;
            }
        }
        sepiaCell.performClick();
        // Runs the work the click posted before the selection is checked.
        shadowOf(Looper.getMainLooper()).idle();

        GradientConfig sepia = activity.editorSettings.paintStyle;
        assertEquals(FilterType.SEPIA, sepia.type);
        assertTrue(sepia.isSelected);
        assertTrue(panel.filterValueSlider.isEnabled());
        assertEquals(30f, panel.filterValueSlider.getValue(), 0f);
        // The preview went through the sepia program at its starting intensity (30 % of 0..2).
        assertTrue(ShadowGPUImage.lastFilter instanceof GPUImageSepiaToneFilter);
        // Same instance, not just same type: the preview renders the filter object owned by the
        // selected config.
        assertSame(sepia.getFilter().filter, ShadowGPUImage.lastFilter);
        assertEquals(0.6f, sepiaIntensity(ShadowGPUImage.lastFilter), 1e-4f);

        // A drag to 80 % of the track should land near 80; the (70, 90] window absorbs rounding
        // and padding.
        drag(panel.filterValueSlider, 0.8f);
        shadowOf(Looper.getMainLooper()).idle();
        int chosen = sepia.intensity;
        assertTrue("intensity " + chosen, chosen > 70 && chosen <= 90);
        // The slider changes the selected config in place rather than replacing it.
        assertSame(sepia, activity.editorSettings.paintStyle);
        // The product is integer math before the float division: chosen 80 gives 160 / 100f = 1.6.
        assertEquals(chosen * 2 / 100f, sepiaIntensity(ShadowGPUImage.lastFilter), 1e-4f);

        // The export renders the photo through the chosen filter at the chosen intensity.
        // (The photo's attributes, which the photo load is to keep in the edit, are read here.)
        activity.editorSettings.bitmapHolder = FileUtils3.readAttributes(activity.editorSettings.inputUri);
        // Cleared so that the next assertion proves the export itself ran a filter, not that the
        // preview left one behind.
        ShadowGPUImage.lastFilter = null;
        Bitmap exported = ImageUtils.generateImageBitmapSafe(activity.editorSettings);
        assertNotNull(exported);
        assertSame(sepia.getFilter().filter, ShadowGPUImage.lastFilter);
        assertEquals(chosen * 2 / 100f, sepiaIntensity(ShadowGPUImage.lastFilter), 1e-4f);

        // The edit keeps filter and intensity when the editor is recreated.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() replaces the activity, so the new instance is read from the controller; the
        // old activity variable now refers to the destroyed one.
        GradientConfig kept = controller.get().editorSettings.paintStyle;
        assertEquals(FilterType.SEPIA, kept.type);
        assertEquals(chosen, kept.intensity);
    }

    @Test
    public void cropReplacesThePhotoAndCancelChangesNothing() throws Exception {
        ActivityController<HomeActivity> controller = open(TestImages.png("crop", 40, 30, Color.BLUE));
        HomeActivity activity = controller.get();
        CanvasPanelView panel = activity.findViewById(R.id.canvas_panel_view);
        // Both result answers go through this shadow of the editor.
        ShadowActivity shadow = shadowOf(activity);
        Uri photo = activity.editorSettings.inputUri;
        // The original Uri and the bitmap instance are kept so the checks can tell whether either
        // was replaced.
        Bitmap shown = activity.editorState.sourceBitmap;

        // A cancelled crop keeps the photo.
        panel.cropButton.performClick();
        // The intent of the started request is reused as the key when its result is delivered.
        Intent cancelled = shadow.getNextStartedActivityForResult().intent;
        // Stopping before the result and restarting after it mirrors the editor sitting behind the
        // crop screen.
        controller.pause().stop();
        shadow.receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        // A condition that never holds makes this wait its full ~2 s, so any reload the cancel
        // might start has time to finish before the photo is checked.
        waitFor(() -> false);
        assertEquals(photo, activity.editorSettings.inputUri);
        // Identity, not equality: the cancel must not even reload the bitmap.
        assertSame(shown, activity.editorState.sourceBitmap);

        // The crop button takes one click in 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The two idle seconds above push the looper clock past the window opened by the first
        // click; without them this click would not start a request.
        panel.cropButton.performClick();
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The current photo is passed under UCrop's input-Uri key.
        assertEquals(photo, crop.getParcelableExtra("ucrop.InputUri"));
        controller.pause().stop();
        // A real crop screen is built from the editor's own request, so its result comes from
        // UCrop's code.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop screen offers its aspect ratios, starting on the photo's own (4:3); a tap on 1:1 squares the frame.
        android.graphics.RectF frame = cropScreen.mGestureCropImageView.getCropRect();
        // The 40 × 30 photo gives 40 / 30 ≈ 1.333.
        assertEquals(4f / 3f, frame.width() / frame.height(), 0.01f);
        tapRatio(cropScreen, 0);
        assertEquals(1f, frame.width() / frame.height(), 0.01f);
        tapRatio(cropScreen, 2);
        assertEquals(4f / 3f, frame.width() / frame.height(), 0.01f);
        // Zoomed in twice: the frame holds half the photo's width and height.
        float scale = cropScreen.mGestureCropImageView.getCurrentScale();
        // Doubling the scale about the frame's centre leaves half of each side inside the frame:
        // 40 × 30 becomes 20 × 15, the size the editor waits for below.
        cropScreen.mGestureCropImageView.zoomInImage(scale * 2, cropScreen.mGestureCropImageView.getCropRect().centerX(),
                cropScreen.mGestureCropImageView.getCropRect().centerY());
        ShadowActivity cropShadow = shadowOf(cropScreen);
        invokeCrop(cropScreen);
        assertEquals(Activity.RESULT_OK, cropShadow.getResultCode());
        // The crop screen's own result code and data are delivered as the answer to the editor's
        // request.
        shadow.receiveResult(crop, cropShadow.getResultCode(), cropShadow.getResultIntent());
        controller.restart().resume();
        // The wait ends on the width of the cropped photo, not on any bitmap, since the old bitmap
        // is still set while the new one loads.
        waitFor(() -> activity.editorState.sourceBitmap != null && activity.editorState.sourceBitmap.getWidth() == 20);

        // The cropped photo (copied into the app's storage like every new photo) is the edited one now.
        assertFalse(photo.equals(activity.editorSettings.inputUri));
        assertEquals(20, activity.editorState.sourceBitmap.getWidth());
        assertEquals(15, activity.editorState.sourceBitmap.getHeight());
        // A new bitmap instance must have replaced the one shown before the crop.
        assertFalse(shown == activity.editorState.sourceBitmap);
    }

    /**
     * An UNSPECIFIED measure and a 2000 × 200 layout bind the ratio cells, because
     * findViewHolderForAdapterPosition returns null for a position with no bound holder. The
     * selected flag of the tapped ratio is then checked.
     */
    private static void tapRatio(UCropActivity cropScreen, int position) {
        cropScreen.aspectRatioList.measure(0, 0);
        cropScreen.aspectRatioList.layout(0, 0, 2000, 200);
        cropScreen.aspectRatioList.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(cropScreen.aspectRatios.get(position).selected);
    }

    /** Presses the crop screen's confirm button (the last button of its bar). */
    private static void invokeCrop(UCropActivity cropScreen) {
        // The path content view → first child → first child depends on UCrop's layout order; if it
        // changes, the cast throws or a different view gets the click.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup bar = (android.view.ViewGroup) root.getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
    }
}
