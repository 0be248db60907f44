/*
 * Robolectric tests that drive HomeActivity's export and Save buttons and check what reaches a
 * fake media store. Gallery is registered under MediaStore's authority in setUp. It records each
 * insert's URI and values in static lists whose indexes match, and backs each URI with a cache
 * file that the app writes its encoded image into. The tests open the editor, idle the main looper
 * against wall-clock time so background work can post back, and click export. They then decode the
 * file behind the saved URI and check its pixels, size, MIME type and folder. Other tests cover
 * the share chooser callback, the pro decoration dialog, the storage permission on SDK 28, and the
 * Save of a batch page back to the batch editor.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.TestImages;
import com.welsavex.base.BorderTemplates;
import com.welsavex.base.ColorPickerPanel;
import com.welsavex.base.EditItem;
import com.welsavex.base.ImagePanelView;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.Template;
import com.welsavex.base.TemplateData;
import com.welsavex.base.WatermarkTemplate;
import com.welsavex.whiteborder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The editor's export to the gallery with its Share action, the storage permission, and its Save of a batch page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeExportTest {

    /** The gallery: keeps each inserted image as a file. */
    public static class Gallery extends ContentProvider {
        /**
         * URIs returned by insert, in insert order; index n here pairs with index n of inserted,
         * which savedImage relies on. Both lists are static so tests can read what the provider
         * instance received, and setUp empties them.
         */
        static final List<Uri> saved = new ArrayList<>();
        static final List<ContentValues> inserted = new ArrayList<>();
        /** Images whose bytes are written: the save clears is_pending after writing them. */
        static volatile int written;

        /**
         * Maps a media URI to a cache file named by its trailing id, e.g. id 1 becomes
         * cacheDir/media_1. openFile and the tests' reads both go through here, so they see the
         * same bytes.
         */
        static File file(Uri uri) {
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "media_" + ContentUris.parseId(uri));
        }

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Ids grow with the list size, so after setUp the first insert of each test gets id 1
            // and the second gets id 2.
            Uri item = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.size() + 1);
            saved.add(item);
            inserted.add(values);
            return item;
        }
        /**
         * The caller's mode string is converted by parseMode and applied to the backing cache
         * file, so the app's output stream writes straight into it.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }
        /**
         * Every update counts as one written image, whatever its values; returning 1 reports a
         * single changed row.
         */
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) {
            written++;
            return 1;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/*"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        // The static lists and counter outlive each test, so they are reset here before the
        // provider is registered again.
        Gallery.saved.clear();
        Gallery.inserted.clear();
        Gallery.written = 0;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /**
     * Runs the pending main-looper tasks, then sleeps 20 ms, repeating until ms of wall time have
     * passed; the loop runs once even for 0. The real sleep gives background threads time to
     * finish and post results back, which a single idle would miss. For example, idle(1000) makes
     * about 50 rounds.
     */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The editor as the launcher opens it for a template tapped with a photo. */
    private static HomeActivity openTemplate(Uri photo, Template template) throws InterruptedException {
        // The photo, the template's image parameters and the template itself travel under the
        // "template_data" extra. setup() runs the activity up to resumed, and the second of idling
        // lets the photo load.
        TemplateData data = new TemplateData(photo, template.imageParams, template);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("template_data", data);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle(1000);
        return activity;
    }

    /**
     * Depth-first search of the view tree that returns the first TextView whose text equals the
     * given string, or null if none does. contentEquals compares against the CharSequence, so
     * styled text also matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertWhite(int pixel) {
        // Each channel above 240 allows for encoding and antialiasing; the pixel's hex value is
        // the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 240 && Color.green(pixel) > 240 && Color.blue(pixel) > 240);
    }

    private static void assertRed(int pixel) {
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void exportSavesTheBorderedEditAndSharesIt() throws Exception {
        // A 200 x 100 opaque red PNG.
        Uri photo = TestImages.png("photo", 200, 100, 0xFFFF0000);
        HomeActivity activity = openTemplate(photo, (Template) BorderTemplates.templates.get(10));
        activity.canvasView.exportButton.performClick();
        idle(1500);

        assertEquals(1, Gallery.saved.size());
        Uri saved = Gallery.saved.get(0);
        Bitmap out;
        try (java.io.InputStream in = new java.io.FileInputStream(Gallery.file(saved))) {
            out = BitmapFactory.decodeStream(in);
        }
        // Template 10: a square canvas, the photo across its width on white.
        assertEquals(200, out.getWidth());
        assertEquals(200, out.getHeight());
        // The 200 x 100 photo across a 200-wide canvas stays 100 tall. The samples at y 45 and y
        // 55 bracket its top edge, and x 2 checks that it reaches the left side.
        assertWhite(out.getPixel(2, 2));
        assertWhite(out.getPixel(100, 45));
        assertRed(out.getPixel(2, 100));
        assertRed(out.getPixel(100, 55));

        // The saved message's Share action opens the chooser with the saved image and a callback.
        View share = findText(activity.getWindow().getDecorView(), activity.getString(R.string.vv_share));
        // The Share action is found by its label anywhere in the window, and must exist before the
        // click.
        assertNotNull(share);
        share.performClick();
        // The started activity is the chooser; its EXTRA_INTENT is the SEND whose stream must be
        // the very URI the gallery handed back.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The chooser reports the picked app to ShareCallbackBroadcastReceiver.
        IntentSender callback = chooser.getParcelableExtra("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER");
        // Any component works here: the check is that it comes back unchanged in the delivered
        // broadcast.
        ComponentName target = new ComponentName("com.example.mail", "com.example.mail.Send");
        // The log is cleared so the search below only sees lines written after the callback fires.
        ShadowLog.clear();
        // Sending the chooser's IntentSender with EXTRA_CHOSEN_COMPONENT filled in does what the
        // system does after a pick; the short idle lets the broadcast be delivered.
        callback.sendIntent(activity, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, target), null, null);
        idle(100);
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The last recorded broadcast is the one from the callback; it must be addressed to
        // ShareCallbackBroadcastReceiver and carry the picked component.
        Intent delivered = broadcasts.get(broadcasts.size() - 1);
        assertEquals(com.welsavex.base.handler.ShareCallbackBroadcastReceiver.class.getName(), delivered.getComponent().getClassName());
        assertEquals(target, delivered.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT));
        boolean received = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // |= keeps the flag true once any log line shows the receiver's onReceive ran.
            received |= item.msg != null && item.msg.contains("ShareCallbackBroadcastReceiver onReceive");
        }
        assertTrue(received);
    }

    private static Bitmap savedImage(int index, String mimeType) throws Exception {
        // Reads the index-th insert of this test and checks that its MIME type and display-name
        // extension agree, e.g. image/png with .png, before checking the file's first bytes and
        // decoding it.
        ContentValues values = Gallery.inserted.get(index);
        assertEquals(mimeType, values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(mimeType.equals("image/png") ? ".png" : ".jpg"));
        byte[] head = new byte[2];
        try (java.io.InputStream in = new java.io.FileInputStream(Gallery.file(Gallery.saved.get(index)))) {
            // read returns 2 only if the file holds at least two bytes, so an empty file fails
            // here.
            assertEquals(2, in.read(head));
        }
        // The file's own signature: 0x89 'P' for PNG, 0xFF 0xD8 for JPEG.
        assertEquals(mimeType.equals("image/png") ? (byte) 0x89 : (byte) 0xFF, head[0]);
        return BitmapFactory.decodeFile(Gallery.file(Gallery.saved.get(index)).getPath());
    }

    @Test
    public void transparentBackgroundIsSavedAsPngIntoThePhotoFolder() throws Exception {
        // The photo folder preference is set before the editor opens; the export is expected to
        // place the image under Pictures/ plus that name.
        PreferenceStore.get("").putString("photo_folder", "MyBorders");
        HomeActivity activity = openTemplate(TestImages.png("photo", 200, 100, 0xFFFF0000), (Template) BorderTemplates.templates.get(10));
        // Background tab, colours: the third classic swatch is the transparent one (the checkerboard).
        activity.canvasView.pager.setCurrentItem(1, false);
        idle(300);
        ColorPickerPanel panel = BackgroundTabTest.find(activity.canvasView.pager, ColorPickerPanel.class);
        // The cell index is zero-based, so 2 taps the third classic swatch.
        TextAndDecorTest.tapCell(panel.classicsColorPv, 2);
        idle(300);
        // Checking the setting first shows the tap reached the editor before the export reads it.
        assertEquals(Color.TRANSPARENT, activity.editorSettings.selectedStripe);
        activity.canvasView.exportButton.performClick();
        idle(1500);

        assertEquals(1, Gallery.saved.size());
        assertEquals("Pictures/MyBorders", Gallery.inserted.get(0).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap out = savedImage(0, "image/png");
        // A zero alpha in the corner shows the border stayed transparent, which needs PNG since
        // JPEG has no alpha.
        assertEquals(0, Color.alpha(out.getPixel(2, 2)));
        assertRed(out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
    }

    @Test
    public void colouredExportFollowsTheLossySettingAsSettingsShowsIt() throws Exception {
        // The lossy switch starts off. The editor opens before the switch is toggled, so the
        // second export proves the setting is read at click time.
        SettingsActivity settings = SettingsActivityTest.openSettings();
        assertFalse(settings.binding.lossyItem.getSwitchMaterial().isChecked());
        // 2400 x 1600 is larger than 1080 on both sides, so any scaling shows in the result.
        // TemplateData with no parameters or template opens the plain editor.
        Uri photo = TestImages.png("large", 2400, 1600, 0xFFFF0000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("template_data", new TemplateData(photo, null, null));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle(1500);
        // Off: the full-size image.
        activity.canvasView.exportButton.performClick();
        idle(3000);
        Bitmap full = savedImage(0, "image/jpeg");
        // At least 2400 rather than exactly, since the border may widen the canvas.
        assertTrue(full.getWidth() >= 2400);

        // On: scaled down to fit 1080 x 1080.
        settings.binding.lossyItem.performClick();
        assertTrue(settings.binding.lossyItem.getSwitchMaterial().isChecked());
        // Advancing the looper clock by a second clears the export button's double-tap guard
        // before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.canvasView.exportButton.performClick();
        idle(3000);
        Bitmap lossy = savedImage(1, "image/jpeg");
        assertEquals(1080, lossy.getWidth());
        // The height keeps the full image's ratio, with integer division and a tolerance of 1;
        // e.g. a 2400 x 1600 export gives 1600 * 1080 / 2400 = 720.
        assertEquals(full.getHeight() * 1080 / full.getWidth(), lossy.getHeight(), 1);
    }

    /** The last image the export put in the gallery. */
    private static Bitmap exported(HomeActivity activity) throws Exception {
        // Each call adds one more gallery entry and decodes the newest, so calls in one test never
        // read each other's output.
        activity.canvasView.exportButton.performClick();
        idle(1500);
        try (java.io.InputStream in = new java.io.FileInputStream(Gallery.file(Gallery.saved.get(Gallery.saved.size() - 1)))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Two templates tapped in the launcher open the editor with their look, and the export has it. */
    @Test
    public void templateLookReachesTheEditorAndTheExport() throws Exception {
        Uri photo = TestImages.png("photo", 200, 100, 0xFFFF0000);
        // Template 1, "4:3 & blurred border": a 4:3 canvas, a border within the scaling slider, the photo blurred behind.
        HomeActivity blurred = HomeActivityTest.open(HomeActivityTest.editorFromTemplate(photo, 1)).get();
        com.welsavex.base.LabeledSlider scaling = HomeActivityTest.canvasPanel(blurred).scalingSlider;
        assertEquals("4:3", blurred.editorSettings.filter.name);
        assertEquals(0.68f * scaling.getValueTo(), scaling.getValue(), 0.01f);
        assertEquals(scaling.getValue(), blurred.editorSettings.scaling, 0f);
        assertEquals(3, blurred.editorSettings.progress);
        Bitmap out = exported(blurred);
        // Height over width of 0.75 is 4:3 landscape, e.g. 200 wide and 150 high. The corner is
        // red because the blurred photo fills the border instead of white.
        assertEquals(0.75f, out.getHeight() / (float) out.getWidth(), 0.01f);
        assertRed(out.getPixel(2, 2));

        // Template 3: a black stroke 10 dp wide, the window buttons and colour bar, a gradient behind.
        HomeActivity framed = HomeActivityTest.open(HomeActivityTest.editorFromTemplate(photo, 3)).get();
        assertEquals(Color.BLACK, framed.editorSettings.strokeColor);
        assertEquals(10f, framed.editorSettings.strokeWidth, 0.01f);
        assertEquals(Color.BLACK, framed.canvasView.getImageView().getStrokeColor().getDefaultColor());
        // The decorations are kept in the settings' colour list in this order.
        assertEquals(java.util.Arrays.asList(WatermarkTemplate.TRAFFIC_LIGHT_H_T, WatermarkTemplate.COLOR_BAR_BOTTOM), framed.editorSettings.colorList);
        assertEquals(1, framed.editorSettings.progress);
        out = exported(framed);
        int black = 0;
        // Counts dark pixels along the middle row; a black stroke on both sides of the photo
        // crosses that row, and more than 2 allows for antialiasing.
        for (int x = 0; x < out.getWidth(); x++) {
            int pixel = out.getPixel(x, out.getHeight() / 2);
            black += Color.red(pixel) < 40 && Color.green(pixel) < 40 && Color.blue(pixel) < 40 ? 1 : 0;
        }
        assertTrue(black > 2);
        // Any corner colour other than pure white shows the gradient is drawn behind.
        assertTrue(Integer.toHexString(out.getPixel(2, 2)), out.getPixel(2, 2) != Color.WHITE);
    }

    @Test
    public void exportDrawsTheShadowSizeTheEditorSets() throws Exception {
        Uri photo = TestImages.png("photo", 200, 100, 0xFFFF0000);
        HomeActivity activity = openTemplate(photo, (Template) BorderTemplates.templates.get(10));
        // What the shadow slider and colour list set (HomeActivity.setBgShadow).
        activity.editorSettings.brightness = 10f;
        activity.editorSettings.shadowColor = Color.BLACK;
        activity.canvasView.exportButton.performClick();
        idle(1500);
        Bitmap out;
        try (java.io.InputStream in = new java.io.FileInputStream(Gallery.file(Gallery.saved.get(0)))) {
            out = BitmapFactory.decodeStream(in);
        }
        // The photo's bottom edge lies near y 150, so y 155 sits in the shadow; a red channel
        // under 230 shows the white there was darkened.
        int below = out.getPixel(100, 155);
        assertTrue(Integer.toHexString(below), Color.red(below) < 230);
        assertWhite(out.getPixel(2, 2));
    }

    @Test
    public void proDecorationShowsProDialogAndExportsNothing() throws Exception {
        Uri photo = TestImages.png("photo", 200, 100, 0xFFFF0000);
        HomeActivity activity = openTemplate(photo, (Template) BorderTemplates.templates.get(10));
        // Adding this one decoration is enough to make the export open the dialog tagged
        // ABOUT_00_DIALOG and insert nothing.
        activity.editorSettings.colorList.add(WatermarkTemplate.STAR_V_W);
        activity.canvasView.exportButton.performClick();
        idle(500);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ABOUT_00_DIALOG"));
        assertTrue(Gallery.saved.isEmpty());
    }

    /** The system's answer to a permission request, handed in the way the framework does. */
    private static void answer(Activity activity, org.robolectric.shadows.ShadowActivity.PermissionsRequest request, int result) {
        // The names and a single result go under the extra keys the framework reads, and
        // Activity's dispatchRequestPermissionsResult is called by reflection so the activity's
        // permission callback runs as after a real dialog. The result array always has one
        // element, which fits a request for one permission.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }

    @Test
    public void storagePermissionAskedBeforeSavingOnOldAndroid() throws Exception {
        Uri photo = TestImages.png("photo", 200, 100, 0xFFFF0000);
        HomeActivity activity = openTemplate(photo, (Template) BorderTemplates.templates.get(10));
        // The real SDK level is kept so that finally can restore it for later tests in the same
        // process. Forcing 28 makes the export ask for WRITE_EXTERNAL_STORAGE before saving.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // Denying the permission makes the first click request it instead of saving.
            shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.canvasView.exportButton.performClick();
            idle(300);
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
            // Refused: nothing is saved.
            answer(activity, request, PackageManager.PERMISSION_DENIED);
            idle(1000);
            assertTrue(Gallery.saved.isEmpty());
            // Asked again (after the button's double-tap guard) and granted: the edit is saved.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            activity.canvasView.exportButton.performClick();
            idle(300);
            request = shadowOf(activity).getLastRequestedPermission();
            // The permission is granted and the SDK restored before the answer arrives, so the
            // save that follows runs on the test's own SDK level.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            answer(activity, request, PackageManager.PERMISSION_GRANTED);
            idle(1500);
            assertEquals(1, Gallery.saved.size());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * The editor's Save (ActionClickListener case 3 in sourceType 2). From the launcher's "batch edit", a
     * tap on a batch page opens it alone in the editor; Save renders the edit back to the page, the next tap
     * resumes that edit, and the batch export copies the saved image.
     */
    @Test
    public void batchPageEditIsSavedBackToThePage() throws Exception {
        com.welsavex.base.AppContextProvider.application = null;
        TemplateListActivity launcher = Robolectric.buildActivity(TemplateListActivity.class).setup().get();
        idle(100);
        launcher.findViewById(R.id.batch_edit_iv).performClick();
        // The batch button starts a picker for a result; feeding the photo back makes the launcher
        // start the batch editor, which is built from that started intent.
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        Uri photo = TestImages.png("photo", 200, 100, 0xFFFF0000);
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        BatchImageEditorActivity batch = Robolectric.buildActivity(BatchImageEditorActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Waits until the batch editor has loaded the single picked page.
        BatchImageEditorActivityTest.idleUntil(() -> batch.editorState.images.size() == 1);
        EditItem page = (EditItem) batch.editorState.images.get(0);
        // The pager's first child is taken as the RecyclerView holding the pages, and position 0
        // gives the page's view.
        RecyclerView pages = (RecyclerView) batch.editorView.getPager().getChildAt(0);
        View pageImage = ((ImagePanelView) pages.findViewHolderForAdapterPosition(0).itemView).getImageLayout();

        // Each tap on the page follows a second of looper time so the click is not swallowed by a
        // double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pageImage.performClick();
        Intent edit = shadowOf(batch).getNextStartedActivityForResult().intent;
        HomeActivity editor = Robolectric.buildActivity(HomeActivity.class, edit).setup().get();
        idle(1000);
        // sourceType 2 is the editor opened from a batch page, whose button reads Save.
        assertEquals(2, editor.editorState.sourceType);
        assertEquals(editor.getString(R.string.vv_save), editor.canvasView.exportButton.getText().toString());
        editor.editorSettings.setBackgroundColor(0xFF00FF00);
        editor.canvasView.exportButton.performClick();
        idle(1500);
        // Save ends the editor with RESULT_OK and returns the rendered file's URI as data.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
        Uri rendered = shadowOf(editor).getResultIntent().getData();
        assertTrue(new File(rendered.getPath()).isFile());
        // Separately built activities do not exchange results, so the editor's result is handed to
        // the batch editor with the same request intent.
        shadowOf(batch).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals(rendered, page.savedImage.uri);
        assertTrue(page.modified);

        // The next tap resumes the saved edit; leaving the editor without saving keeps the page as it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pageImage.performClick();
        edit = shadowOf(batch).getNextStartedActivityForResult().intent;
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, edit).setup().get();
        idle(500);
        assertEquals(2, again.editorState.sourceType);
        // The resumed edit carries the green background set before the first Save.
        assertEquals(0xFF00FF00, again.editorSettings.selectedStripe);
        shadowOf(batch).receiveResult(edit, Activity.RESULT_CANCELED, null);
        // A cancelled edit leaves the page's saved image as it was.
        assertEquals(rendered, page.savedImage.uri);

        // The batch export copies the saved image to the gallery's photo folder; nothing went there before.
        assertTrue(Gallery.saved.isEmpty());
        PreferenceStore.get("").putString("photo_folder", "MyBorders");
        ShadowToast.reset();
        // The toast marks the end of the batch export, so the test waits for it before reading the
        // gallery.
        batch.editorView.getExportBtn().performClick();
        BatchImageEditorActivityTest.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(1, Gallery.saved.size());
        assertEquals("Pictures/MyBorders", Gallery.inserted.get(0).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        Bitmap out;
        try (java.io.InputStream in = new java.io.FileInputStream(Gallery.file(Gallery.saved.get(0)))) {
            out = BitmapFactory.decodeStream(in);
        }
        // The exported image has the rendered page's width, so the batch export used the saved
        // render rather than the original photo.
        assertEquals(BitmapFactory.decodeFile(rendered.getPath()).getWidth(), out.getWidth());
    }
}
