/*
 * Drives HomeActivity's text panel and decoration panel, reaching the editor the way the launcher
 * does: a PhotoItemView's edit button in TemplateListActivity, a picker result, and then the
 * intent the launcher starts. Tests move the canvas pager to page 3 for text or page 2 for
 * decorations and act through dialogs, raw touch events, swatch grid taps and list item clicks.
 * They check the editor settings' layers and colorList, view state, and pixels of the images
 * ImageUtils.generateImageBitmapSafe draws. Pro features count as locked when the sheet tagged
 * ABOUT_00_DIALOG opens instead of a save, with HomeExportTest.Gallery standing in for the media
 * store and its saved list shared by both classes.
 */
package com.welsavex.blank.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.TestImages;
import com.welsavex.base.ColorItem;
import com.welsavex.base.DecorPanelView;
import com.welsavex.base.DecorPreviewCard;
import com.welsavex.base.DialogFactory;
import com.welsavex.base.FontEntry;
import com.welsavex.base.FontItemView;
import com.welsavex.base.GradientItem;
import com.welsavex.base.ImageUtils;
import com.welsavex.base.PreferenceStore;
import com.welsavex.base.PhotoItemView;
import com.welsavex.base.ProState;
import com.welsavex.base.PurchaseDialog;
import com.welsavex.base.SelectableGridView;
import com.welsavex.base.StyleItem;
import com.welsavex.base.TextSizeFrameView;
import com.welsavex.base.TextSticker;
import com.welsavex.base.WatermarkTemplate;
import com.welsavex.base.widget.text_sticker.TextStickerView;
import com.welsavex.blank.manager.FontResManager;
import com.welsavex.whiteborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** The editor's text tab and decoration tab, opened from the launcher's "Edit photo". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAndDecorTest {
    /**
     * The photo's single colour, so that text and decoration pixels can be told apart from it by
     * colour.
     */
    private static final int PHOTO = Color.rgb(40, 90, 200);

    /**
     * Ten rounds of 100 ms of looper time, one second in all, so delayed posts and animations run,
     * with short real sleeps for work on other threads.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first in child order: returns the first view of the type, the given view itself
     * included, or null if none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the editor as the launcher's "Edit photo" does. */
    private static HomeActivity openEditor() throws Exception {
        return openEditor(TestImages.png("photo", 300, 200, PHOTO));
    }

    /** Taps the launcher's "Edit photo" and picks this photo. */
    private static HomeActivity openEditor(Uri photo) throws Exception {
        TemplateListActivity launcher = Robolectric.buildActivity(TemplateListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit button of the first PhotoItemView in the template list starts the picker.
        find(launcher.templateView.getTemplateRv(), PhotoItemView.class).singleEditButton.performClick();
        ShadowActivity shadow = shadowOf(launcher);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        // After the picker result, the launcher starts the editor with an intent that the editor
        // is then built from.
        Intent intent = shadow.getNextStartedActivity();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The photo is read on a background thread.
        for (int i = 0; i < 50 && activity.editorSettings.bitmapHolder == null; i++) {
            settle();
        }
        assertNotNull(activity.editorSettings.imageSize);
        return activity;
    }

    private static void typeText(HomeActivity activity, TextSizeFrameView panel, String text) throws Exception {
        panel.addTextButton.performClick();
        settle();
        // The text dialog is found by its fragment tag, so the panel's button must have shown it
        // by now.
        DialogFactory dialog = (DialogFactory) activity.getSupportFragmentManager().findFragmentByTag("EditTextDialogFragment");
        dialog.editText.setText(text);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The positive button must close the dialog whether or not a sticker gets made, blank text
        // included.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EditTextDialogFragment"));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal; the event is recycled once the dispatch returns.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags a slider from its left end to the given fraction of its width, as a finger would. */
    private static void drag(View slider, float fraction) {
        float y = slider.getHeight() / 2f;
        // x lies between the paddings. For width 500, padding 20 on each side and fraction 0.8, x
        // = 20 + 460 * 0.8 = 388.
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * fraction;
        touch(slider, MotionEvent.ACTION_DOWN, slider.getPaddingLeft(), y);
        // A move halfway first, to 204 in that example, so the slider sees a drag and not a jump.
        touch(slider, MotionEvent.ACTION_MOVE, (slider.getPaddingLeft() + x) / 2, y);
        touch(slider, MotionEvent.ACTION_MOVE, x, y);
        touch(slider, MotionEvent.ACTION_UP, x, y);
    }

    private static Bitmap frame(View view) {
        // The tests draw the sticker view before reading its rectangles, so that these hold the
        // positions of the last draw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts when each of red, green and blue is within 8 of the colour; alpha
                // is ignored.
                if (Math.abs(Color.red(p) - Color.red(color)) < 8 && Math.abs(Color.green(p) - Color.green(color)) < 8
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 8) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void textStickerIsAddedStyledMovedScaledAndDeleted() throws Exception {
        HomeActivity activity = openEditor();
        // Page 3 of the pager holds the TextSizeFrameView panel; false skips the scroll animation.
        activity.canvasView.pager.setCurrentItem(3, false);
        settle();
        TextSizeFrameView panel = find(activity.canvasView, TextSizeFrameView.class);
        assertNotNull(panel);

        // A blank text is refused: the dialog closes and no sticker is made.
        typeText(activity, panel, "   ");
        assertTrue(activity.editorSettings.layers.isEmpty());

        // Paste replaces the selection, also one made backwards; cancel makes no sticker.
        panel.addTextButton.performClick();
        settle();
        DialogFactory dialog = (DialogFactory) activity.getSupportFragmentManager().findFragmentByTag("EditTextDialogFragment");
        dialog.editText.setText("Hello Moon");
        // The selection runs backwards from 10 to 6 and covers "Moon", so the paste must replace
        // it to give "Hello World".
        dialog.editText.setSelection(10, 6);
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, "World"));
        dialog.getDialog().findViewById(R.id.paste_btn).performClick();
        assertEquals("Hello World", dialog.editText.getText().toString());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(activity.editorSettings.layers.isEmpty());

        typeText(activity, panel, "Hello\nWorld");
        assertEquals(1, activity.editorSettings.layers.size());
        TextSticker sticker = (TextSticker) activity.editorSettings.layers.getFirst();
        // The newline splits the text into two sub-lines.
        assertEquals(2, sticker.textSubs.length);
        TextStickerView stickers = activity.canvasView.getStickerView();
        assertEquals(View.VISIBLE, stickers.getVisibility());
        // The new sticker is the focused one, for the panel and the view's handles, and the font
        // list shows its font (the system font) as selected.
        assertTrue(sticker.isFocused);
        assertSame(sticker, activity.editorSettings.getSelectedLayer());
        assertSame(sticker, stickers.currentSticker);
        // Entry 0 of colorList is the system font's entry, and it must be both active and shown as
        // selected.
        assertTrue(((FontEntry) activity.editorState.colorList.get(0)).isActive);
        assertTrue(panel.fontList.findViewHolderForAdapterPosition(0).itemView.isSelected());

        // Dragging the sticker moves it.
        frame(stickers);
        // A copy of the box, because the sticker's own rectangle changes as it moves.
        RectF box = new RectF(sticker.textRectF);
        assertTrue(box.width() > 0);
        float startX = sticker.centerX;
        // Pressing at the box centre and moving 30 px right and down should move the sticker and
        // not hit a handle.
        touch(stickers, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY());
        touch(stickers, MotionEvent.ACTION_MOVE, box.centerX() + 30, box.centerY() + 30);
        touch(stickers, MotionEvent.ACTION_UP, box.centerX() + 30, box.centerY() + 30);
        assertTrue(sticker.centerX > startX);
        // A quick drag back to the left moves it too, and opens no edit dialog as a tap would.
        frame(stickers);
        RectF moved = new RectF(sticker.textRectF);
        float movedX = sticker.centerX;
        touch(stickers, MotionEvent.ACTION_DOWN, moved.centerX(), moved.centerY());
        touch(stickers, MotionEvent.ACTION_MOVE, moved.centerX() - 30, moved.centerY() - 30);
        touch(stickers, MotionEvent.ACTION_UP, moved.centerX() - 30, moved.centerY() - 30);
        settle();
        assertTrue(sticker.centerX < movedX);
        // No dialog fragment after the drag shows that a drag is not taken for a tap.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("EditTextDialogFragment"));

        // Font from the built-in list, a colour, bold, outline, right alignment, spacing and shadow.
        RecyclerView fonts = panel.fontList;
        // Cell 1 of the font list matches entry 1 of colorList; picking it sets the sticker's font
        // to that same object and marks it active.
        View fontCell = fonts.findViewHolderForAdapterPosition(1).itemView;
        fontCell.performClick();
        FontEntry font = (FontEntry) activity.editorState.colorList.get(1);
        assertSame(font, sticker.font);
        assertTrue(font.isActive);
        List<?> colours = panel.textColorPicker.getItems();
        ColorItem colour = (ColorItem) colours.get(3);
        tapCell(panel.textColorPicker, 3);
        assertEquals(colour.color, sticker.textColor);
        panel.boldButton.performClick();
        // Only the bold bit of typefaceStyle is checked, so other style bits may be set as well.
        assertEquals(Typeface.BOLD, sticker.typefaceStyle & Typeface.BOLD);
        panel.withStrokeButton.performClick();
        assertTrue(sticker.withStroke);
        // alignButtons[2] is the button that sets right alignment.
        panel.alignButtons[2].performClick();
        assertEquals(Paint.Align.RIGHT, sticker.align);
        drag(panel.letterSpacingSlider, 0.8f);
        assertTrue(sticker.letterSpacing > 0);
        drag(panel.shadowAlphaSlider, 0.8f);
        assertTrue(sticker.shadowAlpha > 0);

        // The drawn image shows the text in its colour.
        assertTrue(count(ImageUtils.generateImageBitmapSafe(activity.editorSettings), colour.color) > 20);

        // A gradient replaces the plain colour.
        GradientItem gradient = (GradientItem) panel.gradientPicker.getItems().get(0);
        tapCell(panel.gradientPicker, 0);
        // The sticker holds the gradient's own colour array, not a copy of it.
        assertSame(gradient.colors, sticker.textColors);

        // Dragging the stretch handle outwards makes the text larger.
        frame(stickers);
        float scale = sticker.scale;
        // Pressing inside the stretch handle and moving 40 px outwards must raise the scale.
        touch(stickers, MotionEvent.ACTION_DOWN, stickers.stretchRect.centerX(), stickers.stretchRect.centerY());
        touch(stickers, MotionEvent.ACTION_MOVE, stickers.stretchRect.centerX() + 40, stickers.stretchRect.centerY() + 40);
        touch(stickers, MotionEvent.ACTION_UP, stickers.stretchRect.centerX() + 40, stickers.stretchRect.centerY() + 40);
        assertTrue(sticker.scale > scale);

        // The copy handle puts a focused copy on top, and the handles act on the copy: its cancel
        // handle deletes the copy, not the original. A tap selects the original again.
        frame(stickers);
        // The copy goes to the front of layers and becomes the current sticker, so the cancel
        // handle that follows acts on the copy.
        touch(stickers, MotionEvent.ACTION_DOWN, stickers.copyRect.centerX(), stickers.copyRect.centerY());
        touch(stickers, MotionEvent.ACTION_UP, stickers.copyRect.centerX(), stickers.copyRect.centerY());
        assertEquals(2, activity.editorSettings.layers.size());
        assertSame(activity.editorSettings.layers.getFirst(), stickers.currentSticker);
        frame(stickers);
        touch(stickers, MotionEvent.ACTION_DOWN, stickers.cancelRect.centerX(), stickers.cancelRect.centerY());
        touch(stickers, MotionEvent.ACTION_UP, stickers.cancelRect.centerX(), stickers.cancelRect.centerY());
        // Only the original is left, in a one-element list.
        assertEquals(List.of(sticker), List.copyOf(activity.editorSettings.layers));
        frame(stickers);
        // A tap inside the original's text box must focus it again, so that the cancel handle
        // below deletes it.
        touch(stickers, MotionEvent.ACTION_DOWN, sticker.textRectF.centerX(), sticker.textRectF.centerY());
        touch(stickers, MotionEvent.ACTION_UP, sticker.textRectF.centerX(), sticker.textRectF.centerY());
        assertTrue(sticker.isFocused);

        // The cancel handle deletes it, and the drawn image is the plain photo again.
        frame(stickers);
        touch(stickers, MotionEvent.ACTION_DOWN, stickers.cancelRect.centerX(), stickers.cancelRect.centerY());
        touch(stickers, MotionEvent.ACTION_UP, stickers.cancelRect.centerX(), stickers.cancelRect.centerY());
        assertTrue(activity.editorSettings.layers.isEmpty());
        // Zero pixels of the text colour: the deleted sticker leaves nothing in the drawn image.
        assertEquals(0, count(ImageUtils.generateImageBitmapSafe(activity.editorSettings), colour.color));
    }

    @Test
    public void proFontAsksForProOnExportAndItsUnlockIconOpensTheProSheet() throws Exception {
        // The test needs a user without Pro; the assert at the end shows that nothing turned Pro
        // on along the way.
        assertFalse(ProState.INSTANCE.isPro);
        // Registers HomeExportTest's provider for the MediaStore authority and clears its static
        // saved list, which another test may have filled.
        Robolectric.setupContentProvider(HomeExportTest.Gallery.class, MediaStore.AUTHORITY);
        HomeExportTest.Gallery.saved.clear();
        HomeActivity activity = openEditor();
        activity.canvasView.pager.setCurrentItem(3, false);
        settle();
        TextSizeFrameView panel = find(activity.canvasView, TextSizeFrameView.class);
        typeText(activity, panel, "Hello");
        TextSticker sticker = (TextSticker) activity.editorSettings.layers.getFirst();

        // Courgette is a Pro font: its cell shows the unlock icon, which opens the Pro sheet.
        int courgette = activity.editorState.colorList.indexOf(FontResManager.builtinFonts[3]);
        FontItemView cell = (FontItemView) panel.fontList.findViewHolderForAdapterPosition(courgette).itemView;
        // The unlock icon takes its own click: it opens the Pro sheet, while a tap elsewhere on
        // the cell picks the font.
        assertEquals(View.VISIBLE, cell.unlockView.getVisibility());
        cell.unlockView.performClick();
        settle();
        PurchaseDialog sheet = (PurchaseDialog) activity.getSupportFragmentManager().findFragmentByTag("ABOUT_00_DIALOG");
        assertNotNull(sheet);
        sheet.dismiss();
        settle();

        // A tap elsewhere on the cell picks the font; the export then offers Pro and saves nothing.
        cell.performClick();
        assertTrue(sticker.font.isProFeature);
        // A second of looper time before the export, so work still pending from the font change
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.canvasView.exportButton.performClick();
        settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ABOUT_00_DIALOG"));
        // The export shows the Pro sheet and puts nothing in the provider's saved list.
        assertTrue(HomeExportTest.Gallery.saved.isEmpty());
        assertFalse(ProState.INSTANCE.isPro);
    }

    @Test
    public void decorationIsPickedChangedRemovedAndProOnesStayLocked() throws Exception {
        assertFalse(ProState.INSTANCE.isPro);
        HomeActivity activity = openEditor();
        activity.canvasView.pager.setCurrentItem(2, false);
        settle();
        DecorPanelView panel = find(activity.canvasView, DecorPanelView.class);
        assertNotNull(panel);
        // Group 0 of decorGroups is the palette group shown in paletteList.
        List<?> palettes = (List<?>) activity.editorState.decorGroups.get(0);

        // Pick a free palette decoration, then another one of the same group in its place.
        int free = -1;
        int other = -1;
        // Finds the first two decorations that are neither NONE nor Pro; the loop stops once the
        // second one is found.
        for (int i = 0; i < palettes.size() && other < 0; i++) {
            WatermarkTemplate decor = ((StyleItem) palettes.get(i)).decor;
            if (decor != WatermarkTemplate.NONE && !decor.isProFeature()) {
                if (free < 0) {
                    free = i;
                } else {
                    other = i;
                }
            }
        }
        clickItem(panel.paletteList, free);
        // colorList holds only the picked decoration, so picking another from the same group
        // replaces it.
        assertEquals(List.of(((StyleItem) palettes.get(free)).decor), activity.editorSettings.colorList);
        clickItem(panel.paletteList, other);
        assertEquals(List.of(((StyleItem) palettes.get(other)).decor), activity.editorSettings.colorList);
        // The replaced item loses its selected mark.
        assertFalse(((StyleItem) palettes.get(free)).isSelected);

        // Tapping the picked one again removes it.
        clickItem(panel.paletteList, other);
        assertTrue(activity.editorSettings.colorList.isEmpty());

        // An element scattered over the picture (a Pro decoration) shows its badge on its row's
        // title and in the drawn image, and is gone again once removed.
        Bitmap plainImage = ImageUtils.generateImageBitmapSafe(activity.editorSettings);
        // The first item of group 3, the list shown in elementList, is a Pro decoration.
        StyleItem element = (StyleItem) ((List<?>) activity.editorState.decorGroups.get(3)).get(0);
        assertTrue(element.decor.isProFeature());
        clickItem(panel.elementList, 0);
        assertEquals(List.of(element.decor), activity.editorSettings.colorList);
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the row title shows
        // the badge.
        assertNotNull(((TextView) panel.labelViews.get(3)).getCompoundDrawables()[2]);
        assertFalse(plainImage.sameAs(ImageUtils.generateImageBitmapSafe(activity.editorSettings)));
        clickItem(panel.elementList, 0);
        assertTrue(activity.editorSettings.colorList.isEmpty());
        assertTrue(plainImage.sameAs(ImageUtils.generateImageBitmapSafe(activity.editorSettings)));

        // Exporting a plain edit with a Pro decoration offers Pro instead of saving.
        HomeActivity plain = openEditor();
        plain.canvasView.pager.setCurrentItem(2, false);
        settle();
        clickItem(find(plain.canvasView, DecorPanelView.class).elementList, 0);
        plain.canvasView.exportButton.performClick();
        settle();
        assertNotNull(plain.getSupportFragmentManager().findFragmentByTag("ABOUT_00_DIALOG"));
        assertFalse(ProState.INSTANCE.isPro);
    }

    @Test
    public void paletteExifAndQuoteDecorationsAreDrawnInTheExportAndOnTheCanvas() throws Exception {
        HomeActivity activity = openEditor();
        activity.canvasView.pager.setCurrentItem(2, false);
        settle();
        DecorPanelView panel = find(activity.canvasView, DecorPanelView.class);
        Bitmap plain = ImageUtils.generateImageBitmapSafe(activity.editorSettings);
        View canvas = activity.canvasView.getImageLayout();
        Bitmap plainFrame = frame(canvas);

        // A free palette of the photo's colours that leaves the photo where it is.
        int palette = indexOf(activity, 0, WatermarkTemplate.P_BOTTOM_10_BLOCK);
        clickItem(panel.paletteList, palette);
        assertEquals(List.of(WatermarkTemplate.P_BOTTOM_10_BLOCK), activity.editorSettings.colorList);
        assertFalse(plain.sameAs(ImageUtils.generateImageBitmapSafe(activity.editorSettings)));
        // The canvas on screen shows it too.
        assertFalse(plainFrame.sameAs(frame(canvas)));
        // The picked row shows it on a card whose remove button takes it off.
        RecyclerView.ViewHolder picked = panel.selectedDecorList.findViewHolderForAdapterPosition(0);
        DecorPreviewCard card = (DecorPreviewCard) picked.itemView;
        // A cover drawn the same as an empty bitmap of equal size would mean the card shows
        // nothing.
        assertFalse(frame(card.coverView).sameAs(Bitmap.createBitmap(card.coverView.getWidth(), card.coverView.getHeight(), Bitmap.Config.ARGB_8888)));
        // It is taken off while it still slides back from a short swipe.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        touch(panel.selectedDecorList, MotionEvent.ACTION_DOWN, x, y);
        // Moves of a quarter and then three eighths of the card's width, both under half, so the
        // swipe does not remove the row. For a 400 px card that is 100 then 150 px, below the 200
        // px half.
        touch(panel.selectedDecorList, MotionEvent.ACTION_MOVE, x + card.getWidth() / 4f, y);
        touch(panel.selectedDecorList, MotionEvent.ACTION_MOVE, x + card.getWidth() * 3 / 8f, y);
        touch(panel.selectedDecorList, MotionEvent.ACTION_UP, x + card.getWidth() * 3 / 8f, y);
        // Right after the finger lifts, the card is still offset while it slides back, and the
        // remove button is clicked during that.
        assertTrue(card.getTranslationX() > 0);
        card.removeButton.performClick();
        settle();
        assertTrue(activity.editorSettings.colorList.isEmpty());
        assertTrue(plain.sameAs(ImageUtils.generateImageBitmapSafe(activity.editorSettings)));
        // After removal the drawn image and the screen canvas both match their plain versions
        // pixel for pixel.
        assertTrue(plainFrame.sameAs(frame(canvas)));

        // The EXIF text of a photo without EXIF data, then a quote in its place.
        clickItem(panel.textList, indexOf(activity, 2, WatermarkTemplate.TEXT_EXIF_TEXT));
        Bitmap exif = ImageUtils.generateImageBitmapSafe(activity.editorSettings);
        assertFalse(plain.sameAs(exif));
        int quote = indexOf(activity, 2, WatermarkTemplate.TEXT_QUOTE_NONE);
        clickItem(panel.textList, quote);
        assertEquals(List.of(WatermarkTemplate.TEXT_QUOTE_NONE), activity.editorSettings.colorList);
        Bitmap quoted = ImageUtils.generateImageBitmapSafe(activity.editorSettings);
        assertFalse(plain.sameAs(quoted));
        // The quote and the EXIF text must draw differently from each other as well as from the
        // plain photo.
        assertFalse(exif.sameAs(quoted));
        clickItem(panel.textList, quote);
        assertTrue(activity.editorSettings.colorList.isEmpty());
        assertTrue(plain.sameAs(ImageUtils.generateImageBitmapSafe(activity.editorSettings)));

        // The icon picked in the text settings shows beside the quote of the icon style.
        int red = Color.rgb(220, 20, 20);
        // Stores the path of a 40x40 red icon, 1600 pixels, under the text_decor_icon_file key, so
        // more than 100 red pixels means the icon is drawn.
        PreferenceStore.get("").prefs.edit().putString("text_decor_icon_file", TestImages.png("icon", 40, 40, red).getPath()).apply();
        clickItem(panel.textList, indexOf(activity, 2, WatermarkTemplate.TEXT_QUOTE_ICON));
        assertTrue(count(ImageUtils.generateImageBitmapSafe(activity.editorSettings), red) > 100);
    }

    @Test
    public void exifDecorationWarnsOfAPhotoWithoutExifDataUntilTheWarningIsDisabled() throws Exception {
        // A photo with EXIF data: no warning.
        File jpeg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "exif.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        exif.setAttribute(ExifInterface.TAG_F_NUMBER, "1.8");
        exif.saveAttributes();
        HomeActivity withExif = openEditor(Uri.fromFile(jpeg));
        withExif.canvasView.pager.setCurrentItem(2, false);
        settle();
        clickItem(find(withExif.canvasView, DecorPanelView.class).textList, indexOf(withExif, 2, WatermarkTemplate.TEXT_EXIF_TEXT));
        // No snackbar text view in the window means no warning was shown.
        assertNull(withExif.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text));

        // The plain PNG has none: the bar says so, and its Settings action offers to disable it.
        HomeActivity activity = openEditor();
        activity.canvasView.pager.setCurrentItem(2, false);
        settle();
        DecorPanelView panel = find(activity.canvasView, DecorPanelView.class);
        int exifText = indexOf(activity, 2, WatermarkTemplate.TEXT_EXIF_TEXT);
        clickItem(panel.textList, exifText);
        View decor = activity.getWindow().getDecorView();
        TextView bar = decor.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.no_exif_data), bar.getText().toString());
        // The bar's action opens a dialog whose negative button is pressed; after that the warning
        // does not come back.
        decor.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();

        // Picked again later, once the bar has gone, it warns no more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(decor.findViewById(com.google.android.material.R.id.snackbar_text));
        // It was still picked, so the first click removes it and the second picks it again, and
        // that pick must warn no more.
        clickItem(panel.textList, exifText);
        clickItem(panel.textList, exifText);
        assertEquals(List.of(WatermarkTemplate.TEXT_EXIF_TEXT), activity.editorSettings.colorList);
        assertNull(decor.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    /**
     * Returns the decoration's position in the given group and asserts it is not a Pro one; throws
     * an AssertionError if it is not listed.
     */
    private static int indexOf(HomeActivity activity, int group, WatermarkTemplate decor) {
        List<?> items = (List<?>) activity.editorState.decorGroups.get(group);
        for (int i = 0; i < items.size(); i++) {
            if (((StyleItem) items.get(i)).decor == decor) {
                assertFalse(decor.isProFeature());
                return i;
            }
        }
        throw new AssertionError(decor + " is not listed");
    }

    /** Taps the cell at the given index of a swatch grid, where its onDraw puts it. */
    static void tapCell(SelectableGridView grid, int index) {
        // Grid position from the index. For columnCount 5, index 7 is column 2, row 1.
        int column = index % grid.columnCount;
        int row = index / grid.columnCount;
        // The cell centre: spacing before each column, vertical space and margin before each row,
        // then half a cell.
        float x = grid.columnSpacing + column * (grid.cellSize + grid.columnSpacing) + grid.cellSize / 2f;
        float y = grid.verticalSpace + grid.cellMargin + row * (grid.verticalSpace + grid.cellMargin + grid.cellSize) + grid.cellSize / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
    }

    private static void clickItem(RecyclerView list, int position) throws Exception {
        // Scrolling first makes the list bind a holder for the position; without one the assert
        // fails.
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position, holder);
        holder.itemView.performClick();
        settle();
    }
}
