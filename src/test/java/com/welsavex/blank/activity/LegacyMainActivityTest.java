/*
 * Drives the older MainActivity editor under Robolectric with native graphics, starting it each
 * time by an explicit intent and giving its root fixed 1080x1920 bounds. Photos reach it by
 * answering the picker request through the shadow activity, and because decoding finishes later,
 * tests wait by idling the main looper in a polling loop. Helpers then act as a user would:
 * clicks, keyboard steps on seek bars and finger taps on palette swatches placed through
 * PaletteView's own cell position methods. Tests check the photo session's fields, the views and
 * the pixels of the JPEG that a save writes into a registered media store row.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.view.ViewGroup;

import com.welsavex.TestImages;
import com.welsavex.base.BlurItem;
import com.welsavex.base.ColorItem;
import com.welsavex.base.PaletteView;
import com.welsavex.base.PreviewData;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/** The older editor, MainActivity, started by an explicit intent (nothing in the app leads to it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegacyMainActivityTest {

    /**
     * Polls at most 150 times with 20 ms sleeps, about three seconds, idling the main looper each
     * round so results posted by background work get delivered. It does not fail on a timeout; the
     * caller's asserts after it report that instead. The final idle runs anything posted after the
     * last check.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Fixed bounds on the ck root, so later code that reads view sizes, such as the preview
        // drawn in assertLikePreview, gets non-zero values.
        controller.get().findViewById(R.id.ck).layout(0, 0, 1080, 1920);
        return controller.get();
    }

    /** Clicks the add-photo button and answers the picker with the given result. */
    private static void pick(MainActivity activity, int resultCode, Uri photo) throws InterruptedException {
        ViewGroup root = activity.findViewById(R.id.ck);
        // The add-photo button is taken to be the ck root's last child.
        root.getChildAt(root.getChildCount() - 1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // The picker request has to carry request code 12345, or the test fails here.
        assertEquals(12345, request.requestCode);
        // A null photo sends a null data intent, which is what the cancelled case needs.
        shadow.receiveResult(request.intent, resultCode, photo == null ? null : new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startWithPhoto() throws Exception {
        // The default photo: a 60x40 PNG in one reddish colour, rgb(200, 40, 40).
        return startWithPhoto(TestImages.png("legacy", 60, 40, Color.rgb(200, 40, 40)));
    }

    private static MainActivity startWithPhoto(Uri photo) throws Exception {
        MainActivity activity = start();
        pick(activity, Activity.RESULT_OK, photo);
        // Waits for the palette as well as the preview bitmap, because the palette tests tap
        // swatches that exist only once the palette is built.
        waitFor(() -> activity.photoSession != null && activity.photoSession.previewData.previewBitmap != null
                && activity.photoSession.colorData.palette != null);
        assertNotNull(activity.photoSession);
        return activity;
    }

    @Test
    public void pickPhotoAndCancelledPick() throws Exception {
        MainActivity activity = start();
        // A cancelled pick must leave no session, keep hx visible and leave dj gone.
        pick(activity, Activity.RESULT_CANCELED, null);
        assertNull(activity.photoSession);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hx).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.dj).getVisibility());

        pick(activity, Activity.RESULT_OK, TestImages.png("legacy", 60, 40, Color.rgb(200, 40, 40)));
        waitFor(() -> activity.photoSession != null && activity.photoSession.previewData.previewBitmap != null);
        assertNotNull(activity.photoSession.previewData.previewBitmap);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dj).getVisibility());

        // A second pick that cannot be read: the first session is released and not kept.
        activity.findViewById(R.id.gf).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The file is never written, so this pick points at a photo that cannot be read.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "missing.png"))));
        // The toast is the sign that the failed read has been handled; only after it is the null
        // session checked.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(activity.photoSession);
    }

    /** Taps the palette's swatch at the given index with a finger. */
    private static void tap(PaletteView palette, int index) throws Exception {
        // getDeclaredMethod with setAccessible is needed because the cell position methods cannot
        // be called from this package.
        Method left = PaletteView.class.getDeclaredMethod("cellLeft", int.class);
        Method top = PaletteView.class.getDeclaredMethod("cellTop", int.class);
        left.setAccessible(true);
        top.setAccessible(true);
        // The centre of the swatch is its cell's left edge plus half of itemSize; for example a
        // cell at 100 with itemSize 48 gives x = 124.
        float x = (int) left.invoke(palette, index) + palette.itemSize / 2f;
        float y = (int) top.invoke(palette, index) + palette.itemSize / 2f;
        long t = SystemClock.uptimeMillis();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 20 ms apart, so the view sees a tap and not a drag.
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves a seek bar one step to the right as a user does (from the keyboard). */
    private static void stepRight(SeekBar bar) {
        // One DPAD_RIGHT key moves the bar by its key progress increment, which some tests change
        // to get steps of a chosen size.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void canvasPercentAndSide() throws Exception {
        MainActivity activity = startWithPhoto();
        SeekBar percent = activity.findViewById(R.id.h_);
        SeekBar side = activity.findViewById(R.id.ch);
        // Percent runs opposite to the bar: the test requires it to equal 100 minus the progress.
        // So a progress of 10 gives 90, and a step right lowers it.
        int before = activity.photoSession.canvasSettings.percent;
        stepRight(percent);
        int now = activity.photoSession.canvasSettings.percent;
        assertTrue("percent " + before + " -> " + now, now < before);
        assertEquals(100 - percent.getProgress(), now);
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.hb)).getText().toString().contains(String.valueOf(now)));

        // The drawable is kept so that the blur step can be shown to replace it; the check at the
        // end compares identity, not pixels.
        Object shown = ((android.widget.ImageView) activity.findViewById(R.id.gh)).getDrawable();
        stepRight(side);
        // blurRadius follows the ch bar's progress directly, and its label shows the same number.
        assertEquals(side.getProgress(), activity.photoSession.canvasSettings.blurRadius);
        assertTrue(side.getProgress() > 0);
        assertEquals(String.valueOf(side.getProgress()), ((android.widget.TextView) activity.findViewById(R.id.cj)).getText().toString());
        assertTrue(shown != ((android.widget.ImageView) activity.findViewById(R.id.gh)).getDrawable());
    }

    @Test
    public void colouredAndBlurredBackgroundFromPalettes() throws Exception {
        MainActivity activity = startWithPhoto();
        activity.findViewById(R.id.ba).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ce).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaletteView colours = activity.findViewById(R.id.c8);
        // The swatch is taken before the tap so that the background can be compared with it by
        // identity.
        ColorItem second = (ColorItem) colours.getItems().get(1);
        tap(colours, 1);
        PreviewData preview = activity.photoSession.previewData;
        assertTrue(preview.background == second);
        assertEquals(1, colours.getSelectedIndex());

        activity.findViewById(R.id.bf).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaletteView blurs = activity.findViewById(R.id.bd);
        tap(blurs, 1);
        // The blur palette's item is set as the background itself, the same object as in the
        // palette's list.
        assertTrue(preview.background instanceof BlurItem);
        assertTrue(preview.background == blurs.getItems().get(1));
    }

    @Test
    public void rotateAndFlip() throws Exception {
        MainActivity activity = startWithPhoto();
        activity.findViewById(R.id.h2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View photo = activity.findViewById(R.id.gh);
        activity.findViewById(R.id.h3).performClick();
        // Rotation is kept as a count of quarter turns and shown as the view's rotation: 1 is 90
        // degrees.
        assertEquals(1, activity.photoSession.rotation);
        assertEquals(90f, photo.getRotation(), 0f);
        activity.findViewById(R.id.h1).performClick();
        activity.findViewById(R.id.h1).performClick();
        // From 1, two h1 clicks end at 3; the test checks only the resulting count.
        assertEquals(3, activity.photoSession.rotation);
        activity.findViewById(R.id.ds).performClick();
        // ds once and dt twice: dt's two clicks cancel out, so exactly one mirror stays on, and
        // each one on shows as a scale of -1 on its axis.
        activity.findViewById(R.id.dt).performClick();
        activity.findViewById(R.id.dt).performClick();
        assertTrue(activity.photoSession.flipHorizontal != activity.photoSession.flipVertical);
        assertEquals(activity.photoSession.flipHorizontal ? -1f : 1f, photo.getScaleX(), 0f);
        assertEquals(activity.photoSession.flipVertical ? -1f : 1f, photo.getScaleY(), 0f);
    }

    @Test
    public void saveToGallery() throws Exception {
        MainActivity activity = startWithPhoto();
        // Row 1 is where the first picture saved in this test is inserted.
        Bitmap jpeg = save(activity, 1);
        ContentResolver resolver = activity.getContentResolver();
        // The media store row must sit under Pictures/WhiteBorder with the JPEG mime type.
        try (Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0).startsWith("Pictures/WhiteBorder"));
            assertEquals("image/jpeg", c.getString(1));
        }
        assertNotNull(com.welsavex.base.SnackbarSettings.lastSnackbar.get()); // the "saved to gallery" snackbar
        assertNotNull(jpeg);
        // The 60x40 photo on the starting square canvas: 60x60, the photo red in the middle, the
        // starting colour of the background around it.
        assertEquals(60, jpeg.getWidth());
        assertEquals(60, jpeg.getHeight());
        int centre = jpeg.getPixel(30, 30);
        int corner = jpeg.getPixel(2, 2);
        int background = ((ColorItem) activity.photoSession.previewData.background).color;
        // Only red and blue are compared, within 12 each, to allow for JPEG loss.
        assertTrue(Math.abs(Color.red(corner) - Color.red(background)) < 12 && Math.abs(Color.blue(corner) - Color.blue(background)) < 12);
        // The centre has to keep the photo's red, rgb(200, 40, 40), so red above 150 and green
        // below 100.
        assertTrue(Color.red(centre) > 150 && Color.green(centre) < 100);
    }

    private static void click(MainActivity activity, int... ids) {
        for (int id : ids) {
            // Each click is followed by an idle so its posted work runs before the next click.
            activity.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Saves (storage granted) and gives back the picture written to the given row of the fake media store. */
    private static Bitmap save(MainActivity activity, int row) throws InterruptedException {
        // Both storage permissions are granted so that the save goes on to write instead of
        // stopping on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The row's file is caught here (the JVM here cannot close the provider's file).
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row), written);
        activity.findViewById(R.id.dj).performClick();
        // Waits for bytes and for the loading overlay to hide, so the whole file has been written
        // before it is decoded.
        waitFor(() -> written.size() > 0 && activity.getLoadingOverlay().getVisibility() == View.GONE);
        return BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
    }

    /** Asserts that the saved picture has the colours of the preview's canvas at the given points (x, y, x, y, ...). */
    private static void assertLikePreview(MainActivity activity, Bitmap saved, int... points) {
        View overlay = activity.findViewById(R.id.gf);
        // The gf overlay covers the canvas, and its parent is the whole preview that gets drawn.
        View preview = (View) overlay.getParent();
        Bitmap shown = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shown));
        // Crops the drawn preview to the overlay's bounds and scales that to the saved size, so
        // the points index the same place in both pictures.
        Bitmap canvas = Bitmap.createScaledBitmap(Bitmap.createBitmap(shown, overlay.getLeft(), overlay.getTop(),
                overlay.getWidth(), overlay.getHeight()), saved.getWidth(), saved.getHeight(), true);
        for (int i = 0; i < points.length; i += 2) {
            int s = saved.getPixel(points[i], points[i + 1]);
            int p = canvas.getPixel(points[i], points[i + 1]);
            // Each channel may differ by less than 24, which allows for JPEG loss and the scaling
            // of the preview.
            assertTrue(String.format("(%d,%d) saved %06x, preview %06x", points[i], points[i + 1], s & 0xFFFFFF, p & 0xFFFFFF),
                    Math.abs(Color.red(s) - Color.red(p)) < 24 && Math.abs(Color.green(s) - Color.green(p)) < 24
                            && Math.abs(Color.blue(s) - Color.blue(p)) < 24);
        }
    }

    @Test
    public void savedPictureIsThePreview() throws Exception {
        // The photo, 300x200: red left half, blue right half, a green band along the top.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        new Canvas(photo).drawRect(150, 0, 300, 200, paint);
        paint.setColor(Color.GREEN);
        new Canvas(photo).drawRect(0, 0, 300, 40, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "halves.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity activity = startWithPhoto(Uri.fromFile(file));
        // Border 86%, ratio 4:5, swatch #F44336, a quarter turn right and one mirror.
        SeekBar percent = activity.findViewById(R.id.h_);
        // Two steps of 2 raise the progress by 4 and lower the percent by 4, to the 86% of the
        // comment.
        percent.setKeyProgressIncrement(2);
        stepRight(percent);
        stepRight(percent);
        ((RecyclerView) activity.findViewById(R.id.gu)).findViewHolderForAdapterPosition(2).itemView.performClick();
        click(activity, R.id.ba, R.id.ce);
        tap(activity.findViewById(R.id.c8), 2);
        click(activity, R.id.h2, R.id.h3, R.id.ds);
        Bitmap first = save(activity, 1);
        // 300 wide with a 4:5 ratio gives 375 high: 300 * 5 / 4 = 375.
        assertEquals(300, first.getWidth());
        assertEquals(375, first.getHeight());
        assertLikePreview(activity, first, 40, 187, 150, 30, 150, 80, 80, 187, 170, 120, 170, 270, 150, 340);

        // Border 70%, the blur level, a blurred background and the other mirror.
        click(activity, R.id.bs);
        percent.setKeyProgressIncrement(16);
        // One step of 16 takes the percent from 86 to 70.
        stepRight(percent);
        SeekBar blurLevel = activity.findViewById(R.id.ch);
        // One step of 10 on the blur bar.
        blurLevel.setKeyProgressIncrement(10);
        stepRight(blurLevel);
        click(activity, R.id.ba, R.id.bf);
        tap(activity.findViewById(R.id.bd), 1);
        click(activity, R.id.h2, R.id.dt);
        Bitmap second = save(activity, 2);
        // The points cover the corners, the edges of the photo and its colour bands, so a mismatch
        // in where the photo sits or how it is blurred shows up.
        assertLikePreview(activity, second, 10, 10, 290, 365, 72, 187, 150, 70, 94, 187, 170, 110, 170, 270, 170, 175, 170, 200);
    }

    @Test
    public void aboutOpensFromThePickState() {
        MainActivity activity = start();
        // hx is visible while no photo is picked, and clicking it starts AboutActivity.
        activity.findViewById(R.id.hx).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }
}
