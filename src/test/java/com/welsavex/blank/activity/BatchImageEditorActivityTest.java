/*
 * Exercises BatchImageEditorActivity from its three entry points: the launcher's batch button with
 * a multi-select pick, a multi-image share, and a direct list of Uris under "image_uris". Images
 * load asynchronously, so each test waits with idleUntil until editorState.images reaches the
 * expected size. The tests then check export to the gallery, recreation with state and parcel
 * cache, an empty share that does nothing, and a page whose canvas matches its export's ratio and
 * corners. AppContextProvider's static application is cleared before each test so that it picks up
 * that test's own Application.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.welsavex.TestImages;
import com.welsavex.base.AppContextProvider;
import com.welsavex.base.CachedResult;
import com.welsavex.base.EditItem;
import com.welsavex.base.EditorSettings;
import com.welsavex.base.ImageLayoutItem;
import com.welsavex.base.ImagePanelView;
import com.welsavex.base.ImageUtils;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.ParcelCacheCallable;
import org.robolectric.shadows.ShadowToast;
import com.welsavex.whiteborder.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Batch editing of several photos from the launcher's "batch edit". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatchImageEditorActivityTest {

    /**
     * Polls the condition for up to 200 rounds of idle plus a 20 ms sleep, about 4 s, and then
     * idles once more either way. It never fails on a timeout, so callers assert afterwards. A
     * condition of () -> false simply waits the full time.
     */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AppContextProvider keeps the first Application of the JVM; each test has its own. */
    @Before
    public void forgetEarlierApplication() {
        AppContextProvider.application = null;
    }

    @Test
    public void batchFromLauncherEditsAndSavesAll() throws Exception {
        TemplateListActivity launcher = Robolectric.buildActivity(TemplateListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        launcher.findViewById(R.id.batch_edit_iv).performClick();
        ShadowActivity shadow = shadowOf(launcher);
        // The batch button starts a pick for a result. The answer carries the two photos as
        // ClipData, the form a multi-select pick returns.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        Uri a = TestImages.png("a", 40, 30, Color.RED);
        Uri b = TestImages.png("b", 30, 40, Color.BLUE);
        Intent data = new Intent();
        // The label of newRawUri is null, and the second Uri is added as a further item.
        ClipData clip = ClipData.newRawUri(null, a);
        clip.addItem(new ClipData.Item(b));
        data.setClipData(clip);
        shadow.receiveResult(pick, Activity.RESULT_OK, data);
        // Handling the result starts the batch screen with a plain startActivity, not one for a
        // result.
        Intent batch = shadow.getNextStartedActivity();
        assertEquals(BatchImageEditorActivity.class.getName(), batch.getComponent().getClassName());

        ActivityController<BatchImageEditorActivity> c = Robolectric.buildActivity(BatchImageEditorActivity.class, batch).setup();
        BatchImageEditorActivity activity = c.get();
        // Images load off the main thread, and the wait ends once both are in.
        idleUntil(() -> activity.editorState.images.size() == 2);
        assertEquals(2, activity.editorState.images.size());
        // The indicator shows the current page over the page count, and counts from 1.
        assertEquals("1/2", activity.editorView.getIndicatorTv().getText().toString());
        EditItem first = (EditItem) activity.editorState.images.get(0);
        assertNotNull(first.editJob.settings.inputUri);

        // Export every page to the gallery, also with lossy compression on in Settings.
        SettingsActivityTest.openSettings().binding.lossyItem.performClick();
        activity.editorView.getExportBtn().performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.vv_saved_to_gallery), ShadowToast.getTextOfLatestToast());
        // One MediaStore insert for each page, so two here.
        assertEquals(2, shadowOf(activity.getContentResolver()).getInsertStatements().size());

        // The state survives recreation: same pages, same shown page.
        activity.editorView.getPager().setCurrentItem(1, false);
        // recreate tears the activity down and creates it again with its saved state. c.get() then
        // returns the new instance.
        c.recreate();
        BatchImageEditorActivity again = c.get();
        // With no condition to watch, this waits the full time for the pages to load again.
        idleUntil(() -> false);
        assertEquals(2, again.editorState.images.size());
        assertEquals(first.uri, ((EditItem) again.editorState.images.get(0)).uri);
        assertEquals(1, again.editorView.getPager().getCurrentItem());
        // The pages were also written to the parcel cache, which the recreated screen reads back.
        CachedResult cached = (CachedResult) new ParcelCacheCallable(0).call();
        assertEquals(2, cached.items.size());
        assertEquals(first.id, ((EditItem) cached.items.get(0)).id);
    }

    @Test
    public void sharedImagesOpenTheBatchAndNoImageIsHarmless() throws Exception {
        ArrayList<Uri> shared = new ArrayList<>();
        shared.add(TestImages.png("s1", 20, 20, Color.RED));
        shared.add(TestImages.png("s2", 20, 20, Color.BLUE));
        BatchImageEditorActivity fromShare = Robolectric.buildActivity(BatchImageEditorActivity.class,
                new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, shared)).setup().get();
        idleUntil(() -> fromShare.editorState.images.size() == 2);
        assertEquals(2, fromShare.editorState.images.size());

        // A share with no image: an empty batch, nothing to export.
        ShadowToast.reset();
        BatchImageEditorActivity activity = Robolectric.buildActivity(BatchImageEditorActivity.class,
                new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")).setup().get();
        idleUntil(() -> false);
        assertTrue(activity.editorState.images.isEmpty());
        // With no pages the bottom bar is hidden.
        assertEquals(android.view.View.GONE, activity.editorView.bottomBar.getVisibility());
        activity.editorView.getExportBtn().performClick();
        idleUntil(() -> false);
        assertEquals(null, ShadowToast.getLatestToast());
        activity.editorView.getCancelBtn().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageShowsTheCanvasRatioAndCornersOfItsExport() throws Exception {
        PreferenceStore prefs = PreferenceStore.getInstance("");
        // Sets the default canvas preference to 2, which shows on the page as the "4:5" filter.
        prefs.putInt(2, ImageLayoutItem.PREF_DEFAULT_CANVAS);
        for (String corner : new String[] {"corner_top_Left", "corner_top_right", "corner_bottom_right", "corner_bottom_left"}) {
            // Gives all four corners a radius of 0.5, so the pixel just inside the photo's
            // top-left corner shows the canvas and not the photo.
            prefs.putFloat(corner, 0.5f);
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(TestImages.png("p", 40, 30, Color.RED));
        BatchImageEditorActivity activity = Robolectric.buildActivity(BatchImageEditorActivity.class,
                new Intent().putParcelableArrayListExtra("image_uris", uris)).setup().get();
        idleUntil(() -> activity.editorState.images.size() == 1);
        EditorSettings settings = ((EditItem) activity.editorState.images.get(0)).editJob.settings;
        assertEquals("4:5", settings.filter.name);
        // The export bitmap is generated directly from the page's settings, apart from any view.
        Bitmap export = ImageUtils.generateImageBitmapSafe(settings);
        // The pager's first child is its RecyclerView, and that view's first child is the page on
        // screen.
        ImagePanelView page = (ImagePanelView) ((RecyclerView) activity.editorView.getPager().getChildAt(0)).getChildAt(0);
        idleUntil(() -> page.imageView.getDrawable() != null);
        View canvas = page.getImageLayout();
        // Both ratios are height over width and must agree within 0.01.
        assertEquals((float) export.getHeight() / export.getWidth(), (float) canvas.getHeight() / canvas.getWidth(), 0.01f);
        // The photo's corner shows the canvas colour, its centre the photo, as in the export.
        Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        View photo = page.imageView;
        // Maps the photo's top-left corner from view coordinates to export coordinates by the same
        // fraction, then adds 1 on each axis so both reads fall just inside the rounded corner.
        // For example, left 100 of a 1000-wide canvas on a 2000-wide export reads export column
        // 201.
        assertEquals(export.getPixel(Math.round(export.getWidth() * photo.getLeft() / (float) canvas.getWidth()) + 1,
                Math.round(export.getHeight() * photo.getTop() / (float) canvas.getHeight()) + 1), shown.getPixel(photo.getLeft() + 1, photo.getTop() + 1));
        assertEquals(Color.RED, shown.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
    }
}
