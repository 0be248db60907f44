package com.welsavex.base;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welsavex.blank.activity.HomeActivity;

/**
 * Editor listeners told apart by kind (the same merged class as {@link HomeActions}, whose kinds
 * 3, 14 and 24 to 27 it does not repeat):
 * 0 a colour picked in the background colour picker; 1 and 2 the rewarded and interstitial ad
 * callbacks (the ad managers only keep them), 2 also a re-tap on the selected stroke gradient;
 * 4 titles the background tabs; 5 and 8 to 13 the text style toggles (stroke, underline, bold,
 * italic, strike-through, highlight, hollow); 6 the text panel's listener; 7 the font list's
 * unlock action; 16 to 23 the background palettes; 28 and 29 the smart and classic image colours.
 */
public final class HomeClickHandler implements ColorPickListener, OnChangedListener, OnSameItemClickListener,
        ToggleImageButton.OnCheckedChangeListener, TabLayoutMediator.TabConfigurationStrategy, ValueCallback2 {
    /** Category of a colour from the colour picker (no click sound, no preview refresh). */
    public static final int PICKER_CATEGORY = 3;
    /** Paint flag bit of underlined text. */
    public static final int FLAG_UNDERLINE = 8;
    /** Paint flag bit of struck-through text. */
    public static final int FLAG_STRIKE_THRU = 16;
    /** Typeface style bit of bold text. */
    public static final int STYLE_BOLD = 1;
    /** Typeface style bit of italic text. */
    public static final int STYLE_ITALIC = 2;

    public final HomeActivity activity;
    public final int kind;

    public HomeClickHandler(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Kind 0: the picked colour becomes the background colour and the picker's remembered colour. */
    @Override
    public void onColorPicked(int color) {
        PreferenceStore.getInstance("").putInt(color, "bg_color_picker");
        activity.applyImageColor(PICKER_CATEGORY, new ColorItem(color));
    }

    /** Kinds 16 to 23 pick a background palette; 28 and 29 an image colour. */
    @Override
    public void onChanged(GridItem item) {
        Object value = item;
        switch (kind) {
            case 16 -> activity.selectPatternBackground(0, (SymmetricModel) value);
            case 17 -> activity.selectPatternBackground(6, (SymmetricModel) value);
            case 18 -> activity.selectPatternBackground(7, (SymmetricModel) value);
            case 19 -> activity.selectPatternBackground(2, (SymmetricModel) value);
            case 20 -> activity.selectPatternBackground(1, (SymmetricModel) value);
            case 21 -> activity.selectPatternBackground(5, (SymmetricModel) value);
            case 22 -> activity.selectPatternBackground(3, (SymmetricModel) value);
            case 23 -> activity.selectPatternBackground(4, (SymmetricModel) value);
            case 28 -> activity.applyImageColor(0, (ColorItem) value);
            case 29 -> activity.applyImageColor(1, (ColorItem) value);
            default -> {
            }
        }
    }

    /** Kind 2: the re-tapped stroke gradient (its direction turned by the picker) is applied again. */
    @Override
    public void onSameItemClick(GridItem item) {
        Object value = item;
        GradientItem gradient = (GradientItem) value;
        activity.editorSettings.strokeGradient = gradient;
        activity.canvasView.setImageStrokeGradient(gradient);
    }

    /** Kind 4: a background tab gets its page's title. */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        EditorTab page = (EditorTab) activity.editorState.pendingFrames.get(position);
        tab.setText(page.titleRes);
    }

    /** Kinds 5 and 8 to 13: a text style toggle changes the selected text sticker. */
    @Override
    public void onCheckedChanged(ToggleImageButton button, boolean checked) {
        CanvasView canvasView = activity.canvasView;
        TextSticker sticker = canvasView.stickerView != null ? canvasView.stickerView.currentSticker : null;
        if (sticker == null) {
            return;
        }
        switch (kind) {
            case 5 -> sticker.withStroke = checked;
            case 8 -> sticker.paintFlags = checked ? sticker.paintFlags | FLAG_UNDERLINE : sticker.paintFlags & ~FLAG_UNDERLINE;
            case 9 -> sticker.setTypefaceStyleFlag(STYLE_BOLD, checked);
            case 10 -> sticker.setTypefaceStyleFlag(STYLE_ITALIC, checked);
            case 11 -> sticker.paintFlags = checked ? sticker.paintFlags | FLAG_STRIKE_THRU : sticker.paintFlags & ~FLAG_STRIKE_THRU;
            case 12 -> sticker.withBgColor = checked;
            case 13 -> sticker.hollowOut = checked;
            default -> {
                return;
            }
        }
        StickerEvents.emit(StickerEvents.instance);
        canvasView.redraw();
    }

    /** Kind 7: a locked font's unlock icon was tapped. */
    @Override
    public void onValue(Object value) {
        startUnlock();
    }

    /** Opens the Pro purchase dialog, which unlocks Pro fonts and features. */
    public void startUnlock() {
        PurchaseDialog.newInstance().show(activity.getSupportFragmentManager(), "ABOUT_00_DIALOG");
    }
}
