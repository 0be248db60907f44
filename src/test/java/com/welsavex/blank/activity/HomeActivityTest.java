/*
 * Robolectric tests that drive the editor the way a user would: a template or the edit-photo card
 * in the launcher, a share intent or a picked photo opens HomeActivity, and taps on tabs, sliders,
 * colour grids, buttons and dialogs change it. Each test checks the result in three places: the
 * editor's settings, the photo and canvas views, and, where it matters, the state after the
 * activity is recreated. The static helpers build the launcher's intent, open and settle the
 * editor, and turn a fraction of a slider or a grid index into synthetic touch events. Tests share
 * no fields; every one starts from its own generated image and its own activity.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.welsavex.TestImages;
import com.welsavex.base.BiasLayoutParams;
import com.welsavex.base.BorderTemplates;
import com.welsavex.base.CanvasPanelView;
import com.welsavex.base.CanvasPresets;
import com.welsavex.base.ColorItem;
import com.welsavex.base.ContextHolder;
import com.welsavex.base.GuideView;
import com.welsavex.base.ImageUtils;
import com.welsavex.base.ImageLayoutItem;
import com.welsavex.base.SelectableGridView;
import com.welsavex.base.LabeledSlider;
import com.welsavex.base.PipetteView;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.StrokedImageView;
import com.welsavex.base.Template;
import com.welsavex.base.ColorPickerDialog;
import com.welsavex.base.TemplateItemView;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.stream.IntStream;

/** The editor opened from the launcher, with a template or a photo, and its canvas and photo settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    /** Runs the main looper and waits a little for the editor's background loads. */
    static void settle() throws InterruptedException {
        // Thirty rounds of 50 ms of looper time plus 20 ms of real sleep, about 1.5 s of virtual
        // time and 0.6 s of wall time, so work on other threads can post back to the main looper
        // between rounds.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The editor intent the launcher starts when the plain template ("square & white border") is tapped and this photo picked. */
    static Intent editorFromTemplate(Uri photo) {
        // Id 10 is the plain template the doc comment names.
        return editorFromTemplate(photo, 10);
    }

    /** The same for the template with this id, scrolled to in the launcher's list. */
    static Intent editorFromTemplate(Uri photo, int id) {
        // The launcher is set up only to produce the intent it would start; it is not driven
        // further.
        ActivityController<TemplateListActivity> launcher = Robolectric.buildActivity(TemplateListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = launcher.get().templateView.getTemplateRv();
        // Scrolling first matters because a RecyclerView only has child views for laid-out
        // positions, and the search below walks children, not adapter positions.
        list.scrollToPosition(BorderTemplates.templates.indexOf(ContextHolder.findTemplate(id)));
        shadowOf(Looper.getMainLooper()).idle();
        TemplateItemView item = null;
        // Stops at the first child tagged with that template's id; if no visible row matches, item
        // stays null and the click below fails the test.
        for (int i = 0; i < list.getChildCount() && item == null; i++) {
            if (list.getChildAt(i).getTag() instanceof Template && ((Template) list.getChildAt(i).getTag()).id == id) {
                item = (TemplateItemView) list.getChildAt(i);
            }
        }
        // The row's photo asks for a photo with startActivityForResult, which the shadow records
        // instead of launching.
        item.photoView.performClick();
        ShadowActivity shadow = shadowOf(launcher.get());
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Handing RESULT_OK with the photo's uri back makes the launcher start the editor, and
        // that intent is what gets returned.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        return shadow.getNextStartedActivity();
    }

    static ActivityController<HomeActivity> open(Intent intent) throws InterruptedException {
        // setup() runs the activity through create, start and resume; settle then gives the photo
        // time to load before any assertion.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        settle();
        return controller;
    }

    static CanvasPanelView canvasPanel(HomeActivity activity) {
        return activity.findViewById(R.id.canvas_panel_view);
    }

    static Size layoutSize(HomeActivity activity) {
        // Width and height of the canvas layout, which the ratio checks compare.
        View layout = activity.canvasView.getImageLayout();
        return new Size(layout.getWidth(), layout.getHeight());
    }

    static void touch(View view, int action, float x, float y, long down) {
        // Every event of one gesture shares the down time while its event time is now; the event
        // is recycled after dispatch since MotionEvent.obtain draws from a pool.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A user's tap on a slider at this fraction of its width; returns the slider's new value. */
    static float tap(LabeledSlider slider, float fraction) {
        // The tap lands at this fraction of the width on the vertical centre, e.g. a 1000 px
        // slider and 0.8 give x = 800; DOWN and UP at the same point move the thumb there.
        float x = slider.getWidth() * fraction;
        float y = slider.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(slider, MotionEvent.ACTION_DOWN, x, y, down);
        touch(slider, MotionEvent.ACTION_UP, x, y, down);
        shadowOf(Looper.getMainLooper()).idle();
        return slider.getValue();
    }

    /** A user's tap on the cell at this index of a colour grid. */
    static void tapCell(SelectableGridView grid, int index) {
        // Index to cell: with five columns, index 7 is column 2, row 1.
        int column = index % grid.columnCount;
        int row = index / grid.columnCount;
        // Centre of the cell: the leading spacing, then each earlier column's cell plus spacing,
        // then half a cell; e.g. cellSize 40, spacing 8, column 2 gives 8 + 96 + 20 = 124. Rows
        // add verticalSpace and cellMargin above each row in the same way.
        float x = grid.columnSpacing + column * (grid.cellSize + grid.columnSpacing) + grid.cellSize / 2f;
        float y = grid.verticalSpace + grid.cellMargin + row * (grid.verticalSpace + grid.cellMargin + grid.cellSize) + grid.cellSize / 2f;
        long down = SystemClock.uptimeMillis();
        touch(grid, MotionEvent.ACTION_DOWN, x, y, down);
        touch(grid, MotionEvent.ACTION_UP, x, y, down);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the ratio with this name in the canvas list. */
    static void chooseRatio(HomeActivity activity, String name) throws InterruptedException {
        RecyclerView rv = canvasPanel(activity).canvasRv;
        // The last entry with this name wins; position stays -1 if none matches.
        int position = -1;
        for (int i = 0; i < activity.editorState.canvasSizes.size(); i++) {
            if (((ImageLayoutItem) activity.editorState.canvasSizes.get(i)).name.equals(name)) {
                position = i;
            }
        }
        // Scroll and settle so a view holder is bound at that position before it is clicked.
        rv.scrollToPosition(position);
        settle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    @Test
    public void templateFromTheLauncherOpensTheEditorAndTheEditSurvivesRecreation() throws Exception {
        // A 400x300 landscape photo, so the size checks below can tell it from the others.
        Uri photo = TestImages.png("tpl", 400, 300, 0xff3366cc);
        Intent intent = editorFromTemplate(photo);
        ActivityController<HomeActivity> controller = open(intent);
        HomeActivity activity = controller.get();
        // The template path gives sourceType 1, where the edit-photo card gives 0.
        assertEquals(1, activity.editorState.sourceType);
        assertEquals(new Size(400, 300), activity.editorSettings.imageSize);
        StrokedImageView image = activity.canvasView.getImageView();
        assertNotNull(image.getDrawable());
        assertTrue(image.getWidth() > 0 && image.getHeight() > 0);
        // The placeholder logo only exists while the editor has no photo.
        assertNull(activity.findViewById(R.id.logo_iv));

        // The other tabs (background, decoration, text) open too.
        for (int tab = 1; tab < 4; tab++) {
            // Tabs 1 to 3 each move the pager to the same page; tab 0, the canvas panel, is
            // reselected afterwards because the sliders used below live there.
            activity.canvasView.tabLayout.getTabAt(tab).select();
            settle();
            assertEquals(tab, activity.canvasView.pager.getCurrentItem());
        }
        activity.canvasView.tabLayout.getTabAt(0).select();
        settle();

        chooseRatio(activity, "1:1");
        // The rotation from a tap at 80% of the slider, kept to compare after recreation.
        float rotation = tap(canvasPanel(activity).degreesSlider, 0.8f);
        Uri stored = activity.editorSettings.inputUri;
        // recreate() destroys this instance and builds a new one, so the uri, ratio name and
        // rotation must come back through saved state.
        controller.recreate();
        settle();
        HomeActivity again = controller.get();
        // A different instance proves the values were restored, not read off the old object.
        assertNotEquals(activity, again);
        assertEquals(stored, again.editorSettings.inputUri);
        assertEquals("1:1", again.editorSettings.filter.name);
        assertEquals(rotation, again.editorSettings.rotation, 0f);
        assertNotNull(again.canvasView.getImageView().getDrawable());
        Size square = layoutSize(again);
        assertEquals(square.getWidth(), square.getHeight());
        assertEquals(rotation, again.canvasView.getImageView().getRotation(), 0f);
    }

    @Test
    public void editPhotoCardAndSharedImageOpenTheEditor() throws Exception {
        Uri photo = TestImages.png("single", 300, 400, 0xffcc6633);
        ActivityController<TemplateListActivity> launcher = Robolectric.buildActivity(TemplateListActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit-photo card on the launcher, the second way into the editor.
        launcher.get().findViewById(R.id.single_edit_iv).performClick();
        ShadowActivity shadow = shadowOf(launcher.get());
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent intent = shadow.getNextStartedActivity();
        // A plain edit, exported to the gallery (not the batch page's "saved single image" mode).
        assertTrue(intent.hasExtra("template_data"));
        // A plain edit shows the export label on its button and keeps the photo's 300x400 size.
        HomeActivity single = open(intent).get();
        assertEquals(0, single.editorState.sourceType);
        assertEquals(single.getString(R.string.export), single.canvasView.exportButton.getText().toString());
        assertEquals(new Size(300, 400), single.editorSettings.imageSize);

        // The resolveActivity check shows an image/png share is routed to HomeActivity by the
        // manifest.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, photo);
        assertEquals(HomeActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0).activityInfo.name);
        ActivityController<HomeActivity> sharedController = open(share);
        HomeActivity shared = sharedController.get();
        assertEquals(new Size(300, 400), shared.editorSettings.imageSize);
        assertNotNull(shared.canvasView.getImageView().getDrawable());

        // Another image shared while the editor is open replaces the photo.
        Uri other = TestImages.png("other", 500, 250, 0xff663399);
        // The new share arrives while the editor is paused, as it would on a device, and settle
        // gives the new 500x250 photo time to load.
        sharedController.pause();
        sharedController.newIntent(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, other));
        sharedController.resume();
        settle();
        assertEquals(new Size(500, 250), shared.editorSettings.imageSize);

        // Nothing shared: the editor shows its placeholder and waits for a photo.
        ActivityController<HomeActivity> emptyController = open(new Intent(Intent.ACTION_SEND).setType("image/png"));
        // A share with no EXTRA_STREAM leaves inputUri null and the placeholder on screen.
        HomeActivity empty = emptyController.get();
        assertNull(empty.editorSettings.inputUri);
        assertNotNull(empty.findViewById(R.id.logo_iv));
        // A tap on the empty canvas asks for a photo; the picked one ends the placeholder.
        empty.findViewById(R.id.overlay_iv).performClick();
        ShadowActivity emptyShadow = shadowOf(empty);
        Intent emptyPick = emptyShadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, emptyPick.getAction());
        // Results are delivered between pause and resume, the same pattern used for every pick in
        // these tests.
        emptyController.pause();
        emptyShadow.receiveResult(emptyPick, Activity.RESULT_OK, new Intent().setData(photo));
        emptyController.resume();
        settle();
        assertEquals(new Size(300, 400), empty.editorSettings.imageSize);
        assertNull(empty.findViewById(R.id.logo_iv));
    }

    @Test
    public void pickAndReplaceThePhoto() throws Exception {
        Uri first = TestImages.png("first", 400, 300, 0xff3366cc);
        Uri second = TestImages.png("second", 200, 400, 0xff33cc66);
        ActivityController<HomeActivity> controller = open(editorFromTemplate(first));
        HomeActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // The uri before any pick, to compare after a cancelled and after a completed pick.
        Uri before = activity.editorSettings.inputUri;

        // A cancelled pick keeps the photo.
        canvasPanel(activity).selectPhotoBtn.performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        controller.pause();
        // RESULT_CANCELED with no data intent must leave the photo and its size alone.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        controller.resume();
        settle();
        assertEquals(before, activity.editorSettings.inputUri);
        assertEquals(new Size(400, 300), activity.editorSettings.imageSize);

        // Advances the clock two seconds before the same button is clicked a second time.
        SystemClock.sleep(2000);
        canvasPanel(activity).selectPhotoBtn.performClick();
        pick = shadow.getNextStartedActivityForResult().intent;
        controller.pause();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(second));
        controller.resume();
        settle();
        assertNotEquals(before, activity.editorSettings.inputUri);
        assertEquals(new Size(200, 400), activity.editorSettings.imageSize);
        View image = activity.canvasView.getImageView();
        // The second photo is 200x400, so the view showing it must be taller than wide.
        assertTrue(image.getHeight() > image.getWidth());
    }

    @Test
    public void canvasRatioScalingPositionAndGuideLines() throws Exception {
        // Stores a custom ratio of 1.5, which the canvas list offers as "1:1.50" below.
        PreferenceStore.getInstance("").prefs.edit().putFloat(CanvasPresets.PREF_CUSTOM_RATIO, 1.5f).commit();
        HomeActivity activity = open(editorFromTemplate(TestImages.png("canvas", 400, 300, 0xff3366cc))).get();
        CanvasPanelView panel = canvasPanel(activity);

        chooseRatio(activity, "1:1");
        Size square = layoutSize(activity);
        assertEquals(square.getWidth(), square.getHeight());
        chooseRatio(activity, "4:5");
        Size portrait = layoutSize(activity);
        // The 0.02 tolerance absorbs pixel rounding, e.g. a width of 1000 gives a height of 1250.
        assertEquals(5f / 4f, portrait.getHeight() / (float) portrait.getWidth(), 0.02f);
        chooseRatio(activity, "16:9");
        Size wide = layoutSize(activity);
        assertEquals(9f / 16f, wide.getHeight() / (float) wide.getWidth(), 0.02f);
        chooseRatio(activity, "1:1.50");
        Size custom = layoutSize(activity);
        assertEquals(1.5f, custom.getHeight() / (float) custom.getWidth(), 0.02f);

        // The border width (scaling) sizes the photo inside the same canvas: wider border, smaller photo.
        View image = activity.canvasView.getImageView();
        Size fitted = activity.editorSettings.layoutSize;
        // Before any tap, the photo's width is the remaining scale times the fitted canvas width,
        // rounded.
        assertEquals(Math.round(activity.editorSettings.getRemainingScale() * fitted.getWidth()), image.getLayoutParams().width);
        tap(panel.scalingSlider, 0.1f);
        settle();
        int widthBefore = image.getWidth();
        // Scaling is the border's percentage: with scaling 30 and a fitted width of 1000, the
        // photo is round(0.7 × 1000) = 700 px wide, and its height follows the same way.
        float scaling = tap(panel.scalingSlider, 0.9f);
        settle();
        assertTrue(image.getWidth() < widthBefore);
        assertEquals(Math.round((100f - scaling) / 100f * fitted.getWidth()), image.getWidth());
        assertEquals(Math.round((100f - scaling) / 100f * fitted.getHeight()), image.getHeight());
        // A wider border shrinks only the photo; the canvas keeps the custom ratio's size.
        assertEquals(custom, layoutSize(activity));

        // Dragging the photo moves it.
        View layout = activity.canvasView.getImageLayout();
        // The drag starts at the photo's centre in layout coordinates and moves it 40 px right and
        // 60 px down in all.
        float cx = image.getLeft() + image.getWidth() / 2f;
        float cy = image.getTop() + image.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(layout, MotionEvent.ACTION_DOWN, cx, cy, down);
        touch(layout, MotionEvent.ACTION_MOVE, cx + 10, cy + 10, down);
        touch(layout, MotionEvent.ACTION_MOVE, cx + 40, cy + 60, down);
        // While dragged, the guide lines run through the photo's centre and show on the white border.
        PipetteView pipette = activity.canvasView.getImageLayout();
        // While the finger is down, selectedPoints[0] is the vertical line at centreX × width and
        // selectedPoints[1] the horizontal one at centreY × height, to within half a pixel.
        float lineX = pipette.selectedPoints[0].start.x;
        assertEquals(activity.editorSettings.centerX * layout.getWidth(), lineX, 0.5f);
        assertEquals(activity.editorSettings.centerY * layout.getHeight(), pipette.selectedPoints[1].start.y, 0.5f);
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        layout.draw(new android.graphics.Canvas(drawn));
        // Eight pixels right of the line, row 2 is still white border while the line's own pixel
        // is not, so the line is drawn over the border.
        assertEquals(android.graphics.Color.WHITE, drawn.getPixel((int) lineX + 8, 2));
        assertNotEquals(android.graphics.Color.WHITE, drawn.getPixel((int) lineX, 2));
        touch(layout, MotionEvent.ACTION_UP, cx + 40, cy + 60, down);
        // Lifting the finger clears the drag lines.
        assertNull(pipette.selectedPoints[0]);
        settle();
        // Dragged 60 px down, the photo's centre lies below the middle, and the view's vertical
        // bias equals centreY.
        assertTrue("center " + activity.editorSettings.centerX + "," + activity.editorSettings.centerY + " at " + cx + "," + cy
                + " in " + layout.getWidth() + "x" + layout.getHeight(), activity.editorSettings.centerY > 0.5f);
        assertEquals(activity.editorSettings.centerY, ((BiasLayoutParams) image.getLayoutParams()).verticalBias, 0f);
        assertTrue(image.getTop() + image.getHeight() / 2f > cy);

        // Guide lines: a tap on the canvas title shows them through the photo's centre and remembers it.
        assertNull(activity.canvasView.guideView);
        // The canvas title toggles guide lines; the setting is also saved in preferences under
        // "show_guide_line".
        panel.canvasTv.performClick();
        settle();
        assertTrue(activity.editorSettings.showGuideLine);
        assertTrue(PreferenceStore.getInstance("").prefs.getBoolean("show_guide_line", false));
        GuideView guides = activity.canvasView.guideView;
        assertEquals(layout, guides.getParent());
        // The guide view is added to the canvas layout at the photo's vertical centre fraction, as
        // wide as the layout.
        assertEquals(activity.editorSettings.centerY, guides.y, 0f);
        assertEquals(layout.getWidth(), guides.getWidth());
        layout.draw(new android.graphics.Canvas(drawn));
        assertNotEquals(android.graphics.Color.WHITE, drawn.getPixel((int) (guides.x * layout.getWidth()), 2));
        // Advances the clock 300 ms; the second tap then turns the guide lines off and removes the
        // view.
        SystemClock.sleep(300);
        panel.canvasTv.performClick();
        assertFalse(activity.editorSettings.showGuideLine);
        assertNull(activity.canvasView.guideView);
    }

    @Test
    public void photoAdjustmentsReachTheImage() throws Exception {
        HomeActivity activity = open(editorFromTemplate(TestImages.png("adjust", 400, 300, 0xff3366cc))).get();
        CanvasPanelView panel = canvasPanel(activity);
        StrokedImageView image = activity.canvasView.getImageView();

        // Half way along the top-left corner slider.
        float corner = tap(panel.topLeftSlider, 0.5f);
        assertTrue(corner > 0f);
        ShapeAppearanceModel shape = image.getShapeAppearanceModel();
        // The corner value is a fraction of half the shorter side: a 400x300 view with 0.5 gives
        // 150 × 0.5 = 75 px.
        assertEquals(Math.min(image.getWidth(), image.getHeight()) / 2f * corner,
                shape.getTopLeftCornerSize().getCornerSize(new android.graphics.RectF(0, 0, image.getWidth(), image.getHeight())), 1f);
        assertTrue(shape.getTopLeftCorner() instanceof RoundedCornerTreatment);
        // The folded slider (equal corners) rounds all four; unfolded, the top-left one is its own.
        android.graphics.RectF bounds = new android.graphics.RectF(0, 0, image.getWidth(), image.getHeight());
        // Folded, the single slider sets all four corners, bottom-left included.
        assertEquals(shape.getTopLeftCornerSize().getCornerSize(bounds), shape.getBottomRightCornerSize().getCornerSize(bounds), 0f);
        assertEquals(corner, activity.editorSettings.cornerBottomLeft, 0f);
        // Unfolding keeps the shared value on the top-right slider, and a lower top-left tap then
        // changes only the top-left corner.
        panel.cornerTv.performClick();
        assertEquals(corner, panel.topRightSlider.getValue(), 0f);
        assertTrue(tap(panel.topLeftSlider, 0.2f) < corner);
        assertEquals(corner, activity.editorSettings.cornerTopRight, 0f);
        // The switch turns rounded corners into cut ones.
        panel.cornerFamilySwitch.setChecked(true);
        assertTrue(image.getShapeAppearanceModel().getTopLeftCorner() instanceof CutCornerTreatment);

        float degrees = tap(panel.degreesSlider, 0.75f);
        assertNotEquals(0f, degrees);
        // The view's rotation is the slider value cast to int, e.g. 37.6 becomes 37.
        assertEquals((int) degrees, image.getRotation(), 0f);

        float alpha = tap(panel.opacitySlider, 0.5f);
        assertTrue(alpha < 1f);
        assertEquals(alpha, image.getAlpha(), 0.001f);

        // A stroke colour picked while the width is 0 gives the stroke a width; the slider changes it.
        ColorItem strokeColor = (ColorItem) activity.editorState.patterns.get(1);
        // Cell 1 of the grid is the second entry of the patterns list.
        tapCell(panel.strokeColorPv, 1);
        assertEquals(strokeColor.color, activity.editorSettings.strokeColor);
        assertEquals(strokeColor.color, image.getStrokeColor().getDefaultColor());
        // Picking a colour while the stroke width is 0 gives the stroke a width, so it shows at
        // once.
        assertTrue(image.getStrokeWidth() > 0f);
        float stroke = tap(panel.strokeWidthSlider, 0.8f);
        assertEquals(stroke, activity.editorSettings.strokeWidth, 0f);
        // The setting keeps dp and the view uses pixels: 4 at density 2 gives 8 px.
        assertEquals(stroke * android.content.res.Resources.getSystem().getDisplayMetrics().density, image.getStrokeWidth(), 0.01f);
        // The delete button beside the colour picker removes the stroke colour.
        panel.removeStrokeColorTv.performClick();
        // Removing the colour sets it to 0 in both the settings and the view.
        assertEquals(0, activity.editorSettings.strokeColor);
        assertEquals(0, image.getStrokeColor().getDefaultColor());

        tapCell(panel.shadowColorPv, 1);
        // The shadow grid reads from the textures list, and the shadow view's radius follows
        // getShadowRadius().
        float shadow = tap(panel.shadowRadiusSlider, 0.5f);
        assertTrue(shadow > 0f);
        assertEquals(((ColorItem) activity.editorState.textures.get(1)).color, activity.editorSettings.shadowColor);
        assertEquals(activity.editorSettings.getShadowRadius(), activity.canvasView.getShadowView().shadowRadius, 0f);
        assertTrue(activity.canvasView.getShadowView().shadowRadius > 0f);
    }

    @Test
    public void strokeColourPickerOpensOnTheStrokeColourAndAppliesThePickedOne() throws Exception {
        HomeActivity activity = open(editorFromTemplate(TestImages.png("stroke", 400, 300, 0xff3366cc))).get();
        CanvasPanelView panel = canvasPanel(activity);
        // Pick a cell first so the picker opens on a known colour.
        tapCell(panel.strokeColorPv, 1);
        int cell = activity.editorSettings.strokeColor;

        // Cancel keeps the stroke colour the picker opened on.
        panel.strokeColorPickerTv.performClick();
        settle();
        // The dialog opened by the picker button is the latest one the shadow saw.
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(cell, dialog.colorPicker.getColor());
        // A colour typed and then cancelled must not reach the settings.
        dialog.valueInput.setText("00FF00");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(cell, activity.editorSettings.strokeColor);

        // OK makes the picked colour the stroke, on screen and in the export.
        panel.strokeColorPickerTv.performClick();
        settle();
        dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // Hex "00FF00" becomes the opaque 0xFF00FF00 on OK.
        dialog.valueInput.setText("00FF00");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0xFF00FF00, activity.editorSettings.strokeColor);
        assertEquals(0xFF00FF00, activity.canvasView.getImageView().getStrokeColor().getDefaultColor());
        // Renders the export from the settings; more than 100 pure green pixels show the stroke is
        // drawn there too.
        Bitmap export = ImageUtils.generateImageBitmapSafe(activity.editorSettings);
        int[] pixels = new int[export.getWidth() * export.getHeight()];
        export.getPixels(pixels, 0, export.getWidth(), 0, 0, export.getWidth(), export.getHeight());
        assertTrue(IntStream.of(pixels).filter(p -> p == 0xFF00FF00).count() > 100);
    }

    /** A template's stroke width shows on the stroke slider; the shadow and opacity sliders keep their values through recreation. */
    @Test
    public void photoSlidersShowTheStoredValues() throws Exception {
        // Template id 3 comes with a stroke width of 10, shown on both the slider and its label.
        ActivityController<HomeActivity> controller = open(editorFromTemplate(TestImages.png("framed", 400, 300, 0xff3366cc), 3));
        CanvasPanelView panel = canvasPanel(controller.get());
        assertEquals(10f, panel.strokeWidthSlider.getValue(), 0.01f);
        assertEquals("10", panel.strokeWidthValueTv.getText().toString());
        tapCell(panel.shadowColorPv, 1);
        float shadow = tap(panel.shadowRadiusSlider, 0.5f);
        float alpha = tap(panel.opacitySlider, 0.5f);
        // After recreation the shadow and opacity sliders keep the tapped values, and the photo
        // keeps its alpha.
        controller.recreate();
        settle();
        panel = canvasPanel(controller.get());
        assertEquals(10f, panel.strokeWidthSlider.getValue(), 0.01f);
        assertEquals(shadow, panel.shadowRadiusSlider.getValue(), 0f);
        assertEquals(alpha, panel.opacitySlider.getValue(), 0f);
        assertEquals(alpha, controller.get().canvasView.getImageView().getAlpha(), 0.001f);
    }
}
